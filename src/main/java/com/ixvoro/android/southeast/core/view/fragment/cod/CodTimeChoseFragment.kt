/*
 * Shows a bottom dialog with year and month wheels for picking a month in the last twelve.
 * initTime builds the year list and a year-to-months map from the current date, then finds wheel
 * indices for the preset from setSelectedTime. initView fills the wheels from that map, rebuilds
 * the month wheel whenever the year changes, and reports the pick or a cancel through
 * TimeChoseListener before dismissing. The preset and listener must be set before the view is
 * created, because initTime runs during initView.
 */
package com.ixvoro.android.southeast.core.view.fragment.cod

import app.base.ui.BaseBindingFragment
import com.ixvoro.android.southeast.core.R
import databinding.CodTimeChoseBinding
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.ixvoro.android.southeast.core.view.fragment.inquire.ArrayWheelAdapter
import com.ixvoro.android.southeast.core.view.widget.wheel.view.WheelView
import java.util.Calendar
import listener.OnItemSelectedListener

class CodTimeChoseFragment :
        BaseBindingFragment<CodTimeChoseBinding>() {

    /**
     * On confirm both arguments are the chosen strings; on cancel both are null.
     */
    interface TimeChoseListener {
        fun chose(
                year: String?,
                month: String?
        )
    }

    private var mListener: TimeChoseListener? = null

    /**
     * Keys are year strings and values are that year's selectable months as strings, newest first.
     */
    private val monthMap = hashMapOf<String, List<String>>()
    private val monthList = mutableListOf<String>()
    private val yearList = mutableListOf<String>()

    /**
     * Preset year and month (month 1-based); 0 when setSelectedTime was not called.
     */
    private var mSelectedYear = 0
    private var mSelectedMonth = 0
    /**
     * Wheel indices matching the preset, or 0 when it is not found.
     */
    private var yearSub = 0
    private var monthSub = 0

    // Months of the current year and the rest of the last twelve months in the previous year
    private fun initTime() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        yearList.add(year.toString())
        // In December all twelve months fall in the current year, so the previous year is left out
        // of the wheel.
        if (calendar.get(Calendar.MONTH) != Calendar.DECEMBER) {
            yearList.add((year - 1).toString())
        }

        val list = mutableListOf<String>()
        val list1 = mutableListOf<String>()
        // Calendar.MONTH is 0-based, so in March (2) this yields "3", "2", "1".
        for (i in (calendar.get(Calendar.MONTH) + 1) downTo 1) {
            list.add(i.toString())
        }
        monthMap[calendar.get(Calendar.YEAR).toString()] = list
        // The previous year supplies the months after the current one: in March that is 12 down to
        // 4, for twelve months in total; in December the bound is 13, so the list stays empty.
        if (calendar.get(Calendar.MONTH) + 2 <= 12) {
            for (i in 12 downTo calendar.get(Calendar.MONTH) + 2) {
                list1.add(i.toString())
            }
        }
        monthMap[(calendar.get(Calendar.YEAR) - 1).toString()] = list1

        yearSub = 0
        monthSub = 0

        for (i in yearList.indices) {
            if (mSelectedYear == yearList[i].toInt()) {
                yearSub = i
                break
            }
        }
        // The preset year must be the current or the previous year. Any other year, including the
        // default 0 when setSelectedTime was not called, has no entry, and the month index stays 0.
        for (i in monthMap[mSelectedYear.toString()].orEmpty().indices) {
            if (mSelectedMonth == monthMap[mSelectedYear.toString()]!![i].toInt()) {
                monthSub = i
                break
            }
        }
    }

    private fun setWheelViewField(vararg views: WheelView) {
        views.forEach {
            it.setTypeface(Typeface.DEFAULT)
            it.setTextSize(16F)
        }
    }

    private var yearListener: OnItemSelectedListener? = null

    override fun initView() {
        initTime()
        setWheelViewField(
                mBinding.yearWheel,
                mBinding.monthWheel
        )
        mBinding.yearWheel.adapter =
                ArrayWheelAdapter(yearList)
        mBinding.yearWheel.setIsOptions(true)
        mBinding.yearWheel.currentItem = yearSub
        mBinding.yearWheel.setCyclic(false)
        mBinding.monthWheel.setCyclic(false)
        // The month wheel starts with the months of the preselected year, and monthList is the
        // list that later year changes refill.
        monthList.addAll(monthMap[yearList[yearSub]]!!)
        mBinding.monthWheel.adapter =
                ArrayWheelAdapter(monthList)
        mBinding.monthWheel.currentItem = monthSub
        // Changing the year swaps in that year's months and resets the selection to the first
        // (most recent) month.
        yearListener = OnItemSelectedListener {
            monthList.clear()
            monthList.addAll(monthMap[yearList[it]]!!)
            mBinding.monthWheel.adapter =
                    ArrayWheelAdapter(monthList)
            mBinding.monthWheel.currentItem = 0
        }
        mBinding.yearWheel.setOnItemSelectedListener(yearListener)
        mBinding.cancelBtn.setOnClickListener {
            if (mListener != null) {
                mListener!!.chose(
                        null,
                        null
                )
            }
            dismiss()
        }
        mBinding.confirmBtn.setOnClickListener {
            if (mListener != null) {
                // The month is read from monthMap with the same indices that drive monthList, so
                // it matches the wheel's visible item.
                mListener!!.chose(
                        yearList[mBinding.yearWheel.currentItem],
                        monthMap[yearList[mBinding.yearWheel.currentItem]]!![mBinding.monthWheel.currentItem]
                )
            }
            dismiss()
        }
    }

    override fun onCreateViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): CodTimeChoseBinding {
        return CodTimeChoseBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_cod_time_chose)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // The dialog window spans the full width, takes only its content height, sits at the
        // bottom and uses the dialog animation.
        dialog!!.window!!.apply {
            val params: WindowManager.LayoutParams = this.attributes
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.BOTTOM
            params.windowAnimations = R.style.dialogAnimation
            attributes = params
        }
    }

    /**
     * Sets the preset that initTime turns into wheel indices, so it must be called before the
     * dialog is shown; it returns this for chaining.
     */
    fun setSelectedTime(
            mSelectedYear: Int,
            mSelectedMonth: Int
    ): CodTimeChoseFragment {
        this.mSelectedYear = mSelectedYear
        this.mSelectedMonth = mSelectedMonth
        return this
    }

    fun setTimeChoseListener(mListener: TimeChoseListener): CodTimeChoseFragment {
        this.mListener = mListener
        return this
    }

}
