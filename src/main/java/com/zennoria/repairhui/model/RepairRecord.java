/*
 * One past repair order of a product, as Gson decodes it from the list that
 * ProductApi.getProductHistory returns. It combines what the user submitted (contact, voice,
 * pictures, text, service time, category) with what followed: the offers, the chosen repairer, the
 * diagnosis and plan, hardware changes, service items and the user's rating. Annotated fields take
 * their snake_case or "_id" keys from the JSON, and the rest use the field name. The accessors
 * only read and write fields, so any field the server leaves out stays null, or 0 for the ints.
 */
package com.zennoria.repairhui.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RepairRecord {
    /**
     * Read from the server's "_id" key rather than "id".
     */
    @SerializedName("_id")
    private String id;              //order id      订单id
    /**
     * Timestamps are kept as the raw strings from the JSON; nothing in this class parses them.
     */
    private String createdAt;
    private String updatedAt;

    /**
     * Declared as ArrayList rather than List, so Gson fills it with an ArrayList and callers get
     * that type without converting.
     */
    private ArrayList<Offer> offers;        //报价列表
    /**
     * A raw int code with no enum or constants in this class, so callers compare it against the
     * server's numbers; it is 0 when absent.
     */
    private int status;                     //订单状态
    /**
     * The full Product object here, while RechooseOrder carries only the product id as a string.
     */
    private Product product;                   //产品
    @SerializedName("contact_name")
    private String contactName;     //联系人
    @SerializedName("contact_mobile")
    private String contactMobile;   //联系人电话
    @SerializedName("problem_voice")
    private String problemVoice;    //语音描述
    @SerializedName("problem_view")
    private List<String> problemView;     //图片描述
    @SerializedName("problem_info")
    private String problemInfo;     //文字描述
    private String repairMan;       //维修师傅
    @SerializedName("service_time")
    private ServiceTime serviceTime;        //服务时间
    @SerializedName("order_category")
    private int orderCategory;      //订单类型
    @SerializedName("confirmed_info")
    private String confirmedInfo;   //最终确认工单详细信息
    @SerializedName("problem_diagnosis")
    private String problemDiagnosis;    //维修师傅诊断结果
    @SerializedName("resolve_plan")
    private String resolvePlan;     //解决方法计划
    /**
     * The Java name is plural but the JSON key is the singular "hardware_replace". The annotation
     * links them, so the field can be renamed freely but the key must match the server.
     */
    @SerializedName("hardware_replace")
    private ArrayList<HardwareReplace> hardwareReplaces;    //硬件增删
    @SerializedName("service_content")
    private ArrayList<ServiceContent> serviceContent;       //服务内容
    /**
     * No annotation, so the JSON key is userJudgement; UserJudgement also implements Parcelable,
     * so this value can be passed between Android components.
     */
    private UserJudgement userJudgement;        //用户评价

    public UserJudgement getUserJudgement() {
        return userJudgement;
    }

    public void setUserJudgement(UserJudgement userJudgement) {
        this.userJudgement = userJudgement;
    }

    public ArrayList<ServiceContent> getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(ArrayList<ServiceContent> serviceContent) {
        this.serviceContent = serviceContent;
    }

    public ArrayList<HardwareReplace> getHardwareReplaces() {
        return hardwareReplaces;
    }

    public void setHardwareReplaces(ArrayList<HardwareReplace> hardwareReplaces) {
        this.hardwareReplaces = hardwareReplaces;
    }

    public String getProblemDiagnosis() {
        return problemDiagnosis;
    }

    public void setProblemDiagnosis(String problemDiagnosis) {
        this.problemDiagnosis = problemDiagnosis;
    }

    public String getResolvePlan() {
        return resolvePlan;
    }

    public void setResolvePlan(String resolvePlan) {
        this.resolvePlan = resolvePlan;
    }

    public String getRepairMan() {
        return repairMan;
    }

    public void setRepairMan(String repairMan) {
        this.repairMan = repairMan;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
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

    public ArrayList<Offer> getOffers() {
        return offers;
    }

    public void setOffers(ArrayList<Offer> offers) {
        this.offers = offers;
    }

    public String getConfirmedInfo() {
        return confirmedInfo;
    }

    public void setConfirmedInfo(String confirmedInfo) {
        this.confirmedInfo = confirmedInfo;
    }

    public ServiceTime getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(ServiceTime serviceTime) {
        this.serviceTime = serviceTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderCategory() {
        return orderCategory;
    }

    public void setOrderCategory(int orderCategory) {
        this.orderCategory = orderCategory;
    }
}
