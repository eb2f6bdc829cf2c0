package com.zennoria.repairhui.db.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zennoria.repairhui.model.NotificationData;

/**
 * 通知. Read from getNotifications (Gson) and from pushes, stored per user (ORMLite). id is the
 * server's notification id, the same number a push carries as notifyId. data is the notification's
 * extra JSON as a string, the same JSON a push carries.
 */
@DatabaseTable(tableName = "notify")
public class Notify {
    @SerializedName("_id")
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String summary;
    @DatabaseField
    private String content;
    @DatabaseField
    private String category;
    @DatabaseField
    private String orderId;
    @DatabaseField
    private String noticeId;
    @DatabaseField
    private String userId;
    @SerializedName("create_time")
    @DatabaseField
    private long createTime;
    @DatabaseField
    private boolean readed;
    @DatabaseField
    private String data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    /**
     * The stored data parsed; null when there is none.
     */
    public NotificationData getData() {
        return new Gson().fromJson(data, NotificationData.class);
    }

    /**
     * Takes other's values onto this stored row. id stays, and so does readed, so a refetch never
     * marks a read notification unread again.
     */
    public void copyValues(Notify other) {
        this.title = other.title;
        this.summary = other.summary;
        this.content = other.content;
        this.category = other.category;
        this.orderId = other.orderId;
        this.noticeId = other.noticeId;
        this.userId = other.userId;
        this.createTime = other.createTime;
        this.data = other.data;
    }
}
