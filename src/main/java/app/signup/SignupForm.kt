package app.signup

/**
 * The sign-up body: phone account, SMS code, hashed password, user name and, for Vietnam, the
 * region ids and street address, and the invitation code if one was typed.
 */
class SignupForm {
    var account: String? = null
    var verifyCode: String? = null
    var password: String? = null
    var name: String? = null
    var provinceId: Int? = null
    var cityId: Int? = null
    var districtId: Int? = null
    var address: String? = null
    var inviteCode: String? = null
}
