/*
 * Gson model holding a code, a parentId that defaults to 0 and a levelType that defaults to "02".
 */
package app.cod

import com.google.gson.annotations.SerializedName

class ProtocolCode {
    @SerializedName("code")
    var code: String? = null

    @SerializedName("parentId")
    var parentId: Long = 0

    @SerializedName("levelType")
    var levelType: String = "02"
}
