/*
 * Sends a sender address object as the body of an update request.
 */
package app.core

import app.model.Resource
import app.model.SenderAddress
import okhttp3.Request

class SenderUpdate(val senderAddress: SenderAddress) : BaseRequest<Resource<String>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/sender/update")
        setBody(senderAddress)
        return super.buildRequest()
    }
}
