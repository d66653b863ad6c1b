/*
 * A full-screen dialog, anchored to the bottom, that lets the user pick a COD payback time filter
 * and returns it as a CodFilterModel. Callers chain setModel and setFilterChoseCallBack before it
 * is shown. setModel seeds the selected type and times, and initTimeChose reads them to pre-select
 * the matching FilterItemView. Item choices and the custom-range popup all write into the shared
 * fields mSelectedTime, mSelectedTimeType, mStartTime and mEndTime. Reset and confirm both end in
 * confirm(), which checks those fields, delivers the model to the view callbacks and closes the
 * dialog.
 */
package com.ixvoro.android.southeast.core.view.fragment.cod

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.jakewharton.rxbinding3.view.clicks
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.view.event.BestFragment
import app.ui.binding.CodDayPayBackFilterBinding
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.model.CodFilterModel
import app.model.OrderType
import app.model.ValueHolder
import com.ixvoro.android.southeast.core.R
import app.core.formatDateTime
import app.bank.select.FilterItemView
import app.bank.select.TimeChosePopupWindow
import java.util.Calendar
import java.util.concurrent.TimeUnit

class CodDayPayBackFilterFragment : BaseBindingFragment<CodDayPayBackFilterBinding>() {

    /**
     * Assigned in initView before initTimeChose formats any range text, so it must be set before
     * any item is built.
     */
    private lateinit var pattern: String
    private var mStartTime: DateTime? = null
    private var mEndTime: DateTime? = null
    private var mSelectedTime: FilterItemView? = null
    /**
     * Null until setModel or a selection fills it; confirm() dereferences it with !!, so a start
     * and end time without a type will throw.
     */
    private var mSelectedTimeType: Int? = null
    /**
     * The list order is the order in which the items are added to timeContainer.
     */
    private val timeArray =
        listOf(
            ValueHolder<OrderType>(OrderType.ThisWeek),
            ValueHolder(OrderType.ThisMonth),
            ValueHolder(OrderType.Custom),
        )

    private var timeSelfItems: FilterItemView? = null

