/*
 * Posts the whole ReceiverAddress unchanged as the body to "express-cc/addressee/update" and
 * expects a String result.
 */
package app.core

import app.model.ReceiverAddress
import app.model.Resource
import okhttp3.Request

class UpdateAddresseeRequest(private val request: ReceiverAddress) : BaseRequest<Resource<String>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/addressee/update").setBody(request)
        return super.buildRequest()
    }
}
