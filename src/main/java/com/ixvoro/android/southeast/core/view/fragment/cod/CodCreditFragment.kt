/*
 * Shows a paged, searchable list of cod bills for a date range, with three quick date-range tabs
 * and a filter dialog. initView wires the search box, the tabs, pull-to-refresh and load-more to
 * loadData. loadData reads the shared CodFilterModel and the search condition, requests pages of
 * 10 from BaseRequest.getOrderPage, and either replaces or appends the adapter data. initTime must
 * run before the first loadData, because the companion defaults are lateinit and loadData falls
 * back on them. Applying the filter dialog replaces the model, rebuilds the tag chips, reloads,
 * and then highlights whichever tab matches the chosen range.
 */
package com.ixvoro.android.southeast.core.view.fragment.cod

import app.adapter.CreditAdapter
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.base.ui.CommonHelper
import app.view.event.BestFragment
import app.core.BaseRequest
import app.core.setDebouncedClickListener
import app.core.setOnEditorAction
import app.core.startOfDay
import app.ui.binding.SearchResultBinding
import app.model.CodFilterModel
import com.jakewharton.rxbinding3.view.clicks

import com.ixvoro.android.southeast.core.R

import org.joda.time.Days
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlin.math.abs

class CodCreditFragment : BaseBindingFragment<SearchResultBinding>() {

  /**
   * Next page to request. A reset load sets it back to 1, and it is incremented only after a
   * successful response, so a failed load-more asks for the same page again.
   */
  private var mPage = 1
  private var mStartDateTime: DateTime? = null
  private var mEndDateTime: DateTime? = null
  /**
   * Filter state shared with CodFilterFragment. It starts with every field null and timeType 2,
   * and the filter callback replaces the whole object.
   */
  private var model: CodFilterModel = CodFilterModel(null, null, null, null, 2)
  private var mAdapter: CreditAdapter? = null
  /**
   * Read from the input only on reset loads, so load-more pages keep the query that page 1 used
   * even if the text has been edited since.
   */
  internal var condition: String? = null

  /**
   * Shared by every instance; reading either one before initTime has run throws
   * UninitializedPropertyAccessException.
   */
  companion object {
    lateinit var defaultStartTime: DateTime
    lateinit var defaultEndTime: DateTime
  }

  /**
   * Builds the default seven-day range, which includes today. For example, if today is the 10th,
   * the range runs from the 4th at 00:00:00 to the 10th at 23:59:59 local time.
   */
  private fun initTime() {
    val calendar = Calendar.getInstance()
    calendar[Calendar.HOUR_OF_DAY] = 23
    calendar[Calendar.MINUTE] = 59
    calendar[Calendar.SECOND] = 59
    // withZone keeps the same instant and only changes the zone it is expressed in.
    defaultEndTime = DateTime(calendar.time).withZone(DateTimeZone.UTC)
    calendar.add(Calendar.DATE, -6)
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    defaultStartTime = DateTime(calendar.time).withZone(DateTimeZone.UTC)
    model.beginTime = defaultStartTime
    model.endTime = defaultEndTime
  }

