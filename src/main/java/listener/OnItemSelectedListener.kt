package listener

/**
 * Told the index of the item a WheelView has settled on.
 */
fun interface OnItemSelectedListener {
    fun onItemSelected(index: Int)
}
