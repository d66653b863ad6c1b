/*
 * Gson-mapped return address with getters and setters, plus formatAddress, which joins the
 * province, city and county names into one display line. formatAddress reads the app language from
 * BaseApplication.getInstance() on each call, and that choice sets both the separator and the
 * order of the parts. Several Java field names differ from their JSON keys: country maps to
 * county, countryid to countyId, UserId to id and IsDefault to isDefault.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.core.BaseApplication;

public final class ReturnAddress {

    /**
     * The separator is a comma for English and two spaces otherwise. Each non-null part except the
     * last is followed by the separator, so a missing last part leaves a trailing separator. For
     * example, with English, county A, city B and a null province the result is A,B, with a
     * trailing comma.
     */
    public final String formatAddress() {
        String separator;
        if (BaseApplication.getInstance().isEnglishLanguage()) {
            separator = ",";
        } else {
            separator = "  ";
        }
        // Vietnamese addresses start with the province, the others with the county
        if (BaseApplication.getInstance().isVietnameseLanguage()) {
            // Vietnamese order is province, city, county. For example, with the two-space
            // separator, province P, city C and county K give P  C  K.
            String provincePart = this.province == null ? "" : this.province + separator;
            String cityPart = this.city == null ? "" : this.city + separator;
            String county = this.country;
            return provincePart + cityPart + (county != null ? county : "");
        }
        // A null county or city is dropped together with its separator, so no doubled separator
        // appears in the middle.
        String countyPart = this.country == null ? "" : this.country + separator;
        String cityPart = this.city == null ? "" : this.city + separator;
        String province = this.province;
        return countyPart + cityPart + (province != null ? province : "");
    }

    public final String getCity() {
        return this.city;
    }

    public final Integer getCityId() {
        return this.cityId;
    }

    public final String getCountry() {
        return this.country;
    }

    public final Integer getCountryId() {
        return this.countryid;
    }

    public final boolean isDefault() {
        return this.IsDefault;
    }

    public final String getProvince() {
        return this.province;
    }

    public final int getProvinceId() {
        return this.provinceid;
    }

    public final String getReturnAddressDetail() {
        return this.returnAddressDetail;
    }

    public final String getReturnName() {
        return this.returnName;
    }

    public final String getReturnPhone() {
        return this.returnPhone;
    }

    public final Long getUserId() {
        return this.UserId;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final void setCity(String str) {
        this.city = str;
    }

    public final void setCityId(Integer num) {
        this.cityId = num;
    }

    public final void setCountry(String str) {
        this.country = str;
    }

    public final void setCountryId(Integer num) {
        this.countryid = num;
    }

    public final void setParseId(String str) {
        this.parseid = str;
    }

    public final void setProvince(String str) {
        this.province = str;
    }

    public final void setProvinceId(int i) {
        this.provinceid = i;
    }

    public final void setReturnAddressDetail(String str) {
        this.returnAddressDetail = str;
    }

    public final void setReturnName(String str) {
        this.returnName = str;
    }

    public final void setReturnPhone(String str) {
        this.returnPhone = str;
    }

    public final void setUserId(Long l) {
        this.UserId = l;
    }

    public final void setZipCode(String str) {
        this.zipCode = str;
    }

    /**
     * UserId is mapped to the JSON key id, so setUserId and getUserId read and write that key.
     */
    @SerializedName("id")
    private Long UserId;
    /**
     * IsDefault is a primitive boolean that starts false, so isDefault() never returns null.
     */
    @SerializedName("isDefault")
    private boolean IsDefault = false;
    @SerializedName("city")
    private String city;
    /**
     * cityId and countryid start at 0 when absent from the JSON, and provinceid, a primitive int,
     * also defaults to 0.
     */
    @SerializedName("cityId")
    private Integer cityId = 0;
    @SerializedName("county")
    private String country;
    @SerializedName("countyId")
    private Integer countryid = 0;
    /**
     * parseid can be set through setParseId but has no getter in this class.
     */
    @SerializedName("parseId")
    private String parseid;
    @SerializedName("province")
    private String province;
    @SerializedName("provinceId")
    private int provinceid;
    @SerializedName("addressDetail")
    private String returnAddressDetail;
    @SerializedName("name")
    private String returnName;
    @SerializedName("phone")
    private String returnPhone;
    @SerializedName("zipCode")
    private String zipCode;
}
