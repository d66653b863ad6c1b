/*
 * Lists customer entries in an adapter with load-more support and, when chose is true, lets the
 * user mark one row as selected. The click listener installed at construction records the selected
 * position and highlights the tapped row at once. It then asks the adapter to rebind the
 * previously selected row, and that row's onBindView pass repaints it white.
 */
package com.ixvoro.android.southeast.core.view.fragment.contact

import com.ixvoro.android.southeast.core.R

import android.content.Context
import android.graphics.Color
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.ui.binding.CardInfoBinding
import app.model.ContractItem

class CustomerAdapter(context: Context,
                      list: MutableList<ContractItem>,
                      var chose: Boolean) : BaseLoadMoreAdapter<ContractItem, BaseViewHolder>(context, R.layout.customer_item, list) {
  /**
   * Index of the highlighted row; -1 means nothing is selected, and only the click listener
   * changes it.
   */
  var selectPosition = -1
    private set

  init {
    // chose is read only here, so changing it after construction neither adds nor removes the
    // selection listener.
    if (chose) {
      setOnItemClickListener(object : OnItemClickListener {
        override fun onClick(holder: BaseViewHolder, position: Int) {
          // Tapping the row that is already selected does nothing, so a selection cannot be
          // cleared by tapping it again.
          if (position != selectPosition) {
            // Reuse the binding cached in the item view's tag, or bind the view and cache it
            val mBinding = holder.getViewBinding<CardInfoBinding>()
            if (selectPosition != position) {
              mBinding.layout.setBackgroundResource(R.drawable.selected_item_background)
            }
            val p = selectPosition
            selectPosition = position
            // With no earlier selection there is no row to repaint; otherwise notifyItemChanged(p)
            // makes onBindView reset that row's background to white.
            if (p != -1) {
              notifyItemChanged(p)
            }
          }
        }
      })
    }
  }

  override fun onBindView(holder: BaseViewHolder, position: Int) {
    // Reuse the binding cached in the item view's tag, or bind the view and cache it
    val mBinding = holder.getViewBinding<CardInfoBinding>()
    if (selectPosition != position) {
      mBinding.layout.setBackgroundColor(Color.WHITE)
    } else {
      mBinding.layout.setBackgroundResource(R.drawable.selected_item_background)
    }

    // A missing name, address or phone is shown as empty text after its label.
    val item = dataList[position]
    mBinding.firstText.text = "${mContext?.getString(R.string.customer_first_label)} ${item.cusName ?: ""}"
    mBinding.thirdText.text = "${mContext?.getString(R.string.customer_third_label)} ${item.address ?: ""}"
    mBinding.secondText.text = item.phone ?: ""
  }
}
