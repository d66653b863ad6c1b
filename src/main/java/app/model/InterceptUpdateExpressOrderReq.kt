package app.model

import app.logistics.ExpressOrderDetail
import com.google.gson.annotations.SerializedName

/**
 * 更新机打订单请求
 */
data class InterceptUpdateExpressOrderReq(
    @SerializedName("checkCfg")
    private var checkCfg: CheckCfg? = null,
    @SerializedName("info")
    val order: ExpressOrderDetail,
    @SerializedName("deviceInfoVo")
    private val deviceInfo: DeviceInfo = DeviceInfo()
)
