/*
 * Posts a TransportAssignment as the body to the evaluate-create endpoint and expects a list of
 * Employee objects back in a Resource.
 */
package app.core

import app.logistics.Employee
import app.logistics.TransportAssignment
import app.model.Resource
import okhttp3.Request

class CreateEvaluateRequest(private val request: TransportAssignment) : BaseRequest<Resource<List<Employee>>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/evaluate/order/employee/create").setBody(request)
        return super.buildRequest()
    }
}
