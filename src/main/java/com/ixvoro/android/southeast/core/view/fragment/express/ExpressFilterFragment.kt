/*
 * Provides a right-anchored full-screen dialog for filtering shipments by date mode, date range
 * and delivery status. Callers chain setType, setTime and setSelectedStatusType (and usually
 * setFilterChoseCallBack) before the view is built. initView creates the problem and return-sign
 * items, picks the status list by region and send/receive type, then wires the buttons, the time
 * controls and the status rows in that order. Counts arrive through addCount and reach the rows
 * through countRefreshLiveData. The left button sends the chosen ExpressState list to the view
 * callback; the right button resets everything and sends null.
 */
package com.ixvoro.android.southeast.core.view.fragment.express

import com.ixvoro.android.southeast.core.R
import app.base.ui.CommonHelper
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import app.base.ui.BaseBindingFragment
import app.bank.select.ExpressFilterItem
import app.bank.select.TimeChosePopupWindow
import app.core.AppPrefs
import app.core.BaseApplication
import app.core.formatDateTime
import app.core.setDebouncedClickListener
import app.model.TimeFilter
import app.model.ValueHolder
import com.jakewharton.rxbinding2.view.RxView
import org.joda.time.DateTime
import app.ui.binding.ContentPanelBinding
import app.view.event.BestFragment
import com.ixvoro.android.southeast.core.view.fragment.express.info.ExpressState
import java.util.concurrent.TimeUnit

class ExpressFilterFragment : BaseBindingFragment<ContentPanelBinding>() {
    /**
     * Per-status totals kept by addCount and pushed to the matching rows by the
     * countRefreshLiveData observer in initStatus.
     */
    private var cancelledCount = 0
    private var collectedCount = 0
    private var createCount = 0
    private var dispatchCount = 0
    private lateinit var filterStatusDataList: List<ValueHolder<ExpressState>>
    private var mSelectedStatusType: List<String>? = null
    private lateinit var mTimeFilter: TimeFilter
    private var onthewayCount = 0
    private var partSignCount = 0
    private var pattern = "dd/MM/yyyy"
    private var problemCounts = 0
    private var returnCount = 0

    private var returnSignCount = 0
    private var signCount = 0


    private var spinnerDateTypePosition = 0
    private lateinit var timeChosePopuWindow: TimeChosePopupWindow

    lateinit var proBlemCheckItem: ExpressFilterItem

    lateinit var returnSignCheckItem: ExpressFilterItem
    internal var filterStatusItems: MutableList<ExpressFilterItem> = ArrayList()


    /**
     * Stays -1 unless setType is called, so neither the send-only nor the receive-only branches
     * run in that case.
     */
    private var type = -1


    /**
     * The last three counts default to 0, so a caller that omits them clears those rows on the
     * next refresh.
     */
    fun addCount(
        createCount: Int,
        collectedCount: Int,
        onthewayCount: Int,
        dispatchCount: Int,
        signCount: Int,
        problemCounts: Int,
        returnSignCount: Int,
        cancelledCount: Int = 0,
        returnCount: Int = 0,
        partSignCount: Int = 0
    ) {
        this.createCount = createCount
        this.collectedCount = collectedCount
        this.onthewayCount = onthewayCount
        this.dispatchCount = dispatchCount
        this.signCount = signCount
        this.problemCounts = problemCounts
        this.returnSignCount = returnSignCount
        this.cancelledCount = cancelledCount
        this.returnCount = returnCount
        this.partSignCount = partSignCount
        // Setting the value, not observing it, triggers the refresh; if this runs before
        // initStatus registers its observer, LiveData keeps the latest value and the observer gets
        // it once it is active.
        countRefreshLiveData.value = true
    }


