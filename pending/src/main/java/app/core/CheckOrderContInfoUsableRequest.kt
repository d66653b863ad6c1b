package app.core

import Q.ExpressAddressReq
import Q.ExpressOrderResp
import app.model.Resource
import okhttp3.Request

class CheckOrderContInfoUsableRequest(private val request: ExpressAddressReq) : BaseRequest<Resource<ExpressOrderResp>>() {
    override fun buildRequest(): Request {
        // The whole ExpressAddressReq becomes the request body; the base class builds the final
        // Request.
        setRelativeUrl("express-cc/order/checkOrderContoninfoUsable").setBody(request)
        return super.buildRequest()
    }
}
