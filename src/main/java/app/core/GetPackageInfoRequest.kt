/*
 * Queries tracking items for a waybill by filling a PackageInfoQuery from the constructor values,
 * with ten items per page, and returns a list response of RecptTrackItem.
 */
package app.core

import R.AccountListResponse
import receipt.RecptTrackItem
import a0.PackageInfoQuery
import app.model.Resource
import okhttp3.Request

class GetPackageInfoRequest(
    private val waybillNo: String,
    private val dataSource: String,
    private val remark: String?,
    private val type: Int
) : BaseRequest<Resource<AccountListResponse<RecptTrackItem>>>() {
    override fun buildRequest(): Request {
        val query = PackageInfoQuery().apply {
            this.waybillNo = this@GetPackageInfoRequest.waybillNo
            this.dataSource = this@GetPackageInfoRequest.dataSource
            // The remark is copied only when non-empty, so a null or empty value leaves the
            // query's own default in place.
            if (!this@GetPackageInfoRequest.remark.isNullOrEmpty()) this.remark = this@GetPackageInfoRequest.remark
            this.type = this@GetPackageInfoRequest.type
            this.pageSize = 10
        }
        setRelativeUrl("express/invoice/packageinfo").setBody(query)
        return super.buildRequest()
    }
}
