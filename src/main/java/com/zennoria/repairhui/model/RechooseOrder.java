/*
 * Holds the fields a user may change on an order after it has been accepted.
 * OrderApi.rechooseProvider takes one from Order.getRechooseOrder() and sends it whole under the
 * "modifiedOrder" key. Gson maps each annotated field to its snake_case JSON key, and the getters
 * and setters only read and write the fields, with no checks.
 */
package com.zennoria.repairhui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 已接单后，用户修改订单
 *
 */
public class RechooseOrder {
    @SerializedName("contact_name")
    private String contactName;     //联系人
    @SerializedName("contact_mobile")
    private String contactMobile;   //联系人电话
    @SerializedName("problem_voice")
    private String problemVoice;    //语音描述
    @SerializedName("problem_voice_length")
    private double problemVoiceLength;      //语音描述的时长
    @SerializedName("problem_view")
    private List<String> problemView;     //图片描述
    @SerializedName("problem_info")
    private String problemInfo;     //文字描述
    @SerializedName("service_time")
    private ServiceTime serviceTime;        //服务时间
    @SerializedName("order_category")
    private int orderCategory;      //订单类型
    private String product;     //产品id

    public double getProblemVoiceLength() {
        return problemVoiceLength;
    }

    public void setProblemVoiceLength(double problemVoiceLength) {
        this.problemVoiceLength = problemVoiceLength;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getProblemVoice() {
        return problemVoice;
    }

    public void setProblemVoice(String problemVoice) {
        this.problemVoice = problemVoice;
    }

    public List<String> getProblemView() {
        return problemView;
    }

    public void setProblemView(List<String> problemView) {
        this.problemView = problemView;
    }

    public String getProblemInfo() {
        return problemInfo;
    }

    public void setProblemInfo(String problemInfo) {
        this.problemInfo = problemInfo;
    }

    public ServiceTime getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(ServiceTime serviceTime) {
        this.serviceTime = serviceTime;
    }

    public int getOrderCategory() {
        return orderCategory;
    }

    public void setOrderCategory(int orderCategory) {
        this.orderCategory = orderCategory;
    }
}
