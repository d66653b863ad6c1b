/*
 * Asks for the signed picture status of a bill, sending the bill code and the completion phone
 * number; a null phone number goes out as JSON null.
 */
package app.core

import app.model.CompletionStatus
import app.model.Resource
import com.google.gson.JsonObject
import okhttp3.Request

class SignedPictureByPhone(val billCode: String, val completionPhoneNumber: String?) : BaseRequest<Resource<CompletionStatus>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/order/getSignedPictureByPhone")
        val data = JsonObject()
        data.addProperty("billCode", billCode)
        data.addProperty("completionPhoneNumber", completionPhoneNumber)
        setBody(data)
        return super.buildRequest()
    }
}
