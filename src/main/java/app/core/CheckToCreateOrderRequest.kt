/*
 * Posts an InterceptExpressOrderReq unchanged as the body to
 * "express-cc/order/checkToCreateOrder"; URL and body are set before the base class builds the
 * Request.
 */
package app.core

import app.model.InterceptExpressOrderReq
import app.model.InterceptExpressOrderResp
import app.model.Resource
import okhttp3.Request

class CheckToCreateOrderRequest(private val request: InterceptExpressOrderReq) : BaseRequest<Resource<InterceptExpressOrderResp>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/order/checkToCreateOrder").setBody(request)
        return super.buildRequest()
    }
}
