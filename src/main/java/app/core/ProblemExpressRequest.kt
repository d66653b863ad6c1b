/*
 * Builds the JSON query for a page of problem express orders. It works like MyExpressListRequest
 * but has no returnOrder or problemDetail, and no application switch on isProblem.
 */
package app.core

import app.logistics.ExpressStatus
import app.logistics.OrderStatusCounts
import app.model.ApiResult
import com.google.gson.JsonObject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import okhttp3.Request

class ProblemExpressRequest(
  private val currentPage: Int,
  private val type: Int,
  private val condition: String?,
  private val status: String?,
  private val staticStatus: Int,
  private val dateType: Int?,
  private val start: DateTime,
  private val end: DateTime
) : BaseRequest<ApiResult<OrderStatusCounts<ExpressStatus>>>() {
  override fun buildRequest(): Request {
    val body = JsonObject()
    body.addProperty("currentPage", this.currentPage)
    body.addProperty("type", this.type)
    body.addProperty("pageSize", 10)
    body.addProperty("dataSource", AppPrefs.getAppName())
    // An empty condition is still sent, while an empty status is left out like null.
    if (this.condition != null) {
      body.addProperty("condition", this.condition)
    }
    if (!(this.status == null || this.status.length == 0)) {
      body.addProperty("status", this.status)
    }
    // Type 0 always adds isProblem=1.
    if (this.type == 0) {
      body.addProperty("isProblem", 1)
    }
    body.addProperty("staticStatus", this.staticStatus)
    if (this.dateType != null) {
      body.addProperty("dateType", this.dateType)
    }
    // Both bounds are shifted to UTC before formatting, so the same instant always gives the same
    // string.
    body.addProperty("startTime", this.start.withZone(DateTimeZone.UTC).toString())
    body.addProperty("endTime", this.end.withZone(DateTimeZone.UTC).toString())
    relativeUrl = "express-cc/express/problemexpress"
    this.body = body
    return super.buildRequest()
  }
}
