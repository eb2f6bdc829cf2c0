package com.zennoria.repairhui.model;

/**
 * 用户对服务商的评价, one entry of getProviderJudge. The ratings use the same keys as
 * UserJudgement and judgeProvider.
 */
public class CustomEvaluate {
    private float health;       //专业能力
    private float price;        //性价比
    private float attitude;     //服务态度
    private float punctual;     //准时上门
    private String content;     //评价详细信息
    private Additional additional;  //追加评论
    private User from;          //评价人
    private String createdAt;

    /**
     * Plain mean of the four ratings, as in ProviderJudgement.
     */
    public float getAvgScore() {
        return (health + price + attitude + punctual) / 4;
    }

    public String getContent() {
        return content;
    }

    public Additional getAdditional() {
        return additional;
    }

    public User getFrom() {
        return from;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
