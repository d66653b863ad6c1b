/*
 * Gson model of a province, city and district. It formats itself for display in the app's current
 * language and reports whether its city and province are fully identified.
 */
package R

import app.core.BaseApplication
import com.google.gson.annotations.SerializedName

class AdministrativeDivision {
    @SerializedName("city")
    val city: NamedRegion? = null

    @SerializedName("district")
    val district: NamedRegion? = null

    @SerializedName("level")
    val level: Int? = null

    @SerializedName("province")
    val province: NamedRegion? = null

    /**
     * Whether the parser is sure of this division.
     */
    @SerializedName("isMatched")
    val isMatched: Boolean = false

    /**
     * Whether the parser put the address in another division than the one it was given.
     */
    @SerializedName("isChanged")
    val isChanged: Boolean = false

    /**
     * The language is read from BaseApplication on every call. Vietnamese puts the province first
     * and separates parts with a comma and a space. Other languages put the district first, using
     * a bare comma for English and two spaces otherwise. For example, in Vietnamese the parts P,
     * C, D give "P, C, D".
     */
    fun formatAddress(): String {
        var comma = ""
        if (BaseApplication.instance.isEnglishLanguage)
            comma = ","
        else if (BaseApplication.instance.isVietnameseLanguage)
            comma = ", "
        else
            comma = "  "
        return if (BaseApplication.instance.isVietnameseLanguage) {
            val p = this.province?.name ?: ""
            val c = city?.let { comma + it.name } ?: ""
            val d = district?.let { comma + it.name } ?: ""
            p + c + d
        } else {
            val d = this.district?.name ?: ""
            val c = city?.let { comma + it.name } ?: ""
            val p = province?.let { comma + it.name } ?: ""
            d + c + p
        }
    }

    /**
     * Needs a non-null city and province, each with a non-null, nonzero id and a non-empty name;
     * the district is not checked.
     */
    val isComplete: Boolean
        get() = !(city == null || province == null
                || city.id == null || null == city.name || city.name?.isEmpty() == true
                || province.id == null || null == province.name
                || province.name?.isEmpty() == true || city.id == 0
                || province.id == 0)

    class NamedRegion {
        @SerializedName("id")
        val id: Int? = null

        @SerializedName("name")
        val name: String? = null
    }
}
