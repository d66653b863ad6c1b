/*
 * Searches the address book by name, phone and address prefixes, posting to the same getlist
 * endpoint as GetAddresseeListRequest but without paging fields.
 */
package app.core

import R.AccountListResponse
import app.model.ReceiverAddress
import app.model.Resource
import com.google.gson.JsonObject
import okhttp3.Request

/**
 * 搜索地址簿
 * */
class SearchAddresseeRequest(
    private val prefixName: String?,
    private val prefixPhone: String?,
    private val prefixAddress: String?
) : BaseRequest<Resource<AccountListResponse<ReceiverAddress>>>() {
    override fun buildRequest(): Request {
        val body = JsonObject()
        // Each prefix is sent only when non-empty; when all three are empty the body is an empty
        // JSON object.
        if (!(prefixName.isNullOrEmpty())) {
            body.addProperty("prefixName", prefixName)
        }
        if (!(prefixPhone.isNullOrEmpty())) {
            body.addProperty("prefixPhone", prefixPhone)
        }
        if (!(prefixAddress.isNullOrEmpty())) {
            body.addProperty("prefixAddress", prefixAddress)
        }
        setRelativeUrl("express-cc/addressee/getlist").setBody(body)
        return super.buildRequest()
    }
}
