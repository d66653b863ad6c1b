/*
 * Requests one page of bank accounts. The body is a small JSON object holding the page number and
 * a page size.
 */
package app.core

import R.AccountListResponse
import app.cod.BankAccount
import app.model.ApiResult
import com.google.gson.JsonObject
import okhttp3.Request

class CodListRequest(
  private val currentPage: Int
) : BaseRequest<ApiResult<AccountListResponse<BankAccount>>>() {
  override fun buildRequest(): Request {
    val jsonObject = JsonObject()
    jsonObject.addProperty("currentPage", currentPage)
    // The page size is fixed at 10; only the page number varies between calls.
    jsonObject.addProperty("pageSize", 10)
    relativeUrl = "express-cc/cod/getlist"
    body = jsonObject
    return super.buildRequest()
  }
}
