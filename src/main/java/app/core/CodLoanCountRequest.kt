/*
 * Requests the loan totals between two instants. The bounds are sent as formatted strings in a map
 * body.
 */
package app.core

import app.model.ApiResult
import app.model.PayBackSummary
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import okhttp3.Request

class CodLoanCountRequest(
  private val start: DateTime,
  private val end: DateTime
) : BaseRequest<ApiResult<PayBackSummary>>() {
  override fun buildRequest(): Request {
    relativeUrl = "express-cc/cod/codLoanCount"
    val hashMap: HashMap<String, String> = HashMap()
    // Both bounds are shifted to UTC before toString, so the same instant gives the same string
    // whatever the device zone is.
    hashMap.put("creditSendDateStart", this.start.withZone(DateTimeZone.UTC).toString())
    hashMap.put("creditSendDateEnd", this.end.withZone(DateTimeZone.UTC).toString())
    body = hashMap
    return super.buildRequest()
  }
}
