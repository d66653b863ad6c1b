/*
 * Builds a tappable chip view from an inflated layout that shows a title and an optional count,
 * and tracks whether the chip is chosen. A tap calls toggle, which tells the listener about the
 * change and switches the text colour, check icon and background. select and deselect set the same
 * looks without calling the listener. The binding is inflated with no parent, so the caller must
 * add binding.root to a layout.
 */
package app.bank.select

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import com.ixvoro.android.southeast.core.R
import app.ui.binding.ExpressFilterBinding

class SelectableChip(
	private var mContext: Context,
	var data: Any,
	@StringRes private val titleRes: Int,
	num: Int?,
) {
	private var enabled = true
	private var chosen = false
	/**
	 * Set through setChoseListener; until then, taps change only the chip's own look.
	 */
	private var choseListener: OnChoseListener? = null

	// 声明 ExpressFilterBinding 实例
	val binding: ExpressFilterBinding =
		//平常情况下，在 Activity 和 Fragment 中使用 ViewBinding，本身就是通过 LayoutInflater 来将布局文件转换为 View 对象的。
		LayoutInflater.from(mContext).let { inflater->
			ExpressFilterBinding.inflate(inflater, null, false)
		}

	init {
		// 设置标题和数量
		binding.titleText.setText(titleRes)
		// A null count leaves the count text as it was inflated.
		num?.let { binding.countText.text = it.toString() }

		// 设置点击事件
		binding.root.setOnClickListener {
				toggle()
			}

		// 初始化选择状态
		if (chosen)
			select()
		else
			deselect()
	}

	fun toggle() {

		if (!enabled && chosen) return
		if (!chosen) {
			// 选中状态，设置选择参数的数据
			choseListener?.hasChose(this)
			binding.titleText.setTextColor(mContext.resources.getColor(R.color.chip_text_selected))
			binding.checkIcon.visibility = View.VISIBLE
			binding.root.setBackgroundResource(R.drawable.chip_bg_selected)
			chosen = true
		} else {
			choseListener?.hasChose(null)
			binding.titleText.setTextColor(mContext.resources.getColor(R.color.chip_text_normal))
			binding.checkIcon.visibility = View.GONE
			binding.root.setBackgroundResource(R.drawable.chip_bg_normal)
			chosen = false
		}

	}

	/**
	 * Unlike toggle, this does not notify the listener.
	 */
	fun deselect() {
		chosen = false
		binding.titleText.setTextColor(mContext.resources.getColor(R.color.chip_text_normal))
		binding.checkIcon.visibility = View.GONE
		binding.root.setBackgroundResource(R.drawable.chip_bg_normal)
	}

	fun select() {
		chosen = true
		binding.titleText.setTextColor(mContext.resources.getColor(R.color.chip_text_selected))
		binding.checkIcon.visibility = View.VISIBLE
		binding.root.setBackgroundResource(R.drawable.chip_bg_selected)
	}

	fun setChoseListener(choseListener: OnChoseListener) {
		this.choseListener = choseListener
	}


	// 声明选择监听器接口
	interface OnChoseListener {
		fun hasChose(chip: SelectableChip?)
	}

}
