/*
 * Posts a PwdRetrievalRequest unchanged as the body to the retrieval-code endpoint and expects a
 * PwdRetrievalResult in a Resource.
 */
package app.core

import app.model.Resource
import app.account.PwdRetrievalRequest
import app.account.PwdRetrievalResult
import okhttp3.Request

class SendPwdRetrievalCodeRequest(private val request: PwdRetrievalRequest) : BaseRequest<Resource<PwdRetrievalResult>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("uc/account/sendpwdretrievalcode").setBody(request)
        return super.buildRequest()
    }
}
