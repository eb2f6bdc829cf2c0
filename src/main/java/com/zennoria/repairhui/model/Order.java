/*
 * Models one repair order. Gson maps JSON into the fields, using @SerializedName where the key
 * differs from the field name, and the Parcelable methods flatten it for passing between Android
 * components. Nested Product, ServiceTime, RepairMan and UserJudgement objects travel as
 * Parcelables. The lists travel as typed lists rebuilt by each element type's CREATOR.
 * getRechooseOrder derives a fresh RechooseOrder from the product and the problem description, and
 * the integer constants give status codes 1000 to 1008 and category codes 2001 and 2002.
 */
package com.zennoria.repairhui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 订单信息
 */
public class Order implements Parcelable {

    // 订单状态
    public static final int STATUS_NORMAL = 1000;
    /**
     * Status codes run consecutively from 1000 to 1008; OrderCount uses the same numbers, written
     * as strings, for its JSON keys.
     */
    public static final int STATUS_PRICING = 1001;
    public static final int STATUS_WAIT_DISPATCH = 1002;
    public static final int STATUS_REPAIRING = 1003;
    public static final int STATUS_WAIT_PAY = 1004;
    public static final int STATUS_WAIT_EVALUATE = 1005;
    public static final int STATUS_COMPLETED = 1006;

    public static final int STATUS_CLOSED = 1007;

    public static final int STATUS_CANCELED = 1008;

    // 订单种类
    public static final int CATEGORY_ONSITE_SERVICE = 2001;
    /**
     * Categories sit in a separate 2000 range, so no category constant equals a status constant.
     */
    public static final int CATEGORY_SEND_REPAIR_SERVICE = 2002;

    @SerializedName("_id")
    private String id;
    private Product product;
    @SerializedName("contact_name")
    private String contactName;// 联系人
    @SerializedName("contact_mobile")
    private String contactMobile;// 联系电话
    @SerializedName("problem_voice")
    private String problemVoice;// 问题描述声音
    @SerializedName("problem_voice_length")
    private double problemVoiceLength;// 问题描述声音的长度
    @SerializedName("problem_view")
    private ArrayList<String> problemView; //问题描述图片
    @SerializedName("problem_info")
    private String problemInfo;// 问题描述,文字
    private ArrayList<Offer> offers;//报价信息
    @SerializedName("confirmed_info")
    private String confirmedInfo;
    @SerializedName("service_time")
    private ServiceTime serviceTime;// 服务时间
    /**
     * Nothing in this class limits status to the STATUS_ values; an order built with the
     * no-argument constructor holds 0.
     */
    private int status;// 订单状态,
    @SerializedName("order_category")
    private int orderCategory; // 订单种类,2001代表上门维修，2002代表寄修
    /**
     * createdAt and updatedAt stay as the server's strings and are not parsed here, whereas
     * paymentTime is held as a long.
     */
    private String createdAt;
    private String updatedAt;
    private RepairMan repairMan;//维修工程师
    @SerializedName("problem_diagnosis")
    private String problemDiagnosis; // 问题诊断
    @SerializedName("resolve_plan")
    private String resolvePlan;
    @SerializedName("service_content")
    private ArrayList<ServiceContent> serviceContent; // 维修内容
    @SerializedName("hardware_replace")
    private ArrayList<HardwareReplace> hardwareReplaces; // 硬件更新信息列表
    private UserJudgement userJudgement; // 用户评价
    @SerializedName("payment_status")
    private String paymentStatus; // 付款状态
    @SerializedName("payment_time")
    private long paymentTime;
    @SerializedName("payment_source")
    private String paymentSource;
    @SerializedName("payment_price")
    private double paymentPrice;
    @SerializedName("payment_id")
    private String paymentId;
    /**
     * providerJudgement, like the five payment fields above, has accessors but is not part of the
     * Parcel form.
     */
    private ProviderJudgement providerJudgement;

    public ProviderJudgement getProviderJudgement() {
        return providerJudgement;
    }

