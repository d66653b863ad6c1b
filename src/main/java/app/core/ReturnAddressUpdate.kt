/*
 * Sends a return address object as the body of an update request.
 */
package app.core

import app.model.ReturnAddress
import app.model.Resource
import okhttp3.Request

class ReturnAddressUpdate(val returnAddress: ReturnAddress) : BaseRequest<Resource<String>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/returnAddress/update").setBody(returnAddress)
        return super.buildRequest()
    }
}
