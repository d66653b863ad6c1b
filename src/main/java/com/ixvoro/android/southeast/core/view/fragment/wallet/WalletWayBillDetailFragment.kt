/*
 * Lists the waybills of one deal in a paged, pull-to-refresh list and lets the user confirm signed
 * waybills that are still awaiting confirmation. initView runs the one-time setup, which wires the
 * refresh layout, the RecyclerView and the load-more adapter and then requests page 1. Every page
 * request goes through loadData, and its result reaches the Observer built by observer. That
 * Observer fills or extends the adapter, advances mPage, toggles the empty view and rebuilds the
 * total and fee texts. Posting any value to searchLiveData reloads from page 1.
 */
package com.ixvoro.android.southeast.core.view.fragment.wallet

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.base.ui.CommonHelper
import app.bank.select.SpacingItemDecoration
import app.bank.select.TimeChosePopupWindow
import app.core.BaseRequest
import app.core.formatCompactNumber
import app.core.formatDate
import app.core.formatNumber
import app.core.formatToDouble
import app.core.setDebouncedClickListener
import app.web.WebViewDialog
import app.model.Resource
import app.model.TimeFilter
import app.waybill.WayBillItem
import app.waybill.WayBillPage
import app.ui.binding.DetailPanelBinding2
import com.ixvoro.android.southeast.core.R
import app.ui.binding.WalletWayBillDetailBinding
import com.ixvoro.android.southeast.core.view.fragment.express.info.ExpressState
import org.joda.time.DateTime

