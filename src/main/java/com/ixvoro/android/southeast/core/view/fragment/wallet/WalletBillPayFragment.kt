/*
 * Loads payment info for the bill named by dealNo and payType, lists its waybills under a header
 * row, and lets the user pay with a password entered in a bottom dialog. initView builds the
 * header, attaches the adapter and starts the info request; the observer then sets payFee, fills
 * the header and amount texts, loads the list and shows the pay button. Pressing pay opens the
 * password dialog. When the password field reports completion, its text is hashed with md5 and
 * sent along with payFee. Success swaps the pay layout for the success layout. Each failure clears
 * the field and is counted, and the third failure closes the screen.
 */
package com.ixvoro.android.southeast.core.view.fragment.wallet

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.bank.select.DialogHelper
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.base.ui.CommonHelper
import app.core.BaseRequest
import app.core.formatNumber
import app.core.formatTime
import app.core.formatToDouble
import app.core.setDebouncedClickListener
import app.model.Resource
import app.ui.binding.FrameTextBinding
import app.ui.binding.WalletBillPayBinding
import app.waybill.PayInfo
import app.waybill.WayBillItem
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.widget.PayPwdEditText

class WalletBillPayFragment : BaseBindingFragment<WalletBillPayBinding>() {
    /**
     * Counts failed payments. Starting at 0, the failures check 0, 1 and then 2 before each
     * increment, so the third failure calls finish.
     */
    var payNumber = 0

    var payType: String? = null

    var dealNo: String? = null

    /**
     * Set from the loaded pay info and sent back as-is in payBill.
     */
    var payFee: Double = 0.0

    private var headView: View? = null

    private var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Kept as fields because the observer fills these header views later, after initView has
     * returned.
     */
    private var tvShouldPostFee: TextView? = null
    private var tvCreateTime: TextView? = null

    fun setParam(dealNo: String?, payType: String?): WalletBillPayFragment {
        this.dealNo = dealNo
        this.payType = payType
        return this@WalletBillPayFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallet_bill_pay)
    }

    internal var bindingAdapter: BaseLoadMoreAdapter<WayBillItem, BaseViewHolder> =
        object :
            BaseLoadMoreAdapter<WayBillItem, BaseViewHolder>(R.layout.frame_text) {

            override fun onBindView(holder: BaseViewHolder, position: Int) {
                // The binding is cached in the item view's tag, so bind runs once per view and
                // recycled views reuse it.
                val binding = if (holder.itemView.tag != null && holder.itemView.tag is FrameTextBinding)
                    holder.itemView.tag as FrameTextBinding
                else {
                    // the item binding is created through its static bind method
                    val viewBinding = FrameTextBinding.bind(holder.itemView)
                    holder.itemView.tag = viewBinding
                    viewBinding
                }
                // If getItem returns null, the row is left untouched, but its binding is still
                // cached.
                val item = getItem(position) ?: return
                binding.titleText.text = item.waybillNo

                binding.subtitleText.text = "${item.freight?.let {
                    formatNumber(
                        formatToDouble(
                            it
                        )
                    )
                }} RM"
            }

        }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.billDetailTitle))
        // The header is inflated with no parent, because the adapter attaches it as its header
        // row.
        headView = LayoutInflater.from(context).inflate(R.layout.wallet_bill_pay_header, null)
        val tvDeliveryNumber: TextView = headView!!.findViewById(R.id.tvDealNo)
        tvShouldPostFee = headView!!.findViewById(R.id.tvShouldPostFee)
        tvCreateTime = headView!!.findViewById(R.id.tvCreateTime)
        tvDeliveryNumber.text = dealNo
        bindingAdapter.addHeaderView(headView!!)
        linearLayoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.layoutManager = linearLayoutManager
        mBinding.recyclerView.adapter = bindingAdapter
        // The observer is tied to this fragment's lifecycle, and the result arrives after initView
        // returns.
        BaseRequest.getBillPayInfo(dealNo, payType).toLiveDataResult().observe(this, observer(this))

        setDebouncedClickListener(mBinding.btnPay) {
            val passwordView =
                LayoutInflater.from(activity).inflate(R.layout.pay_password_dialog, null)
            val dialogBottom = DialogHelper.createBottomDialog(
                requireActivity(),
                passwordView
            )
            val txState: TextView = passwordView.findViewById(R.id.tvDialogTitle)
            txState.text = getText(R.string.inputPayPassword)
            val password = passwordView.findViewById<View>(R.id.payPwdEditText) as PayPwdEditText
            // The dialog is created again on each press, so each attempt starts with a new empty
            // field.
            password.initStyle(
                R.drawable.pay_pwd_background,
                6,
                0.33f,
                R.color.payPwdText,
                R.color.payPwdText,
                20
            )
            password.setOnTextFinishListener(object : PayPwdEditText.OnTextFinishListener {
                override fun onFinish(permissionPassword: String) {
                    password.hideKeyboard(context)
                    showDefaultLoadingView()
                    // Only the md5 hash of the entered password is passed to payBill, together
                    // with the payFee that the observer loaded.
                    BaseRequest.payBill(dealNo, payType, md5(permissionPassword), payFee)
                        .toLiveDataResult()
                        .observe(this@WalletBillPayFragment, Observer {
                            CommonHelper.dismissLoading()
                            if (it != null && it.isSuccess) {
                                mBinding.layoutPay.visibility = View.GONE
                                mBinding.layoutPaySuccess.visibility = View.VISIBLE
                                dialogBottom.dismiss()
                            } else {
                                toast(it.message)
                                password.clearText()
                                // The check runs before the increment, so the screen closes on the
                                // third failure, not the second.
                                if (payNumber == 2) finish()
                                payNumber++
                            }
                        })
                }

            })
            // A no-argument Handler posts on the current thread's looper, so the keyboard opens
            // 100 ms after the dialog has been set up.
            Handler().postDelayed({ password.showKeyboard() }, 100)
        }
    }

    /**
     * Takes the fragment explicitly. A failed request shows its message and closes the screen,
     * while a success with no data closes it without a message.
     */
    private fun observer(fragment: WalletBillPayFragment): Observer<Resource<PayInfo>> {
        return Observer {
            if (!it.isSuccess) {
                fragment.toast(it.message)
                fragment.finish()
                return@Observer
            }

            if (it.data == null) {
                //数据为空
                fragment.finish()
                return@Observer
            }
            // Repeats the null check to get a non-null local for the reads below.
            val result = it.data ?: return@Observer
            fragment.payFee = result.payFee
            fragment.mBinding.btnPay.visibility = View.VISIBLE
            fragment.mBinding.tvPayAmount.text = "-${
                formatNumber(
                    formatToDouble(
                        fragment.payFee
                    )
                )
            } RM"
            fragment.tvShouldPostFee?.text = "${
                formatNumber(
                    formatToDouble(
                        result.payFee
                    )
                )
            } RM"
            fragment.tvCreateTime?.text = formatTime(result.createTime)
            // The list is handed over even if it is null, but the total count is set only when the
            // list exists.
            fragment.bindingAdapter.setDataList(result.waybillList)
            result.waybillList?.let { fragment.bindingAdapter.setTotalCounts(it.size) }
            // A full refresh, since the header fields and the whole list change together.
            fragment.bindingAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WalletBillPayBinding.inflate(inflater, container, false)
}
