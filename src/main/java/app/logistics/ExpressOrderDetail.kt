/*
 * Holds one express order as a mutable Gson bean in which every property is bound by
 * @SerializedName to a fixed JSON key, so a Kotlin name such as isPayPostFee can differ from its
 * wire key "payPostFee". Non-null numbers and flags carry defaults that remain when the JSON omits
 * their key and the object comes from the no-arg constructor, while nullable fields stay null.
 * Instances are Serializable. clone() returns a copy in which only the items list is rebuilt from
 * per-element clones; every other field, including the other lists, is shared with the source.
 */
package app.logistics

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.joda.time.DateTime
class ExpressOrderDetail : Cloneable, Serializable {
    /**
     * items is the only field that clone() replaces with per-element copies; a null list stays
     * null in the copy.
     */
    @SerializedName("items")
    var items: List<ItemInfo>? = null
    /**
     * Reading status before it is assigned throws UninitializedPropertyAccessException. That
     * happens after parsing JSON without a "status" key, and on objects built by copyOrderDetail,
     * which never sets it.
     */
    @SerializedName("status")
    lateinit var status: String
    @SerializedName("expressId")
    var expressId: String? = null
    /**
     * Non-null with default 0, so a missing key and an explicit 0 cannot be told apart.
     */
    @SerializedName("sendType")
    var sendType: Int = 0
    @SerializedName("senderName")
    var senderName: String? = null
    /**
     * Province ids are non-null with default 0, while the county and sub-county ids are nullable.
     * An absent province therefore reads as 0, but an absent county reads as null.
     */
    @SerializedName("senderProvId")
    var senderProvId: Int = 0
    @SerializedName("senderProvName")
    var senderProvName: String? = null
    @SerializedName("senderCountyId")
    var senderCountyId: Int? = null
    @SerializedName("senderCountyName")
    var senderCountyName: String? = null
    @SerializedName("senderSubCountyId")
    var senderSubCountyId: Int? = null
    @SerializedName("senderSubCountyName")
    var senderSubCountyName: String? = null
    @SerializedName("senderAddress")
    var senderAddress: String? = null
    @SerializedName("senderLicenceType")
    var senderLicenceType: Int = 0
    @SerializedName("senderLicenceNumber")
    var senderLicenceNumber: String? = null
    @SerializedName("senderPhone")
    var senderPhone: String? = null
    @SerializedName("senderPostCode")
    var senderPostCode: String? = null
    @SerializedName("addresseeName")
    var addresseeName: String? = null
    @SerializedName("addresseeProvName")
    var addresseeProvName: String? = null
    @SerializedName("addresseeProvId")
    var addresseeProvId: Int = 0
    @SerializedName("addresseeCountyId")
    var addresseeCountyId: Int? = null
    @SerializedName("addresseeCountyName")
    var addresseeCountyName: String? = null
    @SerializedName("addresseeSubCountyId")
    var addresseeSubCountyId: Int? = null
    @SerializedName("addresseeSubCountyName")
    var addresseeSubCountyName: String? = null
    @SerializedName("shippingAddress")
    var shippingAddress: String? = null
    @SerializedName("addresseePhone")
    var addresseePhone: String? = null
    @SerializedName("addresseePostCode")
    var addresseePostCode: String? = null
    @SerializedName("orderType")
    var orderType: Int = 0
    @SerializedName("goodsType")
    var goodsType: Int? = null
    @SerializedName("itemName")
    var itemName: String? = null
    /**
     * declaredValue is a nullable Float, whereas insuredValue and codValue are non-null and start
     * at 0f.
     */
    @SerializedName("declaredValue")
    var declaredValue: Float? = null
    @SerializedName("insuredValue")
    var insuredValue: Float = 0.toFloat()
    /**
     * The Kotlin name gains an "is" prefix, but the JSON key stays "payPostFee". The same holds
     * for other flags whose keys lack the prefix, such as withElevator, bulkOrder and
     * actualPostFee.
     */
    @SerializedName("payPostFee")
    var isPayPostFee: Boolean = false
    @SerializedName("isProtocol")
    var isProtocol: Boolean = false
    @SerializedName("codStatus")
    var codStatus: Int? = null
    @SerializedName("postFee")
    var postFee: Double? = null
    @SerializedName("expectedSiteId")
    var expectedSiteId: String? = null
    @SerializedName("logisticsType")
    var logisticsType: String? = null
    @SerializedName("goodsWeight")
    var goodsWeight: Double? = null
    @SerializedName("transportType")
    var transportType: String? = null
    @SerializedName("dataSource")
    var dataSource: String? = null
    @SerializedName("totalAmount")
    var totalAmount: Double? = null
    @SerializedName("shipmentPayer")
    var shipmentPayer: String? = null
    @SerializedName("couponNo")
    var couponNo: String? = null
    /**
     * couponAmount starts at 0.0 rather than null, but an explicit JSON null still sets it to
     * null, so readers must handle both values.
     */
    @SerializedName("couponAmount")
    var couponAmount: Double? = 0.0
    @SerializedName("bankCode")
    var bankCode: String? = null
    @SerializedName("bankAccount")
    var bankAccount: String? = null
    @SerializedName("bankCardOwner")
    var bankCardOwner: String? = null
    @SerializedName("bankCardNo")
    var bankCardNo: String? = null
    @SerializedName("bankBranchName")
    var bankBranchName: String? = null
    @SerializedName("remark")
    var remark: String? = null
    @SerializedName("isReturn")
    var isReturn: Boolean = false
    @SerializedName("canceled")
    var canceled: Boolean = false
    @SerializedName("cancelReason")
    var cancelReason: String? = null
    @SerializedName("recLatitude")
    var recLatitude: Double? = null
    @SerializedName("recLongitude")
    var recLongitude: Double? = null
    @SerializedName("codValue")
    var codValue: Float = 0.toFloat()
    @SerializedName("senderImg")
    var senderImg: List<ImageInfo>? = null
    @SerializedName("isSpecialSign")
    var isSpecialSign: Boolean = false
    @SerializedName("isPartSign")
    var isPartSign: Boolean = false
    @SerializedName("canPartOfSign")
    var canPartOfSign: Boolean = false
    @SerializedName("partOfSign")
    var partOfSign: Boolean? = null
    @SerializedName("partSignRemark")
    var partSignRemark: String? = null
    @SerializedName("creatorName")
    var creatorName: String? = null
    @SerializedName("receiverImg")
    var receiverImg: List<ImageInfo>? = null
    @SerializedName("recSiteName")
    var recSiteName: String? = null
    @SerializedName("recSitePhone")
    var recSitePhone: String? = null
    @SerializedName("recSiteAddress")
    var recSiteAddress: String? = null
    @SerializedName("recSiteLatitude")
    var recSiteLatitude: Double? = null
    @SerializedName("recSiteLongitude")
    var recSiteLongitude: Double? = null
    @SerializedName("sendLatitude")
    var sendLatitude: Double? = null
    @SerializedName("sendLongitude")
    var sendLongitude: Double? = null
    @SerializedName("insuranceServiceFee")
    var insuranceServiceFee: Double? = null
    @SerializedName("codServiceFee")
    var codServiceFee: Double? = null
    @SerializedName("traceDetail")
    var traceDetail: String? = null
    /**
     * Defaults to true, so an order whose JSON omits "enablePrint" counts as printable.
     */
    @SerializedName("enablePrint")
    var enablePrint: Boolean = true
    @SerializedName("orderTime")
    var orderTime: DateTime? = null
    @SerializedName("collectStartTime")
    var collectStartTime: DateTime? = null
    @SerializedName("collectEndTime")
    var collectEndTime: DateTime? = null
    @SerializedName("billCode")
    var billCode: String? = null
    @SerializedName("orderId")
    var orderId: String? = null
    @SerializedName("uuids")
    var uuids: List<String>? = null
    /**
     * A String default of "1", not an Int, so comparisons must use the string form.
     */
    @SerializedName("businessType")
    var businessType: String = "1"
    @SerializedName("enableAlter")
    var enableAlter: Boolean? = true
    /**
     * Property initializers run in declaration order, so enableCancel copies enableAlter's value
     * at construction time, which is true. A later assignment to enableAlter, including one made
     * from JSON, does not change enableCancel.
     */
    @SerializedName("enableCancel")
    var enableCancel: Boolean? = enableAlter
    /**
     * A mutable ArrayList that clone() does not copy, so adding a service on a clone also changes
     * the original's list.
     */
    @SerializedName("valueAddedService")
    var valueAddedService: ArrayList<String>? = null
    @SerializedName("volumeWeight")
    var volumeWeight: Float? = null
    @SerializedName("valueAddedServiceRemark")
    var valueAddedServiceRemark: String? = null
    @SerializedName("piece")
    var piece: Int? = 0
    @SerializedName("xpcUrl")
    var xpcUrl: String? = null
    @SerializedName("employee")
    var employee: String? = null
    @SerializedName("employeePhone")
    var employeePhone: String? = null
    @SerializedName("problemType")
    var problemType: String? = null
    @SerializedName("problemCause")
    var problemCause: String? = null
    @SerializedName("isCrossBorder")
    var isCrossBorder: Boolean = false
    /**
     * Defaults to 2 and is serialized like any other field when left unchanged.
     */
    @SerializedName("version")
    var version: Int = 2
    @SerializedName("goodsLength")
    var goodsLength: Double? = null
    @SerializedName("goodsWidth")
    var goodsWidth: Double? = null
    @SerializedName("goodsHeight")
    var goodsHeight: Double? = null
    @SerializedName("addresseeCountry")
    var addresseeCountry: String? = null
    @SerializedName("withElevator")
    var isWithElevator: Boolean = false
    @SerializedName("upstairsDelivery")
    var isUpstairsDelivery: Boolean = false
    @SerializedName("floor")
    var floor: Int? = null
    @SerializedName("scanCounty")
    var scanCounty: String? = null
    @SerializedName("addresseeCountryCode")
    var addresseeCountryCode: String? = null

