/*
 * Requests the contract customer data. Only the path is set, with no body.
 */
package app.core

import app.model.ContractData
import app.model.ApiResult
import okhttp3.Request

class ContractCustomerRequest : BaseRequest<ApiResult<ContractData>>() {
  override fun buildRequest(): Request {
    relativeUrl = "express-cc/user/getcontractcustomer"
    return super.buildRequest()
  }
}
