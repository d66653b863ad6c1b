package app.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * One page (ten rows) of COD loan bills whose credit was sent between startTime and endTime; the
 * range goes out under the same keys as the loan totals request (CodLoanCountRequest).
 */
class ListQuery(
    @SerializedName("currentPage") val currentPage: Int,
    @SerializedName("pageSize") val pageSize: Int = 10,
    @SerializedName("creditSendDateStart") val startTime: DateTime? = null,
    @SerializedName("creditSendDateEnd") val endTime: DateTime? = null
)
