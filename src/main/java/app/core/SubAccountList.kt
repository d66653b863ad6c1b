/*
 * Fetches sub-account info from the account path; only the path is set.
 */
package app.core

import app.model.Resource
import account.SubAccountInfo
import okhttp3.Request

class SubAccountList : BaseRequest<Resource<SubAccountInfo>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("uc/account/getSubAccountList")
        return super.buildRequest()
    }
}
