/*
 * Edits the item details of an ExpressOrder that arrives through data: item name, goods type,
 * piece count, total weight and three dimensions, and hands the updated order back. When the order
 * is observed, initView copies limits from its context, locks controls per region and wires the
 * input listeners. The count watcher keeps subList the same length as the count, creating or
 * trimming ParcelItems and calling divideWeight to spread the total weight across them. textTwo
 * lets EditInformationFragment edit subList directly, and textThree validates every field and
 * writes it back into requestModel. requestModel must be set by the observer before divideWeight
 * or the textThree handler run, since both read it.
 */
package com.ixvoro.android.southeast.core.view.fragment.delivery

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.base.ui.BaseBindingFragment
import app.core.BaseApplication
import app.core.DeliveryNavigator
import app.core.appendStyledText
import app.core.formatDecimal
import app.core.getDecimalSeparator
import app.core.parseDoubleOrZero
import app.core.roundDecimal
import app.core.toNonNullString
import app.core.toSafeBigDecimal
import app.ui.binding.FormBinding2
import widget.DecimalInputFilter
import app.logistics.ExpressOrder
import app.logistics.ParcelItem
import com.ixvoro.android.southeast.core.R
import java.math.BigDecimal

class ItemInformationFragment : BaseBindingFragment<FormBinding2>() {
    /**
     * Assigned only inside the data observer; reading it earlier, for example from divideWeight
     * when DeliveryNavigator.isTypeThree, throws UninitializedPropertyAccessException.
     */
    private lateinit var requestModel: ExpressOrder

    companion object {
        /**
         * These values match the goodsType literals used in initView and on submit: 0 goes with
         * checkBoxOne and 1 with checkBoxTwo.
         */
        const val DOCUMENT_TYPE = 0//文件
        const val PACKAGE_TYPE = 1//包裹
    }

    /**
     * Set from context.minCount for isMalaysiaUser. Only the values 1 and 3 trigger the count and
     * type locks in initView.
     */
    private var pageType: Int = 0

    //最大件数
    var maxCount = 999

    //现在件数
    var currentCount = 1

    //支持的最大重量
    private var maxWeight = 9999.0
    /**
     * Both defaults are replaced by context.codFeeRatio and codFeeCap. divideWeight uses them as
     * per-item bounds, and setWeightLimit and getRealMinWeight scale them by count for the weight
     * field.
     */
    private var minWeight = .01

    //拆单
    var subList: MutableList<ParcelItem> = arrayListOf()

