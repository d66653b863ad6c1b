/*
 * Deletes a record by id, also sending a bank card id and an optional code.
 */
package app.core

import app.model.Resource
import com.google.gson.JsonObject
import okhttp3.Request

class CodDelete(val id: Int, val customerBankcardId: Int?, val code: String?) : BaseRequest<Resource<String>>() {
    override fun buildRequest(): Request {
        var content: JsonObject = JsonObject()
        content.addProperty("id", id)
        // A null customerBankcardId is still added to the body, as JSON null.
        content.addProperty("customerBankcardId", customerBankcardId)
        if(code != null) {
            content.addProperty("code", code)
        }
        setRelativeUrl("express-cc/cod/delete").setBody(content)
        // The code is also sent in the permissionPwd header, as an empty value when null.
        setHeader("permissionPwd", code ?: "")
        return super.buildRequest()
    }
}
