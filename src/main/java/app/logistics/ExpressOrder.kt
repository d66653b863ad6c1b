/*
 * Holds the data for creating an express shipment order as a Gson-mapped object. It covers the
 * sender and addressee addresses with their numeric region ids, the goods' size, weight and type,
 * and the payment, insurance and collect-on-delivery amounts. It also carries the pickup time
 * window and any value-added options. Each field has a @SerializedName, so its JSON key stays
 * fixed even if the Kotlin name changes. Callers fill the var fields and the whole object is
 * serialized; the PriceConfig in context travels with it in memory but is kept out of the JSON.
 */
package app.logistics

import app.core.AppPrefs
import app.model.PriceConfig
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName

/**
 * Every property has an initializer, so the class has a no-argument constructor. Any instance
 * built through it starts with false for the booleans, 0 for the province ids and null for most
 * other fields.
 */
class ExpressOrder {

    /**
     * 国家代码
     */
    @SerializedName("addresseeCountry")
    var addresseeCountry: String? = null

    /**
     * 收件人邮编
     */
    @SerializedName("addresseePostCode")
    var addresseePostCode: String? = null

    /**
     * 收件人县名
     */
    @SerializedName("addresseeCountyName")
    var addresseeCountyName: String? = null

    /**
     * 收件人名字
     */
    @SerializedName("addresseeName")
    var addresseeName: String? = null

    /**
     * 收件人手机号
     */
    @SerializedName("addresseePhone")
    var addresseePhone: String? = null

    /**
     * Non-null Int that starts at 0, so an unset province id is sent as 0 rather than null; the
     * province as text sits beside it in addresseeProvName.
     */
    @SerializedName("addresseeProvId")
    var addresseeProvId = 0

    /**
     * 收件人省
     */
    @SerializedName("addresseeProvName")
    var addresseeProvName: String? = null

    /**
     * 收件人市
     */
    @SerializedName("addresseeSubCountyName")
    var addresseeSubCountyName: String? = null

    /**
     * 银行卡号
     */
    @SerializedName("bankCardNo")
    var bankCardNo : String? = null

    /**
     * 银行卡开户人姓名
     */
    @SerializedName("bankCardOwner")
    var bankCardOwner : String? = null

    /**
     * 银行代码
     */
    @SerializedName("bankCode")
    var bankCode: String? = null

    /**
     * 邮推号
     */
    @SerializedName("billCode")
    var billCode: String? = null

    /**
     * 业务类型
     * 1.寄出物流
     * 2.入库物流
     * 3.调度物流
     */
    @SerializedName("businessType")
    val businessType: String? = null

    /**
     * 到付金额
     */
    @SerializedName("codValue")
    var codValue: Float? = null

    /**
     * 最迟揽件时间
     */
    @SerializedName("collectEndTime")
    var collectEndTime: DateTime? = null

    /**
     * 最早揽件时间
     */
    @SerializedName("collectStartTime")
    var collectStartTime : DateTime? = null

    /**
     * 保管物品支持
     */
    @SerializedName("declaredValue")
    var declaredValue: Float? = null

    /**
     * 期望入驻点的id
     */
    @SerializedName("expectedSiteId")
    var expectedSiteId: String? = null

    /**
     * 产品码
     * 1.普通快件
     * 2.保价快件
     * 3.代收快件
     */
    @SerializedName("expressId")
    private val expressId: String? = null

    /**
     * 层数（普通快递、领取快件才有
     */
    @SerializedName("floor")
    var floor: Int? = null

    /**
     * 物品高度
     */
    @SerializedName("goodsHeight")
    var goodsHeight: Double? = null

    /**
     * 物品长度
     */
    @SerializedName("goodsLength")
    var goodsLength: Double? = null

    /**
     * 物品类型
     * 0.文件
     * 1.电子产品
     * 2.生鲜产品
     * 3.服装
     * 4.书籍
     * 5.食品
     * 6.其他
     */
    @SerializedName("goodsType")
    var goodsType: Int? = null

    /**
     * 物品重量 (KG)
     */
    @SerializedName("goodsWeight")
    var goodsWeight: Double? = null

    /**
     * 物品宽度
     */
    @SerializedName("goodsWidth")
    var goodsWidth: Double? = null

    /**
     * 保价金额 (RMB)
     */
    @SerializedName("insuredValue")
    var insuredValue: Float? = null

    /**
     * 是否为跨境件
     */
    @SerializedName("isCrossBorder")
    var isCrossBorder: Boolean = false

    /**
     * 寄件物品品名,多个用英文逗号分隔
     */
    @SerializedName("itemName")
    var itemName: String? = null

    /**
     * 物品信息
     */
    @SerializedName("items")
    var items: ArrayList<ParcelItem>? = null

    /**
     * 订单类型,
     *  0.已下单，1.未确认订单
     */
    @SerializedName("orderType")
    var orderType: Int? = null

