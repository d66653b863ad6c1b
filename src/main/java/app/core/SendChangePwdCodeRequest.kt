/*
 * Calls "uc/account/sendchangepwdcode" with no body; the response is typed as
 * Resource<ExpressOrder>.
 */
package app.core

import app.model.Resource
import express.ExpressOrder
import okhttp3.Request

class SendChangePwdCodeRequest : BaseRequest<Resource<ExpressOrder>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("uc/account/sendchangepwdcode")
        return super.buildRequest()
    }
}
