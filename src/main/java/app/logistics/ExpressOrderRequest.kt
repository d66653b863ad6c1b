/*
 * Holds an express order as a mutable bean that Gson maps to and from JSON, and every JSON key
 * matches its Kotlin property name through @SerializedName. Most fields are nullable and start as
 * null, so under Gson's default settings they are left out of the output until a caller sets them.
 * Non-null Int and Boolean fields, and fields with non-null defaults, are written every time. Gson
 * builds instances through the no-arg constructor, so keys missing from incoming JSON keep these
 * defaults. transportType is lateinit, so reading it from Kotlin before it is assigned throws.
 */
package app.logistics

import app.core.AppPrefs
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName

class ExpressOrderRequest {
    // 收件人信息
    @SerializedName("addresseeCountry")
    var addresseeCountry: String? = null

    @SerializedName("addresseeCountryCode")
    var addresseeCountryCode: String? = null

    @SerializedName("addresseePostCode")
    var addresseePostCode: String?=null

    @SerializedName("addresseeCountyName")
    var addresseeCountyName: String? = null

    @SerializedName("addresseeName")
    var addresseeName: String? = null

    @SerializedName("addresseeParseId")
    var addresseeParseId: String? = null

    @SerializedName("addresseePhone")
    var addresseePhone: String? = null

    /**
     * This is a non-null Int that defaults to 0, so an order with no province chosen still sends 0
     * rather than leaving the key out.
     */
    @SerializedName("addresseeProvId")
    var addresseeProvId: Int = 0

    @SerializedName("addresseeProvName")
    var addresseeProvName: String? = null

    @SerializedName("addresseeSubCountyName")
    var addresseeSubCountyName: String? = null

    // 银行相关信息
    @SerializedName("bankAccount")
    var bankAccount: String? = null

    @SerializedName("bankBranchName")
    var bankBranchName: String? = null

    @SerializedName("bankCardNo")
    var bankCardNo: String? = null

    @SerializedName("bankName")
    var bankName: String? = null

    @SerializedName("bankProvinceId")
    var bankProvinceId: Long? = null

    @SerializedName("bankCardOwner")
    var bankCardOwner: String? = null


    @SerializedName("bankCode")
    var bankCode: String? = null

    // 订单基本信息
    @SerializedName("billCode")
    var billCode: String? = null


    @SerializedName("businessType")
    var businessType: String? = null

    @SerializedName("codValue")
    var codValue: Float? = null

    @SerializedName("collectEndTime")
    var collectEndTime: DateTime? = null

    @SerializedName("collectStartTime")
    var collectStartTime: DateTime? = null

    @SerializedName("couponNo")
    var couponNo: String? = null

    @SerializedName("declaredValue")
    var declaredValue: Float? = null

    @SerializedName("expectedSiteId")
    var expectedSiteId: String? = null

    @SerializedName("expressId")
    var expressId: String? = null

    // 货物信息
    @SerializedName("goodsHeight")
    var goodsHeight: Double? = null

    @SerializedName("goodsLength")
    var goodsLength: Double? = null

    @SerializedName("goodsWeight")
    var goodsWeight: Double? = null

    @SerializedName("goodsWidth")
    var goodsWidth: Double? = null

    @SerializedName("insuredValue")
    var insuredValue: Float? = null

    /**
     * Both flags are non-null and default to false, so they appear in every serialized request.
     */
    @SerializedName("isCrossBorder")
    var isCrossBorder: Boolean = false

    @SerializedName("isProtocol")
    var isProtocol: Boolean = false

    @SerializedName("itemName")
    var itemName: String? = null


    // 物品信息列表
    @SerializedName("items")
    var items: List<ItemInfo>? = null

    @SerializedName("orderType")
    var orderType: Int? = null

    @SerializedName("piece")
    var piece: Long? = null

    @SerializedName("postFee")
    var postFee: Float? = null

    @SerializedName("recLatitude")
    var recLatitude: Double? = null

    @SerializedName("recLongitude")
    var recLongitude: Double? = null

    @SerializedName("remark")
    var remark: String? = null

    @SerializedName("returnBillCode")
    var returnBillCode: String? = null

    @SerializedName("sendLatitude")
    var sendLatitude: Double? = null

    @SerializedName("sendLongitude")
    var sendLongitude: Double? = null

    // 寄件人信息
    @SerializedName("senderLicenceNumber")
    var senderLicenceNumber: String? = null

    /**
     * Like the province ids, this is written as 0 when never set, while the nullable licence
     * number above is omitted.
     */
    @SerializedName("senderLicenceType")
    var senderLicenceType: Int = 0

    @SerializedName("senderPostCode")
    var senderPostCode: String?=null

    @SerializedName("senderAddress")
    var senderAddress: String?=null

    @SerializedName("senderCountyName")
    var senderCountyName: String? = null

    @SerializedName("senderName")
    var senderName: String? = null

    @SerializedName("senderParseId")
    var senderParseId: String? = null

    @SerializedName("senderPhone")
    var senderPhone: String? = null

    @SerializedName("senderProvId")
    var senderProvId: Int = 0

    @SerializedName("senderProvName")
    var senderProvName: String? = null

    @SerializedName("senderSubCountyName")
    var senderSubCountyName: String? = null


    @SerializedName("sendType")
    var sendType: Int? = null

    /**
     * "1" when the receiver may sign for part of the parcel, "0" otherwise (Malaysia and
     * Singapore orders only).
     */
    @SerializedName("partOfSign")
    var partOfSign: String? = null

    @SerializedName("shipmentPayer")
    var shipmentPayer: String? = null

    @SerializedName("shippingAddress")
    var shippingAddress: String? = null

    @SerializedName("specialName")
    var specialName: String? = null

    @SerializedName("totalServiceFee")
    var totalServiceFee: Float? = null

    // 运输信息
    @SerializedName("transportType")
    lateinit var transportType: String

    // 唯一标识列表
    @SerializedName("uuids")
    var uuids: List<String>? = null

     /**
      * This flag is nullable but starts as false, so it is sent as false unless someone sets it to
      * null.
      */
     @SerializedName("saveSenderInfo")
     var saveSenderInfo: Boolean? = false

    /**
     * This field copies the value of saveSenderInfo once, when the instance is built. Initializers
     * run in declaration order, so it reads false here. Later changes to saveSenderInfo do not
     * carry over, so each flag must be set on its own.
     */
    @SerializedName("saveAddresseeInfo")
    var saveAddresseeInfo: Boolean? = saveSenderInfo


     /**
      * The county and sub-county ids start at 0 rather than null, so they are serialized as 0
      * until a real id is assigned.
      */
     @SerializedName("senderCountyId")
     var senderCountyId: Int? = 0

     @SerializedName("senderSubCountyId")
     var senderSubCountyId: Int? = 0

     // region 收件人信息
     @SerializedName("addresseeCountyId")
     var addresseeCountyId: Int? = 0

     @SerializedName("addresseeSubCountyId")
     var addresseeSubCountyId: Int? = 0


    /**
     * This field starts as the string "0" and is sent in every request unless a caller sets it to
     * null.
     */
    @SerializedName("collectType")
    var collectType: String? = "0"

    /**
     * AppPrefs.appName is read each time an instance is created, so each request carries the app
     * name that was current at that moment.
     */
    @SerializedName("dataSource")
    var dataSource: String? = AppPrefs.appName

    /**
     * This is a plain Boolean that defaults to true, and it is present in every serialized
     * request.
     */
    @SerializedName("checkDuplicates")
    var checkDuplicates = true
}
