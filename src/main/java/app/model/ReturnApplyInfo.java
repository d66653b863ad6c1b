/*
 * Gson-mapped record of a return application: reasons, remarks, status strings, parties and three
 * Long time values, read through getters only. Several getters use upper-case names that differ
 * from their fields. For example, getAPPLY_TIME returns applyTime and getORDER_ID returns orderId.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ReturnApplyInfo {

    public final String getAPPLY_REASON() {
        return this.applyReason;
    }

    public final String getAPPLY_REMARK() {
        return this.applyRemark;
    }

    public final Long getAPPLY_TIME() {
        return this.applyTime;
    }

    public final Long getAPPROVE_TIME() {
        return this.approveTime;
    }

    public final String getAPPROVE_USER() {
        return this.approveUser;
    }

    public final String getEXPRESS_ID() {
        return this.expressId;
    }

    public final String getIMG_URL() {
        return this.imgUrl;
    }

    public final String getORDER_ID() {
        return this.orderId;
    }

    public final Long getORDER_TIME() {
        return this.orderTime;
    }

    public final String getREFUSE_REASON() {
        return this.refuseReason;
    }

    public final String getAddresseeName() {
        return this.addresseeName;
    }

    public final String getAddresseePhone() {
        return this.addresseePhone;
    }

    public final String getRefuseStatus() {
        return this.refuseStatus;
    }

    public final String getStatus() {
        return this.status;
    }

    @SerializedName("addresseeName")
    private String addresseeName;
    @SerializedName("addresseePhone")
    private String addresseePhone;
    @SerializedName("applyReason")
    private String applyReason;
    @SerializedName("applyRemark")
    private String applyRemark;
    /**
     * The three time fields are boxed Long and stay null when the JSON omits them. Unboxing a
     * getter result without a null check throws a NullPointerException.
     */
    @SerializedName("applyTime")
    private Long applyTime;
    @SerializedName("approveTime")
    private Long approveTime;
    @SerializedName("approveUser")
    private String approveUser;
    @SerializedName("expressId")
    private String expressId;
    /**
     * getIMG_URL returns this field, and getEXPRESS_ID, getAPPROVE_USER and getREFUSE_REASON
     * likewise return the camel-case fields expressId, approveUser and refuseReason.
     */
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("orderTime")
    private Long orderTime;
    @SerializedName("refuseReason")
    private String refuseReason;
    @SerializedName("refuseStatus")
    private String refuseStatus;
    @SerializedName("status")
    private String status;
    /**
     * approveStatus and senderName are filled by Gson but have no getters in this class, unlike
     * status and refuseStatus.
     */
    @SerializedName("approveStatus")
    private String approveStatus;
    @SerializedName("senderName")
    private String senderName;
}
