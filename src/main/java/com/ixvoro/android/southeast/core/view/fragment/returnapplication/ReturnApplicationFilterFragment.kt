/*
 * Shows a full-screen dialog, aligned right, that filters return applications by a date range and
 * by one of three states, and hands the choice back through a view callback. The caller chains
 * setDefault, setStatusCount and setFilterChoseCallback before the view is built, because initView
 * reads the preset range, status and counts once, when it builds the time row and the state chips.
 * The time row edits timeFilter through a popup, and each chip's listener keeps at most one state
 * selected. Both buttons send the pair (timeFilter, mSelectedStatus) to the callback and close the
 * dialog.
 */
package com.ixvoro.android.southeast.core.view.fragment.returnapplication

import android.os.Bundle
import app.base.ui.CommonHelper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import app.base.ui.BaseBindingFragment
import com.ixvoro.android.southeast.core.view.fragment.returnapplication.ReturnOrderState.Passed
import com.ixvoro.android.southeast.core.view.fragment.returnapplication.ReturnOrderState.Pending
import com.ixvoro.android.southeast.core.view.fragment.returnapplication.ReturnOrderState.Refused
import app.core.setDebouncedClickListener
import app.core.formatDateTime
import app.ui.binding.HeaderPanelBinding
import app.model.TimeFilter
import org.joda.time.DateTime
import com.ixvoro.android.southeast.core.R
import app.bank.select.SelectableChip
import app.bank.select.TimeChosePopupWindow

class ReturnApplicationFilterFragment : BaseBindingFragment<HeaderPanelBinding>() {
    /**
     * Either set by setDefault, in which case the caller's own object is edited in place, or
     * created by initTime.
     */
    private lateinit var timeFilter: TimeFilter

    private lateinit var timeChosePopuWindow: TimeChosePopupWindow
    /**
     * null means no state filter; it is cleared whenever a chip is tapped and set again only if a
     * chip ends up chosen.
     */
    private var mSelectedStatus: ReturnOrderState? = null
    /**
     * These counts stay null until setStatusCount is called, and they are read once per chip when
     * the chips are built.
     */
    private var waitCount: Int? = null
    private var successCount: Int? = null
    private var failCount: Int? = null

