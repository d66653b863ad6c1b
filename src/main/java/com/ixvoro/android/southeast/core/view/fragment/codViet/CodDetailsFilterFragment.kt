/*
 * Shows a side filter panel where the user picks a payment status and a date range. Callers
 * configure it through the chained setters before initView runs, because initStatus dereferences
 * the selected types with !! and initTime reads the lateinit TimeFilter. initView builds one row
 * per status, wires the reset and confirm buttons, then sets up the time controls. Confirm passes
 * the selected states to the view callback. Reset restores a default range and passes null. Date
 * picks change the caller's TimeFilter object in place.
 */
package com.ixvoro.android.southeast.core.view.fragment.codViet

import com.ixvoro.android.southeast.core.R

import app.model.TimeFilter
import app.model.ValueHolder

import app.bank.select.ExpressFilterItem
import app.bank.select.TimeChosePopupWindow

import app.ui.binding.ActionPanelBinding

import app.base.ui.CommonHelper
import app.core.formatDateTime
import app.core.setDebouncedClickListener
import app.base.ui.BaseBindingFragment

import app.view.event.BestFragment

import com.jakewharton.rxbinding3.view.clicks

import org.joda.time.DateTime
import com.ixvoro.android.southeast.core.view.fragment.express.info.ExpressState

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout

import java.util.concurrent.TimeUnit

class CodDetailsFilterFragment : BaseBindingFragment<ActionPanelBinding>() {


    private var type: Int = -1
    private var pattern = "dd/MM/yyyy"
    /**
     * Rebuilt by initStatus. Both the single-choice listener and the two buttons read it.
     */
    internal var filterStatusItems = mutableListOf<ExpressFilterItem>()
    private lateinit var timeChosePopuWindow: TimeChosePopupWindow
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ActionPanelBinding =
        ActionPanelBinding.inflate(inflater, container, false)


    /**
     * A width and height of -1 are MATCH_PARENT, so the dialog window fills the screen and is
     * pinned to the right edge. The !! throws if no dialog exists.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        val window = dialog.window
        val dm = resources.displayMetrics
        window!!.run {
            val params = attributes
            params.gravity = Gravity.RIGHT
            params.width = -1
            params.height = -1
            window.attributes = params
        }

    }

    /**
     * Gives the date footer and the container the highlighted look.
     */
    fun selected() {
        mBinding.footer.titleText.setTextColor(resources.getColor(R.color.filter_selected_text))
        mBinding.footer.checkIcon.visibility = View.VISIBLE
        mBinding.footer.root.setBackgroundResource(R.drawable.filter_selected_bg)
        mBinding.container.setBackgroundResource(R.drawable.filter_selected_bg)
    }


    /**
     * 筛选状态
     */
    internal lateinit var filterStatusDataList: List<ValueHolder<ExpressState>>

    /**
     * 初始化状态筛选条件
     */
    private fun initStatus() {
        // Rows appear in the order of filterStatusDataList.
        filterStatusItems = mutableListOf()
        filterStatusDataList.forEach {
            it.setFlag(false)
            val statusCheckItem = ExpressFilterItem(this@CodDetailsFilterFragment.requireContext(), it)
            // Throws if setSelectedStatusType was never called. An empty list leaves every row
            // unselected.
            if (mSelectedStatusType!!.isNotEmpty()) {
                for (selectedType in mSelectedStatusType!!) {
                    if (it.value.type == selectedType) {
                        statusCheckItem.select()
                    }
                }
            }
            // 单选：选中一项时取消其他项
            statusCheckItem.setChoseListener(object : ExpressFilterItem.OnChoseListener {
                // Deselects every other row whose type differs, so at most one status type stays
                // chosen.
                override fun hasChose(item: ExpressFilterItem?) {
                    if (item == null) {
                        return
                    }
                    for (other in filterStatusItems) {
                        if (item.data.value.type != other.data.value.type) {
                            other.deselect()
                        }
                    }
                }
            })
            filterStatusItems.add(statusCheckItem)
            val itemBinding = statusCheckItem.filterView
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so each row spans the full width with a
            // 10dp gap above it.
            val params = LinearLayout.LayoutParams(-1, -2)
            params.topMargin = CommonHelper.dpToPx(10.0f)
            itemBinding.root.layoutParams = params
            mBinding.actionRow.addView(statusCheckItem.filterView.root)
        }
    }


    /**
     * 选中的状态
     */
    private var mSelectedStatusType: List<String>? = null

    private lateinit var mTimeFilter: TimeFilter

