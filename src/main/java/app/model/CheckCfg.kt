/*
 * Gson-mapped config record whose three nullable strings match the JSON keys of the same names.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CheckCfg(
    @SerializedName("checkKey")
    var checkKey: String? = null,
    @SerializedName("countryType")
    var countryType: String? = null,
    @SerializedName("langType")
    var langType: String? = null
)
