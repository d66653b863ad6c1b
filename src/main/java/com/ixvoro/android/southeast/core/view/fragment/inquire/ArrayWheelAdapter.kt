/*
 * Adapts a plain list to WheelAdapter, giving null instead of throwing for any out-of-range index.
 */
package com.ixvoro.android.southeast.core.view.fragment.inquire

import wheel.WheelAdapter

class ArrayWheelAdapter<T>(private var items: List<T>) : WheelAdapter<T> {

    override fun getItem(index: Int): T? {
        return if (index >= 0 && index < items.size) items[index]!! else null
    }

    override fun getItemsCount() = items.size

    /**
     * Returns -1 when the item is absent.
     */
    fun indexOf(o: T) = items.indexOf(o)
}
