/*
 * Shows one of three kinds of saved address (sender, receiver or return recipient) in a paged,
 * pull-to-refresh RecyclerView, picking the kind from an int stored in the fragment arguments.
 * onCreate reads that int into mType. initView uses it to build a matching ContactAdapter and to
 * wire the add button, refresh and load-more listeners. Every fetch, delete, edit and default
 * change branches on mType again and casts mAdapter to the same element type, so mType and the
 * adapter must stay in step. Paging state (mPage) and the search text (filter) are shared by all
 * fetch methods: loadData restarts at page 1, and each response moves the page forward. The
 * adapter calls back into delete, setDefault, alertContacts and createNewContact, which open
 * dialogs or editor fragments and then either reload the whole list or patch a single row.
 */
package com.ixvoro.android.southeast.core.view.fragment.address

import com.ixvoro.android.southeast.core.R
import com.jakewharton.rxbinding2.view.RxView
import app.adapter.ContactAdapter
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.core.AppPrefs
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.DeliveryNavigator
import app.core.UserSession
import databinding.AddressBinding
import app.ui.binding.SwipeItemBinding
import app.view.event.BestFragment
import java.util.concurrent.TimeUnit
import app.model.ReceiverAddress
import app.model.Resource
import app.model.ReturnAddress
import app.model.Selection2
import app.model.SenderAddress
import R.AccountListResponse
import app.bank.select.SpacingItemDecoration

/**
 * Implements ContactAdapter.ContactListener, so the adapter created in initView (which receives
 * this fragment) can call delete, setDefault, alertContacts and createNewContact.
 */
class AddressFragment : BaseBindingFragment<AddressBinding>(), ContactAdapter.ContactListener {
    /**
     * Its element type matches mType: SenderAddress, ReceiverAddress or ReturnAddress. It is null
     * until initView runs, and later code unwraps it with !! and casts it to the concrete type.
     */
    private var mAdapter: ContactAdapter<*>? = null
    /**
     * Read from the arguments under KEY and 0 when absent; only values equal to
     * AppPrefs.modePrimary, modeSecondary or modeTertiary match a branch anywhere in this class.
     */
    private var mType = 0
    /**
     * Next page to request. loadData sets it to 1 and every non-null response increments it, e.g.
     * first load asks page 1 and leaves 2, the next load-more asks page 2 and leaves 3.
     */
    private var mPage = 1
    /**
     * Search text sent with every page request; null until filter() is called, and kept across
     * refreshes afterwards.
     */
    internal var filter: String? = null

    /**
     * The request is turned into LiveData observed with this fragment as lifecycle owner; isFirst
     * true replaces the list, false appends the page to it.
     */
    private fun getReceiverList(isFirst: Boolean) {
        BaseRequest.fetchReceivers(mPage, filter).toLiveDataResult()
            .observe(this, Observer { resList: Resource<AccountListResponse<ReceiverAddress>>? ->
                dismissLoadingView()
                // Both indicators are cleared before the null check, so even a null emission stops
                // the loading view and the refresh spinner.
                mBinding.swipeRefresh.isRefreshing = false
                if (resList == null) {
                    return@Observer
                }
                // Incremented before the success check, so a failed but non-null response still
                // moves paging to the next page.
                mPage++
                if (resList.isSuccess && resList.data != null) {
                    // Unchecked cast that holds because initView builds a ReceiverAddress adapter
                    // when mType is modeSecondary, the only case that calls this method.
                    val adapter = mAdapter as ContactAdapter<ReceiverAddress>
                    mAdapter!!.setTotalCounts(resList.data!!.totalCounts)
                    // The server total, not the page size, fills the count_address placeholder,
                    // e.g. totalCounts 12 puts "12" into the string; Html.fromHtml then applies
                    // any markup the resource contains.
                    val count = String.format(
                        getString(R.string.count_address),
                        resList.data!!.totalCounts.toString()
                    )
                    mBinding.countText.text = Html.fromHtml(count)
                    if (isFirst) {
                        // The current filter goes to the adapter before the first page replaces
                        // its data, so an empty result can be shown differently for a search than
                        // for no search.
                        adapter.showEmptyTpye(filter)
                        adapter.setDataList(resList.data!!.list)
                    } else {
                        // Later pages are appended behind the rows already loaded by earlier
                        // calls.
                        adapter.addDataList(resList.data!!.list)
                    }
                }
            })
    }

