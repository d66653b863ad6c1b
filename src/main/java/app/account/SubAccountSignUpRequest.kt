package app.account

/**
 * The body creating a sub-account: its phone and SMS code, nickname, md5 password and, where
 * roles can be chosen (Vietnam, Malaysia), the role id.
 */
class SubAccountSignUpRequest(
    val phone: String,
    val verifyCode: String,
    val nickname: String,
    val password: String,
    val roleId: Long? = null
)
