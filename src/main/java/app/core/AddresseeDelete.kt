/*
 * Builds a delete request for one addressee, identified only by its id in a one-field JSON body.
 */
package app.core

import app.model.Resource
import com.google.gson.JsonObject
import okhttp3.Request

class AddresseeDelete(val id: Long) : BaseRequest<Resource<String>>() {
    override fun buildRequest(): Request {
        var content: JsonObject = JsonObject()
        content.addProperty("id", id)
        setRelativeUrl("express-cc/addressee/delete").setBody(content)
        return super.buildRequest()
    }
}