    /**
     * Same flow as getReceiverList for return recipients, plus the add button rule below.
     */
    private fun getReturnRecipientList(isFirst: Boolean) {
        BaseRequest.fetchReturnRecipients(mPage, filter).toLiveDataResult()
            .observe(this, Observer { resList: Resource<AccountListResponse<ReturnAddress>>? ->
                dismissLoadingView()
                mBinding.swipeRefresh.isRefreshing = false
                if (resList == null) {
                    return@Observer
                }
                mPage++
                if (resList.isSuccess && resList.data != null) {
                    val adapter = mAdapter as ContactAdapter<ReturnAddress>
                    // With totalCounts 0 the add button below is enabled; with 1 or more it is
                    // disabled until delete re-enables it.
                    adapter.setTotalCounts(resList.data!!.totalCounts)
                    // the add button stays enabled only while no return recipient exists
                    mBinding.addButton.isEnabled =
                        resList.data!!.totalCounts < 1
                    val count = String.format(
                        getString(R.string.count_address),
                        resList.data!!.totalCounts.toString()
                    )
                    mBinding.countText.text = Html.fromHtml(count)
                    if (isFirst) {
                        adapter.showEmptyTpye(filter)
                        adapter.setDataList(resList.data!!.list)
                    } else {
                        adapter.addDataList(resList.data!!.list)
                    }
                }
            })
    }

    /**
     * Same flow as getReceiverList for sender addresses.
     */
    private fun getSenderList(isFirst: Boolean) {
        BaseRequest.fetchSenders(mPage, filter).toLiveDataResult()
            .observe(this, Observer { resList: Resource<AccountListResponse<SenderAddress>>? ->
                dismissLoadingView()
                mBinding.swipeRefresh.isRefreshing = false
                if (resList == null) {
                    return@Observer
                }
                mPage++
                if (resList.isSuccess && resList.data != null) {
                    val adapter = mAdapter as ContactAdapter<SenderAddress>
                    adapter.setTotalCounts(resList.data!!.totalCounts)
                    val count = String.format(
                        getString(R.string.count_address),
                        resList.data!!.totalCounts.toString()
                    )
                    mBinding.countText.text = Html.fromHtml(count)
                    if (isFirst) {
                        adapter.showEmptyTpye(filter)
                        adapter.setDataList(resList.data!!.list)
                    } else {
                        adapter.addDataList(resList.data!!.list)
                    }
                }
            })
    }

