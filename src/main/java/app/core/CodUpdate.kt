/*
 * Sends the bank account object as the body of an update, with the permission password in a header
 * that is empty when null.
 */
package app.core

import app.cod.BankAccount
import app.model.Resource
import okhttp3.Request

class CodUpdate(val bankAccount: BankAccount, val permissionPwd: String?) : BaseRequest<Resource<String>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/cod/update").setBody(bankAccount)
        setHeader("permissionPwd", permissionPwd ?: "")
        return super.buildRequest()
    }
}
