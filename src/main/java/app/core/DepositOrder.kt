/*
 * Creates a wallet deposit order from an amount and a currency type, both sent as integers in a
 * JSON body; the reply is typed as a recharge response.
 */
package app.core

import app.model.Resource
import com.google.gson.JsonObject
import app.wallet.RechargeResponse
import okhttp3.Request

class DepositOrder(val transAmount: Int, val transCurrencyType: Int) : BaseRequest<Resource<RechargeResponse>>() {
    override fun buildRequest(): Request {
        var content: JsonObject = JsonObject()
        content.addProperty("transAmount", transAmount)
        content.addProperty("transCurrencyType", transCurrencyType)

        setRelativeUrl("express-cc/payWallet/depositOrder").setBody(content)
        return super.buildRequest()
    }
}
