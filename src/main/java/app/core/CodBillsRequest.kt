/*
 * Builds a paged bill query. buildRequest fills a BillQuery from the constructor arguments and
 * leaves optional filters unset. The time range and paging are always sent, and the query becomes
 * the body of the base request.
 */
package app.core

import app.model.ApiResult
import app.model.BillQuery
import app.model.CodBillPage
import org.joda.time.DateTime
import okhttp3.Request

class CodBillsRequest(
  private val status: Int?,
  private val condition: String?,
  private val startTime: DateTime,
  private val endTime: DateTime,
  private val orderStatus: String?,
  private val currentPage: Int,
  private val pageSize: Int
) : BaseRequest<ApiResult<CodBillPage>>() {
  override fun buildRequest(): Request {
    val billQuery = BillQuery()
    // A null status or condition leaves that filter unset; the status and the logistics status go
    // out as one-element lists.
    if (this.status != null) {
      billQuery.setCodStatuses(listOf(this.status))
    }
    if (this.condition != null) {
      billQuery.setCondition(this.condition)
    }
    billQuery.setStartTime(this.startTime)
    billQuery.setEndTime(this.endTime)
    // An empty order status is treated like null, so only a non-empty value adds a
    // logistics-status filter.
    if (!(this.orderStatus == null || this.orderStatus.length == 0)) {
      billQuery.setLogisticsStatuses(listOf(this.orderStatus))
    }
    // Paging values pass through unchanged; no bounds are checked here.
    billQuery.setCurrentPage(this.currentPage)
    billQuery.setPageSize(this.pageSize)
    relativeUrl = "express-cc/cod/codbills"
    body = billQuery
    return super.buildRequest()
  }
}
