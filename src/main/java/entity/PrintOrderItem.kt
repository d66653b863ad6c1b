package entity

/**
 * One row of the batch-print list from express/getPrintList. code is the order's id for
 * order/printData; isChecked is the row's selection on screen.
 */
class PrintOrderItem {
    var code: String? = null
    var orderNumber: String? = null
    var waybillNumber: String? = null
    var extraInfo: String? = null
    var title: String? = null
    var subtitle: String? = null
    var label: String? = null
    var hint: String? = null
    var isChecked: Boolean = false
}
