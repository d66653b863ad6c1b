package app.signup

/**
 * The body asking for a sign-up SMS code: the phone number and the code type.
 */
class SignUpCodeBody(val phone: String, val type: Int)
