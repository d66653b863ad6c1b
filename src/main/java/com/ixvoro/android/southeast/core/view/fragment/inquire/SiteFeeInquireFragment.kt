/*
 * Runs a shipping fee inquiry screen. The user picks a start and an end address in city picker
 * dialogs and types a weight and three dimensions. A single text watcher re-checks every edit: it
 * hides any shown fee, shows over-limit warnings and enables the query button only when both
 * addresses are set and no warning is visible. A query builds a FeeRequest from the addresses and
 * the non-empty inputs, then observes the response, retrying with a captcha result when one is
 * requested, and shows the fee as a whole number.
 */
package com.ixvoro.android.southeast.core.view.fragment.inquire

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.DeliveryNavigator
import app.fee.FeeRequest
import app.model.Address2
import app.model.PostFeeNewResponse
import com.ixvoro.android.southeast.core.R
import app.ui.binding.FormLayoutBinding2
import app.verify.CaptchaResult
import app.view.event.BestFragment
import com.ixvoro.android.southeast.core.view.fragment.city.CityFragment
import com.ixvoro.android.southeast.core.view.fragment.city.CityLevelFragment

class SiteFeeInquireFragment : BaseBindingFragment<FormLayoutBinding2>(), View.OnClickListener {

    /**
     * Start and end addresses, set only by the picker callbacks, which also write the matching
     * label. getFee dereferences both with !!, relying on the button staying disabled until
     * textTwo and textThree have text.
     */
    private var startCityData: Address2? = null
    private var endCityData: Address2? = null

    /**
     * One watcher is shared by all four inputs, so afterTextChanged has to work out which field
     * fired.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // checkInputValue must run before isClickAble, because isClickAble reads the textSeven
            // visibility that checkInputValue has just set.
            checkInputValue()
            isClickAble()
            // Identify which dimension input changed
            if(s.hashCode() == mBinding.editInput.text.hashCode()) {
                val str = mBinding.editInput.text.toString().trim()
                val num = if (!TextUtils.isEmpty(str)) CommonHelper.parseDouble(str) else 0.0
                if (num > 150) {
                    toast(resources.getString(R.string.width_beyond_limit))
                }
                // Return so that only the first matching field is handled.
                return
            }
            if (s.hashCode() == mBinding.editExtraTwo.text.hashCode()) {
                val str = mBinding.editExtraTwo.text.toString().trim()
                val num = if (!TextUtils.isEmpty(str)) CommonHelper.parseDouble(str) else 0.0
                if (num > 150) {
                    toast(resources.getString(R.string.width_beyond_limit))
                }
                return
            }
            if(s.hashCode() == mBinding.editSecond.text.hashCode()) {
                val str = mBinding.editSecond.text.toString().trim()
                val num = if (!TextUtils.isEmpty(str)) CommonHelper.parseDouble(str) else 0.0
                if (num > 150) {
                    toast(resources.getString(R.string.width_beyond_limit))
                }
                return
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

    }

    /**
     * Resets the warnings and the fee display, then checks the weight first. A weight over
     * acceptableWeight shows the warning, toasts and returns early, so the dimension check is
     * skipped in that case.
     */
    private fun checkInputValue() {
        //清空
        mBinding.apply {
            textSeven.visibility = View.GONE
            textEight.visibility = View.GONE
            // Any edit clears a previously shown fee and hides textSix, so a stale price never
            // stays next to changed inputs.
            textFive.text = "0.0"
            textSix.visibility = View.GONE
        }

        val weightStr = mBinding.editExtraOne.text.toString().trim()
        if (!TextUtils.isEmpty(weightStr)) {
            if (CommonHelper.parseDouble(weightStr) > BaseApplication.getInstance().repository.acceptableWeight) {
                mBinding.apply {
                    textSeven.visibility = View.VISIBLE
                    textEight.visibility = View.VISIBLE
                }
                toast(
                    String.format(
                        getString(R.string.weight_beyond_limit),
                        DeliveryNavigator.formatNumber(BaseApplication.getInstance().repository.acceptableWeight)
                    )
                )
                return
            }
        }

        //长
        val lengthStr = mBinding.editSecond.text.toString().trim()
        //宽
        val widthStr = mBinding.editExtraTwo.text.toString().trim()
        //高
        val heightStr = mBinding.editInput.text.toString().trim()

        // An empty field counts as 0, so blank dimensions never trigger the warning.
        val length = if (!TextUtils.isEmpty(lengthStr)) CommonHelper.parseDouble(lengthStr) else 0.0
        val height = if (!TextUtils.isEmpty(heightStr)) CommonHelper.parseDouble(heightStr) else 0.0
        val width = if (!TextUtils.isEmpty(widthStr)) CommonHelper.parseDouble(widthStr) else 0.0

        //判断长宽高是否大于150 / 长宽高之和大于250
        if (length > 150 || height > 150 || width > 150 || length + height + width > 250) {
            mBinding.apply {
                textSeven.visibility = View.VISIBLE
                textEight.visibility = View.VISIBLE
            }
        }
    }

