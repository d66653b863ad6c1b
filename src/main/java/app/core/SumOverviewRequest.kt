/*
 * Requests the summed overview for a time range, order type and date type.
 */
package app.core

import app.model.ApiResult
import app.model.FeeSummary
import org.joda.time.DateTime
import okhttp3.Request

class SumOverviewRequest(
  private val start: DateTime,
  private val end: DateTime,
  private val orderType: Int,
  private val dateType: Int
) : BaseRequest<ApiResult<FeeSummary>>() {
  override fun buildRequest(): Request {
    // The filters are added with addParam rather than as a body.
    addParam("orderCreatedTimeFrom", start)
    addParam("orderCreatedTimeTo", end)
    addParam("orderType", orderType)
    addParam("dateType", dateType)
    relativeUrl = "express-cc/codData/codSumOverview"
    return super.buildRequest()
  }
}
