package app.model

import app.core.AppPrefs
import com.google.gson.annotations.SerializedName

/**
 * 最佳机打收件人信息
 */
data class Info(
    @SerializedName("dataSource")
    private var datasource: String = AppPrefs.appName,
    @SerializedName("addresseeProvId")
    var addresseeprovid: Int = 0,
    @SerializedName("addresseeCountyId")
    var addresseecountyid: Int? = 0,
    @SerializedName("addresseeSubCountyId")
    var addresseesubcountyid: Int? = 0
)
