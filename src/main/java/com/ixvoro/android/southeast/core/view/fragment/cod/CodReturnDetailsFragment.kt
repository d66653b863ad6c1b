/*
 * Shows one COD transfer day: a summary header plus a paged, searchable list of the parcels
 * returned for that day. The caller passes the transfer with setData before the view is built.
 * initView then turns the selected date into a UTC start/end range with initTime, wires the search
 * bar and pull-to-refresh, and starts the first load. loadData requests one page per call and
 * either replaces the list (refresh) or appends to it (load more). Paging state sits in mPage and
 * the current search text in condition, and both are shared by every load path.
 */
package com.ixvoro.android.southeast.core.view.fragment.cod

import app.adapter.ReturnAdapter
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.CommonHelper
import app.core.BaseRequest
import app.core.setOnEditorAction
import app.model.TransferDetail
import com.ixvoro.android.southeast.core.R
import databinding.CodReturnDetailsBinding
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class CodReturnDetailsFragment :
        BaseBindingFragment<CodReturnDetailsBinding>() {

    private var mAdapter: ReturnAdapter? = null

    /**
     * Transfer date in the device's default zone, set by setData; the day range and the header
     * date are both derived from it.
     */
    private var mSelectedDate: DateTime? = null
    /**
     * Bounds of the selected local day as UTC instants, filled by initTime and sent with every
     * page request; they stay null when no transfer date was given.
     */
    private var mStartTime: DateTime? = null
    private var mEndTime: DateTime? = null

    /**
     * Current search filter; null or empty means an unfiltered load, and then the summary header
     * is shown instead of the result count.
     */
    private var condition: String? = null
    /**
     * Next page to request: refresh resets it to 1, and only a successful response increments it,
     * so a failed load-more retries the same page.
     */
    internal var mPage = 1

    private var detail: TransferDetail? = null

    /**
     * Must be called before the view is initialised, since initView dereferences detail and
     * initTime reads mSelectedDate; it returns this so the call can be chained onto construction.
     */
    fun setData(data: TransferDetail): CodReturnDetailsFragment {
        detail = data
        mSelectedDate =
                data.transferDate?.withZone(DateTimeZone.getDefault())
        return this
    }

    // Start and end of the selected day
    private fun initTime() {
        // Without a transfer date the range stays null and requests go out without time bounds.
        if (mSelectedDate != null) {
            // The calendar starts at the current time in the default zone, and every date and time
            // field below is overwritten.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.YEAR, mSelectedDate!!.year)
            // Joda months are 1-based and Calendar months 0-based, so March (3) becomes 2.
            calendar.set(Calendar.MONTH, mSelectedDate!!.monthOfYear - 1)
            calendar.set(Calendar.DAY_OF_MONTH, mSelectedDate!!.dayOfMonth)
            // The end is 23:59:59 local on that day, converted to UTC; in UTC+7, 23:59:59 on 5 May
            // becomes 16:59:59 UTC on 5 May.
            mEndTime = DateTime(calendar.time).withZone(DateTimeZone.UTC)
            // The same calendar is reused, so the date set above is kept and only the time moves
            // back to midnight.
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            mStartTime = DateTime(calendar.time).withZone(DateTimeZone.UTC)
        }
    }

    private fun loadData(refresh: Boolean) {
        showDefaultLoadingView()
        if (refresh) {
            mPage = 1
            mBinding.refreshLayout.isRefreshing = true
        }
        BaseRequest.getCodTransferDetails(
                        mStartTime,
                        mEndTime,
                        mPage,
                        condition
                )
                .toLiveDataResult()
                .observe(this) {
                    dismissLoadingView()
                    mBinding.refreshLayout.isRefreshing = false
                    // The page counter is left untouched on failure or empty data, so the next
                    // request asks for the same page again.
                    if (it?.data == null || !it.isSuccess) return@observe
                    mPage++
                    val data = it.data!!
                    if (refresh) {
                        (mBinding.codReturnDetailRv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
                        mAdapter!!.setDataList(data.list)
                        // True for both null (null != false) and "", so only a non-empty filter
                        // such as "abc" switches to the result-count line.
                        if (condition?.isEmpty() != false) {
                            mBinding.summaryLayout.visibility = View.VISIBLE
                            mBinding.searchResultTv.visibility = View.GONE
                        } else {
                            mBinding.summaryLayout.visibility = View.GONE
                            mBinding.searchResultTv.visibility = View.VISIBLE
                            mBinding.searchResultTv.text = getString(
                                    R.string.searchResultCount
                            )
                                    .format(data.totalCounts.toString())
                        }
                    } else {
                        // Load-more path: the new page is appended after the rows already shown.
                        mAdapter!!.addDataList(data.list)
                    }
                }
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()
        mBinding.apply {
            setSupportActionBar(toolbar)
            appCompatActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationOnClickListener {
                // The keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                val inputManager =
                        context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(mBinding.searchInput.windowToken, 0)
                finish()
            }

            dateTv.text = DateTimeFormat.forPattern(CommonHelper.getDatePattern()).print(mSelectedDate)
            // toInt drops any fractional part before formatting, so 1500.75 is shown as 1500.
            amountTv.text = CommonHelper.formatPriceText(detail!!.totalCodAmount.toInt().toString(), true)
            parcelCountTv.text = detail!!.sumOfParcels.toString()
            searchInput.setOnEditorAction { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Text is trimmed, so input of only spaces becomes "" and reloads unfiltered.
                    condition = searchInput.text.toString().trim()
                    loadData(true)
                }
                // The keyboard is hidden for every editor action, not only search, and returning
                // false leaves the action to default handling.
                val inputManager =
                        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(mBinding.searchInput.windowToken, 0)
                false
            }
            searchInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                ) {
                }

                // The cancel label is shown only while the field has text and is blanked when it
                // empties.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.isNotEmpty()) {
                        cancelTv.setText(R.string.cancel)
                    } else {
                        cancelTv.setText("")
                    }
                }
            })
            // Must run before the first loadData below, because the request reads mStartTime and
            // mEndTime.
            initTime()
            refreshLayout.setColorSchemeColors(
                    getColor(R.color.colorPrimary)
            )
            refreshLayout.setOnRefreshListener { loadData(true) }
            loadData(true)
            // throttleFirst passes only the first tap in each 500 ms window, so double taps do not
            // run the reset twice.
            RxView.clicks(cancelTv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                mBinding.searchBar.visibility = View.GONE
                mBinding.titleBar.visibility = View.VISIBLE
                val inputManager = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(mBinding.searchInput.windowToken, 0)
                mBinding.searchInput.clearFocus()
                mBinding.searchInput.setText("")
                mBinding.cancelTv.setText("")
                // A reload happens only when a filter was actually applied; closing search after
                // typing without submitting does not refetch.
                if (condition?.isNotEmpty() == true) {
                    condition = null
                    loadData(true)
                }
            }
            RxView.clicks(searchBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                mBinding.titleBar.visibility = View.GONE
                mBinding.searchBar.visibility = View.VISIBLE
                // Posted so focus and the keyboard request run after the search bar has become
                // visible.
                mBinding.searchInput.post {
                    mBinding.searchInput.isFocusable = true
                    mBinding.searchInput.isFocusableInTouchMode = true
                    mBinding.searchInput.requestFocus()
                    val inputManager =
                            context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.showSoftInput(mBinding.searchInput, InputMethodManager.SHOW_FORCED)
                }
            }
            searchResultTv.text = getString(R.string.searchResultCount)
                    .format("123")
            mAdapter = ReturnAdapter(context!!)
            mAdapter!!.setOnLoadMoreListener(
                    object : BaseLoadMoreAdapter.OnLoadMoreListener {
                        // Load-more keeps the current filter and asks for page mPage without
                        // resetting the list.
                        override fun onLoadMoreRequested() {
                            loadData(false)
                        }
                    },
                    codReturnDetailRv
            )
            codReturnDetailRv.layoutManager = LinearLayoutManager(context)
            codReturnDetailRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                        outRect: Rect,
                        position: Int,
                        parent: RecyclerView
                ) {
                    super.getItemOffsets(outRect, position, parent)
                    // Every row gets 4 dp above it, and the last row also gets 4 dp below so the
                    // list ends with the same gap.
                    outRect.top = CommonHelper.dpToPx(4f)
                    if (position == parent.adapter!!.itemCount - 1) {
                        outRect.bottom = CommonHelper.dpToPx(4f)
                    }
                }
            })
            codReturnDetailRv.adapter = mAdapter
        }
    }

    override fun onCreateViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): CodReturnDetailsBinding {
        // Inflated without attaching to the container; the fragment framework attaches the root
        // view.
        return CodReturnDetailsBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_cod_return_details)
    }

    override fun onApplyTheme(activity: Activity?) {
        activity!!.setTheme(
            R.style.theme
        )
    }


}
