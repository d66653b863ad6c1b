/*
 * Queries app version info, passing the system type and package as headers rather than a body.
 */
package app.core

import app.model.Resource
import app.model.VersionInfo2
import okhttp3.Request

class AppVersionInfo(val systemType: String?, val appPackage: String?) : BaseRequest<Resource<VersionInfo2>>() {
    override fun buildRequest(): Request {
        // A null system type or package is sent as an empty header value, not omitted.
        setRelativeUrl("v9-site/mobile/uc/app_version_info").setHeader("systemType", systemType ?: "")
            .setHeader("appPackage", appPackage ?: "")
        return super.buildRequest()
    }
}
