/*
 * Builds the same body as the phone-based signed picture request, a bill code plus a nullable
 * phone number, but sends it to the NoLogin variant of that path.
 */
package app.core

import app.model.CompletionStatus
import app.model.Resource
import com.google.gson.JsonObject
import okhttp3.Request

class SignedPictureNoLogin(val billCode: String, val completionPhoneNumber: String?) : BaseRequest<Resource<CompletionStatus>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/order/getSignedPictureByPhoneNoLogin")
        val data = JsonObject()
        data.addProperty("billCode", billCode)
        data.addProperty("completionPhoneNumber", completionPhoneNumber)
        setBody(data)
        return super.buildRequest()
    }
}