    /**
     * Needs mSelectedStatusType and mTimeFilter to be set and both check items built first,
     * because it dereferences all of them.
     */
    private fun initStatus() {
        filterStatusItems = ArrayList()
        for (item in filterStatusDataList) {
            // Clears the holder flag so an item starts unselected; the preselection below then
            // marks only the types the caller passed in.
            item.setFlag(false)
            val filterItem = ExpressFilterItem(this.requireContext(), item, mTimeFilter.filterType)
            // Preselection is applied only to rows that came up enabled for the current
            // filterType.
            if (filterItem.filterView.root.isEnabled) {
                if (mSelectedStatusType!!.isNotEmpty()) {
                    for (i in mSelectedStatusType!!) {
                        if (item.value.type == i) {
                            filterItem.select()
                        }
                    }
                }
            }

            // The listener treats a non-null item as a fresh choice. Picking a status re-enables
            // the problem item if it is selected. For Vietnam users, every row of another type
            // goes back to its applyState look for the current filterType.
            filterItem.setChoseListener(object : ExpressFilterItem.OnChoseListener {
                override fun hasChose(item: ExpressFilterItem?) {
                    if (null != item && proBlemCheckItem.isSelected()) {
                        proBlemCheckItem.setEnabledState(true)
                    }
                    if (BaseApplication.getInstance().isVietnamUser()) {
                        for (i in filterStatusItems) {
                            if (item != null) {
                                if (item.data.value.type != i.data.value.type) {
                                    i.applyState(mTimeFilter.filterType)
                                }
                            }
                        }
                    }
                }
            })
            filterStatusItems.add(filterItem)
            // Each row gets full width and a 10dp top margin before it is appended to bodyRow, so
            // rows stack in the order of filterStatusDataList.
            val ll = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            ll.topMargin = CommonHelper.dpToPx(10f)
            filterItem.filterView.root.layoutParams = ll

            mBinding.bodyRow.addView(filterItem.filterView.root)
        }


        // The observer is bound to this fragment's lifecycle and looks rows up by type string
        // through the get operator below. A type missing from the current list returns null, and
        // its setCount is skipped. For example, the Vietnam lists hold On_delivery_vn rather than
        // On_delivery, so dispatchCount is not shown there.
        countRefreshLiveData.observe(this) {
            filterStatusItems.get(ExpressState.CreatedSuccess.type)?.setCount(createCount)
            filterStatusItems.get(ExpressState.Received.type)?.setCount(collectedCount)
            filterStatusItems.get(ExpressState.On_Way.type)?.setCount(onthewayCount)
            filterStatusItems.get(ExpressState.On_delivery.type)?.setCount(dispatchCount)
            filterStatusItems.get(ExpressState.Signed.type)?.setCount(signCount)

            filterStatusItems.get(ExpressState.Returning.type)?.setCount(returnCount)
            filterStatusItems.get(ExpressState.Return_Signed.type)?.setCount(returnSignCount)
            // The Abnormal row shows cancelledCount, not problemCounts.
            filterStatusItems.get(ExpressState.Abnormal.type)?.setCount(cancelledCount)
            filterStatusItems.get(ExpressState.Partial_Sign.type)?.setCount(partSignCount)
            // Only the send view shows the problem and return-sign counts.
            if (type == ExpressFragment.TYPE_SEND) {
                proBlemCheckItem.setCount(problemCounts)
                returnSignCheckItem.setCount(returnSignCount)
            }
        }
        // 时间类型为2时问题件置灰
        if (mTimeFilter.filterType == 2) {
            proBlemCheckItem.setEnabledState(false)
        } else {
            // The problem item is preselected only when it is the sole selected type; with
            // ["Problem", anything] it stays off.
            if (mSelectedStatusType!!.size == 1) {
                if (mSelectedStatusType!![0] == ExpressState.Problem.type) {
                    proBlemCheckItem.select()
                }
            }
        }

        // Unlike the problem item, return-sign is preselected whenever its type appears anywhere
        // in the list.
        if (mSelectedStatusType!!.isNotEmpty()) {
            for (i in mSelectedStatusType!!) {
                if (ExpressState.ReturnSign.type == i) {
                    returnSignCheckItem.select()
                }
            }

        }
    }

    /**
     * Acts only as a refresh signal; the boolean value itself is never read.
     */
    private var countRefreshLiveData = MutableLiveData<Boolean>()


    private fun initTime() {

        // Restores the stored spinner position before the listener is attached, with no animation.
        mBinding.modeSpinner.setSelection(spinnerDateTypePosition, false)

        mBinding.modeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                spinnerDateTypePosition = pos
                // Spinner position is zero-based and filterType is one-based: position 1 gives
                // filterType 2, which is the mode that greys out the problem item.
                mTimeFilter.filterType = pos + 1
                resetAll()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }


