package app.login

/**
 * The login body: the account with either its password (md5 and RSA-encrypted, loginType 0) or
 * an SMS code (loginType 2), plus the graphic captcha once the server has asked for one.
 */
class LoginForm {
    var account: String? = null
    var loginType: Int = 0
    var md5Password: String? = null
    var encryptedPassword: String? = null
    var verifyCode: String? = null
    var captchaGuid: String? = null
    var captchaCode: String? = null
}
