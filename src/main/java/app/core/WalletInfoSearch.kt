/*
 * Fetches the user's wallet pay info; only the path is set before building.
 */
package app.core

import app.model.Resource
import app.waybill.PayInfo
import okhttp3.Request

class WalletInfoSearch : BaseRequest<Resource<PayInfo>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/payWallet/serchUserWalletInfo")
        return super.buildRequest()
    }
}
