/*
 * Models one shipment's tracking record as Gson reads it from JSON: the parties, the current
 * status with its times, problem, return and sign flags, and trace details. A related shipment can
 * be nested through linkOrder. The status property is lateinit, so reading it on an instance whose
 * JSON lacked that key throws UninitializedPropertyAccessException.
 */
package app.logistics

import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName

class ExpressStatus {

    @SerializedName("addresseeCounty")
    var addresseeCounty: String? = null

    /**
     * 收件人名字
     */
    @SerializedName("addresseeName")
    var addresseeName: String? = null

    /**
     * 收件人手机号
     */
    @SerializedName("addresseePhone")
    private var addresseePhone: String? = null

    @SerializedName("addresseeProv")
    private var addresseeProv: String? = null

    /**
     * A plain nullable string here, unlike ExpressOrder, where dataSource is fixed from
     * AppPrefs.appName at construction.
     */
    @SerializedName("dataSource")
    var dataSource: String? = null

    @SerializedName("deliveryDetail")
    private var deliveryDetail: String? = null

    /**
     * 运单id
     */
    @SerializedName("expressId")
    var expressId: String? = null

    /**
     * 0 for an order the user sent, 1 for one sent to the user.
     */
    @SerializedName("expressType")
    var orderType: Int = 0

    @SerializedName("goodsType")
    private var goodsType: Int? = null

    /**
     * This flag and the other sign and problem booleans stay false when the JSON omits their key,
     * because the property initializers run before Gson fills fields.
     */
    @SerializedName("isPartSign")
    var isPartSign: Boolean = false

    /**
     * When true, problemType and problemCause are where the details of the problem are carried.
     */
    @SerializedName("isProblem")
    var isProblem: Boolean = false

    /**
     * 是否为退件
     */
    @SerializedName("isReturn")
    var isReturn: Boolean = false

    @SerializedName("isSpecialSign")
    var isSpecialSign: Boolean = false

    /**
     * Nested record of the same type, so a linked order can itself carry another linkOrder; null
     * when the key is absent.
     */
    @SerializedName("linkOrder")
    var linkOrder: ExpressStatus? = null

    /**
     * 加密id
     */
    @SerializedName("orderId")
    var orderId: String? = null

    /**
     * 下单时间
     */
    @SerializedName("orderTime")
    var orderTime: DateTime? = null

    @SerializedName("problemCause")
    private var problemCause: String? = null

    /**
     * Public, while the matching problemCause above is private, so outside code can read the type
     * but not the cause.
     */
    @SerializedName("problemType")
    var problemType: String? = null

    @SerializedName("recGoodsManName")
    var recGoodsManName: String? = null

    @SerializedName("recGoodsManPhone")
    var recGoodsManPhone: String? = null

    @SerializedName("scanCounty")
    private var scanCounty: String? = null

    @SerializedName("senderCounty")
    var senderCounty: String? = null

    /**
     * 寄件人名字
     */
    @SerializedName("senderName")
    var senderName: String? = null

    /**
     * 实时运单状态
     */
    @SerializedName("status")
    lateinit var status: String

    /**
     * 状态对应在时间
     */
    @SerializedName("statusTime")
    var statusTime: DateTime? = null

    /**
     * 更新时间
     */
    @SerializedName("statusUpDatetime")
    var statusUpdateTime: DateTime? = null

    /**
     * 每一部分的运送详情
     */
    @SerializedName("traceDetail")
    var traceDetail: String? = null

}
