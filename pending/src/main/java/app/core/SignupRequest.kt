package app.core

import app.model.ApiResult
import app.signup.SignupForm
import app.signup.SignupResult
import okhttp3.Request
import java.util.Locale

class SignupRequest(
  private val account: String,
  private val password: String,
  private val code: String,
  private val name: String,
  private val age: Int?,
  private val sex: Int?,
  private val country: Int?,
  private val remark: String?
) : BaseRequest<ApiResult<SignupResult>>() {
  override fun buildRequest(): Request {
    val signupForm = SignupForm()
    signupForm.f(this.account)
    signupForm.h(this.password)
    // The code is hashed and then lower-cased, so the server receives a lowercase digest and never
    // the raw code.
    val hashString = services().crypto().hashString(this.code)
    val lowerCase = hashString.toLowerCase(Locale.ROOT)
    signupForm.e(lowerCase)
    // The optional fields may be null and are passed through as given.
    signupForm.b(this.name)
    signupForm.g(this.age)
    signupForm.c(this.sex)
    signupForm.d(this.country)
    signupForm.a(this.remark)
    relativeUrl = "uc/account/signup"
    body = signupForm
    return super.buildRequest()
  }
}
