/*
 * Shows a search screen for looking up an order number. It has a text field, a list of past
 * queries filtered as the user types, and icons to clear the field, wipe the history, go back or
 * scan a code. History arrives from BaseApplication's recentQueriesLiveData; each emission is
 * cached in datas and shown filtered by the current text, and the TextWatcher re-filters that
 * cache on every keystroke. The keyboard search action, a tapped history row and a plain scan all
 * open ExpressDetailFragment. A scan that parses as ReceiptInfo opens WalletBillPayFragment
 * instead.
 */
package com.ixvoro.android.southeast.core.view.fragment.query

import com.ixvoro.android.southeast.core.R
import app.base.ui.getViewBinding
import app.core.setTransparentStatusBar
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.base.ui.TextData
import app.core.BaseApplication
import app.core.jsonMapper
import app.core.setOnEditorAction
import app.model.QueryHistory
import app.model.ReceiptInfo
import app.ui.binding.LabelBinding
import app.ui.binding.RecyclerSearchBinding
import com.ixvoro.android.southeast.core.view.fragment.capture.CaptureFragment
import com.ixvoro.android.southeast.core.view.fragment.express.detail.ExpressDetailFragment
import com.ixvoro.android.southeast.core.view.fragment.wallet.WalletBillPayFragment

class QueryFragment : BaseBindingFragment<RecyclerSearchBinding>() {
    /**
     * Prefill value read once in initView, so it has to be set before the view is created.
     */
    var mQueryNumber:String?=null
    /**
     * Full, unfiltered history from the last LiveData emission, so each keystroke filters the
     * whole set rather than the previous result. It is null after the history is cleared.
     */
    private var datas: List<QueryHistory>? = null
    private val viewAdapter = object : BaseLoadMoreAdapter<QueryHistory, BaseViewHolder>(R.layout.item_query_history) {
        @SuppressLint("SetTextI18n")
        override fun onBindView(holder: BaseViewHolder, position: Int) {
            val binding = holder.itemView.getViewBinding<LabelBinding>()

            binding.labelText.text = getItem(position)?.orderNumber
            binding.labelText.setOnClickListener {
                // Setting the text fires the TextWatcher, so the list narrows to entries
                // containing this number before the detail view opens.
                mBinding.editText.setText(binding.labelText.text)
                mBinding.editText.requestFocus()
                mBinding.editText.setSelection(mBinding.editText.text.length)
                kit().strings.focusAndShowKeyboard(mBinding.editText)
                ExpressDetailFragment.getInstance(mBinding.editText.text.toString()).show(activity)
            }
        }
    }

    private fun addViewClickListener() {
        // One shared listener tells the four views apart by identity.
        setOnClickListener(listOf(mBinding.iconOne, mBinding.iconTwo, mBinding.titleText, mBinding.iconThree), View.OnClickListener {
            if (it == mBinding.iconOne) {
                //清除查询框
                mBinding.editText.setText("")
            } else if (it == mBinding.titleText) {
                //返回
                finish()
            } else if (it == mBinding.iconTwo) {
                //删除历史记录
                val builder = newDialogBuilder()
                builder.setMessage(getString(R.string.app_clear_scan_history))
                // datas is nulled along with the adapter so that later keystrokes find no cached
                // entries to re-filter and show again.
                builder.setPositiveButton(getString(R.string.confirm)) { dialog, which ->
                    BaseApplication.getInstance().clearQueryHistory()
                    datas = null
                    viewAdapter.setDataList(null)
                    dialog.dismiss()
                }
                builder.setNegativeButton(getString(R.string.cancel)) { dialog, which ->
                    dialog.dismiss()
                }
                builder.show()
            } else if (it == mBinding.iconThree) {
                //跳到扫描界面
                val scanFragment = CaptureFragment().setCheckQRCode(true)
                scanFragment.setCaptureView(getString(R.string.app_scan_bar))
                        .setCaptureCallback {
                            // The callback's list is read as holding a TextData first; scans with
                            // empty text are ignored.
                            if (!TextUtils.isEmpty((it[0] as TextData).text)) {
                                //判断条形码是否包含信息单号,如果没有则直接搜索,不会调起账单详情
                                val receiptInfo = jsonMapper.fromJson2((it[0] as TextData).text!!, ReceiptInfo::class.java)
                                if (receiptInfo == null) {
                                    mBinding.editText.setText((it[0] as TextData).text)
                                    ExpressDetailFragment.getInstance((it[0] as TextData).text!!).show(activity)
                                } else {
                                    WalletBillPayFragment()
                                            .setParam(receiptInfo.receiptNo, receiptInfo.businessType)
                                            .show(activity)
                                }
                            }
                        }
                        .show(activity)
            }
        })
    }

    override fun initView() {
        setTitle(getString(R.string.app_client_find_information))
        activity?.setTransparentStatusBar()
        configRecyclerView(mBinding.recyclerView, true)
        mBinding.recyclerView.adapter = viewAdapter
        // Only the search action opens the detail view with the current text, and it returns
        // false; every other action returns true.
        mBinding.editText.setOnEditorAction { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //提交文本框文本去查询
                ExpressDetailFragment.getInstance(mBinding.editText.text.toString()).show(activity)
                return@setOnEditorAction false
            }

            true
        }
        addViewClickListener()
        mBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // With no cached history the list is left untouched. Empty text restores the full
                // list. Otherwise the filter keeps entries whose orderNumber contains the text as
                // a case-sensitive substring, e.g. typing 12 keeps A123 and drops A456.
                if (!kit().isEmptyCollection(datas)) {
                    if (sequence == null || sequence.isEmpty())
                        viewAdapter.setDataList(datas)
                    else {
                        val newData = ArrayList<QueryHistory>()
                        for (item in datas!!) {
                            if (item.orderNumber.contains(sequence))
                                newData.add(item)
                        }
                        viewAdapter.setDataList(newData)
                    }
                }
            }
        })

        // The watcher is already registered here, so prefilling runs the filter too; the observer
        // below applies the same text when history arrives.
        if (!TextUtils.isEmpty(mQueryNumber)){
            mBinding.editText.setText(mQueryNumber)
        }

        // Each emission replaces the cache and applies the same substring filter as the watcher,
        // so an update while text is present never shows unfiltered rows.
        BaseApplication.getInstance().recentQueriesLiveData.observe(fragment) {
            datas = it
            val text = mBinding.editText.text
            viewAdapter.setDataList(if (text.isNullOrEmpty()) it else it?.filter { item -> item.orderNumber.contains(text) })
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerSearchBinding {
        return RecyclerSearchBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recycler_search)
    }

}
