package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.BaseApplication;
import app.core.CommonKt;
import app.logistics.ImageInfo;

/**
 * 收货人地址
 */
public class ReceiverAddress {

    /**
     * The JSON key id is stored as userId, and a missing id leaves it null.
     */
    @SerializedName("id")
    private Long userId;

    /**
     * 收件人名称
     */
    @SerializedName("name")
    private String receiverName;

    /**
     * 电话
     */
    @SerializedName("phone")
    private String receiverPhone;

    @SerializedName("addressDetail")
    private String receiverAddressDetail;

    @SerializedName("parseId")
    private String parseId;

    /**
     * 国家
     */
    @SerializedName("country")
    private String country;

    /**
     * 省份
     */
    @SerializedName("province")
    private String province;

    /**
     * 城市
     */
    @SerializedName("city")
    private String city;

    /**
     * 国家ID
     */
    @SerializedName("countryId")
    private Integer countryId = 0;

    /**
     * 省份ID
     */
    @SerializedName("provinceId")
    private int provinceId;

    /**
     * 城市ID
     */
    @SerializedName("cityId")
    private Integer cityId = 0;

    /**
     * This defaults to true on new instances. The property is exposed as isSaveAddress and
     * setSaveAddress and is written under the key isSaveAddress.
     */
    @SerializedName("isSaveAddress")
    private boolean isSaveAddress = true;

    @SerializedName("zipCode")
    private String zipCode;

    @SerializedName("code")
    private String code;

    @SerializedName("nation")
    private String nation;

    @SerializedName("uuids")
    private List<String> uuids;

    /**
     * The field imaList backs getImgList and setImgList and maps to the JSON key imgList.
     */
    @SerializedName("imgList")
    private List<ImageInfo> imaList;

    @SerializedName("receiverImg")
    private List<ImageInfo> receiverImg;

    /**
     * The coordinates are boxed, so null means not set, which is distinct from 0.0.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("isDefault")
    private boolean isDefault;

    public final boolean isDefault() {
        return this.isDefault;
    }

    public final void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * This is transient, so Gson neither reads nor writes it. Every new or deserialized instance
     * starts with it set to true.
     */
    public transient boolean selected = true;

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public final void setImgList(List<ImageInfo> imgList) {
        this.imaList = imgList;
    }

    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public final void setNation(String nation) {
        this.nation = nation;
    }

    public final void setParseId(String parseId) {
        this.parseId = parseId;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public final void setReceiverAddressDetail(String receiverAddressDetail) {
        this.receiverAddressDetail = receiverAddressDetail;
    }

    public final void setReceiverImg(List<ImageInfo> receiverImg) {
        this.receiverImg = receiverImg;
    }

    public final void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public final void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setSaveAddress(boolean saveAddress) {
        this.isSaveAddress = saveAddress;
    }

    public final void setUserId(Long userId) {
        this.userId = userId;
    }

    public final void setUuids(List<String> uuids) {
        this.uuids = uuids;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }


    // Vietnamese order is province, city, country; otherwise country, city, province
    public final String formatAddress() {
        String separator;
        // The separator is a bare comma for English, a comma and space for Vietnamese, and two
        // spaces for any other language.
        if (BaseApplication.getInstance().isEnglishLanguage()) {
            separator = ",";
        } else if (BaseApplication.getInstance().isVietnameseLanguage()) {
            separator = ", ";
        } else {
            separator = "  ";
        }

        // part stays empty when country is null, so a missing country adds nothing.
        String part = "";
        String result;
        // As an example, province A, city B and country C give "A, B, C". A null city or country
        // drops both the part and its leading separator. A null province leaves the result
        // starting with the separator, for example ", B, C".
        if (BaseApplication.getInstance().isVietnameseLanguage()) {
            result = this.province;
            if (result == null || (result = this.province) == null) {
                result = "";
            }

            String cityPart = this.city;
            if (cityPart != null) {
                cityPart = separator + cityPart;
            } else {
                cityPart = null;
            }

            if (cityPart == null) {
                cityPart = "";
            }

            String countryPart = this.country;
            if (countryPart != null) {
                countryPart = separator + countryPart;
            } else {
                countryPart = null;
            }

            if (countryPart != null) {
                part = countryPart;
            }

            result = result + cityPart + part;
        } else {
            // In English, country C, city B and province A give "C,B,A". Each separator trails its
            // part, so a null province leaves a trailing separator, for example "C,B,". When every
            // part is null the result is an empty string.
            part = this.country;
            String countryPart;
            if (part != null) {
                countryPart = part + separator;
            } else {
                countryPart = null;
            }

            if (countryPart == null) {
                countryPart = "";
            }

            part = this.city;
            if (part != null) {
                part = part + separator;
            } else {
                part = null;
            }

            if (part == null) {
                part = "";
            }

            String provincePart = this.province;
            if (provincePart == null) {
                provincePart = "";
            }

            result = countryPart + part + provincePart;
        }

        return result;
    }

    public final String getCity() {
        return this.city;
    }

    public final Integer getCityId() {
        return this.cityId;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getCountry() {
        return this.country;
    }

    /**
     * This starts at 0 but is boxed, so an explicit JSON null or setCountryId(null) leaves null
     * here. cityId behaves the same, while provinceId is a primitive int and cannot be null.
     */
    public final Integer getCountryId() {
        return this.countryId;
    }

    public final List<ImageInfo> getImgList() {
        return this.imaList;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final String getNation() {
        return this.nation;
    }

    public final String getParseId() {
        return this.parseId;
    }

    public final String getProvince() {
        return this.province;
    }

    public final int getProvinceId() {
        return this.provinceId;
    }

    public final String getReceiverAddressDetail() {
        return this.receiverAddressDetail;
    }


    /**
     * The name and phone are joined with " | ". Province, city, country and detail follow in that
     * fixed order with no separator, whatever the language. The address parts pass through
     * CommonKt.toNonNullString, while a null name or phone is concatenated as the text null.
     */
    public final String toDisplayText() {
        return this.receiverName + " | " + this.receiverPhone + " | " + CommonKt.toNonNullString(this.province) + CommonKt.toNonNullString(this.city) + CommonKt.toNonNullString(this.country) + CommonKt.toNonNullString(this.receiverAddressDetail);
    }

    public final List<ImageInfo> getReceiverImg() {
        return this.receiverImg;
    }

    public final String getReceiverName() {
        return this.receiverName;
    }

    public final String getReceiverPhone() {
        return this.receiverPhone;
    }

    public final boolean isSelected() {
        return this.selected;
    }


    public final Long getUserId() {
        return this.userId;
    }

    @Override
    public String toString() {
        // Printing or string-concatenating this object therefore shows the receiver name and
        // phone.
        return this.toDisplayText();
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

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCityId(Integer cityId) {
        this.cityId = cityId;
    }
    public final void setCode(String code) {
        this.code = code;
    }

}
