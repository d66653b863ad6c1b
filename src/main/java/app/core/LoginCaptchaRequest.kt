/*
 * Requests the login graphic verify code; only the path is set.
 */
package app.core

import app.model.ApiResult
import app.model.CaptchaInfo
import okhttp3.Request

class LoginCaptchaRequest : BaseRequest<ApiResult<CaptchaInfo>>() {
  override fun buildRequest(): Request {
    relativeUrl = "uc/general/getlogingraphicverifycode"
    return super.buildRequest()
  }
}