        // The popup only updates mTimeFilter and the footer text; the range is applied when the
        // left button sends the result.
        timeChosePopuWindow = TimeChosePopupWindow(requireContext(), true)
        if (BaseApplication.getInstance().isCambodiaUser()) {
            timeChosePopuWindow.setRegionMode(true)
        }
        timeChosePopuWindow.setTimeChoseListener(object : TimeChosePopupWindow.TimeChoseListener {
            override fun timeChose(start: DateTime, end: DateTime) {
                mTimeFilter.startTime = start
                mTimeFilter.endTime = end
                setContent(formatDateTime(mTimeFilter.startTime) + "  " + getString(R.string.timeRangeSeparator) + "  " + formatDateTime(mTimeFilter.endTime))
            }
        })
        // Shows the incoming range straight away so the footer is never empty before the user
        // picks dates.
        setContent(formatDateTime(mTimeFilter.startTime) + "  " + getString(R.string.timeRangeSeparator) + "  " + formatDateTime(mTimeFilter.endTime))
        selected()
        mBinding.footer.root.setDebouncedClickListener {
            // Seeds the popup with the current range each time, so it opens on the last choice
            // rather than on its own default.
            timeChosePopuWindow.setTime(mTimeFilter.startTime, mTimeFilter.endTime)
            timeChosePopuWindow.showAtLocation(view?.rootView, Gravity.BOTTOM, 0, 0)
        }
    }

    private fun setContent(content: String?) {
        mBinding.footer.titleText.text = content
    }

    @SuppressLint("CheckResult")
    private fun setListener() {
        // Reset: sets a seven-day window ending now (if today is the 10th, it starts on the 4th),
        // returns to filterType 1 and spinner position 0, then sends null so the caller drops all
        // status filters.
        RxView
            .clicks(mBinding.rightButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                mTimeFilter.startTime = DateTime.now().minusDays(6)
                mTimeFilter.endTime = DateTime.now()
                mTimeFilter.filterType = 1
                resetAll()
                // With animation allowed, this call may fire onItemSelected, which sets filterType
                // to 0 + 1 = 1 again and runs resetAll a second time.
                mBinding.modeSpinner.setSelection(0)
                // 清空状态选择
                onViewCallback(null)
                this.finish()
            }
        // Confirm: a selected problem item overrides everything and returns a one-element list;
        // otherwise the chosen status rows come first, in display order, followed by ReturnSign if
        // checked.
        RxView
            .clicks(mBinding.leftButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {

                if (proBlemCheckItem.isSelected()) {
                    onViewCallback(listOf(ExpressState.Problem))
                    this.finish()
                } else {
                    val selectedList = ArrayList<ExpressState>()
                    //选中状态
                    for (i in filterStatusItems) {
                        if (i.isSelected()) {
                            selectedList.add(i.data.value)
                        }
                    }
                    //退件签收
                    if (returnSignCheckItem.isSelected()) {
                        selectedList.add(ExpressState.ReturnSign)
                    }
                    onViewCallback(selectedList)
                    this.finish()
                }
            }
    }

    /**
     * Gives a String index on List<ExpressFilterItem>, which List.get(Int) does not cover; it
     * returns the first row whose ExpressState type matches, or null.
     */
    operator fun List<ExpressFilterItem>.get(
        type: String
    ): ExpressFilterItem? {
        for (i in this) {
            if (type == i.data.value.type) {
                return i
            }
        }
        return null
    }

    override fun initView() {
        super.initView()
        // Both check items are built here, before initStatus, because the status-row listeners and
        // the count observer reach them.
        proBlemCheckItem =
            ExpressFilterItem(requireContext(), ValueHolder(ExpressState.Problem))
        proBlemCheckItem.filterView.titleText.text = getString(R.string.problemItemTitle)
        // Choosing the problem item disables every status row and return-sign, so it cannot be
        // combined with them; clearing it restores the rows through applyState and re-enables
        // return-sign.
        proBlemCheckItem.setChoseListener(object : ExpressFilterItem.OnChoseListener {
            override fun hasChose(item: ExpressFilterItem?) {
                if (null != item) {
                    for (i in filterStatusItems) {
                        i.setEnabledState(false)
                    }
                    returnSignCheckItem.setEnabledState(false)
                } else {
                    for (i in filterStatusItems) {
                        i.applyState(mTimeFilter.filterType)
                    }
                    returnSignCheckItem.setEnabledState(true)
                }
            }
        })

        returnSignCheckItem =
            ExpressFilterItem(requireContext(), ValueHolder(ExpressState.ReturnSign))

        returnSignCheckItem.filterView.titleText.text = getString(R.string.returnSignItemTitle)
        // Problem and return-sign exclude each other; clearing return-sign re-enables problem only
        // when filterType is not 2.
        returnSignCheckItem.setChoseListener(object : ExpressFilterItem.OnChoseListener {
            override fun hasChose(item: ExpressFilterItem?) {
                if (null != item) {
                    proBlemCheckItem.setEnabledState(false)
                } else {
                    if (mTimeFilter.filterType == 2) {
                        proBlemCheckItem.setEnabledState(false)
                    } else {
                        proBlemCheckItem.setEnabledState(true)
                    }
                }
            }
        })

        // A tap on the fragment's root view closes the dialog without sending any result.
        view?.setDebouncedClickListener({ dismiss() })

        // The region and send/receive type decide which rows exist and their order; the count
        // observer and the saved selection match rows only by type.
        filterStatusDataList = if (BaseApplication.getInstance().isVietnamUser()) {
            if (type == ExpressFragment.TYPE_SEND) {
                listOf(
                    ValueHolder(ExpressState.CreatedSuccess),
                    ValueHolder(ExpressState.Abnormal),
                    ValueHolder(ExpressState.Received),
                    ValueHolder(ExpressState.On_Way),
                    ValueHolder(ExpressState.On_delivery_vn),
                    ValueHolder(ExpressState.Returning),
                    ValueHolder(ExpressState.Signed_vn),
                    ValueHolder(ExpressState.Return_Signed),
                    ValueHolder(ExpressState.Partial_Sign)
                )
            } else {
                listOf(
                    ValueHolder(ExpressState.Received),
                    ValueHolder(ExpressState.On_Way),
                    ValueHolder(ExpressState.On_delivery_vn),
                    ValueHolder(ExpressState.Signed_vn)
                )
            }
        } else {
            if (type == ExpressFragment.TYPE_SEND) {
                listOf(
                    ValueHolder(ExpressState.CreatedSuccess),
                    ValueHolder(ExpressState.Received),
                    ValueHolder(ExpressState.On_Way),
                    ValueHolder(ExpressState.On_delivery),
                    ValueHolder(ExpressState.Signed),
                    ValueHolder(ExpressState.Abnormal)
                )
            } else {
                listOf(
                    ValueHolder(ExpressState.Received),
                    ValueHolder(ExpressState.On_Way),
                    ValueHolder(ExpressState.On_delivery),
                    ValueHolder(ExpressState.Signed)
                )
            }
        }

        // The receive view hides the problem and return-sign areas, though both items are still
        // built and used by the listeners.
        if (type == ExpressFragment.TYPE_RECEIVE) {
            mBinding.rightLabel.visibility = View.GONE
            mBinding.rightFrame.visibility = View.GONE
            mBinding.bottomLabel.visibility = View.GONE
            mBinding.bottomFrame.visibility = View.GONE
        }

        if (BaseApplication.getInstance().isVietnamUser()) {
            //越南不显示退件签收
            mBinding.bottomLabel.visibility = View.GONE
            mBinding.bottomFrame.visibility = View.GONE
        }
        // setListener and initTime come before initStatus, so the spinner and time state exist
        // before the rows read mTimeFilter.filterType.
        setListener()
        initTime()
        initStatus()
        mBinding.rightFrame.addView(proBlemCheckItem.filterView.root)
        mBinding.bottomFrame.addView(returnSignCheckItem.filterView.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.layout_content_panel)
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ContentPanelBinding {
        return ContentPanelBinding.inflate(inflater, container, false)
    }

    /**
     * Runs on every start and requires the fragment to be showing as a dialog, since dialog and
     * its window are force-unwrapped. It pins the window to the right edge at full width and
     * height.
     */
    override fun onStart() {
        super.onStart()

        //调整bar宽高
        val d = this.dialog
        val dialogWindow = d!!.window
        val d1 = resources.displayMetrics // 获取屏幕宽、高用
        val p = dialogWindow!!.attributes // 获取对话框当前的参数值
        p.gravity = Gravity.RIGHT
        p.width = ViewGroup.LayoutParams.MATCH_PARENT
        p.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = p
    }

    /**
     * Brings every row and both check items back to the look applyState gives for the current
     * filterType; the spinner listener and the reset button call it.
     */
    fun resetAll() {
        for (i in filterStatusItems) {
            i.applyState(mTimeFilter.filterType)
        }
        proBlemCheckItem.applyState(mTimeFilter.filterType)
        returnSignCheckItem.applyState(mTimeFilter.filterType)
    }

    /**
     * Styles the time footer and leftFrame with the selected background, text colour and check
     * icon.
     */
    fun selected() {
        mBinding.footer.titleText.setTextColor(resources.getColor(R.color.selectedText))
        mBinding.footer.checkIcon.visibility = View.VISIBLE
        mBinding.footer.root.setBackgroundResource(R.drawable.bg_selected)
        mBinding.leftFrame.setBackgroundResource(R.drawable.bg_selected)
    }

    /**
     * Each setter returns this for chaining and must be called before initView, which reads the
     * stored values.
     */
    fun setFilterChoseCallBack(callBack: BestFragment.ViewCallback<List<ExpressState>>): ExpressFilterFragment {
        addViewCallback(callBack)
        return this
    }

    fun setSelectedStatusType(selectedType: List<String>): ExpressFilterFragment {
        mSelectedStatusType = selectedType
        return this
    }

    fun setTime(timeFilter: TimeFilter): ExpressFilterFragment {
        mTimeFilter = timeFilter
        return this
    }

    fun setType(type: Int): ExpressFilterFragment {
        this.type = type
        return this
    }
}
