package app.core

import app.model.Resource
import g0.PwdRetrievalRequest
import g0.PwdRetrievalResult
import okhttp3.Request

class SendPwdRetrievalCodeRequest(private val request: PwdRetrievalRequest) : BaseRequest<Resource<PwdRetrievalResult>>() {
    override fun buildRequest(): Request {
        // The retrieval request object is sent as the body without further changes.
        setRelativeUrl("uc/account/sendpwdretrievalcode").setBody(request)
        return super.buildRequest()
    }
}
