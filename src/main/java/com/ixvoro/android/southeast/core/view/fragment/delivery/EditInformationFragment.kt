/*
 * Shows a list of parcel rows in which the user edits each parcel's name, weight and length, width
 * and height, then checks the values and returns them as the screen's result. Each ParcelItem with
 * itemCount 1 is a real parcel, and one with itemCount 2 is a trailing row that only shows the add
 * button. The adapter writes edits straight into the ParcelItem objects through TextWatchers that
 * are attached only while a field has focus. It reports adds, deletes and weight changes through
 * notifyItemCountChangeListener, and the fragment uses that to refresh the count and total-weight
 * subtitle and to add or remove the add-button row against maxCount. On submit the fragment checks
 * weights and dimensions in a fixed order and hands back only the parcel rows.
 */
package com.ixvoro.android.southeast.core.view.fragment.delivery

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import com.ixvoro.android.southeast.core.databinding.EidtInformationItemBinding
import app.ui.binding.ListScreenBinding2
import app.core.appendStyledText
import app.core.parseDecimal
import app.core.parseDoubleOrZero
import app.core.toNonNullString
import app.model.PriceConfig
import com.ixvoro.android.southeast.core.R
import app.logistics.ParcelItem
import widget.DecimalInputFilter
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 对物品名称，重量，体积进行修改
 */
class EditInformationFragment : BaseBindingFragment<ListScreenBinding2>() {
    /**
     * Prefix for the names of newly added parcels, which take the form "parentName-N".
     */
    var parentName = ""
    /**
     * Upper bound used in the weight hint and as the cap of the weight input filter; the submit
     * check uses only minWeight.
     */
    var maxWeight = 9999.0
    /**
     * Limit on the sum of all parcel weights, checked on submit.
     */
    var totalMaxWeight = 9999.0
    var minWeight = 0.01
    /**
     * Largest number of parcel rows; once it is reached, the add-button row is removed.
     */
    var maxCount = 999
    /**
     * The first, second and third min/cap pairs give the hint range and input cap for length,
     * width and height.
     */
    var paramsLimitInfo = PriceConfig()

