package app.model

import com.google.gson.annotations.SerializedName

/**
 * 获取最佳机打收件人信息
 */
data class InterceptExpressAddressReq(
    @SerializedName("checkCfg")
    private var checkCfg: CheckCfg? = CheckCfg(),
    @SerializedName("info")
    val info: Info = Info(),
    @SerializedName("deviceInfoVo")
    private val deviceInfo: DeviceInfo = DeviceInfo()
)
