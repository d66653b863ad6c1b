package app.core

import app.model.PrepayInfo
import app.model.Resource
import okhttp3.Request

/**
 * The logged-in account's contract and prepay state.
 */
class PrepayInfoRequest : BaseRequest<Resource<PrepayInfo>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/user/getPrepayInfo")
        return super.buildRequest()
    }
}
