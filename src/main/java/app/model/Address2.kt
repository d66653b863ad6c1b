/*
 * Holds a serializable postal address: optional names and numeric ids for province, city and
 * district, plus postal code, street detail and coordinates. getFullAddress joins the three region
 * names, choosing the order and separator from the app language held by BaseApplication.
 * isComplete reports which region fields are present.
 */
package app.model

import android.text.TextUtils
import app.core.BaseApplication
import java.io.Serializable

class Address2 : Serializable {

    var province: String? = null

    var provinceId: Int? = null

    var city: String? = null

    var cityId: Int? = null

    var district: String? = null

    var districtId: Int? = null

    var postalCode: String? = null

    var detailAddress: String? = null

    var latitude: Double? = null
    var longitude: Double? = null

    fun getFullAddress(): String {
        // English joins with a bare comma, Vietnamese with a comma and a space, and every other
        // language with two spaces.
        val separator = if (BaseApplication.getInstance().isEnglishLanguage()) {
            ","
        } else if (BaseApplication.getInstance().isVietnameseLanguage()) {
            ", "
        } else {
            "  "
        }

        val sb = StringBuilder()

        // Vietnamese puts province first and places the separator before each later part. Other
        // languages start with district and place the separator after district and city, so
        // district "D", city "C" and province "P" in English give "D,C,P".
        if (BaseApplication.getInstance().isVietnameseLanguage()) {
            if (!TextUtils.isEmpty(province)) {
                sb.append(province)
            }
            if (!TextUtils.isEmpty(city)) {
                sb.append(separator).append(city)
            }
            if (!TextUtils.isEmpty(district)) {
                sb.append(separator).append(district)
            }
        } else {
            if (!TextUtils.isEmpty(district)) {
                sb.append(district).append(separator)
            }
            if (!TextUtils.isEmpty(city)) {
                sb.append(city).append(separator)
            }
            if (!TextUtils.isEmpty(province)) {
                sb.append(province)
            }
        }
        return sb.toString()
    }

    val isComplete: Boolean get() {
        return when {
            province == null -> false
            city == null -> false
            district != null && districtId != null -> false
            else -> true
        }
    }
}
