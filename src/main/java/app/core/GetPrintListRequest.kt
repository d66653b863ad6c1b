/*
 * Fetches one page of print orders of a given printType, thirty per page, tagged with
 * AppPrefs.appName as dataSource.
 */
package app.core

import R.AccountListResponse
import app.model.Resource
import entity.PrintOrderItem
import com.google.gson.JsonObject
import okhttp3.Request

/**
 * 获取打印列表
 * */
class GetPrintListRequest(private val printType: Int, private val currentPage: Int) : BaseRequest<Resource<AccountListResponse<PrintOrderItem>>>() {
    override fun buildRequest(): Request {
        setRelativeUrl("express-cc/express/getPrintList")
        val body = JsonObject()
        body.addProperty("printType", printType)
        body.addProperty("currentPage", currentPage)
        body.addProperty("pageSize", 30)
        // The app name is read when buildRequest runs, so it takes whatever value AppPrefs holds
        // at that moment.
        body.addProperty("dataSource", AppPrefs.appName)
        setBody(body)
        return super.buildRequest()
    }
}