    /**
     * Restarts the list: page 1, loading view and spinner on, then the fetch for mType with
     * isFirst true so the result replaces the adapter data. It is used by initView,
     * pull-to-refresh, the create and edit callbacks, setDefault and filter.
     */
    @SuppressLint("CheckResult")
    private fun loadData() {
        showDefaultLoadingView()
        mPage = 1
        // Only sets the spinner when it isn't already showing, e.g. during a pull-to-refresh that
        // started it.
        if (!mBinding.swipeRefresh.isRefreshing) mBinding.swipeRefresh.isRefreshing = true
        if (mType == AppPrefs.modePrimary) {
            getSenderList(true)
        } else if (mType == AppPrefs.modeSecondary) {
            getReceiverList(true)
        } else if (mType == AppPrefs.modeTertiary) {
            getReturnRecipientList(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_address)
        arguments?.let {
            // initView and every later branch read mType, so it is taken from the arguments here;
            // missing arguments leave it at 0.
            mType = it.getInt(KEY, 0)
        }
    }

    /**
     * Builds the adapter for mType as an anonymous ContactAdapter subclass that binds name, phone,
     * a combined address line and the default icon, then wires the controls and starts the first
     * load.
     */
    override fun initView() {
        if (mType == AppPrefs.modePrimary) {
            mBinding.addButton.setText(R.string.sender_add)
            mAdapter = object : ContactAdapter<SenderAddress?>(requireContext(), this@AddressFragment, mType) {
                override fun onItemBind(binding: SwipeItemBinding, position: Int) {
                    val item = getItem(position)
                    binding.description.text = item!!.senderName
                    binding.extra.text = item.senderPhone
                    // The address line is detail, space, zip (or nothing), comma, formatted
                    // address: "12 Main St", "100000", "X" gives "12 Main St 100000, X"; an empty
                    // zip gives "12 Main St , X".
                    binding.name.text = item.senderAddressDetail + " " + (if (!item.zipCode.isNullOrEmpty()) item.zipCode else "") + ", " + item.formatAddress()
                    binding.icon.visibility = if (item.isDefault) View.VISIBLE else View.GONE
                }
            }
        } else if (mType == AppPrefs.modeSecondary) {
            mBinding.addButton.setText(R.string.receiver_add)
            mAdapter = object : ContactAdapter<ReceiverAddress?>(requireContext(), this@AddressFragment, mType) {
                override fun onItemBind(binding: SwipeItemBinding, position: Int) {
                    val item = getItem(position)
                    binding.description.text = item!!.receiverName
                    binding.extra.text = item.receiverPhone
                    binding.name.text = item.receiverAddressDetail + " " + (if (!item.zipCode.isNullOrEmpty()) item.zipCode else "") + ", " + item.formatAddress()
                    // Receiver rows never show the default icon, unlike sender and return rows.
                    binding.icon.visibility = View.GONE
                }
            }
        } else if (mType == AppPrefs.modeTertiary) {
            mBinding.addButton.setText(R.string.return_recipient_add)
            mAdapter = object : ContactAdapter<ReturnAddress?>(requireContext(), this@AddressFragment, mType) {
                override fun onItemBind(binding: SwipeItemBinding, position: Int) {
                    val item = getItem(position)
                    binding.description.text = item!!.returnName
                    binding.extra.text = item.returnPhone
                    binding.name.text = item.returnAddressDetail + " " + (if (!item.zipCode.isNullOrEmpty()) item.zipCode else "") + ", " + item.formatAddress()
                    binding.icon.visibility = if (item.isDefault) View.VISIBLE else View.GONE
                }
            }
        }
        // throttleFirst lets through the first tap in each 500 ms window and drops the rest, so a
        // quick double tap opens only one editor.
        RxView.clicks(mBinding.addButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Records an analytics event whose name depends on which address kind is being
                // created.
                if (mType == AppPrefs.modePrimary) {
                    BaseApplication.getInstance().trackEvent("我的_我的地址库_新建寄件地址")
                } else if (mType == AppPrefs.modeSecondary) {
                    BaseApplication.getInstance().trackEvent("我的_我的地址库_新建收件地址")
                } else if (mType == AppPrefs.modeTertiary) {
                    BaseApplication.getInstance().trackEvent("我的_我的地址库_新建退件地址")
                }
                // In cargo mode the other editor is used and its create callback always reloads;
                // the regular editor reloads only when its callback passes true.
                if (DeliveryNavigator.isCargoMode) {
                    BestCargoCreateAddressFragment.getInstance(mType, true).addCreateCallBack { loadData() }
                        .show(activity)
                } else {
                    CreateAddressFragment.getInstance(mType).addCreateCallBack { if (it!!) loadData() }.show(activity)
                }
            }
        mBinding.swipeRefresh.setColorSchemeColors(getColor(R.color.refresh_color))
        mBinding.swipeRefresh.isRefreshing = true
        mBinding.swipeRefresh.setOnRefreshListener { loadData() }
        // Load-more requests continue from the mPage left by the previous response and use isFirst
        // false, so each page is appended.
        mAdapter!!.setOnLoadMoreListener(object : BaseLoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                if (mType == AppPrefs.modePrimary) {
                    getSenderList(false)
                } else if (mType == AppPrefs.modeSecondary) {
                    getReceiverList(false)
                } else if (mType == AppPrefs.modeTertiary) {
                    getReturnRecipientList(false)
                }
            }
        }, mBinding.addressRv)
        // The layout manager, divider and adapter are set before loadData, so the first response
        // has a list to fill.
        mBinding.addressRv.layoutManager = LinearLayoutManager(context)
        mBinding.addressRv.addItemDecoration(
            SpacingItemDecoration(
                requireContext(),
                R.drawable.bg03
            ).setEndEnable(false)
                .setLeftMargin(resources.getDimensionPixelOffset(R.dimen.PX_NORMAL))
        )
        mBinding.addressRv.adapter = mAdapter
        loadData()
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): AddressBinding {
        return AddressBinding.inflate(inflater, container, false)
    }

    /**
     * Asks for confirmation, then deletes the row's record by its userId; on failure only the
     * loading view is dismissed and the row stays.
     */
    override fun delete(position: Int) {
        newDialogBuilder()
            .setMessage(getString(R.string.address_delete_confirm))
            .setPositiveButton(getString(R.string.delete_personal1)) { dialog: DialogInterface?, which: Int ->
                showLoadingView(R.string.delete_personal)
                if (mType == AppPrefs.modePrimary) {
                    // position is an adapter position that includes header rows, so
                    // headerLayoutCount is subtracted to index dataList, e.g. one header and
                    // position 3 reads dataList[2].
                    val senderAddress = mAdapter!!.dataList[position - mAdapter!!.headerLayoutCount] as SenderAddress
                    val id = senderAddress.userId!!
                    BaseRequest.deleteSender(id).toLiveDataResult()
                        .observe(fragment, Observer { res: Resource<String>? ->
                            dismissLoadingView()
                            if (res != null && res.isSuccess) {
                                val selection = Selection2()
                                selection.start = mType
                                selection.tag = id
                                // Announces the deleted id and the address kind through
                                // UserSession.infoLiveData; postValue delivers it to observers
                                // asynchronously on the main thread.
                                UserSession.infoLiveData.postValue(selection)
                                toast(getString(R.string.delete_personal2))
                                // remove receives the unadjusted adapter position, while the
                                // lookup above used the header-adjusted index.
                                mAdapter!!.remove(position)
                            }
                        })
                } else if (mType == AppPrefs.modeSecondary) {
                    val receiverAddress = mAdapter!!.dataList[position - mAdapter!!.headerLayoutCount] as ReceiverAddress
                    val id = receiverAddress.userId!!
                    BaseRequest.deleteReceiver(id).toLiveDataResult()
                        .observe(fragment, Observer { res: Resource<String>? ->
                            dismissLoadingView()
                            if (res != null && res.isSuccess) {
                                val selection = Selection2()
                                selection.start = mType
                                selection.tag = id
                                UserSession.infoLiveData.postValue(selection)
                                toast(getString(R.string.delete_personal2))
                                mAdapter!!.remove(position)
                            }
                        })
                } else if (mType == AppPrefs.modeTertiary) {
                    val returnAddress = mAdapter!!.dataList[position - mAdapter!!.headerLayoutCount] as ReturnAddress
                    val id = returnAddress.userId!!
                    BaseRequest.deleteReturnRecipient(id).toLiveDataResult()
                        .observe(fragment, Observer { res: Resource<String>? ->
                            dismissLoadingView()
                            if (res != null && res.isSuccess) {
                                val selection = Selection2()
                                selection.start = mType
                                selection.tag = id
                                UserSession.infoLiveData.postValue(selection)
                                // Deleting a return recipient re-enables the add button, matching
                                // the rule in getReturnRecipientList that allows adding only while
                                // none exists.
                                mBinding.addButton.isEnabled = true
                                toast(getString(R.string.delete_personal2))
                                mAdapter!!.remove(position)
                            }
                        })
                }
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    /**
     * Only modePrimary (senders) is handled; for other kinds the dialog shows but confirming does
     * nothing.
     */
    override fun setDefault(position: Int) {
        newDialogBuilder()
            .setMessage(getString(R.string.attempt_set))
            .setPositiveButton(getString(R.string.Setting)) { dialog: DialogInterface?, which: Int ->
                if (mType == AppPrefs.modePrimary) {
                    val senderAddress = mAdapter!!.dataList[position - mAdapter!!.headerLayoutCount] as SenderAddress
                    // The flag is set on the listed object before the request and restored on
                    // failure, so a rejected update leaves the row as it was.
                    val wasDefault = senderAddress.isDefault
                    senderAddress.isDefault = true
                    BaseRequest.updateSender(senderAddress).toLiveDataResult()
                        .observe(fragment, Observer { res: Resource<String>? ->
                            if (res != null && res.isSuccess) {
                                toast(getString(R.string.attempt_set_ok))
                                mBinding.swipeRefresh.isRefreshing = true
                                // A full reload follows success because the server data also
                                // clears the default flag on whichever sender held it before.
                                loadData()
                            } else {
                                senderAddress.isDefault = wasDefault
                            }
                        })
                }
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    /**
     * Opens the editor for an existing row. Here position indexes dataList directly, and
     * headerLayoutCount is added only when notifying the adapter, e.g. position 2 with one header
     * refreshes adapter row 3.
     */
    override fun alertContacts(position: Int) {
        if (DeliveryNavigator.isCargoMode) {
            // Typed Any because the cargo editor takes whichever address type mType selects.
            var address: Any? = null
            if (mType == AppPrefs.modePrimary) {
                address = mAdapter!!.dataList[position] as SenderAddress
            } else if (mType == AppPrefs.modeSecondary) {
                address = mAdapter!!.dataList[position] as ReceiverAddress
            } else if (mType == AppPrefs.modeTertiary) {
                address = mAdapter!!.dataList[position] as ReturnAddress
            }
            BestCargoCreateAddressFragment.getInstance(mType, true)
                .setInfoData(address)
                .addEditCallBack { res ->
                    if (mType == AppPrefs.modePrimary) {
                        val adapter = mAdapter as ContactAdapter<SenderAddress>
                        // A sender saved as default triggers a reload, since another row may lose
                        // its default flag; any other result replaces just this row in place.
                        if (res is SenderAddress && res.isDefault) {
                            loadData()
                        } else {
                            adapter.dataList[position] = res as SenderAddress
                            mAdapter!!.notifyItemChanged(position + mAdapter!!.headerLayoutCount)
                        }
                    } else if (mType == AppPrefs.modeSecondary) {
                        val adapter = mAdapter as ContactAdapter<ReceiverAddress>
                        // Receivers and return recipients are always patched in place, with no
                        // reload.
                        adapter.dataList[position] = res as ReceiverAddress
                        mAdapter!!.notifyItemChanged(position + mAdapter!!.headerLayoutCount)
                    } else if (mType == AppPrefs.modeTertiary) {
                        val adapter = mAdapter as ContactAdapter<ReturnAddress>
                        adapter.dataList[position] = res as ReturnAddress
                        mAdapter!!.notifyItemChanged(position + mAdapter!!.headerLayoutCount)
                    }
                }
                .show(activity)
        } else {
            if (mType == AppPrefs.modePrimary) {
                // Backticks are needed because object is a Kotlin keyword.
                val `object` = mAdapter!!.dataList[position] as SenderAddress
                CreateAddressFragment.getInstance(mType).setAddressData(`object`)
                    .addEditCallBack(object : BestFragment.ViewCallback<Any> {
                        override fun onViewCallback(`object`: Any) {
                            val adapter = mAdapter as ContactAdapter<SenderAddress>
                            if (`object` is SenderAddress && `object`.isDefault) {
                                loadData()
                            } else {
                                adapter.dataList[position] = `object` as SenderAddress
                                mAdapter!!.notifyItemChanged(position + mAdapter!!.headerLayoutCount)
                            }
                        }
                    }).show(activity)
            } else if (mType == AppPrefs.modeSecondary) {
                val receiverAddress =
                    mAdapter!!.dataList[position] as ReceiverAddress
                CreateAddressFragment.getInstance(mType).setAddressData(receiverAddress)
                    .addEditCallBack(object : BestFragment.ViewCallback<Any> {
                        override fun onViewCallback(`object`: Any) {
                            val adapter = mAdapter as ContactAdapter<ReceiverAddress>
                            adapter.dataList[position] = `object` as ReceiverAddress
                            mAdapter!!.notifyItemChanged(position + mAdapter!!.headerLayoutCount)
                        }
                    }).show(activity)
            } else if (mType == AppPrefs.modeTertiary) {
                val returnAddress =
                    mAdapter!!.dataList[position] as ReturnAddress
                CreateAddressFragment.getInstance(mType).setAddressData(returnAddress)
                    .addEditCallBack(object : BestFragment.ViewCallback<Any> {
                        override fun onViewCallback(`object`: Any) {
                            val adapter = mAdapter as ContactAdapter<ReturnAddress>
                            adapter.dataList[position] = `object` as ReturnAddress
                            mAdapter!!.notifyItemChanged(position + mAdapter!!.headerLayoutCount)
                        }
                    }).show(activity)
            }
        }
    }

    /**
     * Adapter callback that opens the create editor. The regular editor is marked with
     * setFirstCreate(true), and reload rules match the add button: always in cargo mode, only on
     * true otherwise.
     */
    override fun createNewContact() {
        if (DeliveryNavigator.isCargoMode) {
            BestCargoCreateAddressFragment.getInstance(mType, true).addCreateCallBack {
                loadData()
            }.show(activity)
        } else {
            CreateAddressFragment.getInstance(mType).setFirstCreate(true).addCreateCallBack {
                if (it!!) loadData()
            }.show(activity)
        }
    }

    /**
     * Stores the search text and reloads from page 1; the text then stays in effect for refreshes
     * and load-more until it is replaced.
     */
    fun filter(filter: String) {
        this.filter = filter
        loadData()
    }

    companion object {
        /**
         * The same key is written by getInstance and read in onCreate.
         */
        private const val KEY = "type"
        /**
         * type should be one of AppPrefs.modePrimary, modeSecondary or modeTertiary, since every
         * branch in the fragment compares against those three.
         */
        fun getInstance(type: Int): AddressFragment {
            val fragment = AddressFragment()
            val bundle = Bundle()
            bundle.putInt(KEY, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
