/*
 * Posts a SubAccountSignUpRequest as the body to the sub-account sign-up endpoint; the result is
 * typed only as Any.
 */
package app.core

import app.model.Resource
import okhttp3.Request
import app.account.SubAccountSignUpRequest

class SignUpSubAccountRequest(private val request: SubAccountSignUpRequest) : BaseRequest<Resource<Any>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("uc/account/signUpSubAccount")
        setBody(request)
        return super.buildRequest()
    }
}
