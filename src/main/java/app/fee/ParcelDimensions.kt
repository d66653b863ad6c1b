package app.fee

import com.google.gson.annotations.SerializedName

/**
 * 包裹尺寸
 * @param weight 重量
 * @param length 长
 * @param width 宽
 * @param height 高
 */
data class ParcelDimensions(
    @SerializedName("weight") var weight: Double? = null,
    @SerializedName("length") var length: Double? = null,
    @SerializedName("width") var width: Double? = null,
    @SerializedName("height") var height: Double? = null
) {
    /**
     * Labelled ChildSos rather than the class name, matching the childSos list in which FeeRequest
     * prints these entries.
     */
    override fun toString(): String =
        "ChildSos(weight=$weight, length=$length, width=$width, height=$height)"
}
