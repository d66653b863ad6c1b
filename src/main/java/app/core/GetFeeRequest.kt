/*
 * Requests a shipping fee for a FeeRequest body, picking the endpoint from login state and
 * appending the captcha query built by buildInstanceQuery.
 */
package app.core

import app.fee.FeeRequest
import app.model.PostFeeNewResponse
import app.model.Resource
import app.verify.CaptchaResult
import okhttp3.Request

class GetFeeRequest(private val captcha: CaptchaResult?, private val feeRequest: FeeRequest) : BaseRequest<Resource<PostFeeNewResponse>>() {
    override fun buildRequest(): Request {
        // Logged out uses getStandardFee; logged in uses getUserFeeByOrder when isFeeByOrder is
        // set, otherwise getUserFee, with the same body either way.
        if (!UserSession.isLoggedIn()) {
            setRelativeUrl("express-cc/fee/getStandardFee" + buildInstanceQuery(captcha)).setBody(feeRequest)
        } else {
            val url = if (BaseApplication.getInstance().isFeeByOrder) "express-cc/fee/getUserFeeByOrder" else "express-cc/fee/getUserFee"
            setRelativeUrl(url + buildInstanceQuery(captcha)).setBody(feeRequest)
        }
        return super.buildRequest()
    }
}
