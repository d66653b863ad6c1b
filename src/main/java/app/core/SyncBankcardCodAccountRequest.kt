/*
 * Sends a single-field JSON body holding userId to "express-cc/cod/synBankcardCodAccount" and
 * expects a String in a Resource.
 */
package app.core

import app.model.Resource
import com.google.gson.JsonObject
import okhttp3.Request

class SyncBankcardCodAccountRequest(private val userId: String) : BaseRequest<Resource<String>>() {
    override fun buildRequest(): Request {
        val body = JsonObject().apply {
            addProperty("userId", userId)
        }
        setRelativeUrl("express-cc/cod/synBankcardCodAccount").setBody(body)
        return super.buildRequest()
    }
}
