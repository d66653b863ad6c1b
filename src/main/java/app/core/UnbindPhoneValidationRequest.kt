/*
 * Sends verifyCode as a one-field JSON body to "uc/account/unbindphonevalidation"; the base class
 * builds the Request and a String result is expected.
 */
package app.core

import app.model.Resource
import com.google.gson.JsonObject
import okhttp3.Request

class UnbindPhoneValidationRequest(private val verifyCode: String) : BaseRequest<Resource<String>>() {
    override fun buildRequest(): Request {
        val body = JsonObject()
        body.addProperty("verifyCode", verifyCode)
        setRelativeUrl("uc/account/unbindphonevalidation").setBody(body)
        return super.buildRequest()
    }
}