    private fun initTime() {


        // Spinner position 0 maps to filterType 1, and every other position maps to 2.
        mBinding.typeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == 0) {
                    mTimeFilter.filterType = 1
                } else {
                    mTimeFilter.filterType = 2
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        // The spinner is synced to the existing filterType after the listener is attached. Any
        // callback then writes the same value back, for example filterType 2 selects position 1,
        // which stores 2 again.
        if (mTimeFilter.filterType == 1) {
            mBinding.typeSpinner.setSelection(0)
        } else {
            mBinding.typeSpinner.setSelection(1)
        }

        //当选择时间时弹出的popupwindow
        timeChosePopuWindow = TimeChosePopupWindow(this@CodDetailsFilterFragment.requireContext(), false)
        timeChosePopuWindow.setTimeChoseListener(object : TimeChosePopupWindow.TimeChoseListener {
            // Stores the picked range in the shared TimeFilter, then refreshes the label from it.
            override fun timeChose(start: DateTime, end: DateTime) {

                mTimeFilter.run {
                    startTime = start
                    endTime = end
                }
                setContent(
                    "${mTimeFilter.startTime.formatDateTime(withTime = false)}  ${getString(R.string.to)}  ${mTimeFilter.endTime.formatDateTime(withTime = false)}"
                )
            }
        })


        // The label reads "start  to  end" as dates only, because withTime is false.
        setContent(
            "${mTimeFilter.startTime.formatDateTime(withTime = false)}  ${getString(R.string.to)}  ${mTimeFilter.endTime.formatDateTime(withTime = false)}"
        )
        selected()
        //防止抖动多次点击的预防措施
        mBinding.footer.root.setDebouncedClickListener {
            // Opens the picker preloaded with the current range, anchored to the bottom of the
            // root view.
            val start = mTimeFilter.startTime
            timeChosePopuWindow.setTimeRange(start, mTimeFilter.endTime)
            timeChosePopuWindow.showAtLocation(this@CodDetailsFilterFragment.view?.rootView, Gravity.BOTTOM, 0, 0)
        }


    }

    private fun setContent(content: String) {

        mBinding.footer.titleText.text = content
    }

    /**
     * 注册监听器
     */
    @SuppressLint("CheckResult")
    private fun setListener() {

        //重置按钮
        mBinding.secondaryButton.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                //状态重置
                filterStatusItems.forEach {
                    it.deselect()
                }
                //时间重置
                mTimeFilter.run {
                    // The start is midnight six days ago and the end is the last millisecond of
                    // today, which covers seven calendar days including today.
                    startTime = DateTime.now().minusDays(6).millisOfDay().withMinimumValue()
                    endTime = DateTime.now().millisOfDay().withMaximumValue()
                    filterType = 1
                }

                // Position 0 matches the filterType of 1 set just above.
                mBinding.typeSpinner.setSelection(0)


                // Null tells the callback to reset, unlike confirm, which sends a list that may be
                // empty.
                onViewCallback(null)
                finish()


            }

        // throttleFirst accepts only the first click in each 500 ms window, which stops repeated
        // submits.
        mBinding.primaryButton.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {



                // Collects the state of every selected row, in row order.
                val mStatusCheckedList: MutableList<ExpressState> = mutableListOf()
                filterStatusItems.forEach {
                    if (it.isSelected()) mStatusCheckedList.add(it.data.value)
                }

                onViewCallback(mStatusCheckedList)
                finish()

            }
    }

    //侧滑筛选栏过滤
    fun List<ExpressFilterItem>.get(type: String): ExpressFilterItem? {
        // Returns the first row whose state type equals the given string, or null if none matches.
        for (state in this) {
            if (type.equals(state.data.value.type)) {
                return state
            }
        }
        return null
    }


    //筛选栏的勾选
    override fun initView() {
        super.initView()
        // Tapping the panel's root view dismisses it.
        view?.setDebouncedClickListener {
            dismiss()
        }
        filterStatusDataList = listOf(
            ValueHolder(ExpressState.Unpaid),
            ValueHolder(ExpressState.Paying),
            ValueHolder(ExpressState.Paid),
            ValueHolder(ExpressState.NoPaid)

        )
        // filterStatusDataList has to be assigned before initStatus reads it, and initTime needs
        // setTime to have been called.
        initStatus()
        setListener()

        initTime()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_action_panel)
    }


    /**
     * Each setter returns this, so the calls can be chained before the fragment is shown.
     */
    fun setFilterChoseCallBack(callBack: BestFragment.ViewCallback<List<ExpressState>>): CodDetailsFilterFragment {

        addViewCallback(callBack)
        return this
    }

    fun setType(type: Int): CodDetailsFilterFragment {
        this.type = type
        return this
    }

    fun setSelectedStatusType(selectedType: List<String>): CodDetailsFilterFragment {
        mSelectedStatusType = selectedType
        return this
    }


    fun setTime(timeFilter: TimeFilter): CodDetailsFilterFragment {

        // Only the reference is kept, so picks and resets change the caller's instance.
        mTimeFilter = timeFilter
        return this
    }
}
