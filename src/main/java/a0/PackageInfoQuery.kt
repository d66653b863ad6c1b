/*
 * Mutable query fields; the strings start null and the two numbers start at zero.
 */
package a0

/**
 * Body of express/invoice/packageinfo.
 */
class PackageInfoQuery {
    var waybillNo: String? = null
    var dataSource: String? = null
    var remark: String? = null
    var type: Int = 0
    var pageSize: Int = 0
}
