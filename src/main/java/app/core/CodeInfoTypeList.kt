/*
 * Fetches named code types, always sending codeClass "1" in a JSON body; the result is a list of
 * named codes.
 */
package app.core

import app.model.NamedCode
import app.model.Resource
import com.google.gson.JsonObject
import okhttp3.Request

class CodeInfoTypeList : BaseRequest<Resource<List<NamedCode>>>() {
    override fun buildRequest(): Request {
        var content = JsonObject()
        content.addProperty("codeClass", "1")
        setRelativeUrl("express-cc/codeinfo/getcodeInfotype").setBody(content)
        return super.buildRequest()
    }
}
