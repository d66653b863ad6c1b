/*
 * Binds address rows of type T for picking one address, shows a marker on the selected row and
 * passes row actions to an AddressListener. onBindView first runs the subclass's onItemBind, then
 * wires the shared chose_address_item views. The selection lives in mSelectedPosition. Binding
 * sets it from mChoseId, while reset, setDataList and deleting the selected row clear it.
 * getmChoseData and the edit callback read it.
 */
package app.adapter

import com.ixvoro.android.southeast.core.R
import com.jakewharton.rxbinding2.view.RxView
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.core.AppPrefs
import app.base.ui.CommonHelper
import app.model.ReceiverAddress
import app.model.SenderAddress
import com.ixvoro.android.southeast.core.databinding.ChoseAddressItemBinding
import java.util.concurrent.TimeUnit

abstract class AddressChoiceAdapter<T>(
    context: Context,
    private val mListener: AddressListener?,
    private val mChoseId: Long,
    private val mType: Int
) : BaseLoadMoreAdapter<T, BaseViewHolder>(context, R.layout.chose_address_item) {
    /**
     * Index of the row that shows the selected marker, or -1 for none.
     */
    private var mSelectedPosition = -1
    private var mEditPosition=-1

    private var mChoseData: T? = null

    /**
     * Left padding in pixels for the selected row's contentLayout, converted from 25 dp once at
     * construction.
     */
    private val moveX = CommonHelper.dpToPx(25f)

    /**
     * Returns the row at mSelectedPosition, so a row must be selected before this is called.
     */
    fun getmChoseData(): T {
        return dataList[mSelectedPosition]
    }

    fun getmSelectedPosition(): Int {
        return mSelectedPosition
    }

    init {
        initEmpty()
    }

    private fun initEmpty() {
        //空布局
        setEmptyView(LayoutInflater.from(getMContext()).inflate(R.layout.empty_layout, null))
        val emptyNewContactButton = getEmptyView()!!.findViewById<TextView>(R.id.emptyNewContactButton)!!
        // Assigning flags replaces every paint flag with underline alone, which is why
        // anti-aliasing is switched back on in the next step.
        emptyNewContactButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        emptyNewContactButton.paint.isAntiAlias = true
        emptyNewContactButton.setText(R.string.newContact)
        // throttleFirst lets only the first click in each 500 ms window through, so a double tap
        // reaches the listener once.
        RxView.clicks(emptyNewContactButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                mListener!!.createNewContact()
            }
    }

    override fun setDataList(list: List<T>?) {
        // Positions from the old list do not apply to the new one, so the selection is cleared
        // before the data is swapped. Binding can set it again from mChoseId.
        reset()
        super.setDataList(list)
    }

    fun reset(){
        mSelectedPosition = -1
        mEditPosition=-1
    }
    fun showEmptyTpye(t: String?) {
        // A non-empty string shows the no-data view in place of the default one. Null or empty
        // restores the default.
        if (t != null && t.length > 0) {
            getEmptyView()?.findViewById<View>(R.id.emptyDefaultView)?.visibility = View.GONE
            getEmptyView()?.findViewById<View>(R.id.emptyNoDataView)?.visibility = View.VISIBLE
        } else {
            getEmptyView()?.findViewById<View>(R.id.emptyDefaultView)?.visibility = View.VISIBLE
            getEmptyView()?.findViewById<View>(R.id.emptyNoDataView)?.visibility = View.GONE
        }
    }

    abstract fun onItemBind(holder: BaseViewHolder,position: Int)


    @SuppressLint("CheckResult", "RxSubscribeOnError", "RxLeakedSubscription")
    override fun onBindView(holder: BaseViewHolder, position: Int) {
        onItemBind(holder,position)
        // The binding is cached on the item view; it is created through the binding's bind method
        val binding = if (holder.itemView.tag != null && holder.itemView.tag is ChoseAddressItemBinding) {
            holder.itemView.tag as ChoseAddressItemBinding
        } else {
            val bound = ChoseAddressItemBinding.bind(holder.itemView)
            holder.itemView.tag = bound
            bound
        }
        //默认地址默认隐藏掉
        binding.leftButton.visibility = if (mType == AppPrefs.modePrimary) View.VISIBLE else View.GONE
        // -1L means no preselected id. The row whose userId equals
        // mChoseId becomes selected while it is bound. Other item types compare as 0.
        if (mChoseId != -1L) {
            val data = getItem(position)
            var id: Long = 0
            if (data is ReceiverAddress) {
                id = data.userId!!
            } else if (data is SenderAddress) {
                id = data.userId!!
            }
            if (mChoseId == id) {
                mSelectedPosition = position
            }
        }
        // The selected row shows the thumbnail at full scale and moves its content right by moveX.
        // Every other row shrinks the thumbnail to scale 0 with no padding, which also undoes the
        // state of a recycled view.
        if (mSelectedPosition == position) {
            binding.thumbnailView.scaleY = 1.0f
            binding.thumbnailView.scaleX = 1.0f
            binding.contentLayout.setPadding(moveX.toInt(), 0, 0, 0)
        } else {
            binding.thumbnailView.scaleY = 0.0f
            binding.thumbnailView.scaleX = 0.0f
            binding.contentLayout.setPadding(0, 0, 0, 0)
        }
        // When the swipe listener fires, the lambda stores this position on backLayout's tag. A
        // recycled view whose tag holds another position is closed, so an open swipe does not show
        // on a different row.
        binding.swipeContent.setListener { binding.backLayout.tag = position }
        val tag = binding.backLayout.tag
        if (tag != null && tag as Int != position) {
            binding.swipeContent.close()
        }
        RxView.clicks(binding.contentLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            mListener!!.chose(dataList[position]!!)
        }
        binding.leftButton.setOnClickListener {
            if (mListener != null)
                mListener.setDefault(position)
        }
        binding.rightButton.setOnClickListener {
            if (mListener != null)
                // Deleting the selected row also clears the selection and passes
                // AppPrefs.scopeOne. Any other row passes AppPrefs.modeNone.
                if (mSelectedPosition == position) {
                    mSelectedPosition = -1
                    mListener.delete(position, AppPrefs.scopeOne)
                } else {
                    mListener.delete(position, AppPrefs.modeNone)
                }
        }
        RxView.clicks(binding.actionIcon)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // The second argument tells the listener whether the edited row is the selected
                // one.
                mListener!!.edit(dataList[position]!!,mSelectedPosition==position)
            }
    }

    interface AddressListener {
        /**
         * 删除
         */
        fun delete(position: Int, type: Int)

        /**
         * 设置默认
         */
        fun setDefault(position: Int)

        fun chose(t: Any)

        fun createNewContact()

        fun  edit(changeInfo:Any,isLaunchEdit:Boolean)
    }
}
