/*
 * Fetches one page of receiver addresses, ten per page, optionally filtered by a condition string,
 * as an AccountListResponse of ReceiverAddress.
 */
package app.core

import R.AccountListResponse
import app.model.ReceiverAddress
import app.model.Resource
import com.google.gson.JsonObject
import okhttp3.Request

class GetAddresseeListRequest(private val currentPage: Int, private val condition: String?)
    : BaseRequest<Resource<AccountListResponse<ReceiverAddress>>>() {
    override fun buildRequest(): Request {
        val body = JsonObject()
        body.addProperty("currentPage", currentPage)
        body.addProperty("pageSize", 10)
        // A null or empty condition leaves the key out entirely rather than sending an empty
        // string.
        if (!condition.isNullOrEmpty()) {
            body.addProperty("condition", condition)
        }
        setRelativeUrl("express-cc/addressee/getlist").setBody(body)
        return super.buildRequest()
    }
}
