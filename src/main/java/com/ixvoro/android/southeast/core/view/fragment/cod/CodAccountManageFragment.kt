/*
 * Lists the user's COD bank accounts page by page in a swipe-to-refresh list and lets the user
 * add, edit or delete them. loadData asks the server for the page after the counter `page` and
 * either replaces the adapter's rows or appends to them. A true result from a NewAccountFragment
 * callback triggers a refresh, and a successful deletion removes the row. Before adding or
 * editing, the stored auth status is checked and may lead to an auth dialog instead. Deletion goes
 * through a verification-code dialog when delivery is enabled, passing the typed code as a token,
 * and otherwise through a plain confirmation.
 */
package com.ixvoro.android.southeast.core.view.fragment.cod

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.InputType
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.base.ui.CommonHelper
import app.bank.select.DialogHelper
import app.bank.select.SpacingItemDecoration
import app.cod.BankAccount
import app.core.BaseApplication
import app.core.AppPrefs
import app.core.BaseRequest
import app.core.DeliveryNavigator
import app.core.UserSession
import app.core.formatLocalized
import app.core.getLocalizedString
import app.core.maskMiddle
import app.core.setAdjustResize
import app.core.throttledClick
import app.model.ApiResult
import app.model.Resource
import com.ixvoro.android.southeast.core.R
import R.AccountListResponse
import app.ui.binding.CodAccountItemBinding
import app.ui.binding.ListRefreshBinding
import app.view.event.BestFragment.ViewCallback
import com.ixvoro.android.southeast.core.view.fragment.auth.AuthProtocolFragment
import com.ixvoro.android.southeast.core.view.widget.PayPwdEditText

/**
 * Implements both the click listener for the add button and the refresh listener for the swipe
 * layout, so initView can register the fragment itself.
 */
