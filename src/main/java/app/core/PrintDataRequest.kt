/*
 * Requests print data for a list of logistics IDs, sent in order as a JSON array under
 * "txLogisticIds", and expects a list of OrderInfo.
 */
package app.core

import app.model.Resource
import order.OrderInfo
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.Request

class PrintDataRequest(private val txLogisticIds: List<String>) : BaseRequest<Resource<List<OrderInfo>>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/order/printData")
        val body = JsonObject()
        val jsonArray = JsonArray()
        // An empty list sends an empty array, not a missing key.
        txLogisticIds.forEach { jsonArray.add(it) }
        body.add("txLogisticIds", jsonArray)
        setBody(body)
        return super.buildRequest()
    }
}
