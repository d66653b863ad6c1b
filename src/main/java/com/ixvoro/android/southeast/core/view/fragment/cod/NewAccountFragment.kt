/*
 * Collects a bank account, including bank, branch, holder name, account number and bank number,
 * either as a new entry or as an edit of an existing one, and sends it to the server. Callers
 * configure it through setParam, setPermissionPwd and setCallback, which must run before initView
 * because type is read there. type decides the title, whether the form is prefilled and which
 * request submit sends. Choosing a bank stores it in bank, which the branch lookups and
 * getCodAccount dereference later, so a bank must be chosen or prefilled first. Requests are
 * observed as LiveData tied to this fragment; on success the fragment posts to
 * UserSession.readyLiveData, notifies its callbacks and finishes.
 */
package com.ixvoro.android.southeast.core.view.fragment.cod

import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.cod.BankAccount
import app.cod.BankInfo
import app.cod.ProtocolCode
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.DeliveryNavigator
import app.core.UserSession
import app.core.getLocalizedString
import app.ui.binding.FragmentNewAccountBinding
import app.web.WebViewDialog
import com.ixvoro.android.southeast.core.R
import app.view.event.BestFragment
import app.bank.select.BankSelectDialog
import app.bank.select.SimpleTextWatcher

/**
 * Acts as the single View.OnClickListener registered for the bank, branch, submit and verify-code
 * views in initView.
 */
