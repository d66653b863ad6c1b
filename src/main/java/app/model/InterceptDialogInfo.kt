/*
 * Describes a dialog mapped by Gson: self-closing flag, optional buttons, forced-wait flag and
 * optional wait time.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * 对话信息
 */
data class InterceptDialogInfo(
    @SerializedName("autoClose")
    private val autoClose: Boolean = false,
    @SerializedName("buttons")
    val buttons: List<Button>? = null,
    @SerializedName("forceWait")
    val forceWait: Boolean = false,
    @SerializedName("waitTime")
    val waitTime: Long? = null
) {
    /**
     * Each button pairs its shown text with an action and action key.
     */
    data class Button(
        @SerializedName("action")
        val action: String,
        @SerializedName("actionKey")
        val actionKey: String,
        @SerializedName("text")
        val text: String
    )
}
