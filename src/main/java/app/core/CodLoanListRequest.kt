/*
 * Sends a prepared list query unchanged as the body of the loan-list request.
 */
package app.core

import app.model.ListQuery
import app.model.ApiResult
import app.model.ResultList
import okhttp3.Request

class CodLoanListRequest(
  private val query: ListQuery
) : BaseRequest<ApiResult<ResultList>>() {
  override fun buildRequest(): Request {
    relativeUrl = "express-cc/cod/codLoanList"
    body = this.query
    return super.buildRequest()
  }
}
