/*
 * Posts a SignUpCodeBody of phone and type, with the captcha turned into a URL query by
 * buildInstanceQuery and appended to the path.
 */
package app.core

import app.model.Resource
import app.verify.CaptchaResult
import app.signup.SignUpCodeBody
import okhttp3.Request

class SendSignUpCodeRequest(private val captcha: CaptchaResult?, private val phone: String, private val type: Int) : BaseRequest<Resource<String>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("uc/account/sendSignUpCode" + buildInstanceQuery(captcha))
        setBody(SignUpCodeBody(phone, type))
        return super.buildRequest()
    }
}
