/*
 * Builds the JSON query for a page of express orders and sends it to the myExpressList path.
 * Optional filters are added only when set. The page size is fixed at 10, and dataSource comes
 * from AppPrefs.
 */
package app.core

import app.logistics.ExpressStatus
import app.logistics.OrderStatusCounts
import app.model.ApiResult
import com.google.gson.JsonObject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import okhttp3.Request

class MyExpressListRequest(
  private val currentPage: Int,
  private val type: Int,
  private val returnOrder: String,
  private val condition: String?,
  private val status: String?,
  private val problemDetail: Boolean?,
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
    // returnOrder is sent only when it equals "1". Any other value, empty included, leaves the key
    // out.
    if (this.returnOrder == "1") {
      body.addProperty("returnOrder", this.returnOrder)
    }
    if (this.condition != null) {
      body.addProperty("condition", this.condition)
    }
    if (!(this.status == null || this.status.length == 0)) {
      body.addProperty("status", this.status)
    }
    // isProblem=1 is added only for type 0, and only when the application does not skip the
    // problem filter.
    if (!BaseApplication.getInstance().skipProblemFilter() && this.type == 0) {
      body.addProperty("isProblem", 1)
    }
    // A null or false problemDetail leaves the key out; only true adds problemDetail=1.
    if (this.problemDetail != null && this.problemDetail) {
      body.addProperty("problemDetail", 1)
    }
    body.addProperty("staticStatus", this.staticStatus)
    if (this.dateType != null) {
      body.addProperty("dateType", this.dateType)
    }
    // Times are shifted to UTC before formatting, so the strings do not depend on the device zone.
    body.addProperty("startTime", this.start.withZone(DateTimeZone.UTC).toString())
    body.addProperty("endTime", this.end.withZone(DateTimeZone.UTC).toString())
    relativeUrl = "express-cc/express/myExpressList"
    this.body = body
    return super.buildRequest()
  }
}
