/*
 * Deletes a sub-account, passing its id as a parameter rather than a body.
 */
package app.core

import app.model.Resource
import okhttp3.Request

class SubAccountDelete(val id: Long) : BaseRequest<Resource<Any>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/user/deleteSubAccount")
        addParam("id", id)
        return super.buildRequest()
    }
}
