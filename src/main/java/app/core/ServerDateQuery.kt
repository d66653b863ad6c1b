/*
 * Fetches the server's date as a string; only the path is set.
 */
package app.core

import app.model.Resource
import okhttp3.Request

class ServerDateQuery : BaseRequest<Resource<String>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/heath/getDate")
        return super.buildRequest()
    }
}
