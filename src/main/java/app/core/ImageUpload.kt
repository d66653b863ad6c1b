/*
 * Posts an image list object as the body and gets back a list of image references.
 */
package app.core

import app.model.Resource
import app.logistics.ImageList
import app.logistics.ImageRef
import okhttp3.Request

class ImageUpload(private val imageList: ImageList) : BaseRequest<Resource<List<ImageRef>>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/order/uploadImage").setBody(imageList)
        return super.buildRequest()
    }
}
