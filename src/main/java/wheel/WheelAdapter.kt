package wheel

/**
 * The items a WheelView offers.
 */
interface WheelAdapter<T> {
    fun getItem(index: Int): T?

    fun getItemsCount(): Int
}
