/*
 * Calls the unbinding-message endpoint with only a relative URL and no body, and expects a String.
 */
package app.core

import app.model.Resource
import okhttp3.Request

/**
 * 发送换绑验证码
 * */
class SendUnbindingMessageRequest : BaseRequest<Resource<String>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("uc/account/sendunbindingmessage")
        return super.buildRequest()
    }
}
