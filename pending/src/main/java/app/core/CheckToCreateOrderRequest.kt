package app.core

import Q.ExpressOrderReq
import Q.ExpressOrderResp
import app.model.Resource
import okhttp3.Request

class CheckToCreateOrderRequest(private val request: ExpressOrderReq) : BaseRequest<Resource<ExpressOrderResp>>() {
    override fun buildRequest(): Request {
        // The order request object is sent whole as the JSON body.
        setRelativeUrl("express-cc/order/checkToCreateOrder").setBody(request)
        return super.buildRequest()
    }
}
