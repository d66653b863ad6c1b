/*
 * Body of a send-code request, built once from its constructor and serialized by Gson under the
 * keys named in the SerializedName annotations.
 */
package app.request.model

import com.google.gson.annotations.SerializedName

class SendCodeRequest(expressids: List<String>, picverifycode: String, completionPhoneNumber: String?) {

    /**
     * Nothing in this class sets it, so it stays null.
     */
    @SerializedName("graphicVerifyCodeGuid")
    private var graphicverifycodeguid: String? = null

    @SerializedName("expressIds")
    private var expressids: List<String> = expressids

    @SerializedName("picVerifyCode")
    private var picverifycode: String = picverifycode

    @SerializedName("completionPhoneNumber")
    private var completionPhoneNumber: String? = completionPhoneNumber
}
