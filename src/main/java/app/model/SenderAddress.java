/*
 * Gson-mapped sender address that also carries coordinates, a licence number and type, two image
 * lists, uuids and a save flag, with getters and setters for most fields. Three methods build text
 * from it. formatAddress gives a one-line region string, formatDetailAddress puts the street
 * detail above a region line, and summarize produces the text that toString returns. The first two
 * read the app language from BaseApplication.getInstance() on every call, so the same object can
 * format differently after the language changes.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.BaseApplication;
import app.core.CommonKt;
import app.logistics.ImageInfo;

public final class SenderAddress {

    public final void setCountry(String str) {
        this.country = str;
    }

    public final void setCountryId(Integer num) {
        this.countryid = num;
    }

    public final void setImaList(List<ImageInfo> list) {
        this.imaList = list;
    }

    public final void setDefault(boolean z) {
        this.IsDefault = z;
    }

    public final void setLatitude(Double d) {
        this.latitude = d;
    }

    public final void setLicenceNumber(String str) {
        this.licenceNumber = str;
    }

    public final void setLongitude(Double d) {
        this.longitude = d;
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

    public final void setSaveAddress(boolean z) {
        this.isSaveAddress = z;
    }

    public final void setSenderAddressDetail(String str) {
        this.SenderAddressDetail = str;
    }

    public final void setSenderImg(List<ImageInfo> list) {
        this.senderImg = list;
    }

    public final void setSenderName(String str) {
        this.SenderName = str;
    }

    public final void setSenderPhone(String str) {
        this.SenderPhone = str;
    }

    public final void setUserId(Long l) {
        this.UserId = l;
    }

    public final void setUuids(List<String> list) {
        this.uuids = list;
    }

    public final void setZipCode(String str) {
        this.zipCode = str;
    }


    /**
     * The separator is a comma for English, a comma and space for Vietnamese, and two spaces
     * otherwise. The English check runs first, so it decides the separator even when the
     * Vietnamese check would also be true.
     */
    public final String formatAddress() {
        String separator = "  ";
        if (BaseApplication.getInstance().isEnglishLanguage()) {
            separator = ",";
        } else if (BaseApplication.getInstance().isVietnameseLanguage()) {
            separator = ", ";
        }
        // Vietnamese addresses start with the province, the others with the country
        if (BaseApplication.getInstance().isVietnameseLanguage()) {
            // Vietnamese order puts the separator before city and country, so a missing province
            // leaves a leading separator. For example, a null province, city B and country A give
            // ", B, A".
            String province = this.province == null ? "" : this.province;
            String city = this.city == null ? "" : separator + this.city;
            String country = this.country == null ? "" : separator + this.country;
            return province + city + country;
        }
        // Other languages put the separator after country and city, so a missing province leaves a
        // trailing one. For example, English with country A, city B and a null province gives
        // "A,B,".
        String country = this.country == null ? "" : this.country + separator;
        String city = this.city == null ? "" : this.city + separator;
        String province = this.province == null ? "" : this.province;
        return country + city + province;
    }

    /**
     * Country and city are joined with no separator, and only city and province are split by it. A
     * null SenderAddressDetail prints as the text null before the line break. For example, English
     * with detail D, country A, city B and province C gives D, a newline, then AB,C.
     */
    public final String formatDetailAddress() {
        String separator = BaseApplication.getInstance().isEnglishLanguage() ? "," : " ";
        String country = this.country == null ? "" : this.country;
        String city = this.city == null ? "" : this.city;
        String province = this.province == null ? "" : this.province;
        return this.SenderAddressDetail + "\n" + country + city + separator + province;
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

    public final List<ImageInfo> getImaList() {
        return this.imaList;
    }

    public final boolean isDefault() {
        return this.IsDefault;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final String getLicenceNumber() {
        return this.licenceNumber;
    }

    public final int getLicenceType() {
        return this.licenceType;
    }

    public final void setLicenceType(int licenceType) {
        this.licenceType = licenceType;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final String getParseId() {
        return this.parseid;
    }

    public final String getProvince() {
        return this.province;
    }

    public final int getProvinceId() {
        return this.provinceid;
    }

    public final String getSenderAddressDetail() {
        return this.SenderAddressDetail;
    }

    /**
     * Writes name | phone | followed by province, city, country and detail run together without
     * separators. Name and phone are appended as given, so a null one appears as the text null;
     * the other four pass through CommonKt.toNonNullString.
     */
    public final String summarize() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.SenderName);
        sb.append(" | ");
        sb.append(this.SenderPhone);
        sb.append(" | ");
        sb.append(CommonKt.toNonNullString(this.province));
        sb.append(CommonKt.toNonNullString(this.city));
        sb.append(CommonKt.toNonNullString(this.country));
        sb.append(CommonKt.toNonNullString(this.SenderAddressDetail));
        return sb.toString();
    }

    public final List<ImageInfo> getSenderImg() {
        return this.senderImg;
    }

    public final String getSenderName() {
        return this.SenderName;
    }

    public final String getSenderPhone() {
        return this.SenderPhone;
    }

    /**
     * Any string conversion of an instance, such as concatenation or logging, shows the summarize
     * text with name, phone and address.
     */
    @Override
    public String toString() {
        return summarize();
    }

    public final Long getUserId() {
        return this.UserId;
    }

    public final List<String> getUuids() {
        return this.uuids;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final boolean isSaveAddress() {
        return this.isSaveAddress;
    }

    public final void setCity(String str) {
        this.city = str;
    }

    public final void setCityId(Integer num) {
        this.cityId = num;
    }


    /**
     * Unlike in ReturnAddress, country maps to the JSON key country here and countryid to
     * countryId.
     */
    @SerializedName("country")
    private String country;
    @SerializedName("countryId")
    private Integer countryid = 0;
    /**
     * imaList maps to the key imgList and senderImg to senderImg. The two image lists are separate
     * fields with separate accessors and both start null.
     */
    @SerializedName("imgList")
    private List<ImageInfo> imaList;
    @SerializedName("isDefault")
    private boolean IsDefault;
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("licenceNumber")
    private String licenceNumber;
    /**
     * licenceType starts at 1 and isSaveAddress at true, so both keep those values unless the JSON
     * or a setter changes them. IsDefault starts false.
     */
    @SerializedName("licenceType")
    private int licenceType = 1;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("parseId")
    private String parseid;
    @SerializedName("province")
    private String province;
    @SerializedName("provinceId")
    private int provinceid;
    @SerializedName("addressDetail")
    private String SenderAddressDetail;
    @SerializedName("senderImg")
    private List<ImageInfo> senderImg;
    @SerializedName("name")
    private String SenderName;
    @SerializedName("phone")
    private String SenderPhone;
    @SerializedName("isSaveAddress")
    private boolean isSaveAddress = true;
    @SerializedName("city")
    private String city;
    @SerializedName("cityId")
    private Integer cityId = 0;
    /**
     * UserId is mapped to the JSON key id.
     */
    @SerializedName("id")
    private Long UserId;
    @SerializedName("uuids")
    private List<String> uuids;
    @SerializedName("zipCode")
    private String zipCode;
}
