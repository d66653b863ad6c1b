/*
 * Shows a searchable, paged list of either sender or receiver addresses, with mType choosing
 * which, and reports the picked or deleted address back through view callbacks stored under the
 * CHOSE and DELETE keys. initView reads the arguments, builds an adapter for the current type and
 * calls loadData. loadData resets mPage to 1 and fetches through getSenderList or getReceiverList,
 * while load-more calls the same methods to append the next page. Search text in condition and the
 * page counter are shared by search, pull-to-refresh and paging. Edit, delete and set-default
 * requests arrive through the adapter listener, and successful creates, edits and set-defaults
 * reload the list.
 */
package com.ixvoro.android.southeast.core.view.fragment.address

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.base.ui.CommonHelper
import com.ixvoro.android.southeast.core.R
import app.model.ReceiverAddress
import app.model.Selection2
import app.model.SenderAddress
import com.ixvoro.android.southeast.core.databinding.ChoseAddressItemBinding
import app.ui.binding.SearchListBinding3
import app.adapter.AddressChoiceAdapter
import com.jakewharton.rxbinding3.view.clicks
import app.core.BaseApplication
import app.core.AppPrefs
import app.core.BaseRequest
import app.core.UserSession
import app.core.onEditorAction
import app.view.event.BestFragment.ViewCallback
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import app.bank.select.SpacingItemDecoration

class ChoseAddressFragment : BaseBindingFragment<SearchListBinding3>(), AddressChoiceAdapter.AddressListener {
    /**
     * Created in initView only when mType is 1 or 2. Every later use dereferences it with !!, so
     * initView must have built it first.
     */
    private var mAdapter: AddressChoiceAdapter<*>? = null

    /**
     * Next page to request. loadData sets it to 1, and each non-null response adds one, so after a
     * refresh loads page 1, load-more asks for page 2.
     */
    private var mPage = 1
    /**
     * Read from the arguments, defaulting to -1. It picks the list kind, the titles, the tracking
     * event names and the create or edit screen type.
     */
    private var mType = -1
    /**
     * Id of the address the caller already has selected. It is given to the adapter and compared
     * against the adapter's chosen item in onBackPressed.
     */
    private var mChoseId: Long = -1
    /**
     * Copied from edit's editSelected flag only when an edit callback delivers a result. Together
     * with updataAdddress, it decides whether back re-sends the choice.
     */
    private var mEditSelected = false
    /**
     * Chooses BestCargoCreateAddressFragment instead of CreateAddressFragment for create and edit.
     */
    private var mBestCargo = false