    // Allows at most two decimal places and turns a leading "." into "0."
    private val inputSpaceFilter = InputFilter { source, start, end, dest, dstart, dend ->
        val sourceText = source.toString()
        val destText = dest.toString()
        if (TextUtils.isEmpty(sourceText)) {
            return@InputFilter ""
        }
        // Typing "." into an empty field yields "0.".
        if (sourceText == "." && destText.isEmpty()) {
            return@InputFilter "0."
        }

        // dend is where the insertion ends in the existing text. With "12.34", the dot is at index
        // 2 and dend is 5, so 5 - 2 = 3 and a third decimal is rejected. Digits typed before the
        // dot still pass.
        if (destText.contains(".") && dend - destText.indexOf(".") >= 3) {
            return@InputFilter ""
        }
        return@InputFilter null
    }

    /**
     * Shows the loading view, which loadData's observer dismisses. Province and city ids are
     * required, while district ids may be null. Weight and dimension fields left empty are not
     * assigned on the request.
     */
    private fun getFee() {
        showLoadingView(getString(R.string.check_fee_please_wait))
        val fee = FeeRequest(
            "1",
            startCityData!!.provinceId!!.toLong(),
            endCityData!!.provinceId!!.toLong(),
            startCityData!!.cityId!!.toLong(),
            endCityData!!.cityId!!.toLong(),
            startCityData!!.districtId?.toLong(),
            endCityData!!.districtId?.toLong()
        )
        //重量
        if (mBinding.editExtraOne.text.isNotEmpty()) {
            fee.weight =
                CommonHelper.parseDouble(mBinding.editExtraOne.text.toString().trim())
        }
        val lengthStr = mBinding.editSecond.text.toString().trim()
        if (!TextUtils.isEmpty(lengthStr))
            fee.length =
                CommonHelper.parseDouble(mBinding.editSecond.text.toString().trim())
        val widthStr = mBinding.editExtraTwo.text.toString().trim()
        if (!TextUtils.isEmpty(widthStr))
            fee.width =
                CommonHelper.parseDouble(mBinding.editExtraTwo.text.toString().trim())
        val heightStr = mBinding.editInput.text.toString().trim()
        if (!TextUtils.isEmpty(heightStr))
            fee.height =
                CommonHelper.parseDouble(mBinding.editInput.text.toString().trim())
        loadData(fee)
    }

    /**
     * The query button (textOne) is enabled only when both address labels have text and the
     * over-limit warning textSeven is GONE.
     */
    fun isClickAble() {
        if (TextUtils.isEmpty(mBinding.textTwo.text)
            || TextUtils.isEmpty(mBinding.textThree.text)
            || mBinding.textSeven.visibility != View.GONE
        ) {
            mBinding.textOne.isEnabled = false
        } else {
            mBinding.textOne.isEnabled = true
        }
    }

