package w0

/**
 * Something that shows as a time range in a pick list, e.g. "9:00-12:00".
 */
interface TimeRangeProvider {
    fun getTimeRange(): String
}
