package app.core

import app.model.InterceptBestCargoOrderReq
import app.model.InterceptExpressOrderResp
import app.model.Resource
import okhttp3.Request

class CreateCargoOrderRequest(private val request: InterceptBestCargoOrderReq) : BaseRequest<Resource<InterceptExpressOrderResp>>() {
    override fun buildRequest(): Request {
        // The same request body goes to either endpoint; isCargoMode alone picks which
        // one.
        val url = if (DeliveryNavigator.isCargoMode) {
            "express-cc/cargo/createCargoOrder"
        } else {
            "express-cc/combinedOrder/checkToCreateOrder"
        }
        setRelativeUrl(url).setBody(request)
        return super.buildRequest()
    }
}
