package app.model

import app.logistics.ExpressOrderRequest
import com.google.gson.annotations.SerializedName

/**
 * 机打订单请求
 */
data class InterceptExpressOrderReq(
    @SerializedName("checkCfg")
    private var checkCfg: CheckCfg? = null,
    @SerializedName("info")
    private var order: ExpressOrderRequest,
    @SerializedName("deviceInfoVo")
    private val deviceInfo: DeviceInfo = DeviceInfo()

)
