/*
 * Fetches the user's code as a string; the request sets only its path.
 */
package app.core

import app.model.Resource
import okhttp3.Request

class UserCode : BaseRequest<Resource<String>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/user/getUserCode")
        return super.buildRequest()
    }
}
