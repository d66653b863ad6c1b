/*
 * Searches senders by name, phone or address prefix, posting to the same path as the paged sender
 * list.
 */
package app.core

import app.model.Resource
import app.model.SenderAddress
import com.google.gson.JsonObject
import okhttp3.Request
import R.AccountListResponse

class SenderPrefixSearch(
    val prefixName: String?,
    val prefixPhone: String?,
    val prefixAddress: String?
) : BaseRequest<Resource<AccountListResponse<SenderAddress>>>() {
    override fun buildRequest(): Request {
        var content: JsonObject = JsonObject()
        // Each prefix is included only when it is non-null and non-empty, so all nulls or empty
        // strings post an empty JSON object; this body never has paging fields.
        if (prefixName != null && prefixName.length != 0) {
            content.addProperty("prefixName", prefixName)
        }
        if (prefixPhone != null && prefixPhone.length != 0) {
            content.addProperty("prefixPhone", prefixPhone)
        }
        if (prefixAddress != null && prefixAddress.length != 0) {
            content.addProperty("prefixAddress", prefixAddress)
        }

        setRelativeUrl("express-cc/sender/getsearchlist").setBody(content)
        return super.buildRequest()
    }
}
