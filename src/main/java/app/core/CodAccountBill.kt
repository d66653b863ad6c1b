/*
 * Requests one page of account bills created within a time range; the page number comes from the
 * caller and the page size is fixed at 10.
 */
package app.core

import app.model.BillListResponse2
import app.model.Resource
import com.google.gson.JsonObject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import okhttp3.Request

class CodAccountBill(
    val currentPage: Int,
    val billCreatedTimeStart: DateTime,
    val billCreatedTimeEnd: DateTime
) : BaseRequest<Resource<BillListResponse2>>() {
    override fun buildRequest(): Request {
        var content: JsonObject = JsonObject()
        content.addProperty("currentPage", currentPage)
        content.addProperty("pageSize", 10)
        // Both bounds are shifted to UTC before toString, so the body carries ISO-8601 strings in
        // UTC whatever the caller's zone; for example, 10:00 at +08:00 becomes 02:00Z.
        val zone = DateTimeZone.UTC
        content.addProperty("billCreatedTimeStart", billCreatedTimeStart.withZone(zone).toString())
        content.addProperty("billCreatedTimeEnd", billCreatedTimeEnd.withZone(zone).toString())
        setRelativeUrl("express-cc/cod/codaccountbill").setBody(content)
        return super.buildRequest()
    }
}
