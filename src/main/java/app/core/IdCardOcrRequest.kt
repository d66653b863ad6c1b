/*
 * Uploads an ID card image for recognition as a multipart form with the image, its type and a
 * bizType part.
 */
package app.core

import app.ocr.IdCardInfo
import app.model.ApiResult
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

class IdCardOcrRequest(
  private val file: File,
  private val type: String
) : BaseRequest<ApiResult<IdCardInfo>>() {
  override fun buildRequest(): Request {
    val parse = MediaType.parse("image/jpeg")
    // The file is labelled image/jpeg whatever its actual format.
    val body = RequestBody.create(parse, this.file)
    val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
      .addFormDataPart("image", this.file.name, body)
      .addFormDataPart("type", this.type)
      .addFormDataPart("bizType", null, DeliveryNavigator.buildBizTypeBody("officialWeb"))
      .build()
    // The URL and POST body are built here directly with getTokenPrefix, so relativeUrl and body
    // are not used.
    return newRequestBuilder()
      .url(getTokenPrefix() + "uc/general/ocr/idCard")
      .post(requestBody)
      .build()
  }
}