    @SerializedName("bulkOrder")
    var isBulkOrder: Boolean = false
    @SerializedName("senderAddressDetail")
    var senderAddressDetail: String? = null
    @SerializedName("senderAddressNote")
    var senderAddressNote: String? = null
    @SerializedName("receiverAddressDetail")
    var receiverAddressDetail: String? = null
    @SerializedName("discountType")
    var discountType: String? = null
    @SerializedName("payerType")
    var payerType: Int? = null
    @SerializedName("actualPostFee")
    var isActualPostFee: Boolean = false
    @SerializedName("cpOrderCode")
    var cpOrderCode: String? = null
    @SerializedName("cpWeight")
    var cpWeight: Double? = null
    @SerializedName("arrivalTime")
    var arrivalTime: DateTime? = null
    @SerializedName("extraTitle")
    var extraTitle: String? = null
    @SerializedName("extraContent")
    var extraContent: String? = null
    @SerializedName("payType")
    var payType: Int? = null
    @SerializedName("freight")
    var freight: Double? = null
    @SerializedName("payerPhone")
    var payerPhone: String? = null
    @SerializedName("pickedUp")
    var isPickedUp: Boolean = false
    @SerializedName("abnormal")
    var isAbnormal: Boolean = false
    /**
     * The property name hasValueService maps to the key "valueService", so search by key when
     * tracing this flag in JSON.
     */
    @SerializedName("valueService")
    var hasValueService: Boolean = false
    @SerializedName("valueDeclared")
    var isValueDeclared: Boolean = false
    @SerializedName("settleStatus")
    var settleStatus: String? = null

    /**
     * super.clone() is Object.clone(), a field-by-field shallow copy that works only because this
     * class implements Cloneable. It returns an object of the same runtime class, so the cast to
     * ExpressOrderDetail holds.
     */
    public override fun clone(): ExpressOrderDetail {
        val clone: ExpressOrderDetail = (super.clone() as ExpressOrderDetail)
        // map builds a new list, so adding or removing items on the clone leaves the original's
        // list untouched. Each element's clone() result is cast to ItemInfo, and a result of any
        // other type would throw ClassCastException.
        clone.items = items?.map { it.clone() as ItemInfo }
        return clone
    }

}
