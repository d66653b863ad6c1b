/*
 * Requests one page of return addresses, ten per page, optionally filtered by a search condition.
 */
package app.core

import app.model.Resource
import com.google.gson.JsonObject
import app.model.ReturnAddress
import okhttp3.Request
import R.AccountListResponse

class ReturnAddressList(val currentPage: Int, val condition: String?) :
    BaseRequest<Resource<AccountListResponse<ReturnAddress>>>() {
    override fun buildRequest(): Request {
        var content: JsonObject = JsonObject()
        content.addProperty("currentPage", currentPage)
        content.addProperty("pageSize", 10)

        // A null or empty condition is left out of the body entirely, so the server receives no
        // condition key rather than an empty string.
        if (condition != null) {
            if (condition.length > 0) {
                content.addProperty("condition", condition)
            }
        }

        setRelativeUrl("express-cc/returnAddress/getlist").setBody(content)
        return super.buildRequest()
    }
}
