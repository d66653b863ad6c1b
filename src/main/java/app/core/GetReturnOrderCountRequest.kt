/*
 * Asks for return-order counts filtered by status, a time window and conditions, all passed
 * through addParam rather than a body.
 */
package app.core

import app.model.BillCounts
import app.model.Resource
import app.model.TimeFilter
import org.joda.time.DateTimeZone
import okhttp3.Request

/**
 * 用户查询退货订单总数
 * */
class GetReturnOrderCountRequest(
    private val status: String?,
    private val timeFilter: TimeFilter,
    private val conditions: List<String>?
) : BaseRequest<Resource<BillCounts>>() {
    override fun buildRequest(): Request {
        addParam("status", status)
        // Both bounds are shifted to UTC, so the same instant is written by Joda's toString with a
        // UTC offset.
        val zoneId = DateTimeZone.UTC
        addParam("startTime", timeFilter.startTime.withZone(zoneId).toString())
        addParam("endTime", timeFilter.endTime.withZone(zoneId).toString())
        // Conditions choose the key: none sends condition as null, ["a"] sends condition "a", and
        // ["a", "b"] sends conditionList.
        if (conditions.isNullOrEmpty()) {
            addParam("condition", null)
        } else if (conditions.size == 1) {
            addParam("condition", conditions[0])
        } else {
            addParam("conditionList", conditions)
        }
        setRelativeUrl("express-cc/express/getReturnOrderCount")
        return super.buildRequest()
    }
}
