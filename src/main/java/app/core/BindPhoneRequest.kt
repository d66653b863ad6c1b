/*
 * Sends the phone-binding call: five constructor strings go into a JSON body, and the base class
 * builds the Request that should return a LoginUser in a Resource.
 */
package app.core

import app.model.Resource
import app.login.LoginUser
import com.google.gson.JsonObject
import okhttp3.Request

class BindPhoneRequest(
    private val phone: String,
    private val inviteCode: String,
    private val password: String,
    private val userId: String,
    private val verificationCode: String
) : BaseRequest<Resource<LoginUser>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("account/bindphone")
        // Keys are lowercase, e.g. "invitecode" and "verificationcode", and each value is sent
        // even when empty.
        val body = JsonObject().apply {
            addProperty("phone", phone)
            addProperty("invitecode", inviteCode)
            addProperty("password", password)
            addProperty("userid", userId)
            addProperty("verificationcode", verificationCode)
        }
        setBody(body)
        return super.buildRequest()
    }
}
