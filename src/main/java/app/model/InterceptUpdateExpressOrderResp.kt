package app.model

import app.logistics.ExpressOrderDetail
import com.google.gson.annotations.SerializedName

/**
 * 更新机打订单响应
 */
data class InterceptUpdateExpressOrderResp(
    @SerializedName("actionState")
    val actionState: String,
    @SerializedName("businessInfo")
    private val businessInfo: ExpressOrderDetail,
    @SerializedName("dialog")
    val dialog: InterceptDialogInfo?,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("showMode")
    val showMode: String
)
