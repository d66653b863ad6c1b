package app.model

import androidx.annotation.StringRes
import app.core.BaseApplication
import com.ixvoro.android.southeast.core.R

/**
 * The choices of the COD filters: a parcel's COD payback state (codes 0-2, sent as codStatuses)
 * and the time ranges a filter offers (0 today or this week, 1 yesterday or this month, 2 a range
 * picked by hand), each with the text its filter row shows.
 */
enum class OrderType(val code: Int, @StringRes val stringRes: Int) {
    PreReturnMoney(0, R.string.cod_status_pre_return),
    InReturnMoney(1, R.string.cod_status_in_return),
    AfterReturnMoney(2, R.string.cod_status_after_return),
    ThisWeek(0, R.string.cod_time_this_week),
    Yesterday(1, R.string.cod_time_yesterday),
    ThisMonth(1, R.string.cod_time_this_month),
    Custom(2, R.string.cod_time_custom);

    val title: String
        get() = BaseApplication.getInstance().getString(stringRes)
}
