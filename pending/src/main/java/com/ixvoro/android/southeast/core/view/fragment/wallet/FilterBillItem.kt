package com.ixvoro.android.southeast.core.view.fragment.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ExpressFilterBinding
import app.model.ValueHolder
import app.resources.ColorRes
import app.resources.DrawableRes2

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
        filterView.titleView.setText(mData.value.stringRes)
        filterView.root.setOnClickListener { _ -> changeType() }
        if (mData.isFlag) selected() else reset()
    }

    private fun changeType() {
        if (!canCancel && mData.isFlag) return
        if (!mData.isFlag) selected() else reset()

    }

    fun reset() {
        mListener?.hasChose(null)
        mData.isFlag = false
        filterView.titleView.setTextColor(mContext.resources.getColor(ColorRes.colorUnselected))
        filterView.indicatorView.visibility = View.INVISIBLE
        filterView.root.setBackgroundResource(DrawableRes2.backgroundUnselected)
    }

    fun selected() {
        mListener?.hasChose(this)
        mData.isFlag = true;
        filterView.titleView.setTextColor(mContext.resources.getColor(ColorRes.colorSelected))
        filterView.indicatorView.visibility = View.VISIBLE
        filterView.root.setBackgroundResource(DrawableRes2.backgroundSelected)
    }


    fun setChoseListenr(choseListenr: ChoseListener) {
        mListener = choseListenr
    }

    fun setCount(count: Int) {
        if (count > 9999) filterView.countView.text = "9999+" else filterView.countView.text =
            count.toString()
    }

    fun setEnable(enable: Boolean){
        if (!enable) {
            reset()
            filterView.titleView.setTextColor(mContext.resources.getColor(ColorRes.colorDisabled))
        } else {
            filterView.titleView.setTextColor(mContext.resources.getColor(ColorRes.colorUnselected))
        }
        filterView.root.isEnabled = enable
    }


    interface ChoseListener {
        fun hasChose(item: FilterBillItem?)
    }

}
