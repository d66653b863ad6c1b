/*
 * Holds the inputs for a fee query and is built for Gson: each property is mapped by
 * SerializedName to a JSON key, and several keys differ from the Kotlin names (startProId is sent
 * as startingCantonId, endCityId as destinationCityId). The origin and destination province and
 * city ids have no defaults, so callers must pass them, possibly as null. orderType defaults to
 * "1", the three flags default to false, and all other properties default to null. Per-parcel
 * sizes go in childSos as ParcelDimensions, and every property is a var, so it can be changed
 * after construction.
 */
package app.fee

import com.google.gson.annotations.SerializedName

/**
 * @param orderType 订单类型，默认 "1"
 * @param weight 重量
 * @param length 长
 * @param width 宽
 * @param height 高
 * @param bizType 业务类型
 * @param aviation 是否航空
 * @param businessType 网络类型编码
 * @param expectedSiteId 预期分拨中心Id
 * @param childSos 子单信息
 * @param couponNo 寄件优惠券号
 */
data class FeeRequest(
        @SerializedName("orderType") var orderType: String? = "1",
        @SerializedName("startingCantonId") var startProId: Long?,
        @SerializedName("destinationCantonId") var endProId: Long?,
        @SerializedName("startingCityId") var startCityId: Long?,
        @SerializedName("destinationCityId") var endCityId: Long?,
        @SerializedName("startingCountyId") var startCountyId: Long? = null,
        @SerializedName("destinationCountyId") var endCountyId: Long? = null,
        @SerializedName("weight") var weight: Double? = null,
        @SerializedName("length") var length: Double? = null,
        @SerializedName("width") var width: Double? = null,
        @SerializedName("codValue") var codValue: Float? = null,
        @SerializedName("insuranceValue") var insuranceValue: Float? = null,
        @SerializedName("height") var height: Double? = null,
        @SerializedName("aviation") var aviation: Boolean = false,

        @SerializedName("businessType") var businessType: String? = null,
        @SerializedName("expectedSiteId") var expectedSiteId: String? = null,
        @SerializedName("sendType") var sendType: Int? = null,
        @SerializedName("couponNo") var couponNo: String? = null,
        @SerializedName("bizType") var bizType: String? = null,
        @SerializedName("senderPhone") var senderPhone: String? = null,
        @SerializedName("consigneePhone") var consigneePhone: String? = null,

        @SerializedName("childSos") var childSos: List<ParcelDimensions>? = null,

        @SerializedName("upstairsDelivery") var upstairsDelivery: Boolean = false,
        @SerializedName("floor") var floor: Int? = null,
        @SerializedName("withElevator") var withElevator: Boolean = false
) {
    // Overrides the data-class string with the Kotlin property names (not the JSON keys) for all
    // 25 properties, in declaration order, under the label "FeeRequestNew". Both phone numbers
    // print as they are, null values print as "null", and childSos prints as a list of
    // "ChildSos(...)" entries from ParcelDimensions.toString.
    override fun toString(): String =
            "FeeRequestNew(orderType=$orderType, startProId=$startProId, endProId=$endProId" +
                    ", startCityId=$startCityId, endCityId=$endCityId, startCountyId=$startCountyId" +
                    ", endCountyId=$endCountyId, weight=$weight, length=$length, width=$width" +
                    ", codValue=$codValue, insuranceValue=$insuranceValue, height=$height, aviation=" +
                    "$aviation, businessType=$businessType, expectedSiteId=$expectedSiteId, sendType=" +
                    "$sendType, couponNo=$couponNo, bizType=$bizType, senderPhone=$senderPhone" +
                    ", consigneePhone=$consigneePhone, childSos=$childSos, upstairsDelivery=" +
                    "$upstairsDelivery, floor=$floor, withElevator=$withElevator)"
}
