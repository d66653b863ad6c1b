package app.core

import app.model.ApiResult
import app.signup.SignupForm
import app.signup.SignupResult
import okhttp3.Request
import java.util.Locale

class SignupRequest(
  private val account: String,
  private val verifyCode: String,
  private val password: String,
  private val name: String,
  private val provinceId: Int?,
  private val cityId: Int?,
  private val districtId: Int?,
  private val address: String?
) : BaseRequest<ApiResult<SignupResult>>() {
  /**
   * The invitation code typed on the sign-up form; none when left empty.
   */
  var inviteCode: String? = null

  override fun buildRequest(): Request {
    val signupForm = SignupForm()
    signupForm.account = this.account
    signupForm.verifyCode = this.verifyCode
    // The password is hashed and then lower-cased, so the server receives a lowercase digest and
    // never the raw password.
    val hashString = kit().crypto.hashString(this.password)
    val lowerCase = hashString.toLowerCase(Locale.ROOT)
    signupForm.password = lowerCase
    // The optional fields may be null and are passed through as given.
    signupForm.name = this.name
    signupForm.provinceId = this.provinceId
    signupForm.cityId = this.cityId
    signupForm.districtId = this.districtId
    signupForm.address = this.address
    signupForm.inviteCode = this.inviteCode
    relativeUrl = "uc/account/signup"
    body = signupForm
    return super.buildRequest()
  }
}
