/*
 * Requests the overview for a date type and a time range. The range is sent in an OrderQuery body
 * as epoch milliseconds, independent of zone.
 */
package app.core

import app.cod.BillItem
import app.cod.OrderQuery
import app.model.ApiResult
import org.joda.time.DateTime
import okhttp3.Request

class CodOverviewRequest(
  private val dateType: Int,
  private val start: DateTime,
  private val end: DateTime
) : BaseRequest<ApiResult<List<BillItem>>>() {
  override fun buildRequest(): Request {
    val orderQuery = OrderQuery()
    orderQuery.setDateType(this.dateType)
    orderQuery.setOrderCreatedTimeFrom(this.start.millis)
    orderQuery.setOrderCreatedTimeTo(this.end.millis)
    relativeUrl = "express-cc/codData/codOverview"
    body = orderQuery
    return super.buildRequest()
  }
}
