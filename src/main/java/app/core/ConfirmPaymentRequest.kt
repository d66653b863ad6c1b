/*
 * Sends a wallet payment confirmation as a JSON body and expects a String result in a Resource.
 */
package app.core

import app.model.Resource
import com.google.gson.JsonObject
import okhttp3.Request

class ConfirmPaymentRequest(private val payType: String?, private val dealNo: String?, private val password: String?, private val payFee: Double) : BaseRequest<Resource<String>>() {
    override fun buildRequest(): Request {
        val body = JsonObject()
        // A null payType, dealNo or password is left out of the body, while payFee, a non-null
        // Double, is always sent.
        if (payType != null) body.addProperty("payType", payType)
        if (dealNo != null) body.addProperty("dealNo", dealNo)
        if (password != null) body.addProperty("password", password)
        body.addProperty("payFee", payFee)
        setRelativeUrl("express-cc/payWallet/confirmPayment").setBody(body)
        return super.buildRequest()
    }
}
