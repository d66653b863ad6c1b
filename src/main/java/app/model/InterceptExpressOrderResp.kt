package app.model

import com.google.gson.annotations.SerializedName

/**
 * 机打订单响应
 */
data class InterceptExpressOrderResp(
    @SerializedName("actionState")
    val actionState: String,
    @SerializedName("businessInfo")
    val businessInfo: String,
    @SerializedName("dialog")
    val dialog: InterceptDialogInfo?,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("showMode")
    val showMode: String
)
