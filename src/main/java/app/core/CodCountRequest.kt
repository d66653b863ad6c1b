package app.core

import app.model.FeeSummary2
import app.model.ApiResult
import com.google.gson.JsonObject
import okhttp3.Request

class CodCountRequest(
  private val billNo: String,
  private val wayNo: String?
) : BaseRequest<ApiResult<FeeSummary2>>() {
  override fun buildRequest(): Request {
    val jsonObject = JsonObject()
    // Both the bill number and the way number are always sent, a null way number as JSON null.
    jsonObject.addProperty("billNo", this.billNo)
    jsonObject.addProperty("wayNo", this.wayNo)
    relativeUrl = "express-cc/cod/codcount"
    body = jsonObject
    return super.buildRequest()
  }
}