  private fun loadData(resetPage: Boolean) {
    showDefaultLoadingView()
    if (resetPage) {
      // The condition is trimmed, so input made only of spaces searches with an empty string.
      condition = mBinding
        .searchInput
        .text.toString().trim()
      mPage = 1
      // Clears the summary chips so that only the new first-page response fills them again.
      mBinding.filterFlow.removeAllViews()
      if (!mBinding.refreshLayout.isRefreshing) {
        mBinding.refreshLayout.isRefreshing = true
      }
    }
    // Null bounds in the model, for example after the filter clears them, fall back to the
    // seven-day defaults.
    mStartDateTime = model.beginTime ?: defaultStartTime
    mEndDateTime = model.endTime ?: defaultEndTime
    val codstatus = model.codStatus?.code
    val status = model.deliveryStatus?.type
    BaseRequest.getOrderPage(mStartDateTime!!, mEndDateTime!!, codstatus, status, condition, mPage, 10)
      .toLiveDataResult().observe(getFragment()) {
        // The spinner stops in every outcome, including failed and empty responses.
        mBinding.refreshLayout.isRefreshing = false
        val helper = CommonHelper
        helper.dismissLoading()
        if (it != null && it.data != null) {
          if (it.isSuccess) {
            mPage++
            if (resetPage) {
              mAdapter!!.setTotalCounts(it.data!!.total)
              mAdapter!!.setDataList(it.data!!.codBillList ?: emptyList())
              // Builds three summary chips: the total count rendered as HTML, the paid amount, and
              // the amount due, the last two with the currency suffix.
              setInfoFbl(
                Html.fromHtml(
                  String.format(
                    getString(R.string.search_result_count),
                    it.data!!.total.toString()
                  )
                )
              )
              setInfoFbl(
                String.format(
                  getString(R.string.credited_with_amount),
                  helper.formatAmount(it.data!!.codPaidAmount),
                  getString(R.string.currency_suffix)
                )
              )
              setInfoFbl(
                String.format(
                  getString(R.string.cod_should_credit_amount),
                  helper.formatAmount(it.data!!.totalCodAmount),
                  getString(R.string.currency_suffix)
                )
              )
            } else {
              // Load-more appends, leaving the total count and the summary chips as the first page
              // set them.
              mAdapter!!.addDataList(it.data!!.codBillList ?: emptyList())
            }
          } else {
            // A failed or empty response clears the list only when it answers a first-page
            // request.
            if (resetPage) mAdapter!!.dataList = ArrayList()
          }
        } else {
          // A null response or null data is handled like a failure: the list is emptied only for a
          // reset load.
          if (resetPage) mAdapter!!.dataList = ArrayList()
        }
      }
  }

  /**
   * Deselects all three range tabs and resets their colour.
   */
  private fun reset() {
    mBinding.failureTitle.isSelected = false
    mBinding.failureMessage.isSelected = false
    mBinding.footerText.isSelected = false
    mBinding.failureTitle.setTextColor(context!!.resources.getColor(R.color.tab_normal))
    mBinding.failureMessage.setTextColor(context!!.resources.getColor(R.color.tab_normal))
    mBinding.footerText.setTextColor(context!!.resources.getColor(R.color.tab_normal))
  }

  private fun select(textView: TextView) {
    textView.isSelected = true
    textView.setTextColor(context!!.resources.getColor(R.color.tab_selected))
  }

  /**
   * Highlights a tab only when the chosen end falls on today. Whole-day spans of 0, 6 or 29 select
   * the today, seven-day or thirty-day tab, and any other span leaves all three unselected. For
   * example, a range from the 4th at 00:00 to the 10th at 23:59:59 is 6 whole days, so
   * failureMessage is selected.
   */
  private fun setChooseTime(startTime: DateTime?, endTime: DateTime?) {
    reset()
    if (startTime != null && endTime?.startOfDay() == DateTime().startOfDay()) {
      // An end of 23:59:59 today lies less than one whole day after now, so this gives 0.
      if (Days.daysBetween(endTime!!, DateTime()).days == 0) {
        // The end is later than the start, so the count is negative; abs turns -6 into 6.
        val period = Days.daysBetween(endTime, startTime)
        val intervalDay = abs(period.days)
        when (intervalDay) {
          0 -> select(mBinding.failureTitle)
          6 -> select(mBinding.failureMessage)
          29 -> select(mBinding.footerText)
        }
      }
    }
  }

  /**
   * Inflates one chip into filterFlow without attaching it during inflation, then adds it.
   */
  private fun setInfoFbl(sequence: CharSequence?) {
    val item =
      LayoutInflater.from(context).inflate(R.layout.filter_item, mBinding.filterFlow, false)
    item.findViewById<TextView>(R.id.info).text = sequence
    mBinding.filterFlow.addView(item)
  }

