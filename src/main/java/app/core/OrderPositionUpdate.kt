/*
 * Reports a position for an order: its id, data source, longitude and latitude go into a JSON
 * body.
 */
package app.core

import app.model.Resource
import com.google.gson.JsonObject
import okhttp3.Request

class OrderPositionUpdate(val orderId: String, val datasource: String, val longitude: Double, val latitude: Double) :
    BaseRequest<Resource<String>>() {
    override fun buildRequest(): Request {
        var data = JsonObject()
        data.addProperty("orderId", orderId)
        data.addProperty("datasource", datasource)
        data.addProperty("longitude", longitude)
        data.addProperty("latitude", latitude)
        // locationtype is always the constant "DISP", whatever the arguments are.
        data.addProperty("locationtype", "DISP")
        setRelativeUrl("order/updateposition").setBody(data)
        return super.buildRequest()
    }
}
