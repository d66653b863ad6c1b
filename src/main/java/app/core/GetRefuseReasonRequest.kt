/*
 * Fetches the list of refuse-reason entries as NamedCode items; no body is sent.
 */
package app.core

import app.model.NamedCode
import app.model.Resource
import okhttp3.Request

class GetRefuseReasonRequest : BaseRequest<Resource<List<NamedCode>>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/codeinfo/getRefuseReason")
        return super.buildRequest()
    }
}
