/*
 * Deletes one return address, identified only by its id in a single-field JSON body.
 */
package app.core

import app.model.Resource
import com.google.gson.JsonObject
import okhttp3.Request

class ReturnAddressDelete(val id: Long) : BaseRequest<Resource<String>>() {
    override fun buildRequest(): Request {
        var content: JsonObject = JsonObject()
        content.addProperty("id", id)
        setRelativeUrl("express-cc/returnAddress/delete").setBody(content)
        return super.buildRequest()
    }
}
