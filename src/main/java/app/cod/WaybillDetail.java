/*
 * Gson-mapped view of one waybill: addressee name, phone and region fields, a COD account, status
 * and value, a logistics status, and the creation and payment times. The class offers getters and
 * no setters. Code can create an empty instance with new, but the fields can only be filled
 * through Gson.
 */
package app.cod;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
public final class WaybillDetail {
    @SerializedName("addresseeCounty")
    private String addresseeCounty;
    @SerializedName("addresseeName")
    private String addresseeName;
    @SerializedName("addresseePhone")
    private String addresseePhone;
    @SerializedName("addresseeProvince")
    private String addresseeProvince;
    @SerializedName("addresseeSubCounty")
    private String addresseeSubCounty;
    @SerializedName("codAccountNumber")
    private String codAccountNumber;
    /**
     * Boxed Integer, so a waybill whose JSON lacks codStatus reports null rather than 0. Callers
     * comparing it must handle null.
     */
    @SerializedName("codStatus")
    private Integer codStatus;
    /**
     * Primitive double: an absent codValue reads as 0.0, which cannot be told apart from a zero
     * amount.
     */
    @SerializedName("codValue")
    private double codValue;
    @SerializedName("createTime")
    private DateTime createTime;
    @SerializedName("logisticsStatus")
    private String logisticsStatus;
    /**
     * Null whenever the JSON has no paidTime, so code that formats it has to check for null first.
     */
    @SerializedName("paidTime")
    private DateTime paidTime;
    @SerializedName("wayBillNumber")
    private String wayBillNumber;

    public final String getAddresseeCounty() {
        return this.addresseeCounty;
    }

    public final String getAddresseeName() {
        return this.addresseeName;
    }

    public final String getAddresseeProvince() {
        return this.addresseeProvince;
    }

    public final String getAddresseeSubCounty() {
        return this.addresseeSubCounty;
    }

    public final String getCodAccountNumber() {
        return this.codAccountNumber;
    }

    public final Integer getCodStatus() {
        return this.codStatus;
    }

    public final double getCodValue() {
        return this.codValue;
    }

    public final DateTime getCreateTime() {
        return this.createTime;
    }

    public final String getLogisticsStatus() {
        return this.logisticsStatus;
    }

    public final DateTime getPaidTime() {
        return this.paidTime;
    }

    public final String getWayBillNumber() {
        return this.wayBillNumber;
    }
}
