/*
 * Deletes one sender record, identified only by its id in a JSON body.
 */
package app.core

import app.model.Resource
import com.google.gson.JsonObject
import okhttp3.Request

class SenderDelete(val id: Long) : BaseRequest<Resource<String>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/sender/delete")
        var content = JsonObject()
        content.addProperty("id", id)
        setBody(content)
        return super.buildRequest()
    }
}
