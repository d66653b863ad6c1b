package app.core

import Q.BestCargoOrderReq
import Q.ExpressOrderResp
import app.model.Resource
import okhttp3.Request

class CreateCargoOrderRequest(private val request: BestCargoOrderReq) : BaseRequest<Resource<ExpressOrderResp>>() {
    override fun buildRequest(): Request {
        // The same BestCargoOrderReq body goes to either endpoint; isCargoOrder alone picks which
        // one.
        val url = if (BaseApplication.getInstance().isCargoOrder) {
            "express-cc/cargo/createCargoOrder"
        } else {
            "express-cc/combinedOrder/checkToCreateOrder"
        }
        setRelativeUrl(url).setBody(request)
        return super.buildRequest()
    }
}
