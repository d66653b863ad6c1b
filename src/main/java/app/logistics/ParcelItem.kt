/*
 * Describes one sub-parcel. The six @SerializedName fields travel in JSON, while the @Transient
 * fields are JVM-transient and so skipped under Gson's default settings, holding local state only.
 */
package app.logistics

import com.google.gson.annotations.SerializedName

/**
 * 子单信息
 */
class ParcelItem {
    @SerializedName("itemName")
    var itemName: String? = null
    @SerializedName("itemWeight")
    var itemWeight: Double? = null
    @SerializedName("billCode")
    var billCode: String? = null
    @SerializedName("goodsLength")
    var goodsLength: Double? = null
    @SerializedName("goodsWidth")
    var goodsWidth: Double? = null
    @SerializedName("goodsHeight")
    var goodsHeight: Double? = null
    @Transient
    var isEnabled: Boolean = false
    @Transient
    var serialNo: Int = 0
    @Transient
    var itemCount: Int = 1
    @Transient
    var hasSize: Boolean = false
    @Transient
    var remarkText: String = ""
    @Transient
    var isHasWeight: Boolean = false

    companion object {
    }

    /**
     * Clears the three dimensions and resets both hasSize and isHasWeight, but leaves itemWeight
     * as it is. A false isHasWeight therefore does not imply that itemWeight is null.
     */
    fun clearGoodsSize() {
        goodsLength = null
        goodsHeight = null
        goodsWidth = null
        hasSize = false
        isHasWeight = false
    }
}
