/*
 * Waybill lookup result read by Gson: location names and ids, COD amount, sign time, consignee,
 * waybill number and phone.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class WaybillInfo {
    @SerializedName("country")
    private String country;

    /**
     * The ids are primitive ints, so an absent id reads 0, not null, and the ids have no getters.
     */
    @SerializedName("countryId")
    private int countryId;

    @SerializedName("province")
    private String province;

    @SerializedName("provinceId")
    private int provinceId;

    @SerializedName("city")
    private String city;

    @SerializedName("cityId")
    private int cityId;

    @SerializedName("district")
    private String district;

    /**
     * The COD amount is an int, so JSON holding a fractional amount cannot be stored in this
     * field.
     */
    @SerializedName("codAmount")
    private int codAmount;

    /**
     * The sign time stays the raw string the server sent; nothing here parses it.
     */
    @SerializedName("signTime")
    private String signTime;

    @SerializedName("consigness")
    private String consigness;

    /**
     * The JSON key wayBill maps to the field and getter named waybill.
     */
    @SerializedName("wayBill")
    private String waybill;

    @SerializedName("phone")
    private String phone;

    public final String getCity() {
        return city;
    }

    public final int getCodAmount() {
        return codAmount;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final String getConsigness() {
        return consigness;
    }

    public final String getCountry() {
        return country;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getProvince() {
        return province;
    }

    public final String getSignTime() {
        return signTime;
    }

    public final String getWaybill() {
        return waybill;
    }

}