    /**
     * 维护VO的列表，这里添加对重量的限制
     */
    private val viewAdapter = object : BaseLoadMoreAdapter<ParcelItem, BaseViewHolder>(R.layout.eidt_information_item) {
        // Called with ADD_ITEM_TYPE, DELETE_ITEM_TYPE or WEIGHT_TYPE; initView sets it.
        var notifyItemCountChangeListener: ((Int) -> Unit)? = null

        @SuppressLint("SetTextI18n")
        override fun onBindView(holder: BaseViewHolder, position: Int) {
            // 优先复用缓存在 itemView tag 中的 binding，否则绑定并缓存
            val binding: EidtInformationItemBinding = if (holder.itemView.tag != null && holder.itemView.tag is EidtInformationItemBinding) {
                holder.itemView.tag as EidtInformationItemBinding
            } else {
                val bound = EidtInformationItemBinding.bind(holder.itemView)
                holder.itemView.tag = bound
                bound
            }

            getItem(position)?.let { data ->
                val fragment = this@EditInformationFragment
                // A row with itemCount 2 shows only the add button and a row with itemCount 1
                // shows only the edit fields; any other value shows neither.
                binding.ivBtnAdd.isVisible = data.itemCount == 2
                binding.llSubOrderParent.isVisible = data.itemCount == 1
                binding.viewDivider.isVisible = binding.ivBtnAdd.isVisible.not()

                // A recycled view may still carry the watcher of the item it showed before.
                // Removing it before setText stops the new texts from being written into that
                // older item.
                listOf(binding.etSubOrderName, binding.etWeight, binding.etLength, binding.etWidth, binding.etHeight).forEach { et ->
                    (et.tag as? TextWatcher)?.let { et.removeTextChangedListener(it) }
                }
                binding.etSubOrderName.setText(data.itemName.toNonNullString())

                binding.etWeight.hint = "${fragment.minWeight}-${fragment.maxWeight}"
                // The filter is rebuilt on each bind so it always follows the current maxWeight.
                binding.etWeight.filters = arrayOf(DecimalInputFilter(fragment.maxWeight,2,fragment.getString(R.string.moneyHint)))
                binding.etWeight.setText(data.itemWeight.toNonNullString())

                binding.etLength.setText(data.goodsLength.toNonNullString())
                binding.etWidth.setText(data.goodsWidth.toNonNullString())
                binding.etHeight.setText(data.goodsHeight.toNonNullString())


                // Hints read as a "min-max" range, for example "firstRateMin-firstFeeCap" for
                // length.
                binding.etLength.hint = "${fragment.paramsLimitInfo.firstRateMin}-${fragment.paramsLimitInfo.firstFeeCap}"
                binding.etWidth.hint = "${fragment.paramsLimitInfo.secondRateMin}-${fragment.paramsLimitInfo.secondFeeCap}"
                binding.etHeight.hint = "${fragment.paramsLimitInfo.thirdRateMin}-${fragment.paramsLimitInfo.thirdFeeCap}"

                binding.etLength.filters = arrayOf(DecimalInputFilter(fragment.paramsLimitInfo.firstFeeCap,2,fragment.getString(R.string.moneyHint)))
                binding.etWidth.filters = arrayOf(DecimalInputFilter(fragment.paramsLimitInfo.secondFeeCap,2,fragment.getString(R.string.moneyHint)))
                binding.etHeight.filters = arrayOf(DecimalInputFilter(fragment.paramsLimitInfo.thirdFeeCap,2,fragment.getString(R.string.moneyHint)))

                // INVISIBLE keeps the delete icon's space in the layout. isEnabled is true only
                // while the list, add-button row included, has more than 3 entries.
                binding.secondIcon.visibility = if (data.isEnabled) View.VISIBLE else View.INVISIBLE
                // Watchers are set up after every setText above, so filling in the fields does not
                // write back into data.
                setEditTextChangeListener(binding.etSubOrderName, data, SUB_ORDER_NAME_TYPE)
                setEditTextChangeListener(binding.etWeight, data, WEIGHT_TYPE)
                setEditTextChangeListener(binding.etLength, data, LENGTH_TYPE)
                setEditTextChangeListener(binding.etWidth, data, WIDTH_TYPE)
                setEditTextChangeListener(binding.etHeight, data, HEIGHT_TYPE)



                /**删除 和 添加*/
                fragment.setOnClickListener(listOf(binding.ivBtnAdd,binding.secondIcon), View.OnClickListener {
                    when(it){
                        binding.secondIcon -> {
                            // For example, 3 parcels plus the add row is 4 entries; deleting one
                            // leaves 3, so every delete icon is hidden.
                            dataList.removeAt(position)
                            if (dataList.size <= 3){
                                dataList.forEach { data ->
                                    data.isEnabled = false
                                }
                            }

                            // The listener runs before the refresh so it can put the add row back
                            // when maxCount had removed it.
                            notifyItemCountChangeListener?.invoke(DELETE_ITEM_TYPE)
                            notifyDataSetChanged()

                        }
                        binding.ivBtnAdd -> {
                            // position here is the add row's index. With 2 parcels and the add row
                            // at index 2, the new item is named "parentName-3".
                            val item = ParcelItem().apply {
                                itemName = "${fragment.parentName}-${position+1}"
                            }
                            // The new item goes in just before the add row, which stays last.
                            dataList.add(dataList.size-1,item)

                            if (dataList.size > 3){
                                dataList.forEach { data ->
                                    data.isEnabled = true
                                }
                            }
                            // If this add reaches maxCount, the listener removes the trailing add
                            // row.
                            notifyItemCountChangeListener?.invoke(ADD_ITEM_TYPE)
                            notifyDataSetChanged()

                            // Scrolls so the add row, or the newest parcel, can be seen.
                            fragment.mBinding.recyclerView.scrollToPosition(dataList.size-1)
                        }
                    }
                })
            }

        }

        // Builds a watcher that copies the field's text into the ParcelItem field chosen by
        // editTextType. The watcher is attached on focus and detached on blur, so setText calls
        // made in code while unfocused never reach data.
        private fun setEditTextChangeListener(  text: EditText,  data: ParcelItem, editTextType: Int = 0) {
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    when (editTextType) {

                        WEIGHT_TYPE -> {
                            // An empty field stores null rather than zero. A weight change also
                            // tells the fragment to refresh the total in the subtitle.
                            data.itemWeight = if (!s.isNullOrEmpty()) s.toNonNullString().parseDoubleOrZero() else null
                            notifyItemCountChangeListener?.invoke(editTextType)
                        }

                        LENGTH_TYPE -> data.goodsLength = if (!s.isNullOrEmpty()) s.toNonNullString().parseDoubleOrZero() else null
                        WIDTH_TYPE -> data.goodsWidth = if (!s.isNullOrEmpty()) s.toNonNullString().parseDoubleOrZero() else null
                        HEIGHT_TYPE -> data.goodsHeight = if (!s.isNullOrEmpty()) s.toNonNullString().parseDoubleOrZero() else null
                        SUB_ORDER_NAME_TYPE -> {
                            data.itemName = "$s"
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            }

            // The tag keeps the watcher so onBindView can detach it when the view is rebound.
            text.tag = textWatcher
            // If the field already has focus when it is rebound, the focus listener will not fire
            // again, so the watcher is attached here.
            if (text.hasFocus()) text.addTextChangedListener(textWatcher)
            text.setOnFocusChangeListener { _, hasFocus ->

                if (hasFocus) {

                    // The shown name may have been shortened, so the full itemName is restored
                    // before the watcher goes on.
                    if (editTextType == SUB_ORDER_NAME_TYPE){
                        //一定要添加，不然省略后的...文字也会加进去
                        text.setText(data.itemName);
                    }

                    text.addTextChangedListener(textWatcher)
                } else {
                    // Detaching first stops the shortened text set below from overwriting
                    // itemName.
                    text.removeTextChangedListener(textWatcher)

                    if (editTextType == SUB_ORDER_NAME_TYPE){
                        // 失去焦点后，名称过长时截断并以...结尾
                        text.post {
                            val availableWidth = text.width - text.paddingLeft - text.paddingRight

                            val newText = text.text.toNonNullString()
                            val paint = Paint()
                            paint.textSize = text.textSize
                            paint.typeface = text.typeface
                            val ellipsisWidth = paint.measureText("...")

                            val textWidth: Float = paint.measureText(newText)

                            if (textWidth <= availableWidth) return@post

                            // Estimates how many characters fit, assuming even character widths.
                            // For example, 30 chars measuring 300px, 200px available and a 20px
                            // ellipsis give 30 × 180/300 = 18 chars kept.
                            val keepLength = (newText.length * ((availableWidth - ellipsisWidth) / textWidth)).toInt()
                            if (keepLength < newText.length) {
                                val adjustedText = newText.substring(0, keepLength) + "..."

                                text.setText(adjustedText);
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * 创建一个末尾添加按钮的数据
     */
    private fun createLastVo(): ParcelItem {
        // itemCount 2 marks the add-button row, which getListSize and getTotalWeight both skip.
        val ret = ParcelItem()
        ret.itemCount = 2
        return ret
    }

    /**
     * 获得正常显示的包裹列表数
     */
    private fun getListSize(list: MutableList<ParcelItem>): Int {
        // Counts only the real parcel rows (itemCount 1).
        var total = 0
        for (item in list) {
            if (item.itemCount == 1) {
                ++total
            }
        }
        return total
    }
    /**
     * Sums through BigDecimal built from each value's string form to avoid double rounding, and
     * treats a null weight as 0.0. For example, 0.1 and 0.2 give "0.30" after HALF_UP to 2 places.
     */
    private fun getTotalWeight(list: MutableList<ParcelItem>): String {
        var total = BigDecimal.ZERO
        for (item in list) {
            if (item.itemCount == 1) {
                total = total.add(BigDecimal("${item.itemWeight ?: 0.0}"))
            }
        }
        return total.setScale(2, RoundingMode.HALF_UP).toPlainString()
    }

    /**
     * Builds the subtitle: parcel label, count, two spaces, total-weight label, total and "KG",
     * each piece in its own colour.
     */
    private fun notifyItemInfo(list: MutableList<ParcelItem>): SpannableStringBuilder {
        return SpannableStringBuilder()
            .appendStyledText(getString(R.string.orderParcel), getColor(R.color.labelColor))
            .appendStyledText(getListSize(list).toNonNullString(), getColor(R.color.valueColor))
            .append("  ")
            .appendStyledText(getString(R.string.totalWeight), getColor(R.color.labelColor))
            .appendStyledText(getTotalWeight(list), getColor(R.color.valueColor))
            .appendStyledText("KG", getColor(R.color.labelColor))
    }

    override fun onCreateViewBinding(  inflater: LayoutInflater,  container: ViewGroup?): ListScreenBinding2 = ListScreenBinding2.inflate(inflater, container, false)



    override fun initView() {
        super.initView()
        // Each emission rebuilds the list and sets up the adapter and listeners again.
        data.observe(fragment) {
            // Emissions that are not lists are ignored; list elements are cast to ParcelItem
            // without a check.
            if (it is List<*>) {
                configRecyclerView(mBinding.recyclerView, true)
                mBinding.recyclerView.adapter = viewAdapter
                val list = ArrayList<ParcelItem>()
                // An empty incoming list gets no add row, so the list stays empty.
                if (it.isNotEmpty()) {
                    list.addAll(it as List<ParcelItem>)
                    // 未达到最大数量时，末尾追加添加按钮
                    if (maxCount > list.size) {
                        list.add(createLastVo())
                    }
                }
                for (item in list) {
                    // The add row counts toward the "more than 3" rule that shows the delete
                    // icons.
                    item.isEnabled = list.size > 3
                }
                viewAdapter.setDataList(list)
                mBinding.subtitleView.text = notifyItemInfo(viewAdapter.dataList)
                // A WEIGHT_TYPE call only refreshes the subtitle.
                viewAdapter.notifyItemCountChangeListener = { type ->
                    mBinding.subtitleView.text = notifyItemInfo(viewAdapter.dataList)
                    // 达到最大数量后移除末尾的添加按钮
                    if (ADD_ITEM_TYPE == type && getListSize(viewAdapter.dataList) >= maxCount) {
                        // The add row is always last, so removing the final entry removes it. For
                        // example, with maxCount 3, adding the third parcel removes the add row.
                        viewAdapter.dataList.removeAt(viewAdapter.dataList.size - 1)
                        viewAdapter.notifyDataSetChanged()
                    }
                    // 删除后若没有添加按钮则重新追加
                    if (DELETE_ITEM_TYPE == type && viewAdapter.dataList.none { item -> item.itemCount == 2 }) {
                        viewAdapter.dataList.add(createLastVo())
                        viewAdapter.notifyDataSetChanged()
                    }
                }
                // iconView closes the screen without a result; actionButton checks the rows and
                // submits.
                setOnClickListener(listOf(mBinding.actionButton, mBinding.iconView), View.OnClickListener { view ->
                    when (view) {
                        mBinding.iconView -> finish()
                        mBinding.actionButton -> {
                            val totalWeight = getTotalWeight(viewAdapter.dataList)
                            val listSize = getListSize(viewAdapter.dataList)
                            // One flag for the whole list: true if any row has all three
                            // dimensions above zero. The add row's dimensions are unset, so it
                            // never counts.
                            val hasVolume = viewAdapter.dataList.any { item ->
                                (item.goodsLength ?: 0.0) > 0.0 && (item.goodsWidth ?: 0.0) > 0.0 && (item.goodsHeight ?: 0.0) > 0.0
                            }
                            val items = viewAdapter.dataList.filter { item -> item.itemCount == 1 }
                            // Checks run in this order: weight missing, weight under minWeight,
                            // total over totalMaxWeight, dimensions only partly filled. The first
                            // check that fails shows a toast and stops the submit.
                            if (items.filter { item -> item.itemWeight.toNonNullString().isEmpty() }.isNotEmpty()) {
                                toast(R.string.weightRequired)
                                return@OnClickListener
                            }
                            val minWeightDecimal = BigDecimal(minWeight.toString())
                            // Compares exactly through BigDecimal. Only the lower bound is checked
                            // here, even though the message shows the min-max range.
                            if (items.filter { item -> BigDecimal((item.itemWeight ?: 0.0).toString()) < minWeightDecimal }.isNotEmpty()) {
                                toast(String.format(getString(R.string.weightRange), minWeight.toString(), maxWeight.toString()))
                                return@OnClickListener
                            }
                            // totalWeight was rounded to 2 places before this comparison.
                            if (totalWeight.parseDecimal() > BigDecimal(totalMaxWeight.toString())) {
                                val tip = getString(R.string.totalWeightExceeded)
                                toast("($totalMaxWeight)KG$tip")
                                return@OnClickListener
                            }
                            // Result fields are written as the loop goes, so rows before a row
                            // that fails the dimension check are already changed when it returns.
                            for (item in items) {
                                val volumeEmpty = (item.goodsLength ?: 0.0) <= 0.0 && (item.goodsWidth ?: 0.0) <= 0.0 && (item.goodsHeight ?: 0.0) <= 0.0
                                val volumeFilled = (item.goodsLength ?: 0.0) > 0.0 && (item.goodsWidth ?: 0.0) > 0.0 && (item.goodsHeight ?: 0.0) > 0.0
                                // 长宽高要么都不填，要么都填
                                if (!volumeEmpty && !volumeFilled) {
                                    toast(R.string.volumeIncomplete)
                                    return@OnClickListener
                                }
                                // Every item gets the same total weight string, parcel count and
                                // volume flag.
                                item.remarkText = totalWeight
                                item.serialNo = listSize
                                item.isHasWeight = hasVolume
                                item.hasSize = false
                            }
                            // Only the parcel rows are returned; the add row is left out.
                            onFragmentResult(items)
                            finish()
                        }
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list_screen_2)
    }

    /**
     * 宽度为屏幕的98%，高度自适应
     */
    override fun onStart() {
        super.onStart()

        // Only when a dialog is present: it cannot be closed by tapping outside and takes 98% of
        // the screen width, for example 1080px × 0.98 = 1058px.
        if (dialog != null) {
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.window!!.apply {
                val layoutParams = attributes
                layoutParams.width = (resources.displayMetrics.widthPixels * 0.98).toInt()
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                attributes = layoutParams
            }
        }
    }


    /**
     * Type codes used both by the watcher's when-block and by notifyItemCountChangeListener, so
     * the values must stay distinct.
     */
    companion object {
        const val WEIGHT_TYPE = 1 //重量（kg）
        const val LENGTH_TYPE = 2 //体积长（cm）
        const val WIDTH_TYPE = 3 //体积宽（cm）
        const val HEIGHT_TYPE = 4 //体积高（cm）
        const val ADD_ITEM_TYPE = 5
        const val DELETE_ITEM_TYPE = 6
        const val SUB_ORDER_NAME_TYPE = 7 //订单名称
    }
}
