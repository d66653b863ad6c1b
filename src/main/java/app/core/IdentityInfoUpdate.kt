/*
 * Submits identity verification data as the request body; the reply payload is left untyped as
 * Any.
 */
package app.core

import app.model.IdentityVerifyRequest
import app.model.Resource
import okhttp3.Request

class IdentityInfoUpdate(val identityVerifyRequest: IdentityVerifyRequest) : BaseRequest<Resource<Any>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("uc/account/updateIdentityInfo").setBody(identityVerifyRequest)
        return super.buildRequest()
    }
}
