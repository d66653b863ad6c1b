package app.model

import app.logistics.ExpressOrder
import com.google.gson.annotations.SerializedName

/**
 * 最佳机打订单请求
 */
data class InterceptBestCargoOrderReq(
    @SerializedName("checkCfg")
    private var checkCfg: CheckCfg? = null,
    @SerializedName("info")
    private var order: ExpressOrder,
    @SerializedName("deviceInfoVo")
    private val deviceInfo: DeviceInfo = DeviceInfo()

)
