/*
 * Closed interval: contains accepts both ends, and a start above endInclusive means the range is
 * empty.
 */
package range

public interface ClosedRange<T : Comparable<T>> {
    public val endInclusive: T
    public val start: T

    public operator fun contains(value: T): Boolean = value >= start && value <= endInclusive

    public fun isEmpty(): Boolean = start > endInclusive
}
