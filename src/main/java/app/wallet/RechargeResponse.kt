package app.wallet

/**
 * A top-up order and the payment gateway page it is posted to.
 */
class RechargeResponse {
    var url: String? = null
    var order: Order? = null

    class Order {
        var serial: String? = null
        var orderAmount: String? = null
        var bizSysType: String? = null
        var token: String? = null
        var currency: String? = null
        var productDesc: String? = null
    }
}
