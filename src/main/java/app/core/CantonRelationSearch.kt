/*
 * Looks up district relations for a zip code, sent as the single zipCode field of a JSON body; the
 * reply is typed as a list of DistrictInfo.
 */
package app.core

import app.model.DistrictInfo
import app.model.Resource
import com.google.gson.JsonObject
import okhttp3.Request

class CantonRelationSearch(val zipCode: String) : BaseRequest<Resource<List<DistrictInfo>>>() {
    override fun buildRequest(): Request {
        var content: JsonObject = JsonObject()
        content.addProperty("zipCode", zipCode)

        setRelativeUrl("express-cc/canton/searchRelation").setBody(content)
        return super.buildRequest()
    }
}
