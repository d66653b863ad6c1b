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
import app.resources.ColorRes
import app.resources.DrawableRes2
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ResourceIds2
import app.ui.binding.WalletBillPayBinding
import app.ui.binding.WalletBillPayItemBinding
import com.ixvoro.android.southeast.core.view.widget.PayPwdEditText
import entity.PaymentInfo
import entity.WayBillItem

class WalletBillPayFragment : BaseBindingFragment<WalletBillPayBinding>() {
    var payNumber = 0

    var payType: String? = null

    var dealNo: String? = null

    var payFee: Double = 0.0

    private var headView: View? = null

    private var linearLayoutManager: LinearLayoutManager? = null

    private var tvShouldPostFee: TextView? = null
    private var tvCreateTime: TextView? = null

    fun setParam(dealNo: String?, payType: String?): WalletBillPayFragment {
        this.dealNo = dealNo
        this.payType = payType
        return this@WalletBillPayFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.walletBillPay)
    }

    internal var bindingAdapter: BaseLoadMoreAdapter<WayBillItem, BaseViewHolder> =
        object :
            BaseLoadMoreAdapter<WayBillItem, BaseViewHolder>(LayoutIds.walletBillPayItem) {

            override fun onBindView(holder: BaseViewHolder, position: Int) {
                val binding = if (holder.itemView.tag != null && holder.itemView.tag is WalletBillPayItemBinding)
                    holder.itemView.tag as WalletBillPayItemBinding
                else {
                    // the item binding is created through its static bind method, looked up by name
                    val viewBinding = WalletBillPayItemBinding::class.java.getMethod("a", View::class.java)
                        .invoke(null, holder.itemView)
                    holder.itemView.tag = viewBinding
                    viewBinding as WalletBillPayItemBinding
                }
                val item = getItem(position) ?: return
                binding.tvWaybillNo.text = item.waybillNo()

                binding.tvFee.text = "${item.fee()?.let {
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
        setTitle(getString(ResourceIds2.billDetailTitle))
        headView = LayoutInflater.from(context).inflate(LayoutIds.walletBillPayHeader, null)
        val tvDeliveryNumber: TextView = headView!!.findViewById(ResourceIds.tvDealNo)
        tvShouldPostFee = headView!!.findViewById(ResourceIds.tvShouldPostFee)
        tvCreateTime = headView!!.findViewById(ResourceIds.tvCreateTime)
        tvDeliveryNumber.text = dealNo
        bindingAdapter.addHeaderView(headView!!)
        linearLayoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.layoutManager = linearLayoutManager
        mBinding.recyclerView.adapter = bindingAdapter
        BaseRequest.getBillPayInfo(dealNo, payType).toLiveDataResult().observe(this, observer(this))

        setDebouncedClickListener(mBinding.btnPay) {
            val passwordView =
                LayoutInflater.from(activity).inflate(LayoutIds.payPasswordDialog, null)
            val dialogBottom = DialogHelper.createBottomDialog(
                requireActivity(),
                passwordView
            )
            val txState: TextView = passwordView.findViewById(ResourceIds.tvDialogTitle)
            txState.text = getText(ResourceIds2.inputPayPassword)
            val password = passwordView.findViewById<View>(ResourceIds.payPwdEditText) as PayPwdEditText
            password.initStyle(
                DrawableRes2.payPwdBackground,
                6,
                0.33f,
                ColorRes.payPwdText,
                ColorRes.payPwdText,
                20
            )
            password.setOnTextFinishListener(object : PayPwdEditText.OnTextFinishListener {
                override fun onFinish(permissionPassword: String) {
                    password.hideKeyboard(context)
                    showDefaultLoadingView()
                    BaseRequest.payBill(dealNo, payType, md5(permissionPassword), payFee)
                        .toLiveDataResult()
                        .observe(this@WalletBillPayFragment, Observer {
                            CommonHelper.clearCaches()
                            if (it != null && it.isSuccess()) {
                                mBinding.layoutPay.visibility = View.GONE
                                mBinding.layoutPaySuccess.visibility = View.VISIBLE
                                dialogBottom.dismiss()
                            } else {
                                toast(it.errorMessage())
                                password.clearText()
                                if (payNumber == 2) finish()
                                payNumber++
                            }
                        })
                }

            })
            Handler().postDelayed({ password.showKeyboard() }, 100)
        }
    }

    private fun observer(trackFragment: WalletBillPayFragment): Observer<Resource<PaymentInfo>> {
        return Observer {
            if (!it.isSuccess()) {
                trackFragment.toast(it.errorMessage())
                trackFragment.finish()
                return@Observer
            }

            if (it.data() == null) {
                //数据为空
                trackFragment.finish()
                return@Observer
            }
            val result = it.data() ?: return@Observer
            trackFragment.payFee = result.payFee()
            trackFragment.mBinding.btnPay.visibility = View.VISIBLE
            trackFragment.mBinding.tvPayAmount.text = "-${
                formatNumber(
                    formatToDouble(
                        trackFragment.payFee
                    )
                )
            } RM"
            trackFragment.tvShouldPostFee?.text = "${
                formatNumber(
                    formatToDouble(
                        result.payFee()
                    )
                )
            } RM"
            trackFragment.tvCreateTime?.text = formatTime(result.createTime())
            trackFragment.bindingAdapter.setDataList(result.waybillList())
            result.waybillList()?.let { trackFragment.bindingAdapter.setTotalCounts(it.size) }
            trackFragment.bindingAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WalletBillPayBinding.inflate(inflater, container, false)
}
