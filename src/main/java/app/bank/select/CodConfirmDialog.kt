/*
 * Shows a centered confirmation dialog for a bill's cash-on-delivery amount, which a touch outside
 * does not close. Factory.newInstance packs the bill code and amounts into arguments, and onCreate
 * reads them back. onViewCreated renders the bill code and amount, coloring the new amount when it
 * differs from the original. It also wires two radio options, where the first requires a comment.
 * The OK button reports the choice through the callback given to setCallback, which lives only in
 * a field and is not part of the arguments bundle.
 */
package app.bank.select

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.ixvoro.android.southeast.core.R
import app.ui.binding.RadioFormBinding
import app.view.event.BestFragment
import app.core.setDebouncedClickListener
import app.core.formatNumber

class CodConfirmDialog : BestFragment() {

    private lateinit var mBinding: RadioFormBinding

    private var billCode:String?=null

    private var codValue:Float?=null

    private var originalCodValue:Float?=null

    /**
     * Receives (true, comment) when option one or neither option is confirmed, and (false, null)
     * for option two.
     */
    private var callback:((Boolean,String?)->Unit)?=null

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setCallback(callback:(Boolean,String?)->Unit):CodConfirmDialog{
        this.callback = callback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cod_confirm)
        setTheme(R.style.BestDialog)
        arguments?.let {
            billCode = it.getString("billCode")
            // Bundle.getFloat yields 0f for a missing key, so an amount left out by newInstance
            // becomes 0f here rather than null.
            codValue = it.getFloat("codValue")
            originalCodValue = it.getFloat("originalCodValue")
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            window!!.run {
                val param = attributes
                param.gravity = Gravity.CENTER
                // Width is 80% of the screen, so a 1080 px wide display gives 864 px, and the
                // height follows the content.
                param.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes = param
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding = RadioFormBinding.bind(view)

        //==========================================================================================
        //设置原因
        val reasonBuilder = SpannableStringBuilder()
        reasonBuilder.append(getString(R.string.billCodeLabel))
        reasonBuilder.append(":")
        reasonBuilder.append(billCode ?: "")
        reasonBuilder.append("\n")
        reasonBuilder.append(getString(R.string.codAmountLabel))
        reasonBuilder.append(":")
        // s holds the formatted number alone, and the currency unit is added after it so the
        // highlight below can cover only the digits.
        val s = codValue?.run {
            formatNumber()
        } ?: ""
        val thisCodValue = s+" "+ getString(R.string.currencyUnit)
        // The amounts are compared as Float, so equal values, including both read back as 0f, show
        // a single amount. Otherwise the changed-amount format string shows both the original and
        // the new amount.
        if (codValue == originalCodValue) {
            reasonBuilder.append(thisCodValue)
        } else {
            val originalCodReason = getString(R.string.codChangedFormat,
                (originalCodValue?.run { formatNumber() })+" "+ getString(R.string.currencyUnit),
                thisCodValue)
            reasonBuilder.append(originalCodReason)
            //获取代收款改动的起始位置
            val start = reasonBuilder.lastIndexOf(thisCodValue)
            // The span runs from start for s.length characters, so only the number is colored and
            // the space and currency unit are not. For example, s of 5 characters at start 30
            // colors characters 30 to 35.
            reasonBuilder.setSpan(ForegroundColorSpan(getColor(R.color.textHighlight)), start, start + s.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        mBinding.hintText.text = reasonBuilder

        //==========================================================================================
        //关闭按钮
        mBinding.iconImage.setDebouncedClickListener {
            dismiss()
        }

        // Option one hides rightLayout and option two shows it, while any other id leaves it
        // unchanged.
        mBinding.choiceGroup.setOnCheckedChangeListener { v, checkId ->
            when (checkId) {
                R.id.radioFormOptionOne -> {
                    mBinding.rightLayout.visibility = View.GONE
                }
                R.id.radioFormOptionTwo -> {
                    mBinding.rightLayout.visibility = View.VISIBLE
                }
            }
        }
        mBinding.okButton.setDebouncedClickListener {
            // With option one checked, an empty comment blocks confirmation with a toast and the
            // dialog stays open.
            if(mBinding.optionOneRadio.isChecked && mBinding.commentInput.text.isNullOrEmpty()){
                toast(R.string.commentRequired)
                return@setDebouncedClickListener
            }
            if(mBinding.optionTwoRadio.isChecked){
                callback?.invoke(false,null)
                dismiss()
            }else{

                // Reached when option one or no option is checked, passing the comment text, which
                // may be empty when nothing is checked.
                callback?.invoke(true,mBinding.commentInput.text.toString())
                dismiss()
            }
        }
    }

    companion object Factory {
        fun newInstance(billCode:String,
                        codValue:Float?,
                        originCodValue:Float?): CodConfirmDialog {
            return CodConfirmDialog().apply {
                val bundle = Bundle()
                bundle.putString("billCode", billCode)
                // Null amounts are not put into the bundle, so onCreate reads them back as 0f.
                codValue?.let {
                    bundle.putFloat("codValue",it)
                }
                originCodValue?.let {
                    bundle.putFloat("originalCodValue",it)
                }
                arguments = bundle
            }
        }
    }
}
