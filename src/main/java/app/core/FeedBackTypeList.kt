package app.core

import app.model.Resource
import okhttp3.Request
import order.model.CodeGroup

class FeedBackTypeList : BaseRequest<Resource<List<CodeGroup>>>() {
    override fun buildRequest(): Request {
        // Takes no parameters; returns feedback types as code groups.
        setRelativeUrl("express-cc/feedBack/feedBackType")
        return super.buildRequest()
    }
}
