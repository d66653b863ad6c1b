/*
 * Uploads one file as a multipart form with a fixed bizType field, building the request itself
 * instead of calling the base builder.
 */
package app.core

import app.model.Resource
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

class FileUpload(val file: File) : BaseRequest<Resource<String>>() {
    override fun buildRequest(): Request {
        // The file part is sent with media type video/mp4.
        val fileBody = RequestBody.create(MediaType.parse("video/mp4"), file)
        val requestBody: RequestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, fileBody).addFormDataPart("bizType", "officialWebTmp").build()
        // The URL is joined by hand from the token prefix, so setRelativeUrl and setBody play no
        // part here.
        val url = BaseRequest.getTokenPrefix() + "express-cc/file/uploadFileToOSS"
        return requestBuilder().url(url).post(requestBody).build()
    }
}
