package request

import org.joda.time.DateTime

/**
 * Parts of a waybill query's answer (app.request.model.ExpressListInfo): each bill found, its
 * tracking steps newest last, its route points for the map, and the return station, if any.
 */
class TraceResponse {

    class ReturnStationSummary {
        var station: String? = null
        var phone: String? = null
        var name: String? = null
        var address: String? = null
    }

    class TraceBill {
        var billCode: String? = null
        var status: String? = null
        var location: String? = null
        var time: DateTime? = null
        var isReturnable: Boolean = false
        var summary: ReturnStationSummary? = null
        var childBillCodes: List<String>? = null
        var steps: MutableList<TraceStep>? = null
        var points: List<TracePoint>? = null

        fun getStatusCode(): String? = status

        /**
         * A place on the route; transit marks a hub the parcel has passed.
         */
        class TracePoint {
            var name: String? = null
            var latitude: Double? = null
            var longitude: Double? = null
            var transit: Boolean = false
        }

        /**
         * One tracking record. type "17" is a shoe-sign record (extra is its sign code once
         * signed), "01" a pick-up whose items are the picture URLs; extra may also name another
         * waybill.
         */
        class TraceStep {
            var type: String? = null
            var text: String? = null
            var extra: String? = null
            var phone: String? = null
            var location: String? = null
            var time: DateTime? = null
            var isSigned: Boolean? = null
            var isConfirmed: Boolean? = null
            var items: List<String>? = null
        }
    }
}