    /**
     * Created lazily once with a 364-day limit; every later use dereferences it with !!.
     */
    private var timeChosePopuWindow: TimeChosePopupWindow? = null

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): CodDayPayBackFilterBinding {
        return CodDayPayBackFilterBinding.inflate(inflater, container, false)
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()
        pattern = CommonHelper.getDatePattern()
        // The null check keeps a single popup if initView runs again.
        if (timeChosePopuWindow == null) {
            timeChosePopuWindow = TimeChosePopupWindow(requireActivity(), maxDays = 364)
        }
        // Must run after pattern and the popup are set, since it formats text and registers the
        // popup listener.
        initTimeChose()

        // A tap that reaches the root view closes the dialog without calling any callback.
        requireView().rootView.setOnClickListener {
            finish()
        }
        // throttleFirst drops repeat taps within 500 ms, so one burst of taps triggers confirm()
        // only once.
        mBinding.btnReset.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Reset falls back to the default time range
                if (mSelectedTime != null) {
                    // mSelectedTime still holds its reference after deselect, so confirm() sends
                    // these defaults with the Custom code instead of reaching its own null branch.
                    mSelectedTime!!.deselect()
                    mStartTime = CodDayPayBackFragment.defaultStartTime
                    mEndTime = CodDayPayBackFragment.defaultEndTime
                    mSelectedTimeType = OrderType.Custom.code
                }
                confirm()
            }

        mBinding.btnConfirm.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                confirm()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_cod_day_pay_back_filter)
    }

    override fun onStart() {
        super.onStart()
        // The !! calls assume a dialog and its window exist here; the window fills the screen and
        // sits at the bottom with the dialog animation.
        dialog!!.window!!.apply {
            val wlp = attributes
            wlp.height = ViewGroup.LayoutParams.MATCH_PARENT
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
            wlp.gravity = Gravity.BOTTOM
            wlp.windowAnimations = R.style.dialogAnimation
            attributes = wlp
        }
    }

    /**
     * Only copies state; it affects pre-selection only if called before initView builds the items.
     */
    private fun initCurrentModel(model: CodFilterModel) {
        mSelectedTimeType = model.timeType
        mStartTime = model.beginTime
        mEndTime = model.endTime
    }

    /**
     * Returns this so the caller can chain it with setModel.
     */
    fun setFilterChoseCallBack(callBack: BestFragment.ViewCallback<CodFilterModel>): CodDayPayBackFilterFragment {
        addViewCallback(callBack)
        return this
    }

    fun setModel(model: CodFilterModel): CodDayPayBackFilterFragment {
        initCurrentModel(model)
        return this
    }

    // 0: today, 1: yesterday; each spans the whole day
    private fun choseDate(formId: Int) {
        // Example for code 0: the local day starts at 00:00:00.000 and ends at 23:59:59.000,
        // because MILLISECOND stays 0 from the first step; both instants are then converted to
        // UTC.
        when (formId) {
            0 -> {
                val instance = Calendar.getInstance()
                instance[Calendar.HOUR_OF_DAY] = 0
                instance[Calendar.MINUTE] = 0
                instance[Calendar.SECOND] = 0
                instance[Calendar.MILLISECOND] = 0
                val start = DateTime(instance.time)
                // withZone keeps the same instant and only changes the zone it is expressed in.
                mStartTime = start.withZone(DateTimeZone.UTC)

                instance[Calendar.HOUR_OF_DAY] = 23
                instance[Calendar.MINUTE] = 59
                instance[Calendar.SECOND] = 59
                val end = DateTime(instance.time)
                mEndTime = end.withZone(DateTimeZone.UTC)
            }

            1 -> {
                val instance = Calendar.getInstance()
                // DAY_OF_YEAR with -1 rolls across month and year boundaries; January 1 becomes
                // December 31 of the previous year.
                instance.add(Calendar.DAY_OF_YEAR, -1)
                instance[Calendar.HOUR_OF_DAY] = 0
                instance[Calendar.MINUTE] = 0
                instance[Calendar.SECOND] = 0
                instance[Calendar.MILLISECOND] = 0
                val start = DateTime(instance.time)
                mStartTime = start.withZone(DateTimeZone.UTC)

                instance[Calendar.HOUR_OF_DAY] = 23
                instance[Calendar.MINUTE] = 59
                instance[Calendar.SECOND] = 59
                val end = DateTime(instance.time)
                mEndTime = end.withZone(DateTimeZone.UTC)
            }
        }
    }

    private fun initTimeChose() {
        for (item in timeArray) {
            item.setFlag(false)
            val timeView = FilterItemView(requireContext(), item)
            if (item.value.code == mSelectedTimeType) {
                // Only the item with code 2 shows the stored range as its label; the other items
                // keep their own text.
                if (mSelectedTimeType != null && mSelectedTimeType == 2) {
                    timeView.setText(
                        "${mStartTime.formatDateTime(pattern)}  ${getString(R.string.commonorign_time_loop)}  ${
                            mEndTime.formatDateTime(pattern)
                        }",
                    )
                }
                mSelectedTime = timeView
                timeView.select()
            }
            when (item.value.code) {
                2 -> {
                    timeSelfItems = timeView
                    // The listener captures this timeView, so a picked range updates this item's
                    // label and sets the type to 2.
                    timeChosePopuWindow!!.setListener(object : TimeChosePopupWindow.OnTimeChoseListener {
                        override fun timeChose(start: DateTime, end: DateTime) {
                            mStartTime = start
                            mEndTime = end
                            mSelectedTimeType = 2
                            timeView.setText(
                                "${mStartTime.formatDateTime(pattern)}  " +
                                    "${getString(R.string.commonorign_time_loop)}  " +
                                    "${mEndTime.formatDateTime(pattern)}",
                            )
                        }
                    })

                    timeView.filterView.root.setOnClickListener {
                        // This is an identity check. Switching to this item clears both times, so
                        // confirm() shows a toast until a range is picked.
                        if (mSelectedTime !== timeView) {
                            mSelectedTime?.deselect()
                            mSelectedTime = timeView
                            timeView.select()
                            mStartTime = null
                            mEndTime = null
                            mSelectedTimeType = 2
                            timeChosePopuWindow!!.showAtLocation(requireView().rootView, Gravity.BOTTOM, 0, 0)
                        }
                        timeChosePopuWindow!!.setTime(mStartTime, mEndTime)
                        timeChosePopuWindow!!.showAtLocation(requireView().rootView, Gravity.BOTTOM, 0, 0)
                    }
                }
            }

            // Deselects the previous item and then records the new one. Times are recomputed only
            // for codes 0 and 1 in dealTime; other codes keep whatever times were stored before.
            timeView.setChoseListener(object : FilterItemView.OnChoseListener {
                override fun hasChose(chosen: FilterItemView?) {
                    mSelectedTime?.deselect()
                    chosen?.let {
                        dealTime(it)
                        mSelectedTimeType = (it.data.value as OrderType).code
                    }
                    mSelectedTime = chosen
                }
            })

            val binding = timeView.filterView
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
            // Gives each item a 10 dp gap above it, inside the vertical container.
            layoutParams.topMargin = CommonHelper.dpToPx(10f)
            binding.root.layoutParams = layoutParams
            mBinding.timeContainer.addView(binding.root)
        }
    }

    /**
     * Codes other than 0 and 1 fall through unchanged, so mStartTime and mEndTime keep their
     * previous values.
     */
    private fun dealTime(chosen: FilterItemView) {
        when ((chosen.data.value as OrderType).code) {
            0 -> {
                choseDate((chosen.data.value as OrderType).code)
            }

            1 -> {
                choseDate((chosen.data.value as OrderType).code)
            }
        }
    }

    private fun confirm() {
        val startTime = mStartTime
        // A missing start or end time shows a toast and leaves the dialog open.
        if (null == startTime) {
            toast(R.string.toast_commonorign_filertime)
            return
        }
        val endTime = mEndTime
        if (null == endTime) {
            toast(R.string.toast_commonorign_filter_end_time)
            return
        }
        val model = CodFilterModel(startTime, endTime, mSelectedTimeType!!)
        // With no item selected, the model falls back to the default range under the Custom code,
        // whatever times were held.
        if (mSelectedTime == null) {
            model.timeType = OrderType.Custom.code
            model.beginTime = CodDayPayBackFragment.defaultStartTime
            model.endTime = CodDayPayBackFragment.defaultEndTime
        }
        // The callback receives the model before the dialog closes.
        onViewCallback(model)
        finish()
    }
}