    /**
     * 单据数量
     */
    @SerializedName("piece")
    var piece: Long? = null

    /**
     * 快递费
     */
    @SerializedName("postFee")
    private val postFee: Float? = null

    /**
     * 收件人纬度
     */
    @SerializedName("recLatitude")
    private val recLatitude: Double? = null

    /**
     * 收件人经度
     */
    @SerializedName("recLongitude")
    private val recLongitude: Double? = null

    /**
     * 备注
     */
    @SerializedName("remark")
    var remark: String? = null

    /**
     * 退件运单号
     */
    @SerializedName("returnBillCode")
    private val returnBillCode: String? = null

    /**
     * 寄件人纬度
     */
    @SerializedName("sendLatitude")
    private val sendLatitude: Double? = null

    /**
     * 寄件人经度
     */
    @SerializedName("sendLongitude")
    private val sendLongitude: Double? = null

    /**
     * 寄件人营业执照号
     */
    @SerializedName("senderLicenceNumber")
    var senderLicenceNumber: String? = null

    /**
     * 寄件人营业执照类型
     *  0.居民身份证
     *  1.营业执照
     */
    @SerializedName("senderLicenceType")
    var senderLicenceType: Int = 0

    /**
     * 用户邮编
     */
    @SerializedName("senderPostCode")
    var senderPostCode: String? = null

    /**
     * Free-text sender address; the region parts are kept separately in senderProvName,
     * senderSubCountyName and senderCountyName, along with their numeric ids.
     */
    @SerializedName("senderAddress")
    var senderAddress: String? = null

    /**
     * Sender county as text; its numeric counterpart is senderCountyId further down.
     */
    @SerializedName("senderCountyName")
    var senderCountyName: String? = null

    /**
     * 寄件人名字
     */
    @SerializedName("senderName")
    var senderName: String? = null

    /**
     * 寄件人手机号
     */
    @SerializedName("senderPhone")
    var senderPhone: String? = null

    /**
     * 寄出地跟地址id
     */
    @SerializedName("senderProvId")
    var senderProvId: Int = 0

    /**
     * 寄件人省
     */
    @SerializedName("senderProvName")
    var senderProvName: String? = null

    /**
     * 寄件人市
     */
    @SerializedName("senderSubCountyName")
    var senderSubCountyName: String? = null

    /**
     * 寄出方式
     * 0. 上门收件
     * 1. 用户送货
     * 2. 自助服务站
     * 3. 优选送货
     */
    @SerializedName("sendType")
    var sendType: Int? = null

    /**
     * 寄件方式
     * 0.寄件人付款 1.收件人付款 2.第三方付款
     */
    @SerializedName("shipmentPayer")
    var shipmentPayer: String? = null

    /**
     * Free-text address string sent under shippingAddress, kept apart from the structured
     * addressee fields above.
     */
    @SerializedName("shippingAddress")
    var shippingAddress: String? = null

    /**
     * Sent as-is under the specialName key; this class neither fills nor reads it.
     */
    @SerializedName("specialName")
    var specialName: String? = null

    /**
     * 总费用
     */
    @SerializedName("totalServiceFee")
    private var totalServiceFee : Float? = null

    /**
     * 是否需要上楼
     */
    @SerializedName("upstairsDelivery")
    var upstairsDelivery: Boolean = false

    /**
     * 唯一标识
     */
    @SerializedName("uuids")
    private val uuids: List<String>? = null

    /**
     * Free-text note that accompanies the entries listed in valueAddedService.
     */
    @SerializedName("valueAddedServiceRemark")
    var valueAddedServiceRemark : String? = null

    /**
     * 是否需要电梯服务
     */
    @SerializedName("withElevator")
    var withElevator: Boolean = false

    /**
     * The four county and sub-county ids are nullable yet start at 0, so they are serialized as 0
     * unless a caller assigns null. With Gson's default settings, a null value leaves the key out
     * of the JSON.
     */
    @SerializedName("senderCountyId")
    var senderCountyId : Int? = 0

    @SerializedName("senderSubCountyId")
    var senderSubCountyId : Int? = 0

    @SerializedName("addresseeCountyId")
    var addresseeCountyId : Int? = 0

    @SerializedName("addresseeSubCountyId")
    var addresseeSubCountyId : Int? = 0

    /**
     * Read from AppPrefs.appName once, when the instance is constructed, and sent with every
     * order; as a val it cannot be reassigned by callers.
     */
    @SerializedName("dataSource")
    val dataSource = AppPrefs.appName

    /**
     * Starts as an empty list rather than null, so callers can add entries directly, and it is
     * written as an empty JSON array when none are chosen.
     */
    @SerializedName("valueAddedService")
    var valueAddedService : ArrayList<String> = ArrayList()

    @Transient
    var context : PriceConfig = PriceConfig()

}
