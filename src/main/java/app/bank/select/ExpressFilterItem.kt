/*
 * Presents one express-state filter option as a tappable view whose selection is stored in the
 * flag of the ValueHolder it wraps, so isSelected reads the holder rather than the view.
 * Construction inflates the view and paints it either from the holder's current flag or from an
 * availability mode. select and deselect notify an optional listener and then recolor. applyState
 * and setEnabledState clear the selection and enable or grey out the item without notifying
 * anyone.
 */
package app.bank.select

import com.ixvoro.android.southeast.core.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.model.ValueHolder
import app.ui.binding.ExpressFilterBinding
import com.ixvoro.android.southeast.core.view.fragment.express.info.ExpressState

class ExpressFilterItem(
    private val context: Context,
    val data: ValueHolder<ExpressState>,
    private val initialState: Int = -1
) {

    private var selected: Boolean = true
    lateinit var filterView: ExpressFilterBinding

    /**
     * Optional, and it hears select and deselect but not applyState or setEnabledState.
     */
    private var choseListener: OnChoseListener? = null

    init {
        bindView()
    }

    fun bindView() {
        // It is inflated without a parent, so the caller must add filterView.root to a
        // container.
        filterView = ExpressFilterBinding.inflate(LayoutInflater.from(context), null, false)
        filterView.titleText.setText(data.value.stringRes)
        filterView.root.setOnClickListener { toggle() }
        // With -1 the item mirrors the holder's flag. This runs from init, before setChoseListener
        // can be called, so no listener is notified during construction.
        if (initialState == -1) {
            if (data.isFlag) {
                select()
            } else {
                deselect()
            }
        } else {
            applyState(initialState)
        }
    }

    /**
     * 返回whether this item is selected
     */
    fun isSelected() = data.isFlag

    //selected为false时，已选中的项不会被取消
    fun toggle() {
        // A tap always selects an unselected item, but it deselects a selected item only while the
        // selected field is true.
        if (selected || !data.isFlag) {
            if (!data.isFlag) {
                select()
            } else {
                deselect()
            }
        }
    }

    fun deselect() {
        // The listener runs before the flag changes, so it still sees the old flag, and null
        // signals that nothing is chosen.
        choseListener?.hasChose(null)
        //状态改变
        this.data.setFlag(false)
        filterView.titleText.setTextColor(context.resources.getColor(R.color.textNormal))
        filterView.checkIcon.visibility = View.INVISIBLE
        filterView.root.setBackgroundResource(R.drawable.filter_item_normal)
    }

    fun select() {
        // Passes this item to the listener before the flag is set.
        choseListener?.hasChose(this)
        //状态改变
        this.data.setFlag(true)
        filterView.titleText.setTextColor(context.resources.getColor(R.color.textHighlight))
        filterView.checkIcon.visibility = View.VISIBLE
        filterView.root.setBackgroundResource(R.drawable.filter_item_selected)
    }

    interface OnChoseListener {

        fun hasChose(item: ExpressFilterItem?)
    }

    fun setChoseListener(onChoseListener: OnChoseListener) {
        this.choseListener = onChoseListener
    }

    fun setCount(count: Int) {
        // Counts above 9999 are capped in the label, so 10000 shows "9999+" and 9999 shows "9999".
        if (count > 9999) {
            filterView.countText.text = "9999+"
        } else {
            filterView.countText.text = count.toString()
        }
    }

    fun applyState(state: Int) {
        //state的意义是按钮上是一般存在身份，还是支持下单，还是支持签收
        val chose = when (state) {
            0 -> {
                data.value.isSupportAccess
            }
            1 -> {
                data.value.isSupportOrdering
            }
            2 -> {
                data.value.isSupportSign
            }
            else -> {
                data.value.isSupportAccess
            }
        }
        // The selection is cleared even for a supported item, and the listener is not told.
        data.setFlag(false)
        filterView.checkIcon.visibility = View.INVISIBLE
        filterView.root.setBackgroundResource(R.drawable.filter_item_normal)
        if (!chose) {
            filterView.titleText.setTextColor(context.resources.getColor(R.color.textDisabled))
            filterView.countText.setTextColor(context.resources.getColor(R.color.textDisabled))
        } else {
            filterView.titleText.setTextColor(context.resources.getColor(R.color.textNormal))
            filterView.countText.setTextColor(context.resources.getColor(R.color.textNormal))
        }
        // A disabled root stops click-driven toggling, though select and toggle can still be
        // called directly.
        filterView.root.isEnabled = chose
    }

    /**
     * Applies the same reset and coloring as applyState but takes the availability as a boolean
     * instead of deriving it from a mode.
     */
    fun setEnabledState(chose:Boolean) {
        data.setFlag(false)
        filterView.checkIcon.visibility = View.INVISIBLE
        filterView.root.setBackgroundResource(R.drawable.filter_item_normal)
        if (!chose) {
            filterView.titleText.setTextColor(context.resources.getColor(R.color.textDisabled))
            filterView.countText.setTextColor(context.resources.getColor(R.color.textDisabled))
        } else {
            filterView.titleText.setTextColor(context.resources.getColor(R.color.textNormal))
            filterView.countText.setTextColor(context.resources.getColor(R.color.textNormal))
        }
        filterView.root.isEnabled = chose
    }
}
