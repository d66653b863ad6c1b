/*
 * Holds the sender, addressee, parcel and fee details of a shipping order, keyed by
 * @SerializedName for JSON. In this class, only postFee can be changed after construction, through
 * setPostFee; the other fields get their values by reflection, as Gson does when parsing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ShippingOrder {

    @SerializedName("addresseeCountry")
    private String addresseeCountry;

    @SerializedName("addresseeCountryCode")
    private String addresseeCountryCode;

    @SerializedName("addresseePostCode")
    private String addresseePostCode;

    /**
     * The county and sub-county ids are boxed Integer and stay null when absent, while the
     * province ids are plain int and read 0 instead.
     */
    @SerializedName("addresseeCountyId")
    private Integer addresseeCountyId;

    @SerializedName("addresseeCountyName")
    private String addresseeCountyName;

    @SerializedName("addresseeName")
    private String addresseeName;

    @SerializedName("addresseePhone")
    private String addresseePhone;

    @SerializedName("addresseeProvId")
    private int addresseeProvId;

    @SerializedName("addresseeProvName")
    private String addresseeProvName;

    @SerializedName("addresseeSubCountyId")
    private Integer addresseeSubCountyId;

    @SerializedName("addresseeSubCountyName")
    private String addresseeSubCountyName;

    /**
     * Amounts and sizes use boxed Float or Double, so null stays distinct from 0; codValue is
     * Float here, while totalAmount and postFee are Double.
     */
    @SerializedName("codValue")
    private Float codValue;

    @SerializedName("declaredValue")
    private Float declaredValue;

    @SerializedName("goodsHeight")
    private Float goodsHeight;

    @SerializedName("goodsLength")
    private Float goodsLength;

    @SerializedName("goodsWidth")
    private Float goodsWidth;

    @SerializedName("goodsWeight")
    private Float goodsWeight;

    /**
     * A primitive boolean, so it is false unless the JSON sets it.
     */
    @SerializedName("isCrossBorder")
    private boolean isCrossBorder;

    @SerializedName("orderId")
    private String orderId;

    @SerializedName("orderType")
    private Integer orderType;

    @SerializedName("postFee")
    private Double postFee;

    @SerializedName("senderPostCode")
    private String senderPostCode;

    @SerializedName("senderAddress")
    private String senderAddress;

    @SerializedName("senderCountyId")
    private Integer senderCountyId;

    @SerializedName("senderCountyName")
    private String senderCountyName;

    @SerializedName("senderName")
    private String senderName;

    @SerializedName("senderPhone")
    private String senderPhone;

    @SerializedName("senderProvId")
    private int senderProvId;

    @SerializedName("senderProvName")
    private String senderProvName;

    @SerializedName("senderSubCountyId")
    private Integer senderSubCountyId;

    @SerializedName("senderSubCountyName")
    private String senderSubCountyName;

    @SerializedName("shippingAddress")
    private String shippingAddress;

    @SerializedName("totalAmount")
    private Double totalAmount;

    /**
     * A plain int, so it is 0 when the JSON has no version key.
     */
    @SerializedName("version")
    private int version;

    /**
     * Accepts null, which clears any fee already stored.
     */
    public final void setPostFee(Double post_fee) {
        this.postFee = post_fee;
    }
}
