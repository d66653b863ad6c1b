/*
 * Carries the filter chosen for a COD order list: COD status, delivery state, a time window and an
 * integer time type, each of which may be null.
 */
package app.model

import com.ixvoro.android.southeast.core.view.fragment.express.info.ExpressState
import org.joda.time.DateTime
class CodFilterModel(
    var codStatus: OrderType?,
    var deliveryStatus: ExpressState?,
    var beginTime: DateTime?,
    var endTime: DateTime?,
    var timeType: Int?
) {

    /**
     * Builds a filter on time alone and leaves both status filters null.
     */
    constructor(
        beginTime: DateTime,
        endTime: DateTime,
        timeType: Int
    ) : this(
        codStatus = null,
        deliveryStatus = null,
        beginTime = beginTime,
        endTime = endTime,
        timeType = timeType
    )

    /**
     * Prints every field, with null fields shown as "null".
     */
    override fun toString(): String {
        return "CodFilterModel{" +
                "codStatus=" + codStatus +
                ", deliveryStatus=" + deliveryStatus +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", timeType=" + timeType +
                '}'
    }
}
