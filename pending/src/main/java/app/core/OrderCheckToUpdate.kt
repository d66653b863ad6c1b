package app.core

import app.model.Resource
import app.model.UpdateExpressOrderReq
import app.model.UpdateExpressOrderResp
import okhttp3.Request

class OrderCheckToUpdate(val updateRequest: UpdateExpressOrderReq) : BaseRequest<Resource<UpdateExpressOrderResp>>() {

    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/order/checkToUpdateorder").setBody(updateRequest)
        return super.buildRequest()
    }
}
