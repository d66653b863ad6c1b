/*
 * Requests the employee and label roster for an evaluation, filtered by an optional role and an
 * optional logistics id.
 */
package app.core

import app.logistics.EmployeeRoster
import app.model.Resource
import com.google.gson.JsonObject
import okhttp3.Request

class EmployeeLabelList(private val role: String?, private val txLogisticId: String?) : BaseRequest<Resource<EmployeeRoster>>() {
    override fun buildRequest(): Request {
        val data = JsonObject()
        // Each filter is added only when it is non-null, so a call with neither sends an empty
        // JSON object.
        if (role != null) {
            data.addProperty("role", role)
        }
        if (txLogisticId != null) {
            data.addProperty("txLogisticId", txLogisticId)
        }
        setRelativeUrl("express-cc/evaluate/order/employeeAndLabelList").setBody(data)
        return super.buildRequest()
    }
}
