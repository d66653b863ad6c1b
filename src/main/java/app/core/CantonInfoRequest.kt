/*
 * Fetches the list of regions and wraps the network call made by the base prepare in a cache keyed
 * by the request URL. prepare sets the path and body first, then builds the request to get the URL
 * for the key. hasData decides whether a response, fresh or cached, is usable.
 */
package app.core

import app.model.ApiResult
import app.model.Region
import app.model.VersionInfo
import java.util.concurrent.TimeUnit

class CantonInfoRequest(
  private val version: VersionInfo
) : BaseRequest<ApiResult<List<Region>>>() {
  // Serves fresh cached regions first; after a request the cache is refreshed, otherwise stale cached data is used.
  override fun prepare(): BaseRequest<ApiResult<List<Region>>> {
    relativeUrl = "express-cc/canton/getcantoninfo"
    body = version
    // The key is the built URL plus the application's cache suffix and a fixed tag, so relativeUrl
    // and body must be set before buildRequest runs here.
    val urlKey = buildRequest().url().toString() + BaseApplication.getInstance().cacheKeySuffix() + "new"
    var result = kit().cache.getIfFresh<ApiResult<List<Region>>>(urlKey, responseType, timestamp)
    if (hasData(result)) {
      setResponse(result)
      setCode(200)
    } else {
      super.prepare()
      if (hasData(getResponse() as ApiResult<List<Region>>?)) {
        kit().cache.put(urlKey, getResponse())
        // After a good fetch, the freshness window passed to getIfFresh becomes eight hours, which
        // is 28,800,000 ms.
        timestamp = TimeUnit.HOURS.toMillis(8)
      } else {
        result = kit().cache.get<ApiResult<List<Region>>>(urlKey, responseType)
        if (hasData(result)) {
          setResponse(result)
          setCode(200)
        }
      }
    }
    return this
  }

  /**
   * Only a non-null, non-empty data list counts. A null result, null data or an empty list all
   * give false, so an empty list is never served or cached.
   */
  override fun hasData(result: ApiResult<List<Region>>?): Boolean {
    if (result?.data != null) {
      val regions = result.data!!
      if (!regions.isEmpty()) {
        return true
      }
    }
    return false
  }
}
