package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.core.AppPrefs
import app.core.dpToPx
import app.model.ReceiverInfo
import app.model.SenderInfo
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ResourceIds2
import app.ui.binding.ChoseAddressItemBinding
import H1.a_2
import java.util.concurrent.TimeUnit

/**
 * Subclasses bind their own fields in onItemBind. It runs before the shared selection, swipe and
 * click handling below.
 */
abstract class AddressChoiceAdapter<T>(
    context: Context,
    private val mListener: AddressListener?,
    private val mChoseId: Long,
    private val mType: Int
) : BaseLoadMoreAdapter<T, BaseViewHolder>(context, LayoutIds.choseAddressItem) {
    /**
     * -1 means no row is selected or being edited. Both reset whenever a new list is set.
     */
    private var mSelectedPosition = -1
    private var mEditPosition=-1

    private var mChoseData: T? = null

    private val moveX = dpToPx(25f)

    /**
     * With no selection the index is -1 and the lookup throws, so check getmSelectedPosition
     * first.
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
        emptyView = LayoutInflater.from(mContext).inflate(LayoutIds.emptyLayout, null)
        val emptyNewContactButton = emptyView!!.findViewById<TextView>(ResourceIds.emptyNewContactButton)
        emptyNewContactButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        emptyNewContactButton.paint.isAntiAlias = true
        emptyNewContactButton.setText(ResourceIds2.newContact)
        a_2.a(emptyNewContactButton)
            .B(500, TimeUnit.MILLISECONDS)
            .v {
                mListener!!.createNewContact()
            }
    }

    override fun setDataList(list: List<T>) {
        // Indices from the old list must not survive into the new one, so selection is cleared
        // before the data changes.
        reset()
        super.setDataList(list)
    }

    fun reset(){
        mSelectedPosition = -1
        mEditPosition=-1
    }
    fun showEmptyTpye(t: String?) {
        // A non-empty t shows the no-data view. Null or empty shows the default view.
        if (t != null && t.length > 0) {
            emptyView?.findViewById<View>(ResourceIds.emptyDefaultView)?.visibility = View.GONE
            emptyView?.findViewById<View>(ResourceIds.emptyNoDataView)?.visibility = View.VISIBLE
        } else {
            emptyView?.findViewById<View>(ResourceIds.emptyDefaultView)?.visibility = View.VISIBLE
            emptyView?.findViewById<View>(ResourceIds.emptyNoDataView)?.visibility = View.GONE
        }
    }

    abstract fun onItemBind(holder: BaseViewHolder,position: Int)


    @SuppressLint("CheckResult", "RxSubscribeOnError", "RxLeakedSubscription")
    override fun onBindView(holder: BaseViewHolder, position: Int) {
        onItemBind(holder,position)
        // The binding is cached on the item view; it is created through the binding's static "a" method
        val binding = if (holder.itemView.tag != null && holder.itemView.tag is ChoseAddressItemBinding) {
            holder.itemView.tag as ChoseAddressItemBinding
        } else {
            val bound = ChoseAddressItemBinding::class.java.getMethod("a", View::class.java).invoke(null, holder.itemView)
            holder.itemView.tag = bound
            bound as ChoseAddressItemBinding
        }
        //默认地址默认隐藏掉
        binding.leftButton.visibility = if (mType == AppPrefs.modePrimary) View.VISIBLE else View.GONE
        // -1L means no preselected id. The row whose userId (receiver) or id (sender) equals
        // mChoseId becomes selected while it is bound. Other item types compare as 0.
        if (mChoseId != -1L) {
            val data = getItem(position)
            var id: Long = 0
            if (data is ReceiverInfo) {
                id = data.userId!!
            } else if (data is SenderInfo) {
                id = data.id!!
            }
            if (mChoseId == id) {
                mSelectedPosition = position
            }
        }
        // The selected row shows the thumbnail at full scale and indents content by 25dp. Other
        // rows scale it to 0 and drop the padding.
        if (mSelectedPosition == position) {
            binding.thumbnailView.scaleY = 1.0f
            binding.thumbnailView.scaleX = 1.0f
            binding.contentLayout.setPadding(moveX.toInt(), 0, 0, 0)
        } else {
            binding.thumbnailView.scaleY = 0.0f
            binding.thumbnailView.scaleX = 0.0f
            binding.contentLayout.setPadding(0, 0, 0, 0)
        }
        // backLayout's tag stores the position of the row whose swipe listener last fired. A
        // recycled view bound to another position calls b on it. The tag must only ever hold an
        // Int.
        binding.swipeContent.setListener { binding.backLayout.tag = position }
        val tag = binding.backLayout.tag
        if (tag != null && tag as Int != position) {
            binding.swipeContent.b()
        }
        a_2.a(binding.contentLayout).B(500, TimeUnit.MILLISECONDS).v {
            // Click handlers capture the bind-time position and index dataList with it.
            mListener!!.chose(dataList[position]!!)
        }
        binding.leftButton.setOnClickListener {
            if (mListener != null)
                mListener.setDefault(position)
        }
        binding.rightButton.setOnClickListener {
            if (mListener != null)
                // Deleting the selected row clears the selection and passes scopeOne. Any other
                // row passes modeNone.
                if (mSelectedPosition == position) {
                    mSelectedPosition = -1
                    mListener.delete(position, AppPrefs.scopeOne)
                } else {
                    mListener.delete(position, AppPrefs.modeNone)
                }
        }
        a_2.a(binding.actionIcon)
            .B(500, TimeUnit.MILLISECONDS)
            .v{
                // The second argument tells the listener whether the row being edited is the
                // selected one.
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
