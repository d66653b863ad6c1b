package app.core

import Q.Resource
import Q.SenderAddress
import okhttp3.Request

class GetDefaultAddressRequest : BaseRequest<Resource<SenderAddress>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/sender/defaultaddress")
        return super.buildRequest()
    }
}
