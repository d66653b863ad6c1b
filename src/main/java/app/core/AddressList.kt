/*
 * Builds the address-list request, using the caller's search object as the body and leaving
 * assembly to the base builder.
 */
package app.core

import app.model.Resource
import okhttp3.Request
import R.AddressInfo
import R.AddressSearchRequest

class AddressList(val searchRequest: AddressSearchRequest) : BaseRequest<Resource<List<AddressInfo>>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/address/getAddressList").setBody(searchRequest)
        return super.buildRequest()
    }
}
