/*
 * Requests one page of senders, ten per page, with an optional condition; it shares its path with
 * the prefix search.
 */
package app.core

import app.model.Resource
import app.model.SenderAddress
import com.google.gson.JsonObject
import okhttp3.Request
import R.AccountListResponse

class SenderSearchList(val currentPage: Int, val condition: String?) : BaseRequest<Resource<AccountListResponse<SenderAddress>>>() {
    override fun buildRequest(): Request {
        var content: JsonObject = JsonObject()
        content.addProperty("currentPage", currentPage)
        content.addProperty("pageSize", 10)

        // The condition key is omitted when null or empty, so condition "" sends only currentPage
        // and pageSize.
        if (condition != null) {
            if (condition.length > 0) {
                content.addProperty("condition", condition)
            }
        }

        setRelativeUrl("express-cc/sender/getsearchlist").setBody(content)
        return super.buildRequest()
    }
}
