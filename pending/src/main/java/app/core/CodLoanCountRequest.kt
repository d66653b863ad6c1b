package app.core

import app.model.ApiResult
import app.model.PayBackSummary
import app.time.DateTime
import app.time.DateTimeZones
import okhttp3.Request

class CodLoanCountRequest(
  private val start: DateTime,
  private val end: DateTime
) : BaseRequest<ApiResult<PayBackSummary>>() {
  override fun buildRequest(): Request {
    relativeUrl = "express-cc/cod/codLoanCount"
    val hashMap: HashMap<String, String> = HashMap()
    // Both dates are shifted to the default zone before toString, so the strings do not depend on
    // the caller's zone.
    hashMap.put("creditSendDateStart", this.start.withZone(DateTimeZones.DEFAULT_ZONE).toString())
    hashMap.put("creditSendDateEnd", this.end.withZone(DateTimeZones.DEFAULT_ZONE).toString())
    return buildPostRequest(hashMap)
  }
}
