/*
 * Builds a request that sends the new account name as the newName field of a JSON body, then lets
 * the base class assemble it.
 */
package app.core

import app.model.Resource
import com.google.gson.JsonObject
import express.ExpressOrder
import okhttp3.Request

class AccountNameUpdate(val newName: String) : BaseRequest<Resource<ExpressOrder>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("uc/account/updatename")
        var content = JsonObject()
        content.addProperty("newName", newName)
        setBody(content)
        return super.buildRequest()
    }
}
