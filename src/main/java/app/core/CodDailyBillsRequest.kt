/*
 * Requests the daily bills for a time range: start and end are wrapped in a TimeRange that becomes
 * the request body.
 */
package app.core

import app.model.ApiResult
import app.cod.CodSummary
import app.cod.TimeRange
import org.joda.time.DateTime
import okhttp3.Request

class CodDailyBillsRequest(
  private val start: DateTime,
  private val end: DateTime
) : BaseRequest<ApiResult<CodSummary>>() {
  override fun buildRequest(): Request {
    val timeRange = TimeRange()
    timeRange.setStartTime(start)
    timeRange.setEndTime(end)
    relativeUrl = "express-cc/cod/coddailybills"
    body = timeRange
    return super.buildRequest()
  }
}
