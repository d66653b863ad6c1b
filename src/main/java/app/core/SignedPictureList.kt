/*
 * Fetches all signed picture references for a bill code.
 */
package app.core

import app.model.Resource
import com.google.gson.JsonObject
import okhttp3.Request

class SignedPictureList(val billCode: String?) : BaseRequest<Resource<List<String>>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/order/getAllSignedPicture")
        val data = JsonObject()
        data.addProperty("billCode", billCode)
        // The body is attached only for a non-null, non-empty bill code; otherwise no body is set.
        if (billCode != null && billCode!!.length != 0)
            setBody(data)
        return super.buildRequest()
    }
}
