package app.core

import app.model.InterceptExpressAddressReq
import app.model.InterceptExpressOrderResp
import app.model.Resource
import okhttp3.Request

class CheckOrderContInfoUsableRequest(private val request: InterceptExpressAddressReq) : BaseRequest<Resource<InterceptExpressOrderResp>>() {
    override fun buildRequest(): Request {
        // The whole InterceptExpressAddressReq becomes the request body; the base class builds the final
        // Request.
        setRelativeUrl("express-cc/order/checkOrderContoninfoUsable").setBody(request)
        return super.buildRequest()
    }
}
