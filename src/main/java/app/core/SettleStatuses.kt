package app.core

import androidx.annotation.StringRes
import com.ixvoro.android.southeast.core.R

/**
 * Settlement states of an order's fee, by the payment codes "1" to "4" (the same codes and texts
 * as ExpressState's payment entries).
 */
object SettleStatuses {

    class Option(private val value: String, @StringRes private val nameRes: Int) {
        fun getValue(): String = value

        @StringRes
        fun getNameRes(): Int = nameRes
    }

    fun getOptions(): List<Option> = listOf(
        Option("1", R.string.paid),
        Option("2", R.string.paying),
        Option("3", R.string.unpaid),
        Option("4", R.string.no_paid)
    )
}
