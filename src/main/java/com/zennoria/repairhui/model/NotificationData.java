package com.zennoria.repairhui.model;

/**
 * 推送附加数据: the JSON of a push's extra, and the data of a stored notification. Article notices
 * (category NOTIFY_ARTICLE) carry noticeId; order notices carry orderId.
 */
public class NotificationData {
    private String orderId;     //订单id
    private String noticeId;    //文章id
    private int notifyId;       //通知id
    private String category;    //通知类别
    private String content;     //通知内容

    public String getOrderId() {
        return orderId;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }
}
