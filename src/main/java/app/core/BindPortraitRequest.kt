/*
 * Uploads a file as a multipart form, with the file in part "req" labelled image/jpeg plus a
 * "bizType" part, and expects a String result.
 */
package app.core

import app.model.Resource
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

/**
 * 绑定头像
 * */
class BindPortraitRequest(private val file: File) : BaseRequest<Resource<String>>() {
    override fun buildRequest(): Request {
        val fileBody: RequestBody = RequestBody.create(MediaType.parse("image/jpeg"), file)
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("req", file.name, fileBody)
            .addFormDataPart("bizType", null, DeliveryNavigator.buildBizTypeBody("officialWeb"))
            .build()
        // Built directly instead of through super.buildRequest(), so the URL is getTokenPrefix()
        // plus the path and no relative URL is set.
        return newRequestBuilder().url(getTokenPrefix() + "uc/account/bindportrait").post(body).build()
    }
}
