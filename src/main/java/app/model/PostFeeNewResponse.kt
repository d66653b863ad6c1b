/*
 * Gson-mapped fee quote in which every field is optional except taxRate, which defaults to zero.
 * describeCoupon turns the coupon fields into a localized label, and getServiceFee adds the COD
 * fee to the insurance fee.
 */
package app.model

import app.core.BaseApplication
import app.core.parseFormattedFloat
import app.core.getResString
import com.ixvoro.android.southeast.core.R
import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

data class PostFeeNewResponse(

    @SerializedName("codServiceFee")
    val codServiceFee: Float? = null,
    @SerializedName("insuranceServiceFee")
    val insuranceServiceFee: Float? = null,
    @SerializedName("isTax")
    val isTax: Boolean? = null,
    @SerializedName("postFee")
    val postFee: Float? = null,
    @SerializedName("taxFee")
    val taxFee: Float? = null,
    @SerializedName("taxRate")
    val taxRate: Double = 0.0,
    @SerializedName("couponValue")
    val couponValue: Double? = null,
    @SerializedName("couponDiscountMethod")
    val couponDiscountMethod: String? = null,
    @SerializedName("couponFee")
    val couponFee: Float? = null,
    @SerializedName("upstairsFee")
    val upstairsFee: Double? = null,
    @SerializedName("shipmentFee")
    val shipmentFee: Float? = null
) {

    fun describeCoupon(isShowTwoLine: Boolean = true): String {
        var feeInfo = ""
        // Empty text is returned when the method is null, when the value is null or not above
        // zero, or when the method matches neither known name.
        if (couponDiscountMethod != null) {
            if (couponValue != null && couponValue > 0) {
                val app = BaseApplication.getInstance()
                // The fixed amount passes through parseFormattedFloat and is truncated to an
                // integer before the currency string is appended.
                if (couponDiscountMethod == "FIXED_AMOUNT") {
                    feeInfo =
                        "-" + parseFormattedFloat(couponValue).toInt() + app.getResString(R.string.common_rmb)

                }
                if (couponDiscountMethod == "POST_FEE_DISCOUNT") {
                    // The value is the fraction paid, so 0.9 gives 100 - 90 = 10 and shows "10%".
                    // The percentage goes on a second line when isShowTwoLine is true.
                    if (isShowTwoLine) {// 折扣 0.9 => 10%
                        feeInfo =
                            app.getResString(R.string.discount) + "\n" + (100 - couponValue * 100).roundToInt() + "%"
                    } else {
                        feeInfo =
                            app.getResString(R.string.discount) + (100 - couponValue * 100).roundToInt() + "%"
                    }
                }
            }
        }
        return feeInfo
    }

    /**
     * 各类服务费
     */
    fun getServiceFee(): Float {
        // A null fee adds 0, so when both fees are null the total is 0f.
        val total = (codServiceFee?.let {
            parseFormattedFloat(it)
        } ?: 0f) + (insuranceServiceFee?.let {
            parseFormattedFloat(it)
        } ?: 0f)
        return total
    }

    companion object
}
