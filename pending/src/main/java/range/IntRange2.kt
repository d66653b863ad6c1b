/*
 * Closed Int range with step 1 in which every empty range equals every other; the companion's
 * accessors all return the single EMPTY instance.
 */
package range

class IntRange2(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    class IntRangeCompanion {
        val empty: IntRange2
            get() = emptyRange
    }

    companion object {
        val rangeCompanion: IntRangeCompanion = IntRangeCompanion()
        val EMPTY: IntRange2 = IntRange2(1, 0)
        val emptyRange: IntRange2
            get() = EMPTY
    }

    override val endInclusive: Int
        get() = last
    override val start: Int
        get() = first

    override fun isEmpty(): Boolean = first > last

    /**
     * Any two empty ranges are equal, e.g. 1..0 and 5..3, and hashCode gives both -1, so equal
     * ranges hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other is IntRange2) {
            return (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)
        }
        return false
    }

    /**
     * Non-empty example: 2..5 hashes to 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        if (isEmpty()) return -1
        return 31 * first + last
    }

    override fun toString(): String {
        return "$first..$last"
    }
}
