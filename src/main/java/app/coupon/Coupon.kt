package app.coupon

import app.core.BaseApplication
import app.core.getResString
import app.core.parseFormattedFloat
import com.ixvoro.android.southeast.core.R
import org.joda.time.DateTime
import kotlin.math.roundToInt

/**
 * A coupon of the user. status 3 is the only usable state; selected is only the list's check mark.
 */
class Coupon {
    var id: String? = null
    var code: String? = null
    var title: String? = null
    var type: String? = null
    var status: Int = 0
    var amount: String? = null
    var describe: String? = null
    var startDate: DateTime? = null
    var endDate: DateTime? = null
    var selected: Boolean = false

    val isAvailable: Boolean
        get() = status == 3

    /**
     * What the coupon takes off, as the fee line shows it: "-5RM" for an amount, or "Discount 20%"
     * for a post-fee discount whose amount is the share still paid (0.8). twoLines puts the
     * percentage on its own line.
     */
    fun getDisplayText(separator: String, twoLines: Boolean): String {
        val app = BaseApplication.getInstance()
        val value = parseFormattedFloat(amount)
        return if (type == "POST_FEE_DISCOUNT") {
            app.getResString(R.string.discount) + (if (twoLines) "\n" else "") + (100 - value * 100).roundToInt() + "%"
        } else {
            separator + value.toInt() + app.getResString(R.string.common_rmb)
        }
    }
}
