package app.signup

/**
 * The sign-up answer: the new user's login data, or on failure whether the phone is already
 * registered.
 */
class SignupResult {
    var isRegistered: Boolean = false
    var token: String? = null
    var phone: String? = null
    var account: String? = null
    var accountId: String? = null
    var userId: String? = null
    var email: String? = null
    var name: String? = null
}
