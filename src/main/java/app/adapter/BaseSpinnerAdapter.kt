/*
 * Feeds a spinner from an internal list, and subclasses fill each row through bindView. Unless
 * isDefaultSelected is set, row 0 is an extra entry collapsed to zero height. Every later row is
 * then shifted by one and maps to list index position minus one.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import app.ui.binding.ItemSpinnerBinding

/**
 * Spinner用のAdapter
 * isDefaultSelectedがfalseの場合、先頭に高さ0の空項目を置く
 */
abstract class BaseSpinnerAdapter<T : Any>(private var isDefaultSelected: Boolean = false): BaseAdapter() {
    private val list = ArrayList<T>()

    /**
     * With the placeholder row, three items give four rows.
     */
    override fun getCount() = when(isDefaultSelected) {
        true -> list.size
        else -> list.size + 1
    }

    /**
     * Takes a list index, not a row index. A negative index gives null.
     */
    override fun getItem(position: Int): T? {
        if (position < 0) return null
        return list[position]
    }

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemBinding: ItemSpinnerBinding = if (convertView == null) {
            ItemSpinnerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            convertView.tag as ItemSpinnerBinding
        }
        // Storing the binding in the tag lets a recycled convertView be reused without inflating
        // it again.
        itemBinding.root.tag = itemBinding

        if (isDefaultSelected) {
            bindView(position, itemBinding, getItem(position))
        } else {
            if (position == 0) {
                val param = itemBinding.layoutItem.layoutParams
                // The height is set on every bind because a recycled view may carry either height.
                param.height = 0
                itemBinding.layoutItem.layoutParams = param
            } else {
                val param = itemBinding.layoutItem.layoutParams
                param.height = LinearLayout.LayoutParams.WRAP_CONTENT
                itemBinding.layoutItem.layoutParams = param

                bindView(position - 1, itemBinding, getItem(position - 1))
            }
        }

        return itemBinding.root
    }

    abstract fun bindView(pos: Int, binding: ItemSpinnerBinding, item: T?)

    fun setDataList(dataList: List<T>) {
        this.list.clear()
        this.list.addAll(dataList)
        notifyDataSetChanged()
    }
}