    private val filterStatusItems: MutableList<SelectableChip> = mutableListOf()
    private val filterStatusDataList: MutableList<ReturnOrderState> = mutableListOf(Pending, Passed, Refused)

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): HeaderPanelBinding {
        return HeaderPanelBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        initTime()
        initStatusFilter()
        mBinding.secondaryButton.setDebouncedClickListener {
            // minusDays(6) through now spans seven calendar days including today, the same default
            // initTime uses.
            timeFilter.startTime = DateTime.now().minusDays(6)
            timeFilter.endTime = DateTime.now()
            filterStatusItems.forEach { it.deselect() }
            // Reset clears every chip on screen but still reports Pending as the state.
            mSelectedStatus = Pending
            onViewCallback(Pair(timeFilter, mSelectedStatus))
            finish()
        }
        mBinding.primaryButton.setDebouncedClickListener {
            // Sends whatever the popup and the chips last set to the callbacks registered through
            // setFilterChoseCallback.
            onViewCallback(Pair(timeFilter, mSelectedStatus))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        setContentView(R.layout.fragment_return_application_filter)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // The non-null assertion relies on the fragment being shown as a dialog; each start
        // stretches its window to full width and height and aligns it right.
        val window = dialog!!.window
        val displayMetrics = resources.displayMetrics
        val wLayoutParams = window!!.attributes
        wLayoutParams.gravity = Gravity.RIGHT
        wLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        wLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = wLayoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    private fun initTime() {
        // A range given through setDefault is kept; otherwise the default runs from six days ago
        // until now.
        if (!::timeFilter.isInitialized) {
            timeFilter = TimeFilter(DateTime.now().minusDays(6), DateTime())
        }
        // The popup is recreated on every initView, and its listener writes straight into
        // timeFilter, so the range lives in that one object.
        timeChosePopuWindow = TimeChosePopupWindow(requireContext(), true)
        timeChosePopuWindow.setTimeRange(timeFilter.startTime, timeFilter.endTime)
        timeChosePopuWindow.setTimeChoseListener(object : TimeChosePopupWindow.TimeChoseListener {
            override fun timeChose(start: DateTime, end: DateTime) {
                timeFilter.startTime = start
                timeFilter.endTime = end
                val startText = timeFilter.startTime.formatDateTime(withTime = false)
                val to = getString(R.string.text_to)
                val endText = timeFilter.endTime.formatDateTime(withTime = false)
                // The label is the start date, the "to" string and the end date, separated by two
                // spaces and without times.
                setContent("$startText  $to  $endText")
            }
        })
        val startText = timeFilter.startTime.formatDateTime(withTime = false)
        val to = getString(R.string.text_to)
        val endText = timeFilter.endTime.formatDateTime(withTime = false)
        setContent("$startText  $to  $endText")
        // The time row is always shown as selected, since a range is always set.
        selected()
        mBinding.innerBinding.root.setDebouncedClickListener {
            // The popup is reset to the current range before it shows, so it opens on the latest
            // choice.
            timeChosePopuWindow.setTimeRange(timeFilter.startTime, timeFilter.endTime)
            timeChosePopuWindow.showAtLocation(view?.rootView, Gravity.BOTTOM, 0, 0)
        }
    }

    private fun initStatusFilter() {
        // Rebuilding starts from an empty list, so each listener compares only against chips from
        // this build.
        filterStatusItems.clear()
        for (data in filterStatusDataList) {
            val item = SelectableChip(requireContext(), data, data.resId, getCount(data))
            // A status preset by setDefault shows up as a selected chip.
            if (mSelectedStatus == data) item.select()
            item.setChoseListener(object : SelectableChip.OnChoseListener {
                override fun hasChose(chose: SelectableChip?) {
                    // Starts from no selection, and a null chip leaves it that way. For example,
                    // tapping Passed deselects the Pending and Refused chips and sets
                    // mSelectedStatus to Passed.
                    mSelectedStatus = null
                    if (chose == null) return
                    for (appealData in filterStatusItems) {
                        if (chose.data != appealData.data) {
                            appealData.deselect()
                        } else {
                            mSelectedStatus = chose.data as ReturnOrderState
                        }
                    }
                }
            })
            filterStatusItems.add(item)
            val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Each chip fills the panel's width and has a 10 dp gap above it.
            params.topMargin = CommonHelper.dpToPx(10f)
            item.binding.root.layoutParams = params
            mBinding.panel.addView(item.binding.root)
        }
    }

    private fun getCount(data: ReturnOrderState): Int? {
        // Each state maps to its own count, and a null count is handed to the chip as it is.
        return when (data) {
            Pending -> waitCount
            Passed -> successCount
            Refused -> failCount
        }
    }

    fun selected() {
        mBinding.innerBinding.titleText.setTextColor(resources.getColor(R.color.filter_selected_text))
        mBinding.innerBinding.checkIcon.visibility = View.VISIBLE
        mBinding.innerBinding.root.setBackgroundResource(R.drawable.bg_filter_selected)

    }

    private fun setContent(content: String) {
        mBinding.innerBinding.titleText.text = content
    }


    /**
     * Keeps the given TimeFilter object itself, so later edits to the range also change the
     * caller's object.
     */
    fun setDefault(timeFilter: TimeFilter, status: ReturnOrderState?): ReturnApplicationFilterFragment {
        this.timeFilter = timeFilter
        this.mSelectedStatus = status
        return this
    }

    fun setFilterChoseCallback(choseCallback: (TimeFilter, ReturnOrderState?) -> Unit): ReturnApplicationFilterFragment {
        // onViewCallback delivers a Pair, which this lambda unpacks into the two callback
        // arguments.
        this.addViewCallback { pair: Pair<TimeFilter, ReturnOrderState?> ->
            choseCallback(pair.first, pair.second)
        }
        return this
    }

    /**
     * Has an effect only if called before initView builds the chips.
     */
    fun setStatusCount(wait: Int, success: Int, failed: Int): ReturnApplicationFilterFragment {
        this.waitCount = wait
        this.successCount = success
        this.failCount = failed
        return this
    }
}
