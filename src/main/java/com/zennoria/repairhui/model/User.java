package com.zennoria.repairhui.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息. Login answers carry the token; getUserSummary also carries the score.
 */
public class User {
    @SerializedName("_id")
    private String id;
    private String phone;
    private String token;
    private UserScore score;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public UserScore getScore() {
        return score;
    }
}
