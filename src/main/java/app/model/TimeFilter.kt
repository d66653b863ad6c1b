/*
 * Holds a time window plus a filter type, which is either CUSTOM or RECENT.
 */
package app.model

import androidx.annotation.IntDef
import org.joda.time.DateTime
class TimeFilter {
    /**
     * With SOURCE retention, the IntDef is only checked by lint, so any Int is accepted at
     * runtime.
     */
    @IntDef(FilterType.CUSTOM, FilterType.RECENT)
    @Retention(AnnotationRetention.SOURCE)

    protected annotation class FilterType {
        companion object {
            const val CUSTOM = 0
            const val RECENT = 1
        }
    }

    var filterType = FilterType.RECENT
    var startTime: DateTime
    var endTime: DateTime

    /**
     * Without an explicit type, the filter defaults to RECENT.
     */
    constructor(mStartTime: DateTime, mEndTime: DateTime) {
        startTime = mStartTime
        endTime = mEndTime
    }

    constructor(@FilterType filterType: Int, mStartTime: DateTime, mEndTime: DateTime) {
        this.filterType = filterType
        startTime = mStartTime
        endTime = mEndTime
    }

    // 拷贝构造函数
    constructor(timeFilter: TimeFilter) {
        // Joda DateTime is immutable, so the copy can share the same start and end instances and
        // still stay independent.
        filterType = timeFilter.filterType
        startTime = timeFilter.startTime
        endTime = timeFilter.endTime
    }

    companion object
}
