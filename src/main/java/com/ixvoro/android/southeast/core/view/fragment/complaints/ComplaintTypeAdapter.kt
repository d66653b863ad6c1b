/*
 * Single-choice list adapter used for both complaint levels, whose items are CodeGroup or
 * NamedCode. It keeps its own copy of the items and a selected index, where -1 means none.
 * setDataList replaces both, and a tap stores the index, calls the click listener, then redraws so
 * that only the tapped row's icon is selected. The fragment reads the choice back through
 * getSelectedType at submit time.
 */
package com.ixvoro.android.southeast.core.view.fragment.complaints

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.setDebouncedClickListener
import app.ui.binding.ImageTextBinding
import order.model.CodeGroup
import order.model.NamedCode

/**
 * 投诉原因的适配器，大类和小类共用，单选
 *
 * 第一层的大层原因数据是 CodeGroup, 而第二层的数据，则是根据第一层的点击事件之后来获取
 * */
class ComplaintTypeAdapter<T> : RecyclerView.Adapter<ComplaintTypeViewHolder>() {

    private val dataList = mutableListOf<T>()

    /**
     * Index into dataList, or -1 for no selection. It is reset on every setDataList so it never
     * points into a replaced list.
     */
    private var selectedPosition = -1

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun getSelectedType(): T? {
        if (selectedPosition == -1) {
            return null
        }
        return dataList[selectedPosition]
    }

    /**
     * Called before the redraw, so the listener runs with this adapter's new selection already
     * stored.
     */
    private var onItemClickListener: ((position: Int, item: T) -> Unit)? = null

    fun onItemClick(listener: (position: Int, item: T) -> Unit): ComplaintTypeAdapter<T> {
        this.onItemClickListener = listener
        return this
    }

    /**
     * Null is treated as an empty list.
     */
    fun setDataList(data: List<T>?) {
        dataList.clear()
        if (data != null) {
            this.dataList.addAll(data)
        }
        selectedPosition = -1
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ComplaintTypeViewHolder, position: Int) {
        val item = dataList[position]
        val binding = holder.binding
        if(item is CodeGroup){
                binding.label.text = item.name
        }
        if(item is NamedCode){
            binding.label.text = item.name
        }
        // Selection is shown only through the icon's selected state.
        binding.icon.isSelected = selectedPosition == position
        //点击监听
        binding.root.setDebouncedClickListener {
            selectedPosition = position
            onItemClickListener?.invoke(position, item)
            // A full redraw also clears the icon of the row that was selected before.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComplaintTypeViewHolder {
        val binding = ImageTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ComplaintTypeViewHolder(binding)
    }


}