    /**
     * Each call, including a captcha retry, starts a new observation tied to this fragment. A null
     * result counts as a failure.
     */
    private fun loadData(fee: FeeRequest, captchaResult: CaptchaResult? = null) {
        BaseRequest.getPostFeeNew(fee,captchaResult).toLiveDataResult()
            .observe(getFragment()) {
                CommonHelper.dismissLoading()
                if (it == null) {
                    toast(getString(R.string.request_fee_fail))
                    return@observe
                }
                // When this returns false, the observer stops. Its callback calls loadData again
                // with the same fee plus the captcha result.
                val handled = BaseApplication.getInstance()
                    .requestCaptchaIfNeeded(getFragment(), it) { result ->
                        loadData(fee, result)
                    }
                if (!handled) {
                    return@observe
                }
                if (it.isSuccess && it.data != null) {
                    val data = it.data as PostFeeNewResponse
                    mBinding.apply {
                        // toInt truncates, so a postFee of 12.9 shows as 12, and a null postFee
                        // shows an empty label. textSix is revealed only here and is hidden again
                        // by the next edit.
                        textFive.text = "${data.postFee?.toInt() ?: ""}"
                        textSix.visibility = View.VISIBLE
                    }
                } else {
                    toast(it.message)
                }
            }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FormLayoutBinding2 {
        return FormLayoutBinding2.inflate(inflater, container, false)
    }


    /**
     * The clicked label decides which address is pre-selected and which one is replaced. Vietnam
     * users get CityLevelFragment and everyone else gets CityFragment. Both callbacks do the same
     * work, and a null result keeps the old address but still re-evaluates the button.
     */
    private fun showPopWindow(textView: TextView) {
        val cityData = if (textView == mBinding.textTwo) {
            startCityData
        } else {
            endCityData
        }
        if (BaseApplication.getInstance().isVietnamUser) {
            CityLevelFragment()
                .setCurrentCityData(cityData)
                .setCityCallback {
                    if (it != null) {
                        if (textView == mBinding.textTwo) {
                            startCityData = it
                        } else {
                            endCityData = it
                        }
                        textView.text = it.getFullAddress()
                    }
                    isClickAble()
                }.showAsDialog(activity)
        } else {
            CityFragment()
                .setCurrentCityData(cityData)
                .setCityCallback(object : BestFragment.ViewCallback<Address2> {
                    override fun onViewCallback(data: Address2?) {
                        if (data != null) {
                            if (textView == mBinding.textTwo) {
                                startCityData = data
                            } else {
                                endCityData = data
                            }
                            textView.text = data.getFullAddress()
                        }
                        isClickAble()
                    }
                }).showAsDialog(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.form_layout)
    }

    /**
     * Fills the over-limit tip with acceptableWeight, then wires the clicks, the shared watcher on
     * all four inputs, and the decimal filter on the weight input.
     */
    override fun initView() {
        super.initView()
        checkUserBound()
        setTitle(R.string.fee_check_title)
        mBinding.textEight.text = String.format(
            getString(R.string.over_limit_tip),
            BaseApplication.getInstance().repository.acceptableWeight.toString()
        )
        setOnClickListener(this, mBinding.textTwo, mBinding.textThree, mBinding.textOne,mBinding.textSix)
        mBinding.editSecond.addTextChangedListener(textWatcher)
        mBinding.editExtraTwo.addTextChangedListener(textWatcher)
        mBinding.editInput.addTextChangedListener(textWatcher)
        mBinding.editExtraOne.addTextChangedListener(textWatcher)
        // Assigning filters replaces any filters the field already had.
        mBinding.editExtraOne.filters = arrayOf(inputSpaceFilter)
        val drawable = resources.getDrawable(R.drawable.ic_tip_warning)
        // setCompoundDrawables draws using the drawable's own bounds, so the 25 by 25 size must be
        // set first.
        drawable.setBounds(0, 0, 25, 25)
        mBinding.textSeven.setCompoundDrawables(drawable, null, null, null)
    }

    override fun onClick(v: View) {
        when (v) {
            mBinding.textTwo -> {
                showPopWindow(mBinding.textTwo)
            }
            mBinding.textThree -> {
                showPopWindow(mBinding.textThree)
            }
            mBinding.textOne -> {
                // Logs the query event before requesting the fee.
                BaseApplication.getInstance().trackEvent("服务查询_价格查询_查询")
                getFee()
            }
            mBinding.textSix->{
                // textSix, shown only after a successful fee, leads to the home screen.
                DeliveryNavigator.showHomeFragment(requireActivity())
            }
        }
    }

}
