/*
 * Registers a device for push: it sets signed headers and a full URL on a push host, then sends
 * the push data as the body.
 */
package app.core

import app.device.PushRequest
import app.model.ApiResult
import app.model.FeeSummary2
import java.util.Locale
import okhttp3.Request

class PushRegisterRequest(
  private val push: PushRequest
) : BaseRequest<ApiResult<FeeSummary2>>() {
  override fun buildRequest(): Request {
    // serviceId must be non-null here, or !! throws.
    setHeader("serviceId", push.serviceId!!)
    // The sign header is the lower-cased hash of serviceId followed by a fixed string.
    var hashString = kit().crypto.hashString(push.serviceId!! + "SIGN_SALT_PLACEHOLDER")
    var lowerCase = hashString.toLowerCase(Locale.ROOT)
    setHeader("sign", lowerCase)
    // The push.base.url system property, when set, overrides the host; otherwise isTestServer
    // picks one of two fixed hosts.
    postBody(
        System.getProperty("push.base.url", if (BaseApplication.getInstance().isTestServer()) "http://203.0.113.10:8050" else "https://push-api.example") + "/apppush/register")
    body = push
    return super.buildRequest()
  }
}
