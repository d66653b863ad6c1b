/*
 * Wraps one BillState choice in an inflated filter chip whose look follows the flag stored in the
 * ValueHolder. A tap on the root toggles between selected and reset. Each of those reports to an
 * optional ChoseListener and then updates the flag, so callers can read the selection from the
 * holder itself. When canCancel is false, a tap on a selected chip does nothing, and only a direct
 * reset call clears it.
 */
package com.ixvoro.android.southeast.core.view.fragment.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ExpressFilterBinding
import app.model.ValueHolder
import com.ixvoro.android.southeast.core.R

class FilterBillItem(
    internal var mContext: Context,
    var mData: ValueHolder<BillState>
) {

    var canCancel = true
    lateinit var filterView: ExpressFilterBinding

    private var mListener: ChoseListener? = null


    fun isChose(): Boolean {
        return mData.isFlag
    }

    init {
        filterView = ExpressFilterBinding.inflate(LayoutInflater.from(mContext), null, false)
        filterView.titleText.setText(mData.value.stringRes)
        filterView.root.setOnClickListener { _ -> changeType() }
        // No listener can be set yet while init runs, so this first styling pass fires no
        // callback.
        if (mData.isFlag) selected() else reset()
    }

    private fun changeType() {
        if (!canCancel && mData.isFlag) return
        if (!mData.isFlag) selected() else reset()

    }

    fun reset() {
        // The listener gets null here and the item itself in selected(), before the flag changes,
        // so isChose() still returns the old value inside the callback.
        mListener?.hasChose(null)
        mData.isFlag = false
        filterView.titleText.setTextColor(mContext.resources.getColor(R.color.colorUnselected))
        filterView.checkIcon.visibility = View.INVISIBLE
        filterView.root.setBackgroundResource(R.drawable.filter_item_unselected)
    }

    fun selected() {
        mListener?.hasChose(this)
        mData.isFlag = true;
        filterView.titleText.setTextColor(mContext.resources.getColor(R.color.colorSelected))
        filterView.checkIcon.visibility = View.VISIBLE
        filterView.root.setBackgroundResource(R.drawable.filter_item_selected)
    }


    fun setChoseListenr(choseListenr: ChoseListener) {
        mListener = choseListenr
    }

    fun setCount(count: Int) {
        // Counts above 9999 are capped: 12000 shows "9999+", while 9999 shows as is.
        if (count > 9999) filterView.countText.text = "9999+" else filterView.countText.text =
            count.toString()
    }

    fun setEnable(enable: Boolean){
        if (!enable) {
            // Disabling also clears the selection and notifies the listener with null; the
            // disabled color then replaces the unselected color that reset just set. Enabling does
            // not restore a previous selection.
            reset()
            filterView.titleText.setTextColor(mContext.resources.getColor(R.color.colorDisabled))
        } else {
            filterView.titleText.setTextColor(mContext.resources.getColor(R.color.colorUnselected))
        }
        filterView.root.isEnabled = enable
    }


    interface ChoseListener {
        fun hasChose(item: FilterBillItem?)
    }

}
