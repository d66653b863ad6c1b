/*
 * Fetches the detail of a received order by sending orderId and dataSource as a two-field JSON
 * body, with no empty check, and expects an ExpressOrderDetail.
 */
package app.core

import app.logistics.ExpressOrderDetail
import app.model.Resource
import com.google.gson.JsonObject
import okhttp3.Request

class ReceivedOrderInfoRequest(private val orderId: String, private val dataSource: String) : BaseRequest<Resource<ExpressOrderDetail>>() {
    override fun buildRequest(): Request {
        val body = JsonObject()
        body.addProperty("orderId", orderId)
        body.addProperty("dataSource", dataSource)
        setRelativeUrl("express-cc/order/receivedorderinfo").setBody(body)
        return super.buildRequest()
    }
}
