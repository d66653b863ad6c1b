/*
 * Fetches one page of recent express records, fifty per page, with AppPrefs.appName as the data
 * source, and returns a list response of ExpressStatus.
 */
package app.core

import R.AccountListResponse
import app.logistics.ExpressStatus
import app.model.Resource
import com.google.gson.JsonObject
import okhttp3.Request

class GetRecentListRequest(private val currentPage: Int) : BaseRequest<Resource<AccountListResponse<ExpressStatus>>>() {
    override fun buildRequest(): Request {
        val body = JsonObject().apply {
            addProperty("currentPage", currentPage)
            // Page size is fixed; only currentPage varies between calls.
            addProperty("pageSize", 50)
            addProperty("dataSource", AppPrefs.appName)
        }
        setRelativeUrl("express-cc/express/recent/getlist").setBody(body)
        return super.buildRequest()
    }
}
