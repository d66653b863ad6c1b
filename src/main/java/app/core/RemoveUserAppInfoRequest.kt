/*
 * Calls the remove-user-app-info endpoint with no body and expects a String result.
 */
package app.core

import app.model.Resource
import okhttp3.Request

class RemoveUserAppInfoRequest : BaseRequest<Resource<String>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/register/removeUserAppInfo")
        return super.buildRequest()
    }
}
