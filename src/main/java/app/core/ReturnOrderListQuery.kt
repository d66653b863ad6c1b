/*
 * Queries return orders through parameters rather than a JSON body: a status, paging values, a UTC
 * time window and search conditions.
 */
package app.core

import app.model.Resource
import app.model.ReturnApplyInfo
import app.model.TimeFilter
import org.joda.time.DateTimeZone
import okhttp3.Request

class ReturnOrderListQuery(
    val status: String?,
    val currentPage: Int,
    val pageSize: Int,
    val timeFilter: TimeFilter,
    val conditions: List<String>?
) : BaseRequest<Resource<List<ReturnApplyInfo>>>() {
    override fun buildRequest(): Request {
        addParam("status", status)
        addParam("currentPage", currentPage)
        addParam("pageSize", pageSize)

        // Start and end times are converted to UTC before toString, so the same instant is sent
        // whatever the device's zone.
        val zone = DateTimeZone.UTC
        addParam("startTime", timeFilter.startTime.withZone(zone).toString())
        addParam("endTime", timeFilter.endTime.withZone(zone).toString())
        // No conditions, or an empty list, pass null for condition; exactly one passes that value
        // as condition; two or more go as conditionList, so [a, b] sends conditionList only.
        if(conditions == null || conditions.isEmpty()){
            addParam("condition", null)
        }else if(conditions.size == 1){
            addParam("condition", conditions[0])
        }else{
            addParam("conditionList", conditions)
        }

        setRelativeUrl("express-cc/express/getReturnOrderList")
        return super.buildRequest()
    }
}
