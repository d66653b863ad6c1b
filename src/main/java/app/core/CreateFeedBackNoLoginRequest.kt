/*
 * Posts an AfterSaleForm as the body to "express-cc/feedBack/createFeedBackNoLogin" and expects a
 * CheckResult, with the base class building the Request.
 */
package app.core

import app.model.Resource
import app.model.CheckResult
import okhttp3.Request
import order.model.AfterSaleForm

class CreateFeedBackNoLoginRequest(private val request: AfterSaleForm) : BaseRequest<Resource<CheckResult>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/feedBack/createFeedBackNoLogin").setBody(request)
        return super.buildRequest()
    }
}