class CodAccountManageFragment : BaseBindingFragment<ListRefreshBinding>(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Row adapter for BankAccount items; each row's edit and delete handlers capture that row's
     * item and, for deletion, its adapter position at click time.
     */
    private val bindingAdapter =
        object : BaseLoadMoreAdapter<BankAccount, BaseViewHolder>(R.layout.item_cod_account) {
            override fun onBindView(viewHolder: BaseViewHolder, position: Int) {
                val item = getItem(position) ?: return
                // the item binding is created once through its static bind method and cached in the view's tag
                val binding: CodAccountItemBinding =
                    if (viewHolder.itemView.getTag() != null && viewHolder.itemView.getTag() is CodAccountItemBinding) {
                        viewHolder.itemView.getTag() as CodAccountItemBinding
                    } else {
                        val created = CodAccountItemBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, viewHolder.itemView)
                        viewHolder.itemView.setTag(created)
                        created as CodAccountItemBinding
                    }

                // Each label is a string resource, then ":", then the field, with a null field
                // shown as empty text: a null openAccount displays as the label followed by ":"
                // alone.
                binding.textBankName.setText(getString(R.string.cod_add_bank_name) + ":" + (item.bankName ?: ""))
                binding.textBankAccount.setText(
                    getString(R.string.cod_account_manage_special_account_number) + ":" + (item.bankAccount ?: "")
                )
                binding.textBankNumber.setText(
                    getString(R.string.cod_add_bank_number) + ":" + (item.bankNumber ?: "")
                )
                binding.textOpenAccount.setText(
                    getString(R.string.cod_add_openaccount) + ":" + (item.openAccount ?: "")
                )
                // The country checks are independent: Vietnam and Malaysia users lose the bank
                // number line, Cambodia users lose the bank account line, and other users see all
                // four lines.
                if (BaseApplication.getInstance().isVietnamUser)
                    binding.textBankNumber.setVisibility(View.GONE)
                if (BaseApplication.getInstance().isMalaysiaUser)
                    binding.textBankNumber.setVisibility(View.GONE)
                if (BaseApplication.getInstance().isCambodiaUser)
                    binding.textBankAccount.setVisibility(View.GONE)

                binding.editButton.setOnClickListener { v: View ->
                    val status  = AppPrefs.getAuthStatus()
                    // The auth dialog appears only when a status pair exists with first true and
                    // second false; a null status or any other combination goes straight to
                    // editing.
                    if (status !=  null && status.first == true && status.second == false) {
                        android.app.AlertDialog.Builder(context)
                            .setCancelable(true)
                            .setMessage(R.string.auth_alert_tips)
                            .setNegativeButton(R.string.btn_cancel, null)
                            .setPositiveButton(R.string.btn_dialog_auth) { dialog, which ->
                                requestCameraAndStoragePermission {
                                    AuthProtocolFragment()
                                        .show(activity)
                                }
                                dialog?.dismiss()
                            }.create().show()
                    } else {
                        // Mode 1 with the row's item opens the editor for that account; the list
                        // is reloaded from page 1 only when the editor reports true.
                        NewAccountFragment()
                            .setParam(1, item)
                            .setCallback(object : ViewCallback<Boolean> {
                                override fun onViewCallback(result: Boolean) {
                                    if (result) {
                                        this@CodAccountManageFragment.onRefresh()
                                    }
                                }
                            })
                            .show(activity)
                    }
                }
                binding.deleteButton.setOnClickListener { v: View ->
                    if (DeliveryNavigator.isDeliveryEnabled){
                        verifySecurity(2, item, viewHolder.adapterPosition)
                    }else{
                        newDialogBuilder().setMessage(R.string.personal_delete_account_tips)
                            .setPositiveButton(R.string.btn_dialog_confirm) { _: DialogInterface?, _: Int ->
                                showLoadingView(R.string.personal_reset_ongoing)
                                BaseRequest.deleteCodAccount(item.id, item.customerBankcardId, null)
                                    .toLiveDataResult().observe(
                                        fragment
                                    ) { response: Resource<String>? ->
                                        CommonHelper.dismissLoading()
                                        // The loading view is dismissed before the null check, so
                                        // a null response still clears it but changes nothing
                                        // else.
                                        if (response == null) return@observe
                                        if (!response.isSuccess) {
                                            toast(response.message)
                                            return@observe
                                        }
                                        toast(R.string.cod_account_delete_success)
                                        // Removes the deleted item wherever it now is; nothing if it is gone.
                                        dataList.indexOf(item).takeIf { it >= 0 }?.let { remove(it) }
                                        showOrHideAdd()
                                    }
                            }.setNegativeButton(R.string.btn_dialog_cancel, null).show()
                    }
                }
            }
        }
    /**
     * Number of pages loaded so far; each request asks for page + 1 and the counter advances only
     * when a page returns rows.
     */
    private var page = 0
    
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ListRefreshBinding {
        return ListRefreshBinding.inflate(inflater,container,false)
    }


    override fun initView() {
        super.initView()
        // Adapter and layout manager are attached before loadData(false) at the end, so the first
        // response has a list to fill.
        checkUserBound()
        setAdjustResize(activity)
        mBinding.swipeRefreshLayout.setOnRefreshListener(this)
        mBinding.swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.colorPrimary))
        mBinding.button.setOnClickListener(this)
        mBinding.recyclerView.setAdapter(bindingAdapter)
        linearLayoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.setLayoutManager(linearLayoutManager)
        // Needs the fragment attached to a context, since context is forced non-null here.
        mBinding.recyclerView.addItemDecoration(SpacingItemDecoration(context!!).setEndEnable(false))

        // Scrolling to the end asks for the next page in append mode rather than replacing the
        // rows.
        bindingAdapter.setOnLoadMoreListener(object : BaseLoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadData(true)
            }

        }, mBinding.recyclerView)
        loadData(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list_refresh)
        setTitle(R.string.cod_add_account_1)
    }

    override fun onClick(v: View) {
        // Only a click from the view with id listRefreshButton is handled; any other click does
        // nothing.
        if (v.id == R.id.listRefreshButton) {
            val status = AppPrefs.getAuthStatus()
            if (status !=  null && status.first == true && status.second == false) {
                android.app.AlertDialog.Builder(context)
                    .setCancelable(true)
                    .setMessage(R.string.auth_alert_tips)
                    .setNegativeButton(R.string.btn_cancel, null)
                    .setPositiveButton(R.string.btn_dialog_auth) { dialog, which ->
                        requestCameraAndStoragePermission {
                            AuthProtocolFragment()
                                .show(activity)
                        }
                        dialog?.dismiss()
                    }.create().show()
            } else {
                // Mode 0 with no item opens the editor for a new account; each callback overwrites
                // isAddNewAccount, so the latest result is what onBackPressed reports.
                NewAccountFragment()
                    .setParam(0, null)
                    .setCallback(object : ViewCallback<Boolean> {
                        override fun onViewCallback(result: Boolean) {
                            isAddNewAccount = result ?: false
                            if (result!!)
                                onRefresh()
                        }
                    })
                    .show(activity)
            }
        }
    }

    /**
     * Resetting the counter makes the next request ask for page 1 and replace the rows instead of
     * appending.
     */
    override fun onRefresh() {
        page = 0
        loadData(false)
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    fun setCallback(callback: ViewCallback<Boolean>): CodAccountManageFragment {
        addViewCallback(callback)
        return this
    }

    /**
     * Set from the add flow's callback and handed to this fragment's own callbacks when back is
     * pressed.
     */
    private var isAddNewAccount = false
    override fun onBackPressed(): Boolean {
        // Callbacks are notified before the default back handling runs.
        onViewCallback(isAddNewAccount)
        return super.onBackPressed()
    }

    private fun loadData(isMore: Boolean) {
        showDefaultLoadingView()
        // Worked example: after a refresh page is 0, so page 1 is requested; if it has rows page
        // becomes 1 and the next load-more asks for 2, while an empty page leaves the counter as
        // it was and the same page is asked for again.
        BaseRequest.getCodAccounts(page + 1).toLiveDataResult()
            .observe(fragment) { response: ApiResult<AccountListResponse<BankAccount>>? ->
                CommonHelper.dismissLoading()
                if (response == null) return@observe
                // The refresh spinner is stopped for any non-null response, including failures, so
                // a failed pull does not leave it spinning.
                if (mBinding.swipeRefreshLayout.isRefreshing) {
                    mBinding.swipeRefreshLayout.isRefreshing = false
                }
                if (!response.isSuccess) {
                    toast(response.message)
                    return@observe
                }
                val data = response.data
                if (data != null) {
                    // Total count is set from every non-null response, in both replace and append
                    // mode.
                    bindingAdapter.setTotalCounts(data.totalCounts)
                    if (data.list != null && data.list!!.isNotEmpty()) {
                        page++
                    }
                    if (!isMore) {
                        bindingAdapter.setDataList(data.list)
                        // An empty first page shows the message view and hides the whole refresh
                        // layout, list included.
                        if (bindingAdapter.getItemCount() == 0) {
                            mBinding.textView.setVisibility(View.VISIBLE)
                            mBinding.swipeRefreshLayout.setVisibility(View.GONE)
                        } else {
                            mBinding.textView.setVisibility(View.GONE)
                            mBinding.swipeRefreshLayout.setVisibility(View.VISIBLE)
                        }
                    } else {
                        // In append mode an empty or null page keeps the current rows and only
                        // shows a toast.
                        if (data.list != null && !data.list!!
                                .isEmpty()
                        ) bindingAdapter.addDataList(data.list) else toast(R.string.payee_load_more_has_no_data)
                    }
                    // The add button's visibility is rechecked after each non-null response.
                    showOrHideAdd()
                }
            }
    }

    private fun showOrHideAdd() {
        // Only Vietnam and Malaysia users are affected: for them the button shows only while the
        // list is empty, and for everyone else its visibility is left as it was.
        if (BaseApplication.getInstance().isVietnamUser
            || BaseApplication.getInstance().isMalaysiaUser
        )
            mBinding.button.setVisibility(if (bindingAdapter.getItemCount() > 0) View.GONE else View.VISIBLE)
    }

    /**
     * Disables the button and relabels it once a second for 60000 ms. The number shown comes from
     * count, which is decremented before each tick, not from millisUntilFinished: with secondCount
     * 60 the first tick shows 59. onFinish re-enables the button with the resend text.
     */
    private fun startCountDown(textView: Button, secondCount:Int) {
        textView.isEnabled = false
        object : CountDownTimer(60000, 1000) {
            var count=secondCount
            override fun onTick(millisUntilFinished: Long) {
                val resendTip = getLocalizedString(R.string.verify_code_remaining_time_prefix);
                val format = String.format(getLocalizedString(R.string.verify_code_remaining_time), --count)
                var resend = resendTip + format

                // The label is built from two localized strings and parsed as HTML, so markup in
                // those strings is rendered.
                textView.text = Html.fromHtml(resend)
            }

            override fun onFinish() {
                textView.isEnabled = true
                textView.setText(getLocalizedString(R.string.btn_resend))
                textView.requestLayout()
            }

        }.start()
    }
    /**
     * Starts the countdown only when sending succeeds; on failure the message is shown and the
     * button stays enabled for another try.
     */
    private fun sendVerifyCode(btn:Button) {
        showDefaultLoadingView()
        BaseRequest.sendCodChangeCode().toLiveDataResult().observe(this)
        { response ->
            dismissLoadingView()
            if (response == null) return@observe
            if (response.isSuccess) {
                toast(R.string.verify_code_send_success)
                startCountDown(btn,60)
            } else {
                toast(response!!.message)
            }
        }
    }

    /**
     * Shows the verification dialog, with cancelable passed as false. Finishing the code is the
     * only path in this method that dismisses the dialog and continues to resultJump with type,
     * item and position unchanged.
     */
    private fun verifySecurity(
        type: Int,
        item: BankAccount,
        position: Int,
    ) {
        val view: View = LayoutInflater.from(activity).inflate(R.layout.layer_security_dialog, null)
        val dialog: Dialog = DialogHelper.showViewDialog(requireActivity(), view, cancelable = false)
        val tvSendVerifyCode: Button = view.findViewById(R.id.button_send_code)
        val txt: TextView = view.findViewById(R.id.txt)
        val accountInfo = UserSession.loadCachedInfo()
        // The masked phone is shown only when the cached account has a phone; otherwise the text
        // view keeps its layout text.
        if (accountInfo?.phone != null) {
            txt.setText(
                requireContext().getString(R.string.security_send_verify_code_tips)
                    .formatLocalized(accountInfo.phone!!.maskMiddle())
            )
        }
        val passwordEditText: PayPwdEditText = view.findViewById(R.id.password_text)
        // Six input boxes, so the finish listener fires once six digits have been entered.
        passwordEditText.initStyle(
            R.drawable.drawable_pwd_box, 6, 0.33f, R.color.colorBorder, R.color.colorBorder, 20
        )
        // Numeric input only, matching a digits-only code.
        passwordEditText.inputType = InputType.TYPE_CLASS_NUMBER

        // On completion the keyboard is hidden and the dialog dismissed before the entered text is
        // passed on as the token.
        passwordEditText.setOnTextFinishListener(object : PayPwdEditText.OnTextFinishListener {
            override fun onFinish(text: String) {
                passwordEditText.hideKeyboard(context);
                dialog.dismiss()
                resultJump(type,item,position,text)

            }

        })

        tvSendVerifyCode.throttledClick {
                //发送验证码
                sendVerifyCode(it)
        }
        // The keyboard is requested 100 ms later on the current thread's looper, after
        // showViewDialog above has shown the dialog.
        Handler().postDelayed(Runnable {
            passwordEditText.showKeyboard()
        }, 100)



    }

    /**
     * Dispatches on type: 0 opens the new-account editor, 1 opens the editor for item, and 2
     * confirms and deletes item; any other value does nothing. The token goes to the editor
     * through setPermissionPwd or into the delete request.
     */
    private fun resultJump(
        type: Int,
        item: BankAccount?,
        position: Int,
        token:String?
    ){
        when (type) {
            0 -> {
                // Records a fixed tracking event name before opening the editor.
                BaseApplication.getInstance().trackEvent(
                    "\u6211\u7684_\u4ee3\u6536\u8d26\u53f7\u7ba1\u7406_\u65b0\u5efa\u94f6\u884c\u5361\u4fe1\u606f"
                )
                NewAccountFragment()
                    .setParam(0, null)
                    .setPermissionPwd(token)
                    .setCallback(object : ViewCallback<Boolean> {
                        override fun onViewCallback(result: Boolean) {
                            // Reloads from page 1 only when the editor reports a saved change.
                            if (result)
                                onRefresh()
                        }
                    })
                    .show(activity)
            }
            1 -> {
                BaseApplication.getInstance().trackEvent(
                    "\u6211\u7684_\u4ee3\u6536\u8d26\u53f7\u7ba1\u7406_\u4fee\u6539\u94f6\u884c\u5361\u4fe1\u606f"
                )
                NewAccountFragment()
                    .setParam(1, item)
                    .setPermissionPwd(token)
                    .setCallback(object : ViewCallback<Boolean> {
                        override fun onViewCallback(result: Boolean) {
                            if (result)
                                onRefresh()
                        }
                    })
                    .show(activity)
            }
            2 -> {
                newDialogBuilder().setMessage(R.string.personal_delete_account_tips)
                    .setPositiveButton(R.string.btn_dialog_confirm) { _: DialogInterface?, _: Int ->
                        showLoadingView(R.string.personal_reset_ongoing)
                        // Type 2 requires a non-null item, since it is forced non-null here; the
                        // token is the code typed in the verification dialog.
                        BaseRequest.deleteCodAccount(item!!.id,item.customerBankcardId, token)
                            .toLiveDataResult().observe(
                                fragment
                            ) { response: Resource<String>? ->
                                CommonHelper.dismissLoading()
                                if (response == null) return@observe
                                if (!response.isSuccess) {
                                    toast(response.message)
                                    return@observe
                                }
                                toast(R.string.cod_account_delete_success)
                                // Removes by the position captured when delete was tapped, then
                                // re-evaluates the add button.
                                bindingAdapter.remove(position)
                                // Rechecks the add button, which may become visible again once the
                                // list is empty.
                                showOrHideAdd()
                            }
                    }.setNegativeButton(R.string.btn_dialog_cancel, null).show()
            }
        }
    }
}
