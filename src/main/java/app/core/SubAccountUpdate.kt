/*
 * Updates a sub-account through three nullable parameters (id, level and user name), each passed
 * even when null.
 */
package app.core

import app.model.Resource
import okhttp3.Request

class SubAccountUpdate(val id: Long?, val level: Long?, val userName: String?) : BaseRequest<Resource<Any>>() {
    override fun buildRequest(): Request {
        addParam("id", id)
        addParam("level", level)
        addParam("userName", userName)
        setRelativeUrl("uc/account/updateSubAccount")
        return super.buildRequest()
    }
}
