/*
 * Builds the detail query: buildRequest fills a ChargeBillQuery from the filters and a time range,
 * then hands it to the base build as the body.
 */
package app.core

import app.model.BillListResponse
import app.model.ApiResult
import app.cod.ChargeBillQuery
import org.joda.time.DateTime
import okhttp3.Request

class CodDetailRequest(
  private val dateType: Int,
  private val start: DateTime,
  private val end: DateTime,
  private val orderIds: List<Int>,
  private val billNo: String?,
  private val orderType: Int,
  private val staticStatus: Int
) : BaseRequest<ApiResult<BillListResponse>>() {
  override fun buildRequest(): Request {
    val chargeBillQuery = ChargeBillQuery()
    chargeBillQuery.setDateType(this.dateType)
    // The bounds go out as epoch milliseconds, so the zone attached to each DateTime does not
    // change the numbers sent.
    chargeBillQuery.setOrderCreatedTimeFrom(this.start.millis)
    chargeBillQuery.setOrderCreatedTimeTo(this.end.millis)
    chargeBillQuery.setChargeBillStatusList(this.orderIds)
    chargeBillQuery.setBillNo(this.billNo)
    chargeBillQuery.setOrderType(this.orderType)
    chargeBillQuery.setPageSize(10)
    // The staticStatus argument is what fills the current page, and the page size is fixed at 10.
    chargeBillQuery.setCurrentPage(this.staticStatus)
    relativeUrl = "express-cc/codData/codDetail"
    body = chargeBillQuery
    return super.buildRequest()
  }
}
