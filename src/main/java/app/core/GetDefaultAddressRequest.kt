/*
 * Requests the sender default address with no body; only the relative URL is set before
 * delegating.
 */
package app.core

import app.model.Resource
import app.model.SenderAddress
import okhttp3.Request

class GetDefaultAddressRequest : BaseRequest<Resource<SenderAddress>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/sender/defaultaddress")
        return super.buildRequest()
    }
}