    /**
     * Called before each click action. Losing focus detaches the weight and size watchers added by
     * setEditTextChangeListener, so the programmatic setText calls that follow do not re-split
     * weights. On inputFour it also fires the focus listener, which refills an empty count with 1.
     */
    private fun clearFocus() {
        mBinding.run {
            inputFive.clearFocus()
            inputThree.clearFocus()
            inputSix.clearFocus()
            inputOne.clearFocus()
            inputFour.clearFocus()
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FormBinding2 {
        return FormBinding2.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.form)
    }

    override fun initView() {
        super.initView()
        setTitle(R.string.itemInformationTitle)
        // The observer ignores any value that is not an ExpressOrder, so the form stays
        // unconfigured until an order is emitted.
        data.observe(fragment) {
            if (it !is ExpressOrder) return@observe
            requestModel = it
            maxWeight = requestModel.context.codFeeCap
            minWeight = requestModel.context.codFeeRatio
            maxCount = requestModel.context.fallbackCount
            // A goodsType other than 0 or 1 is shown as a parcel and normalised to 1 in the model,
            // so the submit step always sees 0 or 1.
            when (requestModel.goodsType) {
                0 -> {
                    mBinding.run {
                        checkBoxTwo.isChecked = false
                        checkBoxOne.isChecked = true
                    }
                }
                1 -> {
                    mBinding.run {
                        checkBoxTwo.isChecked = true
                        checkBoxOne.isChecked = false
                    }
                }
                else -> {
                    mBinding.run {
                        checkBoxTwo.isChecked = true
                        checkBoxOne.isChecked = false
                    }
                    requestModel.goodsType = 1
                }
            }
            // For isVietnamUser, when context.isEnabled is set and the order has no items (null or
            // empty), the steppers are hidden and the count input is disabled. The count then
            // stays at the value set further down.
            if (BaseApplication.getInstance().isVietnamUser()) {
                mBinding.run {
                    textOne.visibility = View.VISIBLE
                }
                if (requestModel.context.isEnabled) {
                    if (requestModel.items != null) {
                        if (requestModel.items!!.isEmpty()) {
                            mBinding.run {
                                iconTwo.visibility = View.INVISIBLE
                                iconOne.visibility = View.INVISIBLE
                                inputFour.isEnabled = false
                            }
                        }
                    } else {
                        mBinding.run {
                            iconTwo.visibility = View.INVISIBLE
                            iconOne.visibility = View.INVISIBLE
                            inputFour.isEnabled = false
                        }
                    }
                }
            }

            if (BaseApplication.getInstance().isMalaysiaUser()) {
                pageType = requestModel.context.minCount
                // For pageType 1 or 3, orderType 0, 4 or 5 locks the count the same way. If
                // context.isEnabled is also set, the name, the checked type box and both type rows
                // are disabled, so the goods type cannot be changed.
                if (pageType == 1 || pageType == 3) {
                    if (requestModel.orderType == 0) {
                        mBinding.run {
                            iconTwo.visibility = View.INVISIBLE
                            iconOne.visibility = View.INVISIBLE
                            inputFour.isEnabled = false
                        }
                    } else if (requestModel.orderType == 4) {
                        mBinding.run {
                            iconTwo.visibility = View.INVISIBLE
                            iconOne.visibility = View.INVISIBLE
                            inputFour.isEnabled = false
                        }
                    } else if (requestModel.orderType == 5) {
                        mBinding.run {
                            iconTwo.visibility = View.INVISIBLE
                            iconOne.visibility = View.INVISIBLE
                            inputFour.isEnabled = false
                        }
                    }
                    if (requestModel.context.isEnabled) {
                        mBinding.run {
                            inputTwo.isEnabled = false
                            if (checkBoxTwo.isChecked) {
                                checkBoxTwo.isEnabled = false
                            }
                            if (checkBoxOne.isChecked) {
                                checkBoxOne.isEnabled = false
                            }
                            rowFour.isEnabled = false
                            rowOne.isEnabled = false
                        }

                    }
                }
            }

            //拆单数据请求
            if (!requestModel.items.isNullOrEmpty()) {
                subList.addAll(requestModel.items!!.clone() as Collection<ParcelItem>)
            } else {
                subList.clear()
            }
            mBinding.run {
                textFour.text = SpannableStringBuilder().appendStyledText("*", getColor(R.color.colorRed)).appendStyledText(getString(R.string.itemNameLabel), getColor(R.color.textColorEnable))
                inputTwo.setText(requestModel.itemName)
                inputFour.hint = "1-$maxCount"

                // The count filter is bounded by maxCount, and out-of-range input produces the
                // inputOutOfRange message.
                inputFour.filters = arrayOf(DecimalInputFilter(maxCount.toDouble(), 0, getString(R.string.inputOutOfRange)))

                //重量+数量
                inputFour.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    // An empty field means count 1 without touching subList. A value of 0 or less
                    // is replaced with "1", which re-enters this watcher. Otherwise currentCount
                    // is updated first, because setWeightLimit and the stepper states depend on
                    // it.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        //如果输入值为空则设定默认值为1
                        if (s.isNullOrEmpty()) {
                            currentCount = 1
                            textTwo.visibility = View.GONE
                            iconOne.isEnabled = false
                            iconTwo.isEnabled = false
                            setWeightLimit()
                            return
                        } else if (s.toNonNullString().toInt() <= 0) {
                            inputFour.setText("1")
                            inputFour.setSelection(inputFour.length())
                            setWeightLimit()
                            return
                        }
                        currentCount = s.toNonNullString().toInt()
                        textTwo.visibility = if (s.toNonNullString().toInt() > 1) View.VISIBLE else View.GONE
                        iconOne.isEnabled = currentCount < maxCount
                        iconTwo.isEnabled = currentCount > 1
                        val num = s.toNonNullString().toInt()
                        setWeightLimit()

                        //如果大于1则初始化拆单数据不为空则调用拆单逻辑
                        if (num > 1) {
                            if (subList.isEmpty()) {
                                subList = createSubOrder(num)
                                divideWeight(mBinding.inputFive.text)
                            } else {
                                if (num > subList.size) {
                                    var index = subList.size
                                    for (i in 1..(num - subList.size)) {
                                        subList.add(ParcelItem().apply {
                                            itemName = "${inputTwo.text.toNonNullString().trim()}-${++index}"
                                        })
                                    }
                                    divideWeight(mBinding.inputFive.text)
                                } else if (num < subList.size) {
                                    // Clearing the subList view removes the trailing items in
                                    // place, so the first num items keep their names and sizes
                                    // before the weight is re-split.
                                    subList.subList(num, subList.size).clear()
                                    divideWeight(mBinding.inputFive.text)
                                }
                            }
                        } else {
                            subList.clear()
                        }
                    }
                })

                inputFour.onFocusChangeListener = object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View?, hasFocus: Boolean) {
                        // Refilling an empty field with "1" on blur runs the count watcher again,
                        // so the field never stays blank after editing.
                        if (!hasFocus) {
                            if (inputFour.text.isEmpty()) {
                                inputFour.setText("1")
                                setWeightLimit()
                            }
                        }
                    }

                }


                // Setting this text fires the count watcher straight away. With existing items,
                // num equals subList.size, so nothing is rebuilt. With no items, currentCount is 1
                // and the watcher just clears subList.
                inputFour.setText((if (subList.isEmpty()) currentCount else subList.size).toNonNullString())

                textFive.text = SpannableStringBuilder().appendStyledText("*", getColor(R.color.colorRed)).appendStyledText(getString(R.string.weightLabel), getColor(R.color.textColorEnable))
                // The weight watcher is attached only while the field has focus, so the setText
                // below does not split weights. The check after it re-splits only when the items'
                // summed weight differs from goodsWeight, for example 9.0 against 10.0.
                inputFive.setEditTextChangeListener(1)
                inputFive.setText(requestModel.goodsWeight.toNonNullString())
                if (subList.isNotEmpty() && requestModel.goodsWeight != null && requestModel.goodsWeight!! > 0) {
                    val sum = getTotalWeight(subList)
                    //订单的总重量不等于返回的重量就需要将拆分之后的包裹用订单重量进行拆分
                    if (sum != requestModel.goodsWeight) {
                        divideWeight(requestModel.goodsWeight.toNonNullString())
                    }
                }

                // Each dimension field gets a filter capped by its context fee cap and a "min-cap"
                // hint. Its watcher type (2, 3 or 4) makes any typed change clear every item's
                // size and set hasSize.
                inputThree.filters = arrayOf(DecimalInputFilter(requestModel.context.firstFeeCap, 2, getString(R.string.inputOutOfRange)))
                inputThree.hint = "${requestModel.context.firstRateMin}-${requestModel.context.firstFeeCap}"
                inputThree.setEditTextChangeListener(2)
                inputThree.setText(requestModel.goodsLength.toNonNullString())

                inputSix.filters = arrayOf(DecimalInputFilter(requestModel.context.secondFeeCap, 2, getString(R.string.inputOutOfRange)))
                inputSix.hint = "${requestModel.context.secondRateMin}-${requestModel.context.secondFeeCap}"
                inputSix.setEditTextChangeListener(3)
                inputSix.setText(requestModel.goodsWidth.toNonNullString())

                inputOne.filters = arrayOf(DecimalInputFilter(requestModel.context.thirdFeeCap, 2, getString(R.string.inputOutOfRange)))
                inputOne.hint = "${requestModel.context.thirdRateMin}-${requestModel.context.thirdFeeCap}"
                inputOne.setEditTextChangeListener(4)
                inputOne.setText(requestModel.goodsHeight.toNonNullString())

                // One listener dispatches on the clicked view. Unlisted views do nothing.
                setOnClickListener(listOf(iconTwo, iconOne, textTwo, textThree, rowFour, rowOne), View.OnClickListener {
                    when {
                        it == rowFour -> {
                            clearFocus()
                            checkBoxTwo.isChecked = true
                            checkBoxOne.isChecked = false
                        }
                        it == rowOne -> {
                            clearFocus()
                            checkBoxOne.isChecked = true
                            checkBoxTwo.isChecked = false
                        }
                        // The steppers change currentCount and rewrite the field. The count
                        // watcher then reassigns currentCount and resizes subList. Their enabled
                        // states keep the value between 1 and maxCount.
                        it == iconOne -> {
                            clearFocus()
                            currentCount++
                            inputFour.setText(currentCount.toNonNullString())
                        }
                        it == iconTwo -> {
                            clearFocus()
                            currentCount--
                            inputFour.setText(currentCount.toNonNullString())
                        }
                        // The dialog receives the limits. isVietnamUser gets no total cap, and
                        // isTypeThree uses context.fallbackRate as the minimum. A List result
                        // replaces subList, and rewriting the count then finds no size change. The
                        // weight field takes the first item's remarkText, and an item with
                        // isHasWeight clears all three dimensions.
                        it == textTwo -> {
                            clearFocus()
                            val parentName = mBinding.inputTwo.text.toString()
                            val editFragment = EditInformationFragment()
                            editFragment.parentName = parentName
                            editFragment.maxCount = maxCount
                            editFragment.maxWeight = maxWeight
                            editFragment.totalMaxWeight = if (BaseApplication.getInstance().isVietnamUser()) Double.MAX_VALUE else maxWeight
                            editFragment.minWeight = if (DeliveryNavigator.isTypeThree) requestModel.context.fallbackRate else minWeight
                            editFragment.paramsLimitInfo = requestModel.context
                            editFragment.setData(subList).setFragmentResult { result ->
                                if (result is List<*>) {
                                    subList.clear()
                                    subList.addAll(result as Collection<ParcelItem>)
                                    mBinding.run {
                                        inputFour.setText(subList.size.toNonNullString())
                                        currentCount = subList.size
                                        val element = subList[0]
                                        inputFive.setText(element.remarkText)
                                        if (element.isHasWeight) {
                                            inputThree.setText(null)
                                            inputSix.setText(null)
                                            inputOne.setText(null)
                                        }

                                    }
                                }
                            }.showAsDialog(activity)
                        }
                        // Submission checks, in order: name, weight, weight range, then every
                        // item's weight and the dimensions. The first failure shows a toast and
                        // stops.
                        it == textThree -> {
                            val parentName = inputTwo.text.toNonNullString().trim()
                            //物品名称未填写
                            if (parentName.isEmpty()) {
                                toast(R.string.itemNameEmpty)
                                return@OnClickListener
                            }
                            val weight = inputFive.text.toNonNullString().trim()
                            //重量未填写
                            if (weight.isEmpty()) {
                                toast(R.string.weightEmpty)
                                return@OnClickListener
                            }
                            // The locale decimal separator is swapped for "." before conversion,
                            // so "1,5" entered under a comma separator becomes 1.5.
                            val goodsWeight = weight.replace(getDecimalSeparator().toString(), ".").toSafeBigDecimal()

                            // For isVietnamUser the upper bound grows with the count: with
                            // maxWeight 30 and count 3 it is 90. Other regions check only the
                            // minimum here and rely on the input filter from setWeightLimit for
                            // the maximum.
                            val totalWeight = if (BaseApplication.getInstance().isVietnamUser()) maxWeight.toBigDecimal() * BigDecimal(currentCount.toString()) else maxWeight.toBigDecimal()
                            val mMinWeight = getRealMinWeight().toBigDecimal()
                            //输入的重量小于最小支持的重量
                            if (goodsWeight < mMinWeight) {
                                val message = String.format(getString(R.string.weightRangeTip), mMinWeight.toPlainString(), totalWeight.toPlainString())
                                toast(message)
                                return@OnClickListener
                            }

                            //输入的重量大于能录入的最大重量（越南）
                            if (BaseApplication.getInstance().isVietnamUser() && goodsWeight > totalWeight) {
                                val message = String.format(getString(R.string.weightRangeTip), mMinWeight.toPlainString(), totalWeight.toPlainString())
                                toast(message)
                                return@OnClickListener
                            }

                            //都有赋值重量和其他属性
                            val tempList = mutableListOf<ParcelItem>()

                            // divideWeight sets out-of-range item weights to null, so this check
                            // also rejects any split where a piece falls outside the per-item
                            // bounds.
                            subList.forEach {
                                if (it.itemWeight.toNonNullString().isEmpty()) {
                                    tempList.add(it)
                                }
                            }
                            if (tempList.isNotEmpty()) {
                                toast(R.string.subItemWeightEmpty)
                                return@OnClickListener
                            }
                            val length = mBinding.inputThree.text.toString()
                            val width = mBinding.inputSix.text.toString()
                            val height = mBinding.inputOne.text.toString()
                            val isAllEmpty = length.isEmpty() && width.isEmpty() && height.isEmpty()
                            // Dimensions pass only if all are empty, all positive or all zero. For
                            // example, 10, 0 and 5 fail all three tests and raise sizeInvalid.
                            val isAllOk = length.parseDoubleOrZero() > 0 && width.parseDoubleOrZero() > 0 && height.parseDoubleOrZero() > 0
                            val isAllZero = length.parseDoubleOrZero() == 0.0 && width.parseDoubleOrZero() == 0.0 && height.parseDoubleOrZero() == 0.0
                            if (!isAllEmpty && !isAllOk && !isAllZero) {
                                toast(R.string.sizeInvalid)
                                return@OnClickListener
                            }

                            requestModel.itemName = parentName
                            requestModel.goodsWeight = goodsWeight.toDouble()
                            // Dimensions that are not positive are stored as null rather than 0.
                            requestModel.goodsLength = if (length.parseDoubleOrZero() > 0) length.parseDoubleOrZero() else null
                            requestModel.goodsWidth = if (width.parseDoubleOrZero() > 0) width.parseDoubleOrZero() else null
                            requestModel.goodsHeight = if (height.parseDoubleOrZero() > 0) height.parseDoubleOrZero() else null
                            requestModel.goodsType = if (mBinding.checkBoxOne.isChecked) 0 else 1
                            requestModel.specialName = getString(if (requestModel.goodsType == 1) R.string.goodsTypeParcel else R.string.goodsTypeDocument)
                            // piece comes from currentCount, and items is refilled from subList.
                            // An order with null items gets a new list.
                            requestModel.piece = currentCount.toLong()

                            if (requestModel.items.isNullOrEmpty()) {
                                requestModel.items = arrayListOf()
                                requestModel.items!!.addAll(subList)
                            } else {
                                requestModel.items!!.clear()
                                requestModel.items!!.addAll(subList)
                            }
                            // The edited order is returned to the caller before this screen
                            // closes.
                            onFragmentResult(requestModel)
                            finish()
                        }
                    }
                })
            }
        }
    }


    //创建一个拆单
    fun createSubOrder(count: Int): MutableList<ParcelItem> {
        // Builds count fresh items named after the trimmed item name: "Shoes" and a count of 3
        // give Shoes-1, Shoes-2 and Shoes-3, with no weight set.
        val parentName = mBinding.inputTwo.text.toNonNullString().trim()
        val subList = mutableListOf<ParcelItem>()
        for (i in 1..count) {
            subList.add(ParcelItem().apply {
                itemName = "$parentName-$i"
            })
        }
        return subList
    }

    /**
     * 拆分重量
     */
    fun divideWeight(weight: CharSequence?) {
        // Each item gets total/size passed through formatDecimal. Any shortfall in the sum is
        // added to the first item and rounded with roundDecimal. For example, if 10 over 3 formats
        // to 3.33, the sum is 9.99 and the first item becomes 3.34. An empty, zero or negative
        // total sets every item's weight to null.
        if (subList.isNotEmpty()) {
            for (item in subList) {
                if (weight.isNullOrEmpty() || weight.toNonNullString().parseDoubleOrZero() <= 0) {
                    item.itemWeight = null
                } else {
                    item.itemWeight = weight.toNonNullString().parseDoubleOrZero().div(subList.size).toNonNullString().formatDecimal().parseDoubleOrZero()
                }

            }
            //除不尽，余数补于第一个包裹上
            val sum = getTotalWeight(subList)
            if (!weight.isNullOrEmpty() && weight.toString().parseDoubleOrZero() > 0) {
                var diff = weight.toString().parseDoubleOrZero() - sum
                // Only a positive remainder is added. If formatting rounds the shares up, the sum
                // can exceed the total and stays that way.
                if (diff > 0) {
                    subList[0].apply {
                        itemWeight = ((itemWeight ?: 0.0) + diff).roundDecimal()
                    }
                }
            }

            // Items outside min..max become null, which blocks submission. The values go through
            // strings into BigDecimal so the comparison uses the decimal text rather than the
            // double's binary value.
            val otherMinWeight = if (DeliveryNavigator.isTypeThree) requestModel.context.fallbackRate else minWeight
            val min = BigDecimal(otherMinWeight.toString())
            val max = BigDecimal("$maxWeight")
            for (item in subList) {
                val itemWeight = BigDecimal("${item.itemWeight ?: 0.0}")
                if (itemWeight > max || itemWeight < min) {
                    item.itemWeight = null
                }
            }

        }
    }

    /**
     * 获取总重量
     * @param list 项目列表
     * @return 总重量
     */
    private fun getTotalWeight(list: List<ParcelItem>): Double {
        // Items without a weight count as 0, so a partly weighted list sums to less than the order
        // weight.
        return list.sumOf { it.itemWeight ?: 0.0 }
    }

    /**
     * 设置输入框监听
     */
    private fun EditText.setEditTextChangeListener(editTextType: Int = 0) {
        // Type 1 re-splits the weight on each change. Types 2 to 4 mark every item's size as
        // cleared. The default type 0 does nothing.
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                when (editTextType) {
                    1 -> {
                        divideWeight(s)
                    }
                    2, 3, 4 -> {
                        subList.forEach {
                            it.clearGoodsSize()
                            it.hasSize = true
                        }
                    }
                }
            }

        }
        // The watcher is attached on focus and removed on blur, so only user typing triggers it.
        // This listener replaces any focus listener already set on the field.
        this.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    this@setEditTextChangeListener.addTextChangedListener(textWatcher)
                } else {
                    this@setEditTextChangeListener.removeTextChangedListener(textWatcher)
                }
            }

        }
    }

    /**
     * For example, minWeight 0.01 and count 5 give 0.05 in the general case, but 0.01 under
     * isTypeThree or isMalaysiaUser.
     */
    private fun getRealMinWeight(): Double {
        //类型三或马来时不乘以件数，其他情况最小重量乘以件数
        return if (DeliveryNavigator.isTypeThree || BaseApplication.getInstance().isMalaysiaUser()) minWeight else minWeight * currentCount
    }

    /**
     * 设置限重
     *
     * @param weight 重量
     */
    private fun setWeightLimit(weight: Double = maxWeight) {
        // For isVietnamUser with maxWeight 30, count 2 and maxCount 999, the hint shows a maximum
        // of 60 while the filter allows up to 29970. Elsewhere both use 30. The hint's minimum
        // comes from getRealMinWeight.
        val weightLimit = if (BaseApplication.getInstance().isVietnamUser()) weight * currentCount else weight //越南件数多的情况下，支持的最大重量也会变大。使用支持的最大重量*件数
        val totalWeight = if (BaseApplication.getInstance().isVietnamUser()) weight * maxCount else weight //越南以最大件数时的最大重量作为可录入的最大重量
        val realMinWeight = getRealMinWeight()
        mBinding.inputFive.hint = "${realMinWeight}-$weightLimit"
        mBinding.inputFive.filters = arrayOf(DecimalInputFilter(totalWeight, 2, getString(R.string.inputOutOfRange)))
    }
}
