package app.bank.select

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.model.OrderType
import app.model.ValueHolder
import app.ui.binding.ExpressFilterBinding
import com.ixvoro.android.southeast.core.R

/**
 * A filter row for one OrderType choice (a COD state or a time range) with the choice's text. A tap
 * selects the row, or clears it when it is selected, and tells the listener first: the row on
 * select, null on clear. select and deselect only change the look and the holder's flag.
 */
class FilterItemView(private val context: Context, val data: ValueHolder<OrderType>) {

    val filterView: ExpressFilterBinding =
        ExpressFilterBinding.inflate(LayoutInflater.from(context), null, false)

    private var choseListener: OnChoseListener? = null

    init {
        filterView.titleText.setText(data.value.stringRes)
        filterView.countText.visibility = View.GONE
        filterView.root.setOnClickListener { toggle() }
        if (data.isFlag) select() else deselect()
    }

    fun toggle() {
        if (data.isFlag) {
            choseListener?.hasChose(null)
            deselect()
        } else {
            choseListener?.hasChose(this)
            select()
        }
    }

    fun select() {
        data.setFlag(true)
        filterView.titleText.setTextColor(context.resources.getColor(R.color.textHighlight))
        filterView.checkIcon.visibility = View.VISIBLE
        filterView.root.setBackgroundResource(R.drawable.filter_item_selected)
    }

    fun deselect() {
        data.setFlag(false)
        filterView.titleText.setTextColor(context.resources.getColor(R.color.textNormal))
        filterView.checkIcon.visibility = View.INVISIBLE
        filterView.root.setBackgroundResource(R.drawable.filter_item_normal)
    }

    /**
     * Replaces the row's text, e.g. with the range picked for the custom choice.
     */
    fun setText(text: String) {
        filterView.titleText.text = text
    }

    fun setChoseListener(listener: OnChoseListener) {
        choseListener = listener
    }

    interface OnChoseListener {
        fun hasChose(chosen: FilterItemView?)
    }
}