class WalletWayBillDetailFragment : BaseBindingFragment<WalletWayBillDetailBinding>(),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Deal whose waybills are shown; sent with both the list request and each confirm request.
     */
    private var dealNo: String? = null
    /**
     * Shown as given with an " RM" suffix after the fee prefix; no number formatting is applied
     * here.
     */
    private var shouldPostFee: String? = null //应结金额
    private var isCreated: Boolean = false
    /**
     * Set once the one-time setup has run and cleared with the view.
     */
    var hasLoaded: Boolean = false
    /**
     * Page to request next; when it is 1, the response replaces the whole list instead of
     * appending.
     */
    private var mPage = 1
    private var linearLayoutManager: LinearLayoutManager? = null
    private var timeChosePopuWindow: TimeChosePopupWindow? = null
    /**
     * Must stay non-null, because onResume reads it with !!.
     */
    private var needRefresh: Boolean? = false
    /**
     * Compared by string equality with confirmStatus in the adapter; any other value leaves the
     * button's text and style as last bound.
     */
    val readyConfirmed = "0"//待确认
    val confirmed = "1"//已确认
    val autoConfirmed = "2"//自动确认

    /**
     * If now is day 10 at 14:00, the range runs from day 4 at 14:00 to day 10 at 14:00.
     */
    private var mTimeFilter: TimeFilter = TimeFilter(
        DateTime.now().minusDays(6), //开始时间为6天之前
        DateTime()//结束时间为当前时间
    )//调用Model层的TimeFilter创建TimeFilter对象实例

    /**
     * Binds item_way_bill rows; each row's DetailPanelBinding2 is cached in its itemView tag, so a
     * recycled view reuses its binding.
     */
    internal var bindingAdapter: BaseLoadMoreAdapter<WayBillItem, BaseViewHolder> =
        object : BaseLoadMoreAdapter<WayBillItem, BaseViewHolder>(R.layout.item_way_bill) {

            @SuppressLint("SetTextI18n")
            override fun onBindView(holder: BaseViewHolder, position: Int) {
                val binding = (holder.itemView.tag as? DetailPanelBinding2)
                    ?: DetailPanelBinding2.bind(holder.itemView).also {
                        holder.itemView.tag = it
                    }
                // Positions with no item are left unbound.
                getItem(position) ?: return
                val item = getItem(position)!!
                binding.sixthText.text = item.waybillNo

                // Set only when weight is non-null; unlike fourthText, this text is not reset
                // beforehand.
                item.weight?.toDouble()?.let {
                    binding.fifthText.text = "${it.formatCompactNumber()} kg"
                }
                item.freight?.toDouble()?.let {
                    binding.secondText.text = "${it.formatToDouble().formatNumber()} RM"
                }
                // Cleared first so a recycled row never keeps the previous item's status when
                // expressState is null.
                binding.fourthText.text = ""
                item.expressState.takeIf { it != null}?.let {
                    binding.fourthText.setText(CommonHelper.getInvoiceStatusInfo(item.expressState!!).textRes)
                }
                binding.thirdText.text = item.updatedTime.formatDate()
                binding.firstText.text = item.createdTime.formatDate()
                //确认按钮的显示逻辑
                if (item.confirmStatus == readyConfirmed) {
                    //待确认
                    binding.button.text = getString(R.string.readyConfirmedText)
                    // Style for waiting rows; confirmed and auto-confirmed rows share the grey
                    // style and differ only in text.
                    binding.button.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.button.background = resources.getDrawable(R.drawable.ready_confirm_button_bg)
                } else if (item.confirmStatus == confirmed) {
                    binding.button.text = getString(R.string.confirmedText)
                    binding.button.setTextColor(Color.parseColor("#999999"))
                    binding.button.background = resources.getDrawable(R.drawable.confirmed_button_bg)
                } else if (item.confirmStatus == autoConfirmed) {
                    binding.button.text = getString(R.string.autoConfirmedText)
                    binding.button.setTextColor(Color.parseColor("#999999"))
                    binding.button.background = resources.getDrawable(R.drawable.confirmed_button_bg)
                }
                // The confirm button and divider appear only for signed waybills.
                if (item.expressState == ExpressState.Signed.type) {
                    binding.divider.visibility = View.VISIBLE
                    binding.button.visibility = View.VISIBLE
                } else {
                    binding.divider.visibility = View.GONE
                    binding.button.visibility = View.GONE
                }


                //点击确认
                binding.button.setDebouncedClickListener {
                    // Both conditions are checked again at click time, so tapping an already
                    // confirmed button sends nothing.
                    if (ExpressState.Signed.type == item.expressState && readyConfirmed == item.confirmStatus) {
                        // The loading view is dismissed as the observer's first step, whether the
                        // request succeeds or fails.
                        showLoadingView(R.string.confirmingText)
                        BaseRequest.confirmWayBill(
                            waybillNo = item.waybillNo,
                            dealNo = dealNo,
                            tracking = item.tracking
                        ).toLiveDataResult().observe(getFragment()) {
                            dismissLoadingView()
                            if (it?.isSuccess == true) {
                                // The row may have been rebound to another waybill while the
                                // request ran, so the button is restyled only if it still shows
                                // this waybill number. The item's status is set regardless, so a
                                // later bind draws it as confirmed.
                                if (binding.sixthText.text.toString() == item.waybillNo) {
                                    binding.button.text = getString(R.string.confirmedText)
                                    binding.button.background = resources.getDrawable(R.drawable.confirmed_button_bg)
                                }
                                item.confirmStatus = confirmed
                            }
                        }
                    }
                }

            }

        }

    /**
     * The adapter is attached before the load-more listener is registered with the same
     * RecyclerView, and only then is the first page requested.
     */
    private fun layzLoad() {
        mBinding.refreshLayout.setColorSchemeColors(getColor(R.color.refreshScheme))
        mBinding.refreshLayout.setOnRefreshListener(this)
        linearLayoutManager = LinearLayoutManager(context)
        mBinding.feedBackRv.layoutManager = linearLayoutManager
        mBinding.feedBackRv.addItemDecoration(SpacingItemDecoration(CommonHelper.dpToPx(10f)))
        mBinding.feedBackRv.adapter = bindingAdapter
        bindingAdapter.setOnLoadMoreListener(object : BaseLoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadData(false)
            }
        }, mBinding.feedBackRv)
        loadData(true)
        // Clearing observers first stops a repeat of this setup on a new view from stacking extra
        // refresh triggers.
        searchLiveData.removeObservers(this)
        searchLiveData.observe(this) {
            onRefresh()
        }
        hasLoaded = true
    }

    /**
     * Each call observes a new LiveData with a new Observer. The spinner shows only when page 1 is
     * being fetched.
     */
    private fun loadData(refresh: Boolean) {
        if (refresh) {
            mPage = 1
        }
        if (mPage == 1) {
            mBinding.refreshLayout.isRefreshing = true
        }
        BaseRequest.getDealWayBillList(mPage,dealNo).toLiveDataResult().observe(
            this,
            observer(this)
        )
    }

    @SuppressLint("StringFormatInvalid")
    private fun observer(fragment: WalletWayBillDetailFragment): Observer<Resource<WayBillPage>> {
        return Observer {
            mBinding.refreshLayout.isRefreshing = false
            // The spinner stops first. On failure mPage is not advanced, so the next load asks for
            // the same page again.
            if (!it.isSuccess) {
                toast(it.message)
                return@Observer
            }
            //当前面第一页无数据时显示无数据页
            if (it.data == null && fragment.mPage == 1) {
                mBinding.emptyView.visibility = View.VISIBLE
                mBinding.refreshLayout.visibility = View.GONE
            }
            val data = it.data ?: return@Observer
            mBinding.refreshLayout.visibility = View.VISIBLE
            // A total of -1 leaves the adapter's earlier total unchanged.
            if (data.totalCount != -1) {
                fragment.bindingAdapter.setTotalCounts(data.totalCount)
            }//数据总数
            val list: List<WayBillItem> = data.dataList

            // For example, a refresh loads page 1, which replaces the list and scrolls to the top.
            // mPage then becomes 2, so the next load-more request appends page 2.
            if (fragment.mPage == 1) {
                fragment.bindingAdapter.setDataList(list)
                fragment.mBinding.feedBackRv.scrollToPosition(0)
            } else {
                fragment.bindingAdapter.addDataList(list)
            }
            fragment.mPage++
            if (fragment.bindingAdapter.itemCount == 0) {
                fragment.mBinding.emptyView.visibility = View.VISIBLE
                fragment.mBinding.feedBackRv.visibility = View.GONE
            } else {
                fragment.mBinding.emptyView.visibility = View.GONE
                fragment.mBinding.feedBackRv.visibility = View.VISIBLE
            }

            //实际发生货件总量拼装
            mBinding.totalCountText.setText(getString(R.string.totalCountPrefix) + data.totalCount)

            //应结运费拼装
            val normalPrefix: String = getString(R.string.shouldPostFeePrefix)
            // The clickable span covers only this amount part. With a 6-character prefix and
            // "12.50 RM", it runs from index 6 to 14.
            val needPayFee = shouldPostFee + " RM"
            val needPayFeeCountString: Spannable =
                SpannableString(normalPrefix + needPayFee)
            needPayFeeCountString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Tapping the amount opens the fee-detail web page in a dialog over the
                        // activity.
                        WebViewDialog().setWebView(
                            getString(
                                R.string.feeWebViewTitle
                            ), BaseRequest.getFeeDetailUrl()
                        ).show(activity)
                    }

                    // Link colour without underline; the highlight shown on press is set
                    // separately below.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = getColor(R.color.linkText)
                        ds.isUnderlineText = false
                    }
                },
                normalPrefix.length, needPayFeeCountString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod, the ClickableSpan would receive no taps.
            mBinding.shouldPostFeeText.setMovementMethod(LinkMovementMethod.getInstance())
            mBinding.shouldPostFeeText.setText(needPayFeeCountString)
            mBinding.shouldPostFeeText.setHighlightColor(getColor(R.color.linkHighlight)) // 设置点击后的高亮颜色
        }

    }

    /**
     * Marks the view as created before the setup loads data.
     */
    override fun initView() {
        isCreated = true
        setTitle(getString(R.string.wayBillDetailTitle))
        layzLoad()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_wallet_way_bill_detail)
    }

    /**
     * Resets both flags, so the next view's initView runs the full setup again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isCreated = false
        hasLoaded = false
    }

    /**
     * Pull-to-refresh, searchLiveData and onResume all reload from page 1 through here.
     */
    override fun onRefresh() {
        loadData(true)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume while the flag is true.
        if (needRefresh!!) {
            onRefresh()
        }
    }

    /**
     * Must be called before the view is created, because the setup requests page 1 straight away
     * using dealNo.
     */
    fun setParam(dealNo: String?, shouldPostFee: String): WalletWayBillDetailFragment {
        this.dealNo = dealNo
        this.shouldPostFee = shouldPostFee
        return this
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): WalletWayBillDetailBinding {
        // Inflated without attaching to the parent; the fragment base adds the view itself.
        return WalletWayBillDetailBinding.inflate(inflater, group, false)
    }

    /**
     * Only emissions matter; the posted string itself is not read.
     */
    var searchLiveData: MutableLiveData<String> = MutableLiveData()

}
