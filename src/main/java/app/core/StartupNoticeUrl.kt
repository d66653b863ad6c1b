/*
 * Sets the full URL from the repository base URL directly, not through setRelativeUrl, then builds
 * the startup notice request.
 */
package app.core

import app.model.BannerConfig
import app.model.Resource
import okhttp3.Request

class StartupNoticeUrl : BaseRequest<Resource<BannerConfig>>() {
    override fun buildRequest(): Request {
        requestBuilder().url(BaseApplication.getInstance().repository.baseUrl + "view/getstartupnotice")
        return super.buildRequest()
    }
}
