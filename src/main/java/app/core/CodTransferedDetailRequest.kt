/*
 * Requests one page of transferred waybills: a BillQuery carries the pay-time range, the page and
 * an optional bill code.
 */
package app.core

import R.AccountListResponse
import app.cod.BillQuery
import app.model.ApiResult
import app.model.WaybillInfo
import org.joda.time.DateTime
import okhttp3.Request

class CodTransferedDetailRequest(
  private val start: DateTime?,
  private val end: DateTime?,
  private val page: Int,
  private val billCode: String?
) : BaseRequest<ApiResult<AccountListResponse<WaybillInfo>>>() {
  override fun buildRequest(): Request {
    val billQuery = BillQuery()
    // Start and end may be null and are passed on as they are.
    billQuery.setPayOperateTimeStart(this.start)
    billQuery.setPayOperateTimeEnd(this.end)
    billQuery.setCurrentPage(this.page)
    billQuery.setPageSize(10)
    // A null bill code is sent as an empty string rather than left out.
    billQuery.setBillCode(this.billCode ?: "")
    // Results come sorted by DISPATCH_DATE, newest first, 10 per page.
    billQuery.setSortDir("desc")
    billQuery.setSortKey("DISPATCH_DATE")
    relativeUrl = "express-cc/cod/getcodtransfereddetail"
    body = billQuery
    return super.buildRequest()
  }
}
