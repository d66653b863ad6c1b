package app.core

import app.model.BillListResponse
import app.model.Resource
import com.google.gson.JsonObject
import okhttp3.Request

class CodBillDetail(val currentPage: Int, val billNo: String, val wayNo: String?) : BaseRequest<Resource<BillListResponse>>() {
    override fun buildRequest(): Request {
        var content: JsonObject = JsonObject()
        content.addProperty("currentPage", currentPage)
        // Page size is fixed at 10; billNo and wayNo are always sent, a null wayNo as JSON null.
        content.addProperty("pageSize", 10)
        content.addProperty("billNo", billNo)
        content.addProperty("wayNo", wayNo)
        setRelativeUrl("express-cc/cod/codaccountbilldetail").setBody(content)
        return super.buildRequest()
    }
}
