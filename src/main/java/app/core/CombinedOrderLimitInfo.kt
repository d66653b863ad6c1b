/*
 * Fetches the combined-order limit configuration; only the path is set, with no body or
 * parameters.
 */
package app.core

import app.model.Resource
import app.model.ServiceLimitConfig
import okhttp3.Request

class CombinedOrderLimitInfo : BaseRequest<Resource<ServiceLimitConfig>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/combinedOrder/getLimitInfo")
        return super.buildRequest()

    }
}