    public void setProviderJudgement(ProviderJudgement providerJudgement) {
        this.providerJudgement = providerJudgement;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public double getPaymentPrice() {
        return paymentPrice;
    }

    public void setPaymentPrice(double paymentPrice) {
        this.paymentPrice = paymentPrice;
    }

    public String getPaymentSource() {
        return paymentSource;
    }

    public void setPaymentSource(String paymentSource) {
        this.paymentSource = paymentSource;
    }

    public long getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(long paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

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

    public RepairMan getRepairMan() {
        return repairMan;
    }

    public void setRepairMan(RepairMan repairMan) {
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

    public ArrayList<String> getProblemView() {
        return problemView;
    }

    public void setProblemView(ArrayList<String> problemView) {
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

    public double getProblemVoiceLength() {
        return problemVoiceLength;
    }

    public void setProblemVoiceLength(double problemVoiceLength) {
        this.problemVoiceLength = problemVoiceLength;
    }

    /**
     * Leaves every reference null and every number 0 until setters or Gson fill them.
     */
    public Order() {
    }

    /**
     * Copies the product's id (not the Product object), the category, the contact details, the
     * service time and all three problem descriptions into a new RechooseOrder. The order's own
     * id, status, offers, repair man and payment data are not copied. product must be non-null,
     * since getId is called on it directly.
     */
    public RechooseOrder getRechooseOrder() {
        RechooseOrder rechooseOrder = new RechooseOrder();
        rechooseOrder.setProduct(this.product.getId());
        rechooseOrder.setOrderCategory(this.orderCategory);
        rechooseOrder.setContactName(this.contactName);
        rechooseOrder.setContactMobile(this.contactMobile);
        rechooseOrder.setServiceTime(this.serviceTime);
        rechooseOrder.setProblemVoice(this.problemVoice);
        rechooseOrder.setProblemVoiceLength(this.problemVoiceLength);
        rechooseOrder.setProblemView(this.problemView);
        rechooseOrder.setProblemInfo(this.problemInfo);
        return rechooseOrder;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no CONTENTS_FILE_DESCRIPTOR flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // writeParcelable records each nested object's class name so that readParcelable can
        // locate its creator; the flags are passed through unchanged.
        dest.writeParcelable(this.product, flags);
        dest.writeString(this.contactName);
        dest.writeString(this.contactMobile);
        dest.writeString(this.problemVoice);
        dest.writeDouble(this.problemVoiceLength);
        // A null list is written with a length of -1, and createStringArrayList and
        // createTypedArrayList read it back as null, so empty and absent lists stay
        // distinguishable.
        dest.writeStringList(this.problemView);
        dest.writeString(this.problemInfo);
        dest.writeTypedList(this.offers);
        dest.writeString(this.confirmedInfo);
        dest.writeParcelable(this.serviceTime, flags);
        dest.writeInt(this.status);
        dest.writeInt(this.orderCategory);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeParcelable(this.repairMan, flags);
        dest.writeString(this.problemDiagnosis);
        dest.writeString(this.resolvePlan);
        dest.writeTypedList(this.serviceContent);
        dest.writeTypedList(this.hardwareReplaces);
        dest.writeParcelable(this.userJudgement, flags);
    }

    /**
     * Must read in the same order and with the same types as writeToParcel, one read per write. A
     * new field has to be added at the same position in both.
     */
    protected Order(Parcel in) {
        this.id = in.readString();
        // Each nested Parcelable needs a class loader that can see its class. Passing null would
        // fall back to the framework's loader, which cannot load app classes.
        this.product = in.readParcelable(Product.class.getClassLoader());
        this.contactName = in.readString();
        this.contactMobile = in.readString();
        this.problemVoice = in.readString();
        this.problemVoiceLength = in.readDouble();
        this.problemView = in.createStringArrayList();
        this.problemInfo = in.readString();
        // Typed lists are rebuilt with each element type's CREATOR, for example
        // HardwareReplace.CREATOR for the parts list.
        this.offers = in.createTypedArrayList(Offer.CREATOR);
        this.confirmedInfo = in.readString();
        this.serviceTime = in.readParcelable(ServiceTime.class.getClassLoader());
        this.status = in.readInt();
        this.orderCategory = in.readInt();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.repairMan = in.readParcelable(RepairMan.class.getClassLoader());
        this.problemDiagnosis = in.readString();
        this.resolvePlan = in.readString();
        this.serviceContent = in.createTypedArrayList(ServiceContent.CREATOR);
        this.hardwareReplaces = in.createTypedArrayList(HardwareReplace.CREATOR);
        this.userJudgement = in.readParcelable(UserJudgement.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor; newArray only allocates an
     * empty array.
     */
    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
