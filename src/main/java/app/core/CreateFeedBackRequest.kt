/*
 * Same shape as the no-login feedback request, but posts the AfterSaleForm to
 * "express-cc/feedBack/createFeedBack" and expects a CheckResult.
 */
package app.core

import app.model.Resource
import app.model.CheckResult
import okhttp3.Request
import order.model.AfterSaleForm

class CreateFeedBackRequest(private val request: AfterSaleForm) : BaseRequest<Resource<CheckResult>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/feedBack/createFeedBack").setBody(request)
        return super.buildRequest()
    }
}
