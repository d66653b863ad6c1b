/*
 * Posts a token and an integer mode as JSON to "account/thirdpartylogin" and, like
 * BindPhoneRequest, expects a LoginUser in a Resource.
 */
package app.core

import app.model.Resource
import app.login.LoginUser
import com.google.gson.JsonObject
import okhttp3.Request

class ThirdPartyLoginRequest(private val token: String, private val mode: Int) : BaseRequest<Resource<LoginUser>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("account/thirdpartylogin")
        val body = JsonObject()
        body.addProperty("token", token)
        body.addProperty("mode", mode)
        setBody(body)
        return super.buildRequest()
    }
}