  override fun initView() {
    super.initView()
    // Returning false leaves the editor action unconsumed.
    mBinding.searchInput.setOnEditorAction { _: TextView, actionId: Int, _: KeyEvent? ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        // 按下搜索键后的逻辑
        loadData(true)
        //去除soft input
        var imm =
          (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager;
        imm.hideSoftInputFromWindow(mBinding.searchInput.windowToken, 0);
      }
      false
    }

    // The cancel caption appears on focus; on losing focus it is hidden only when the input is
    // empty.
    mBinding.searchInput.onFocusChangeListener = View.OnFocusChangeListener { _, b ->
      if (b) {
        mBinding.caption.visibility = View.VISIBLE
      } else if (mBinding.searchInput.text.toString().isEmpty()) {
        mBinding.caption.visibility = View.GONE
      }
    }
    //取消搜索
    mBinding.caption.clicks()
      .throttleFirst(500, TimeUnit.MILLISECONDS)
      .subscribe {
        val imm =
          context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mBinding.searchInput.windowToken, 0);
        mBinding.searchInput.clearFocus()
        mBinding.searchInput.setText("")
        mBinding.caption.visibility = View.GONE
        // A reload is needed only if a non-empty query is in effect. Otherwise the list already
        // shows unfiltered results.
        if (!condition.isNullOrEmpty()) {
          loadData(true)
        }
      }
    // Must come before loadData at the end of initView, which falls back on these defaults.
    initTime()
    model.beginTime = defaultStartTime
    model.endTime = defaultEndTime
    mBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.refresh_scheme))
    mBinding.refreshLayout.setOnRefreshListener {
      loadData(true)
    }
    // Created before the first loadData, because the response observer dereferences mAdapter with
    // !!.
    mAdapter = CreditAdapter(context!!)
    mAdapter!!.setOnItemClickListener(object : BaseLoadMoreAdapter.OnItemClickListener {
      override fun onClick(holder: BaseViewHolder, i: Int) {
        // Opens the detail view for the tapped bill, using its adapter position.
        CodCreditDetailFragment()
          .setData(mAdapter!!.dataList[i])
          .show(activity)
      }
    })
    mBinding.resultList.run {
      layoutManager = LinearLayoutManager(this@CodCreditFragment.context)
      addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
          outRect: Rect,
          view: View,
          parent: RecyclerView,
          state: RecyclerView.State
        ) {
          // Adds 15dp above each item and on its left and right sides, with none below.
          outRect.top = CommonHelper.dpToPx(15f)
          outRect.left = CommonHelper.dpToPx(15f)
          outRect.right = CommonHelper.dpToPx(15f)
        }
      })
      adapter = mAdapter
    }
    mAdapter!!.setOnLoadMoreListener(object : BaseLoadMoreAdapter.OnLoadMoreListener {
      override fun onLoadMoreRequested() {
        // Uses the current mPage and condition without resetting either.
        loadData(false)
      }
    }, mBinding.resultList)
    showLoadingView(R.string.cod_credited)
    loadData(true)
    //设置默认时间为 近7日
    mBinding.failureMessage.isSelected = true
    mBinding.failureMessage.setTextColor(context!!.resources.getColor(R.color.tab_selected))
    // Today tab: from today at 00:00:00 to 23:59:59. Tapping a tab that is already selected does
    // nothing.
    mBinding.failureTitle.setDebouncedClickListener {
      if (!it.isSelected) {
        reset()
        it.isSelected = true
        it.setTextColor(context!!.resources.getColor(R.color.tab_selected))
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        model.beginTime = DateTime(calendar.time).withZone(DateTimeZone.UTC)
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        model.endTime = DateTime(calendar.time).withZone(DateTimeZone.UTC)
        model.timeType = 2
        loadData(true)
      }
    }
    mBinding.failureMessage.setDebouncedClickListener {
      if (!it.isSelected) {
        reset()
        it.isSelected = true
        it.setTextColor(context!!.resources.getColor(R.color.tab_selected))
        val calendar = Calendar.getInstance()
        // Goes back 6 days for the start, then forward 6 to return to today for the end, giving
        // seven days including today.
        calendar.add(Calendar.DATE, -6)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        model.beginTime = DateTime(calendar.time).withZone(DateTimeZone.UTC)
        calendar.add(Calendar.DATE, 6)
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        model.endTime = DateTime(calendar.time).withZone(DateTimeZone.UTC)
        model.timeType = 2
        loadData(true)
      }
    }
    mBinding.footerText.setDebouncedClickListener {
      if (!it.isSelected) {
        reset()
        it.isSelected = true
        it.setTextColor(context!!.resources.getColor(R.color.tab_selected))
        val calendar = Calendar.getInstance()
        // The same pattern with 29 days gives thirty days including today.
        calendar.add(Calendar.DATE, -29)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        model.beginTime = DateTime(calendar.time).withZone(DateTimeZone.UTC)
        calendar.add(Calendar.DATE, 29)
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        model.endTime = DateTime(calendar.time).withZone(DateTimeZone.UTC)
        model.timeType = 2
        loadData(true)
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    // Clears any existing items before inflating, so the filter item is not duplicated.
    menu.clear()
    inflater.inflate(R.menu.filter, menu)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Pan mode keeps the focused search input visible above the soft keyboard.
    activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    setTitle(R.string.cod_collect_and_credit)
    setHasOptionsMenu(true)
    setContentView(R.layout.layout_search_result)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.filter) {
      // Rapid repeat taps are swallowed here.
      if (isFastEvent()) {
        return true
      }
      val codFilterFragment = CodFilterFragment()
      // The dialog is handed the current model, so it opens with the active filter.
      codFilterFragment.setModel(model)
      if (codFilterFragment.dialog == null) {
        if (codFilterFragment.isAdded) {
          return true
        }
        codFilterFragment.setFilterChoseCallBack(object : BestFragment.ViewCallback<CodFilterModel> {
          override fun onViewCallback(commonCodFilterModel: CodFilterModel) {
            // The tag chips are rebuilt from scratch to show only the statuses that are set in the
            // new filter.
            mBinding.tagsFlow.removeAllViews()
            if (commonCodFilterModel.deliveryStatus != null) {
              val tipItem =
                LayoutInflater.from(context)
                  .inflate(R.layout.log_tag, mBinding.tagsFlow, false)
              val txt = tipItem.findViewById<TextView>(R.id.txt)
              txt.setText(commonCodFilterModel.deliveryStatus!!.stringRes)
              mBinding.tagsFlow.addView(tipItem)
            }
            if (commonCodFilterModel.codStatus != null) {
              val tipItem =
                LayoutInflater.from(context)
                  .inflate(R.layout.log_tag, mBinding.tagsFlow, false)
              val txt = tipItem.findViewById<TextView>(R.id.txt)
              txt.text = commonCodFilterModel.codStatus!!.title
              mBinding.tagsFlow.addView(tipItem)
            }
            // The model is replaced before loadData so that the request uses the new statuses and
            // dates.
            model = commonCodFilterModel
            loadData(true)
            // Re-highlights a tab only if the filter's range matches one of the quick ranges.
            setChooseTime(
              commonCodFilterModel.beginTime, commonCodFilterModel
                .endTime
            )
          }
        }).showAsDialog(activity)
      } else {
        codFilterFragment.dialog!!.show()
      }
    }
    // The filter item also falls through to the superclass handler.
    return super.onOptionsItemSelected(item)
  }

  override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): SearchResultBinding {
    return SearchResultBinding.inflate(layoutInflater, container, false)
  }
}
