/*
 * Sends an intercept update request for an order as the body; the reply is typed as an intercept
 * update response.
 */
package app.core

import app.model.Resource
import app.model.InterceptUpdateExpressOrderReq
import app.model.InterceptUpdateExpressOrderResp
import okhttp3.Request

class OrderCheckToUpdate(val updateRequest: InterceptUpdateExpressOrderReq) : BaseRequest<Resource<InterceptUpdateExpressOrderResp>>() {

    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/order/checkToUpdateorder").setBody(updateRequest)
        return super.buildRequest()
    }
}
