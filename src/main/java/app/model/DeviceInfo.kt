/*
 * Holds the data source Gson sends as dataSource, defaulting to AppPrefs.appName.
 */
package app.model

import app.core.AppPrefs
import com.google.gson.annotations.SerializedName

data class DeviceInfo(
    @SerializedName("dataSource")
    private var datasource: String = AppPrefs.appName
)
