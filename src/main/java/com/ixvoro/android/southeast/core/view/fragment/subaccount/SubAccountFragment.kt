/*
 * Shows sub accounts in a searchable list where each row can be deleted, edited or opened.
 * loadSubAccountList fetches the full list into originalSubAccountList. search then copies either
 * all of it or only the matches into subAccountList, which is the one list the adapter is always
 * given. A delete, or an add or edit dialog that reports true, refetches everything rather than
 * changing the rows locally.
 */
package com.ixvoro.android.southeast.core.view.fragment.subaccount

import com.ixvoro.android.southeast.core.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.base.ui.CommonHelper
import app.core.BaseApplication
import app.core.BaseRequest
import app.ui.binding.SwipeRowBinding
import app.ui.binding.RecyclerFormBinding
import model.SubAccount
import app.bank.select.SpacingItemDecoration

class SubAccountFragment : BaseBindingFragment<RecyclerFormBinding>() {
    /**
     * This holds the result of the last successful fetch and stays null until then. search reads
     * it but never changes it.
     */
    private var originalSubAccountList: List<SubAccount>? = null
    /**
     * The rows on screen. The list is cleared and refilled in place, so the adapter always holds
     * this same instance.
     */
    private val subAccountList = ArrayList<SubAccount>()
    private val bindingAdapter = object : BaseLoadMoreAdapter<SubAccount, BaseViewHolder>(R.layout.subAccountItem) {
        override fun onBindView(holder: BaseViewHolder, position: Int) {
            // 复用缓存在 tag 中的绑定，否则通过反射创建并缓存
            val binding = holder.getViewBinding<SwipeRowBinding>()
            val item = getItem(position) ?: return

            // 统一更新行内视图与文本
            binding.dateText.text = getString(R.string.labelNickName) + ":" + item.nickName

            binding.statusText.text = getString(R.string.labelUserName) + ":" + item.userName

            // The role line is shown only to Vietnam or Malaysia users and is GONE, taking no
            // space, for everyone else. Its text is set either way.
            binding.amountText.visibility = if (BaseApplication.instance.isVietnamUser || BaseApplication.instance.isMalaysiaUser) View.VISIBLE else View.GONE
            binding.amountText.text = getString(R.string.labelRoleName) + ":" + item.roleName

            // One listener serves all three views and picks its action by which view was clicked.
            // item is captured at bind time, so a recycled holder gets a new listener when it is
            // bound again.
            setOnClickListener(listOf(binding.titleText, binding.subtitleText, binding.container), View.OnClickListener {
                when (it) {
                    binding.titleText -> {
                        deleteSubAccount(item.id)
                    }
                    binding.subtitleText -> {
                        SubAccountEditFragment().setFragmentResult { result ->
                            if (result == true) {
                                loadSubAccountList()
                            }
                        }.setData(item).show(activity)
                    }
                    binding.container -> {
                        // This opens the same dialog with isEdit false and no result handler, so
                        // nothing is reloaded afterwards.
                        val editFragment = SubAccountEditFragment()
                        editFragment.isEdit = false
                        editFragment.setData(item).show(activity)
                    }
                }
            })
        }
    }

    private fun deleteSubAccount(id: Long) {
        // Nothing is sent until the user confirms. A failed delete only hides the loading view,
        // with no message shown.
        newDialogBuilder().setMessage(getString(R.string.deleteSubAccountConfirm)).setPositiveButton(getString(R.string.delete)) { _, _ ->
            showLoadingView(R.string.loading)
            BaseRequest.deleteSubAccount(id).toLiveDataResult().observe(this) { apiResponse ->
                dismissLoadingView()
                if (apiResponse.isSuccess()) {
                    toast(R.string.deleteSuccess)
                    loadSubAccountList()
                }
            }
        }.setNegativeButton(getString(R.string.cancel), null).show()
    }

    private fun loadSubAccountList() {
        showLoadingView(R.string.loading)
        BaseRequest.getSubAccounts().toLiveDataResult().observe(this@SubAccountFragment) { response ->
            dismissLoadingView()
            if (response.isSuccess()) {
                originalSubAccountList = response.data?.subAccounts
                // The shown rows are emptied first, so a response without sub accounts leaves an
                // empty list instead of stale rows.
                subAccountList.clear()
                bindingAdapter.setDataList(subAccountList)
                if (originalSubAccountList != null) {
                    // A blank keyword copies the full list into view. Text already typed in the
                    // search box is not applied again after a reload.
                    search("")
                }
                // The count is of the full fetched list, not the filtered rows. For example, 5
                // fetched with 2 matching still shows 5, and a null list shows 0.
                mBinding.emptyText.text = getString(R.string.subAccountCount, originalSubAccountList?.size ?: 0)
            } else {
                toast(response.message)
            }
        }
    }

    private fun search(keyword: String) {

        // A search made before any successful fetch starts a fetch instead. loadSubAccountList
        // calls search only when the list is non-null, so the two calls cannot loop.
        if (originalSubAccountList == null) {
            loadSubAccountList()
            return
        }
        if (keyword.isBlank()) {
            subAccountList.clear()
            subAccountList.addAll(originalSubAccountList!!)
            bindingAdapter.setDataList(subAccountList)
        } else {
            subAccountList.clear()
            // This is a case-sensitive substring match on either name. For example, the keyword
            // "an" keeps the name "dan" but not "AN".
            subAccountList.addAll(originalSubAccountList!!.filter {
                it.userName.contains(keyword) || it.nickName.contains(keyword)
            })

            bindingAdapter.setDataList(subAccountList)
        }
    }

    override fun initView() {
        super.initView()

        // Any editor action, such as the keyboard's done key, filters on the current text and is
        // consumed by returning true.
        mBinding.inputText.setOnEditorActionListener { v, actionId, event ->
            search(mBinding.inputText.text.toString())
            true
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        mBinding.recyclerView.addItemDecoration(SpacingItemDecoration(CommonHelper.dpToPx(10.0f)).setEndEnable(false))
        mBinding.recyclerView.adapter = bindingAdapter
        mBinding.button.setOnClickListener {
            SubAccountAddFragment().show(activity).setFragmentResult {
                if (it == true) {
                    loadSubAccountList()
                }
            }
        }
        loadSubAccountList()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.subAccount)
        setTitle(R.string.subAccountTitle)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerFormBinding {
        return RecyclerFormBinding.inflate(inflater, container, false)
    }
}
