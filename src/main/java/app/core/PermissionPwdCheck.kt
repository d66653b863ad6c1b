/*
 * Asks whether the user has a permission password; the request carries only its path.
 */
package app.core

import app.model.Resource
import okhttp3.Request
import permission.CheckResult

class PermissionPwdCheck : BaseRequest<Resource<CheckResult>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/user/havePermissionPwd")
        return super.buildRequest()
    }
}
