/*
 * Builds the wallet activation request: the path and the activation object are set before the base
 * build runs.
 */
package app.core

import app.model.ApiResult
import app.wallet.WalletActivation
import okhttp3.Request

class ActivateWalletRequest(
  private val wallet: WalletActivation
) : BaseRequest<ApiResult<String>>() {
  override fun buildRequest(): Request {
    relativeUrl = "express-cc/payWallet/activeWallet"
    body = wallet
    return super.buildRequest()
  }
}
