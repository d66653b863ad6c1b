/*
 * Sends the login form as the body of the login request.
 */
package app.core

import app.login.LoginUser
import app.login.LoginForm
import app.model.ApiResult
import okhttp3.Request

class LoginRequest(
  private val login: LoginForm
) : BaseRequest<ApiResult<LoginUser>>() {
  override fun buildRequest(): Request {
    relativeUrl = "uc/account/login"
    body = login
    return super.buildRequest()
  }
}