    /**
     * Keys passed to addViewCallback and onViewCallback. The public setters at the end register
     * callers under these keys.
     */
    private val CHOSE = 1
    private val DELETE = 2
    /**
     * Search text sent with every page request. It is kept across load-more so later pages match
     * the same search, and set to null by the close icon.
     */
    internal var condition: String? = ""
    /**
     * Last result from an edit callback. It is only checked for being non-null.
     */
    private var updataAdddress: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_list_3)
    }

    override fun onBackPressed(): Boolean {
        // When an edit finished and the edited row was selected, back returns the adapter's
        // current choice under CHOSE. It does so only if that item's userId equals mChoseId, so a
        // different row is not returned. The cast assumes the adapter's item type matches mType.
        if (updataAdddress != null && mEditSelected) {
            when (mType) {
                AppPrefs.modePrimary -> {
                    var data = mAdapter!!.getmChoseData() as SenderAddress
                    //直接返回此时选择的是编辑后的更新数据
                    if (data.userId == mChoseId) onViewCallback(CHOSE, data)
                }
                AppPrefs.modeSecondary -> {
                    var data = mAdapter!!.getmChoseData() as ReceiverAddress
                    //直接返回此时选择的是编辑后的更新数据
                    if (data.userId == mChoseId) onViewCallback(CHOSE, data)
                }
            }
        }
        return super.onBackPressed()
    }

    /**
     * Arguments are read before the adapter is built because the adapter takes mChoseId and mType.
     * loadData runs last, after the adapter is attached to the RecyclerView.
     */
    @SuppressLint("CheckResult", "RxLeakedSubscription", "RxSubscribeOnError")
    override fun initView() {
        setTitle(getString(R.string.b1))
        if (arguments != null) {
            mType = arguments!!.getInt(KEY_TYPE, -1)
            mChoseId = arguments!!.getLong(KEY_ID, -1)
            mBestCargo = arguments!!.getBoolean(BEST_CARGO, false)
            if (mType == 1) {
                mBinding.submitButton.text = getString(R.string.z5)
                setTitle(getString(R.string.W8))
            } else {
                mBinding.submitButton.text = getString(R.string.x5)
                setTitle(getString(R.string.V8))
            }
        }

        //左边加一个搜索图标
        var icon = resources.getDrawable(R.drawable.W)
        // setCompoundDrawables draws using the drawable's own bounds, so the 13dp square bounds
        // must be set first or the icon will not be sized.
        icon.setBounds(0, 0, dppx(13F).toInt(), dppx(13F).toInt())
        mBinding.searchInput.setCompoundDrawables(icon, null, null, null)

        //搜索
        mBinding.searchInput.onEditorAction { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (mType == 1) {
                    BaseApplication.getInstance().trackEvent("寄件_寄件地址簿_搜索地址")
                } else {
                    BaseApplication.getInstance().trackEvent("寄件_收件地址簿_搜索地址")
                }
                // A trimmed search string replaces condition, and loadData restarts from page 1
                // with it.
                condition = mBinding.searchInput.text.toString().trim()
                loadData()
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(mBinding.searchInput.windowToken, 0)
            }
            // Returning false leaves the editor action unconsumed.
            false
        }

        //根据焦点显示或隐藏清除图标
        mBinding.searchInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The clear icon shows while the field has focus. On focus loss it hides only if
                // the field is empty, so typed text keeps the icon.
                mBinding.emptyText.visibility = View.VISIBLE
            } else {
                if (mBinding.searchInput.text.toString().length == 0) {
                    mBinding.emptyText.visibility = View.GONE
                }
            }
        }

        //搜索侧边关闭图标
        mBinding.emptyText.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mBinding.searchInput.windowToken, 0)
            mBinding.searchInput.clearFocus()
            mBinding.searchInput.setText("")
            mBinding.emptyText.visibility = View.GONE
            // A refetch happens only if a search was active, so tapping the icon with no search in
            // place does not reload.
            if (condition != null && condition!!.isNotEmpty()) {
                condition = null
                loadData()
            }
        }

        //新建地址
        mBinding.submitButton.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            // Both creation screens reload the list afterwards. The plain screen reloads only when
            // its callback reports true, and valued!! throws if it reports null.
            if (mBestCargo) {
                BestCargoCreateAddressFragment.getInstance(mType, true)
                        .addCreateCallBack {
                            loadData()
                        }.show(activity)
            } else {
                CreateAddressFragment.getInstance(mType)
                        .addCreateCallBack(object : ViewCallback<Boolean> {
                            override fun onViewCallback(valued: Boolean?) {
                                if (valued!!) {
                                    loadData()
                                }
                            }
                        }).show(activity)
            }
        }

        when (mType) {
            // Both adapters fill the same item layout: name, phone, then the detail address plus
            // ", " plus formatAddress().
            1 -> mAdapter = object : AddressChoiceAdapter<SenderAddress?>(requireContext(), this@ChoseAddressFragment, mChoseId, mType) {
                override fun onItemBind(holder: BaseViewHolder, position: Int) {
                    val item: SenderAddress? = getItem(position)
                    val viewBinding: ChoseAddressItemBinding
                    // The item binding is cached in the view's tag, so bind runs once per recycled
                    // view.
                    if (holder.itemView.tag != null && holder.itemView.tag is ChoseAddressItemBinding) {
                        viewBinding = holder.itemView.tag as ChoseAddressItemBinding
                    } else {
                        viewBinding = ChoseAddressItemBinding.bind(holder.itemView)
                        holder.itemView.tag = viewBinding
                    }
                    viewBinding.timeView.text = item!!.senderName
                    viewBinding.statusView.text = item.senderPhone
                    viewBinding.subtitleView.text = item.senderAddressDetail + ", " + item.formatAddress()
                    // Only sender rows can show the default marker.
                    viewBinding.iconView.visibility = if (item.isDefault) View.VISIBLE else View.GONE
                }
            }
            2 -> mAdapter = object : AddressChoiceAdapter<ReceiverAddress?>(context!!, this@ChoseAddressFragment, mChoseId, mType) {
                override fun onItemBind(holder: BaseViewHolder, position: Int) {
                    val item: ReceiverAddress? = getItem(position)
                    val viewBinding: ChoseAddressItemBinding
                    if (holder.itemView.tag != null && holder.itemView.tag is ChoseAddressItemBinding) {
                        viewBinding = holder.itemView.tag as ChoseAddressItemBinding
                    } else {
                        viewBinding = ChoseAddressItemBinding.bind(holder.itemView)
                        holder.itemView.tag = viewBinding
                    }
                    viewBinding.timeView.text = item!!.receiverName
                    viewBinding.statusView.text = item.receiverPhone
                    viewBinding.subtitleView.text = item.receiverAddressDetail + ", " + item.formatAddress()
                    // Receiver rows never show the default marker.
                    viewBinding.iconView.visibility = View.GONE
                }
            }
        }
        //添加load more
        mAdapter!!.setOnLoadMoreListener(object : BaseLoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                when (mType) {
                    AppPrefs.modePrimary -> getSenderList(false)
                    AppPrefs.modeSecondary -> getReceiverList(false)
                }
            }
        }, mBinding.recyclerView)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Adds a divider with a left margin and no divider after the last item.
        mBinding.recyclerView.addItemDecoration(SpacingItemDecoration(context!!, R.drawable.u0).setEndEnable(false).setLeftMargin(resources.getDimensionPixelOffset(R.dimen.b)))
        mBinding.recyclerView.adapter = mAdapter
        //下拉刷新
        mBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.R))
        // Pull-to-refresh goes through loadData, so it also resets the page and keeps the current
        // search condition.
        mBinding.refreshLayout.setOnRefreshListener { loadData() }
        loadData()
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, group: ViewGroup?): SearchListBinding3 {
        return SearchListBinding3.inflate(layoutInflater, group, false)
    }

    /**
     * Sender and receiver addresses are sent as they are, and any other object sends null. The
     * fragment then closes in every case.
     */
    override fun chose(`object`: Any) {
        if (`object` is SenderAddress) {
            onViewCallback(CHOSE, `object`)
        } else if (`object` is ReceiverAddress) {
            onViewCallback(CHOSE, `object`)
        } else {
            onViewCallback(CHOSE, null)
        }
        finish()
    }

    /**
     * Same flow as the submit button: open the matching create screen and reload after a creation.
     */
    override fun createNewContact() {
        if (mBestCargo) {
            BestCargoCreateAddressFragment.getInstance(mType, true)
                    .addCreateCallBack {
                        loadData()
                    }.show(activity)
        } else {
            CreateAddressFragment.getInstance(mType)
                    .addCreateCallBack(object : ViewCallback<Boolean> {
                        override fun onViewCallback(valued: Boolean?) {
                            if (valued!!) {
                                loadData()
                            }
                        }
                    }).show(activity)
        }
    }

    /**
     * Shows the loading view and restarts paging at page 1. The loading view is dismissed in the
     * list method's observer.
     */
    fun loadData() {
        showDefaultLoadingView()
        mPage = 1
        when (mType) {
            AppPrefs.modePrimary -> getSenderList(true)
            AppPrefs.modeSecondary -> getReceiverList(true)
        }
    }

    /**
     * Asks for confirmation before deleting. On success the row at position is removed from the
     * adapter, and a failed result shows its message.
     */
    override fun delete(position: Int, type: Int) {
        newDialogBuilder().setMessage(R.string.aa)
                .setPositiveButton(getString(R.string.p2)) { dialog, which ->
                    if (position > mAdapter!!.dataList.size) {
                        return@setPositiveButton
                    }
                    if (mType == AppPrefs.modePrimary) {
                        var sender = mAdapter!!.dataList[position] as SenderAddress
                        // Only the sender path shows a loading view, which is dismissed when the
                        // result arrives.
                        showDefaultLoadingView()
                        BaseRequest.deleteSender(sender.userId!!).toLiveDataResult().observe(fragment) {
                            CommonHelper.dismissLoading()
                            it ?: return@observe
                            if (it.isSuccess()) {
                                // When type equals scopeOne, a Selection2 with start = mType, end
                                // = scopeOne and tag = the deleted userId is posted app-wide. The
                                // DELETE callback also gets a Selection2 built from mType and
                                // scopeOne.
                                if (type == AppPrefs.scopeOne) {
                                    var selection2 = Selection2()
                                    selection2.setStart(mType)
                                    selection2.setEnd(AppPrefs.scopeOne)
                                    selection2.setTag(sender.userId)
                                    UserSession.infoLiveData.postValue(selection2)
                                    onViewCallback(DELETE, Selection2(mType, AppPrefs.scopeOne))
                                }
                                mAdapter!!.remove(position)
                            } else {
                                toast(it.message)
                            }
                        }
                    } else {
                        var receiver = mAdapter!!.dataList[position] as ReceiverAddress
                        // Mirrors the sender path for receivers, including the scopeOne broadcast
                        // and the DELETE callback.
                        BaseRequest.deleteReceiver(receiver.userId!!).toLiveDataResult().observe(fragment) {
                            it ?: return@observe
                            if (it.isSuccess()) {
                                if (type == AppPrefs.scopeOne) {
                                    var selection2 = Selection2()
                                    selection2.setStart(mType)
                                    selection2.setEnd(AppPrefs.scopeOne)
                                    selection2.setTag(receiver.userId)
                                    UserSession.infoLiveData.postValue(selection2)
                                    onViewCallback(DELETE, Selection2(mType, AppPrefs.scopeOne))
                                }
                                mAdapter!!.remove(position)
                            } else {
                                toast(it.message)
                            }
                        }
                    }
                }.setNegativeButton(getString(R.string.D0), null).show()
    }

    /**
     * The edit screen is chosen by mBestCargo. On a result it records editSelected and the
     * returned object, then reloads so the list shows the saved data.
     */
    override fun edit(`object`: Any, editSelected: Boolean) {
        if (mBestCargo) {
            BestCargoCreateAddressFragment.getInstance(mType, true).setInfoData(`object`).addEditCallBack {
                mEditSelected = editSelected
                updataAdddress = it
                loadData()
            }.show(activity)
        } else {
            // The plain edit screen ignores a null result, so nothing is recorded and nothing
            // reloads.
            CreateAddressFragment.getInstance(mType).addEditCallBack(object : ViewCallback<Any> {
                override fun onViewCallback(valued: Any?) {
                    if (valued != null) {
                        mEditSelected = editSelected
                        updataAdddress = valued
                        loadData()
                    }
                }
            }).setAddressData(`object`).show(activity)
        }
    }

    /**
     * Acts only in sender mode. In receiver mode, confirming the dialog does nothing.
     */
    override fun setDefault(position: Int) {
        newDialogBuilder().setMessage(getString(R.string.j9))
                .setPositiveButton(getString(R.string.J1)) { _, _ ->
                    if (mType == AppPrefs.modePrimary) {
                        // The adapter position is turned into a data index by subtracting
                        // headerLayoutCount. For example, with one header, position 3 maps to
                        // dataList[2].
                        val data = mAdapter!!.dataList[position - mAdapter!!.headerLayoutCount] as SenderAddress
                        val wasDefault = data.isDefault
                        // The flag is set on the local item before the request. It is restored on
                        // failure, and on success a reload refreshes the markers on the other
                        // rows.
                        data.isDefault = true
                        BaseRequest.updateSender(data).toLiveDataResult().observe(fragment) {
                            it ?: return@observe
                            if (it.isSuccess()) {
                                toast(R.string.l9)
                                loadData()
                            } else {
                                data.isDefault = wasDefault
                                toast(it.message)
                            }
                        }
                    }
                }.setNegativeButton(getString(R.string.D0), null).show()
    }

    //发件人
    private fun getSenderList(isRefresh: Boolean) {
        // The refresh spinner shows only for a refresh, not while appending a page.
        mBinding.refreshLayout.isRefreshing = isRefresh
        BaseRequest.fetchSenders(mPage, condition).toLiveDataResult().observe(fragment) {
            dismissLoadingView()
            mBinding.refreshLayout.isRefreshing = false
            // A null result is shown as an empty list with the empty state for the current
            // condition.
            if (it == null) {
                mAdapter!!.showEmptyTpye(condition)
                mAdapter!!.setDataList(ArrayList())
                return@observe
            }
            // The page advances on every non-null result, including unsuccessful ones.
            mPage++
            if (it.isSuccess() && it.data != null) {
                // Unchecked cast, valid because the sender adapter is the one built when mType is
                // 1.
                val adapter = mAdapter as AddressChoiceAdapter<SenderAddress>
                mAdapter!!.setTotalCounts(it.data!!.totalCounts)
                // A refresh replaces the rows and resets the empty-state text, while load-more
                // appends the page's list.
                if (isRefresh) {
                    adapter.showEmptyTpye(condition)
                    adapter.setDataList(it.data!!.list)
                } else {
                    adapter.addDataList(it.data!!.list)
                }
            }
        }
    }

    //收件人
    private fun getReceiverList(isRefresh: Boolean) {
        // Same flow as getSenderList, but against the receiver endpoint and the receiver adapter.
        mBinding.refreshLayout.isRefreshing = isRefresh
        BaseRequest.fetchReceivers(mPage, condition).toLiveDataResult().observe(fragment) {
            dismissLoadingView()
            mBinding.refreshLayout.isRefreshing = false
            if (it == null) {
                mAdapter!!.showEmptyTpye(condition)
                mAdapter!!.setDataList(ArrayList())
                return@observe
            }
            mPage++
            if (it.isSuccess() && it.data != null) {
                val adapter = mAdapter as AddressChoiceAdapter<ReceiverAddress>
                adapter.setTotalCounts(it.data!!.totalCounts)
                if (isRefresh) {
                    adapter.showEmptyTpye(condition)
                    adapter.setDataList(it.data!!.list)
                } else {
                    adapter.addDataList(it.data!!.list)
                }
            }
        }
    }

    /**
     * Registers the caller for DELETE notifications and returns this so calls can be chained.
     */
    fun setDeleteCallBack(viewCallback: ViewCallback<Selection2>): ChoseAddressFragment {
        addViewCallback(DELETE, viewCallback)
        return this
    }

    /**
     * Receiver and sender callbacks share the CHOSE key. chose passes whichever address type the
     * list holds.
     */
    fun setReceiveCallBack(viewCallback: ViewCallback<ReceiverAddress>): ChoseAddressFragment {
        addViewCallback(CHOSE, viewCallback)
        return this
    }

    fun setSenderCallBack(viewCallback: ViewCallback<SenderAddress>): ChoseAddressFragment {
        addViewCallback(CHOSE, viewCallback)
        return this
    }

    companion object {
        private val KEY_TYPE = "type"
        private val KEY_ID = "id"
        private val BEST_CARGO = "BEST_CARGO"

        /**
         * Packs the type, selected id and bestCargo flag under the keys initView reads. initView
         * falls back to -1, -1 and false when a key is missing.
         */
        fun getInstance(type: Int, id: Long, bestCargo: Boolean = false): ChoseAddressFragment {
            val fragment = ChoseAddressFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_TYPE, type)
            bundle.putLong(KEY_ID, id)
            bundle.putBoolean(BEST_CARGO, bestCargo)
            fragment.arguments = bundle
            return fragment
        }
    }
}