open class NewAccountFragment : BaseBindingFragment<FragmentNewAccountBinding>(),
    View.OnClickListener {

    /**
     * Account being edited, supplied by setParam. If it is null at submit, getCodAccount creates
     * one, and that same object is then filled from the form and sent.
     */
    private var mCodAccount: BankAccount? = null
    /**
     * Called only after a successful add, with the submitted account carrying the server-returned
     * id. The modify path never calls it.
     */
    var newAccountBack: ((BankAccount) -> Unit)? = null

    /**
     * 0: addcod；1：modifyCod
     */
    private var type = 0

    /**
     * Selected bank, set by showBankList or rebuilt by fillData. The branch requests and
     * getCodAccount read it with !!.
     */
    private var bank: BankInfo? = null
    /**
     * Selected branch, whose numberList drives the length checks. It is reset to null whenever a
     * different bank is picked.
     */
    private var branchBank: BankInfo? = null
    /**
     * Passed unchanged to the add and update requests.
     */
    private var mPermissionPwd: String? = null

    /**
     * Index of the last choice in each list, handed back to the dialogs to preselect it; -1 means
     * nothing is chosen.
     */
    private var checkedBranchItem = -1
    private var checkedItem = -1

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNewAccountBinding {
        return FragmentNewAccountBinding.inflate(layoutInflater)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.fragment_new_account)
    }

    /**
     * Returns this so calls can be chained.
     */
    fun setParam(type: Int, model: BankAccount?) = apply {
        this.type = type
        mCodAccount = model
    }

    fun setPermissionPwd(pwd: String?) = apply {
        mPermissionPwd = pwd
    }

    /**
     * The callback later receives true from onViewCallback after a successful add or modify.
     */
    fun setCallback(callback: BestFragment.ViewCallback<Boolean>) = apply {
        addViewCallback(callback)
    }

    override fun initView() {
        // In modify mode the verify-code row appears only when the navigator flag allows it, and
        // fillData prefills the form from mCodAccount.
        when (type) {
            ADD_COD -> {
                setTitle(R.string.newAccount)
            }
            MODIFY_COD -> {
                if (DeliveryNavigator.isVerifyCodeEnabled()) {
                    mBinding.layoutVerifyCode.visibility = View.VISIBLE
                }
                setTitle(R.string.modifyAccount)
                fillData()
            }
        }
        if (BaseApplication.getInstance().isVietnamUser) {
            mBinding.layoutProtocol.visibility = View.VISIBLE
            val policy = getString(R.string.protocolPrefix)
            val protocol = getString(R.string.protocolName)
            // Only the protocol name is clickable, because the span runs from policy.length to the
            // end; for example, a 10-character prefix and an 8-character name give a span over
            // indexes 10 to 18.
            val builder = SpannableString(policy + protocol)
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val title = getString(R.string.protocolName)
                    WebViewDialog().setWebView(title, BaseRequest.getStaticPageUrl()).show(getActivity())
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = getColor(R.color.protocolLink)
                    ds.isUnderlineText = false
                }
            }, policy.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            mBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
            mBinding.tvProtocol.text = builder
            mBinding.tvProtocol.highlightColor = getColor(R.color.protocolHighlight)
            // Drops a space typed at the start (dend == 0) or right after text that already ends
            // in a space. Returning "" discards the input and null keeps it. Input that is not
            // exactly one space, such as pasted text, passes unchanged.
            mBinding.etAccountName.filters = arrayOf<InputFilter>(InputFilter { source, _, _, dest, _, dend ->
                if (" " == source.toString()) { //禁止输入空格到首位
                    if (dend == 0) {
                        return@InputFilter ""
                    } else {
                        return@InputFilter if (dest.toString().endsWith(" ", true)
                        ) {
                            ""
                        } else { //禁止连续输入两个空格
                            null
                        }
                    }
                }
                null
            })
            // Catches double spaces the filter lets through, such as pasted ones. Each replace
            // collapses pairs once and setText fires this listener again, so "a    b" becomes "a
            // b" and then "a b".
            mBinding.etAccountName.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.toString().contains("  ")) {
                        val s1 = s.toString().replace("  ", " ")
                        mBinding.etAccountName.setText(s1)
                    }
                }
            })
            mBinding.tvBranchBank.setHint(R.string.branchBankHint)
        }
        // Shows the per-field hint labels for Malaysia users.
        if (BaseApplication.getInstance().isMalaysiaUser) {
            mBinding.tvBankTip.visibility = View.VISIBLE
            mBinding.tvBranchBankTip.visibility = View.VISIBLE
            mBinding.tvAccountNameTip.visibility = View.VISIBLE
            mBinding.tvBankAccountTip.visibility = View.VISIBLE
            mBinding.tvBankNumberTip.visibility = View.VISIBLE
        }

        setOnClickListener(
            this,
            mBinding.tvBank,
            mBinding.btnSubmit,
            mBinding.tvBranchBank,
            mBinding.tvGetVerifyCode
        )
    }

    /**
     * A branch can only be picked after a bank, because both branch lookups read the bank's id or
     * code.
     */
    override fun onClick(v: View) {
        if (v == mBinding.tvBank) {
            getBankList()
        } else if (v == mBinding.btnSubmit) {
            submit()
        } else if (v == mBinding.tvBranchBank) {
            if (bank != null) {
                getBranchBank()
            } else {
                toast(resources.getString(R.string.selectBank))
            }
        } else if (v == mBinding.tvGetVerifyCode) {
            sendVerifyCode()
        }
    }

    /**
     * Rebuilds bank and branchBank from the stored account, so checkInput and getCodAccount see a
     * selection without reopening the dialogs. branchBank gets only a name, and the checked
     * indexes stay -1, so the dialogs open with nothing preselected.
     */
    private fun fillData() {
        if (mCodAccount != null) {
            val codAccount = mCodAccount!!
            mBinding.tvBank.setText(codAccount.bankName)
            bank = BankInfo()
            bank!!.bankName = codAccount.bankName
            bank!!.code = codAccount.openBankCode!!
            bank!!.bankId = codAccount.bankId
            branchBank = BankInfo()
            branchBank!!.bankName = codAccount.bankBranchName
            mBinding.tvBranchBank.setText(mCodAccount?.bankBranchName ?: "")
            mBinding.etAccountName.setText(codAccount.openAccount)
            mBinding.etBankAccount.setText(codAccount.bankAccount)
            mBinding.etBankNumber.setText(codAccount.bankNumber)
        }
    }

    /**
     * 得到开户银行列表
     */
    private fun getBankList() {
        // The UC flag picks the endpoint and both results go to showBankList. A null or empty list
        // only hides the loading view, without showing a dialog.
        showLoadingView(R.string.loading)
        if (DeliveryNavigator.isUcEnabled()) {
            BaseRequest.getBanks().toLiveDataResult().observe(this, Observer { resource ->
                dismissLoadingView()
                if (resource != null) {
                    if (!resource.isSuccess) {
                        toast(resource.message)
                        return@Observer
                    }
                    val list = resource.data
                    if (!list.isNullOrEmpty()) {
                        showBankList(list)
                    }
                }
            })
        } else {
            BaseRequest.getBankInfo().toLiveDataResult().observe(this, Observer { resource ->
                dismissLoadingView()
                if (resource != null) {
                    if (!resource.isSuccess) {
                        toast(resource.message)
                        return@Observer
                    }
                    val list = resource.data as List<BankInfo>?
                    if (!list.isNullOrEmpty()) {
                        showBankList(list)
                    }
                }
            })
        }
    }

    private fun showBankList(list: List<BankInfo>) {
        val bd = BankSelectDialog<BankInfo>()
        val hint = getLocalizedString(R.string.selectBank)
        // Any index other than -1 counts as a choice. Picking a bank clears the branch text,
        // branchBank and checkedBranchItem, so a branch from the previous bank cannot be
        // submitted.
        bd.configure(true, hint, list, true).selectAndListen(checkedItem) { index ->
            if (index?.compareTo(-1) != 0) {
                checkedItem = index as Int
                bank = list[checkedItem]
                mBinding.tvBank.setText(bank!!.bankName)
                mBinding.tvBranchBank.setText(null)
                branchBank = null
                checkedBranchItem = -1
            }
        }.showAsDialog(getActivity())
    }

    /**
     * 开户银行—> list
     */
    private fun getBranchBank() {
        // The UC flag selects lookup by bank code; otherwise the lookup uses the bank id.
        if (DeliveryNavigator.isUcEnabled()) {
            getBranchBankListByUC()
        } else {
            getBranchBankList()
        }
    }

    private fun getBranchBankList() {
        val code = ProtocolCode()
        code.levelType = "02"
        // The non-UC lookup keys on the selected bank's id as parentId.
        code.parentId = bank!!.bankId
        doGetBranchBank(code)
    }

    private fun getBranchBankListByUC() {
        val code = ProtocolCode()
        code.levelType = ""
        // The UC lookup keys on the bank code, with an empty levelType.
        code.code = bank!!.code
        doGetBranchBank(code)
    }

    /**
     * Both branch lookups share this request; a non-empty result opens the branch dialog.
     */
    private fun doGetBranchBank(code: ProtocolCode) {
        showLoadingView(R.string.loading)
        BaseRequest.getBankInfoByCode(code).toLiveDataResult().observe(this, Observer { resource ->
            dismissLoadingView()
            if (resource != null) {
                if (!resource.isSuccess) {
                    toast(resource.message)
                    return@Observer
                }
                val list = resource.data as List<BankInfo>?
                if (!list.isNullOrEmpty()) {
                    showBranchBankList(list)
                }
            }
        })
    }

    /**
     * Reuses mCodAccount, so any fields not set here, such as id, keep their values on a modify.
     * Every form-backed field is overwritten; only the account name is trimmed. numberList is
     * copied from bank, not from branchBank.
     */
    private fun getCodAccount(): BankAccount {
        if (mCodAccount == null) {
            mCodAccount = BankAccount()
        }
        val codAccount = mCodAccount!!
        codAccount.openBankCode = bank!!.code
        codAccount.bankName = bank!!.bankName
        codAccount.bankBranchName = mBinding.tvBranchBank.text.toString()
        codAccount.openAccount = mBinding.etAccountName.text.toString().trim().toString()
        codAccount.bankAccount = mBinding.etBankAccount.text.toString()
        codAccount.bankId = bank!!.bankId
        codAccount.bankNumber = mBinding.etBankNumber.text.toString()
        codAccount.setNumberList(bank!!.numberList)
        codAccount.setCode(mBinding.etVerifyCode.text.toString())
        return codAccount
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns false.
     * Bank-account length is checked only under UC, bank-number length only under UC for Vietnam
     * users, and the verify code only for Vietnam users in modify mode.
     */
    private fun checkInput(): Boolean {
        if (TextUtils.isEmpty(mBinding.etBankAccount.text)) {
            toast(R.string.inputBankAccount)
            return false
        } else if (TextUtils.isEmpty(mBinding.tvBank.text) || bank == null) {
            toast(R.string.selectBank)
            return false
        } else if (TextUtils.isEmpty(mBinding.tvBranchBank.text)) {
            toast(getString(R.string.selectBranchBank))
            return false
        } else if (DeliveryNavigator.isUcEnabled() && !checkNumberRuleByUC(mBinding.etBankAccount.text.toString())) {
            toast(getString(R.string.bankAccountLengthError, branchBank!!.numberList))
            return false
        } else {
            val bankNumber = mBinding.etBankNumber.text.toString()
            if (TextUtils.isEmpty(bankNumber)) {
                toast(R.string.inputBankNumber)
                return false
            }
            if (DeliveryNavigator.isUcEnabled() && BaseApplication.getInstance().isVietnamUser &&
                    !checkNumberRuleByUC(bankNumber)) {
                toast(getString(R.string.bankNumberLengthError, branchBank!!.numberList))
                return false
            }
            if (TextUtils.isEmpty(mBinding.etAccountName.text)) {
                toast(R.string.inputAccountName)
                return false
            } else if (BaseApplication.getInstance().isVietnamUser && type == MODIFY_COD &&
                    TextUtils.isEmpty(mBinding.etVerifyCode.text)) {
                toast(R.string.inputVerifyCode)
                return false
            }
        }
        return true
    }

    fun submit() {
        // Vietnam users must tick the agreement box before any field is validated.
        if (BaseApplication.getInstance().isVietnamUser && !mBinding.cbAgree.isChecked) {
            toast(R.string.agreeProtocolTip)
            return
        }
        if (!checkInput()) {
            return
        }
        val codAccount = getCodAccount()
        if (type == ADD_COD) {
            addCod(codAccount)
        } else if (type == MODIFY_COD) {
            // A modify under UC goes through modifyCodByUc, which may first fetch the branch's
            // numberList.
            if (DeliveryNavigator.isUcEnabled()) {
                modifyCodByUc(codAccount)
            } else {
                modifyCod(codAccount)
            }
        }
    }

    /**
     * 添加cod帐号
     *
     * @param model 需要添加的model
     */
    private fun addCod(model: BankAccount) {
        showLoadingView(R.string.loading)
        // Both outcomes are handled in one observer; a null resource only hides the loading view.
        BaseRequest.addCodAccount(model, mPermissionPwd).toLiveDataResult()
            .observe(this, Observer { resource ->
                CommonHelper.dismissLoading()
                if (resource == null) {
                    return@Observer
                }
                if (!resource.isSuccess) {
                    toast(resource.message)
                } else {
                    UserSession.readyLiveData.postValue(true)
                    toast(R.string.addAccountSuccess)
                    // When the server returns data, it is converted with toInt and stored as the
                    // new id before the model reaches newAccountBack.
                    newAccountBack?.invoke(model.apply {
                        if (resource.data != null) {
                            this.id = resource.data?.toInt()!!
                        }
                    })
                    // Callbacks are notified before finish, while the fragment is still attached.
                    onViewCallback(true)
                    finish()
                }
            })
    }

    /**
     * 修改cod帐号
     *
     * @param model 需要修改的model
     */
    private fun modifyCod(model: BankAccount) {
        showLoadingView(R.string.loading)
        BaseRequest.updateCodAccount(model, mPermissionPwd).toLiveDataResult()
            .observe(this, Observer { resource ->
                dismissLoadingView()
                if (resource == null) {
                    return@Observer
                }
                if (!resource.isSuccess) {
                    toast(resource.message)
                } else {
                    UserSession.readyLiveData.postValue(true)
                    toast(R.string.modifySuccess)
                    onViewCallback(true)
                    finish()
                }
            })
    }

    private fun modifyCodByUc(model: BankAccount) {
        // Checks the account length again because a prefilled branchBank can lack numberList. Only
        // a passing check goes on to modifyCod.
        checkNumberRule(model.bankAccount) { success ->
            if (!success) {
                toast(getString(R.string.bankAccountLengthError, branchBank!!.numberList))
                return@checkNumberRule
            }
            modifyCod(model)
        }
    }

    private fun checkNumberRule(text: String?, callback: (Boolean) -> Unit) {
        // When numberList is missing, fetches the bank entries for the bank code and takes the one
        // whose name equals the selected bank's. If none matches, the first entry's numberList is
        // copied onto the current branchBank, and then the length is checked. On a failed or empty
        // response the callback is not invoked, so submission ends there.
        if (branchBank?.numberList == null) {
            val code = ProtocolCode()
            code.levelType = ""
            code.code = bank!!.code
            showLoadingView(R.string.loading)
            BaseRequest.getBankInfoByCode(code).toLiveDataResult()
                .observe(this, Observer { resource ->
                    dismissLoadingView()
                    if (resource == null) {
                        return@Observer
                    }
                    if (!resource.isSuccess) {
                        toast(resource.message)
                        return@Observer
                    }
                    val bankList = resource.data
                    if (bankList.isNullOrEmpty()) {
                        return@Observer
                    }
                    val matched = bankList.firstOrNull { it.bankName == bank!!.bankName }
                    if (matched == null) {
                        branchBank!!.numberList = bankList[0].numberList
                    } else {
                        branchBank = matched
                    }
                    callback.invoke(checkNumberRuleByUC(text))
                })
        } else {
            callback.invoke(checkNumberRuleByUC(text))
        }
    }

    // The branch bank's numberList holds the allowed lengths, separated by commas
    private fun checkNumberRuleByUC(text: String?): Boolean {
        // Without a rule, any length passes.
        if (branchBank?.numberList == null) {
            return true
        }
        // Entries that are not numbers become -1, which no length matches. For example, numberList
        // "9,12" with a 12-character text gives [9, 12], which contains 12, so the result is true.
        // A null text counts as length 0.
        val ranges = branchBank!!.numberList!!.split(',').map {
            it.toIntOrNull() ?: -1
        }
        return ranges.contains(text?.length ?: 0)
    }

    private fun sendVerifyCode() {
        showDefaultLoadingView()
        // On success, starts CommonHelper's countdown with 60 on the send button.
        BaseRequest.sendCodChangeCode().toLiveDataResult().observe(this, Observer { resource ->
            dismissLoadingView()
            if (resource != null) {
                if (!resource.isSuccess) {
                    toast(resource.message)
                    return@Observer
                }
                toast(R.string.verifyCodeSent)
                CommonHelper.startCountdown(mBinding.tvGetVerifyCode, 60)
            }
        })
    }

    private fun showBranchBankList(list: List<BankInfo>) {
        val bd2 = BankSelectDialog<BankInfo>()
        val hint = getLocalizedString(R.string.selectBranchBank)
        // Unlike choosing a bank, choosing a branch changes only the branch state.
        bd2.configure(true, hint, list, true).selectAndListen(checkedBranchItem) { index ->
            if (index?.compareTo(-1) != 0) {
                checkedBranchItem = index as Int
                branchBank = list[checkedBranchItem]
                mBinding.tvBranchBank.setText(branchBank?.bankName)
            }
        }.showAsDialog(getActivity())
    }

    /**
     * The two values type can take, as set through setParam.
     */
    companion object {
        private const val ADD_COD = 0
        private const val MODIFY_COD = 1
    }
}
