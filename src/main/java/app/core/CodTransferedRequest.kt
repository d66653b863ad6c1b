/*
 * Requests the transferred summary for a time range: start and end are wrapped in a TimeRange
 * body.
 */
package app.core

import app.model.ApiResult
import app.model.CodReturnSummary
import app.cod.TimeRange
import org.joda.time.DateTime
import okhttp3.Request

class CodTransferedRequest(
  private val start: DateTime,
  private val end: DateTime
) : BaseRequest<ApiResult<CodReturnSummary>>() {
  override fun buildRequest(): Request {
    val timeRange = TimeRange()
    timeRange.setStartTime(start)
    timeRange.setEndTime(end)
    relativeUrl = "express-cc/cod/getcodtransfered"
    body = timeRange
    return super.buildRequest()
  }
}
