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
import app.resources.AppIds
import com.ixvoro.android.southeast.core.R
import app.ui.binding.AddressItemBinding
import rx.ViewClicks
import java.util.concurrent.TimeUnit

abstract class ContactAdapter<T>(
    context: Context,
    private val mListener: ContactListener?,
    private val mType: Int
) : BaseLoadMoreAdapter<T, BaseViewHolder>(context, AppIds.LayoutIds.address_item) {

    init {
        initEmpty()
    }

    /**
     * The empty view offers an underlined create-contact action.
     */
    private fun initEmpty() {
        emptyView =
            LayoutInflater.from(mContext).inflate(AppIds.LayoutIds.empty_view, null)
        val tvAction: TextView =
            emptyView!!.findViewById<TextView>(AppIds.ResourceIds.empty_action)
        tvAction.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        tvAction.paint.isAntiAlias = true //抗锯齿
        tvAction.setText(R.string.contact_msg_create_account)

        // Only the first tap in each 500 ms window is handled. A null listener throws when the
        // action is tapped.
        ViewClicks.clicks(tvAction).throttleFirst(DURATION.toLong(), TimeUnit.MILLISECONDS).subscribe {
            mListener!!.createNewContact()
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindView(holder: BaseViewHolder, position: Int) {
        // The binding is cached in the view's tag, so the reflective "a" call runs only on a
        // view's first bind.
        val dataBinding: AddressItemBinding = holder.itemView.tag as? AddressItemBinding ?: run {
            val binding = AddressItemBinding::class.java.getMethod("a", View::class.java)
                .invoke(null, holder.itemView)
            holder.itemView.tag = binding
            binding as AddressItemBinding
        }

        // Subclasses fill the row content before the shared click handlers are attached.
        onItemBind(dataBinding, position)

        // Record Alert
        ViewClicks.clicks(dataBinding.content).throttleFirst(DURATION.toLong(), TimeUnit.MILLISECONDS).subscribe {
            mListener!!.alertContacts(position)
        }

        // Set Default
        dataBinding.firstButton.visibility = when (mType == AppPrefs.modePrimary) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        dataBinding.firstButton.setOnClickListener {
            mListener?.setDefault(position)
        }

        // Delete
        dataBinding.secondButton.setOnClickListener {
            mListener?.delete(position)
        }
    }

    abstract fun onItemBind(addressItemBinding: AddressItemBinding, position: Int)

    interface ContactListener {

        /**
         * Generate new contact
         */
        fun createNewContact()

        /**
         * Alert contacts
         */
        fun alertContacts(position: Int)

        /**
         * Set default
         */
        fun setDefault(position: Int)

        /**
         * Delete contact
         */
        fun delete(position: Int)

    }

    companion object {
        private const val DURATION = 500
    }

    /**
     * A non-empty s1 switches the empty view to the filtered message. A null or empty s1 restores
     * the default message. Views missing from the layout are skipped.
     */
    fun showEmptyTpye(s1: String?) {
        if (s1 != null && s1.length > 0) {
            emptyView?.let {
                it?.findViewById<View>(AppIds.ResourceIds.empty_default)?.let {
                    it?.visibility = View.GONE
                }
            }
            emptyView?.let {
                it?.findViewById<View>(AppIds.ResourceIds.empty_filtered)?.let {
                    it?.visibility = View.VISIBLE
                }
            }
        } else {
            emptyView?.let {
                it?.findViewById<View>(AppIds.ResourceIds.empty_default)?.let {
                    it?.visibility = View.VISIBLE
                }
            }
            emptyView?.let { emptyView1 ->
                emptyView1.findViewById<View>(AppIds.ResourceIds.empty_filtered)?.let {
                    it.visibility = View.GONE
                }
            }
        }
    }

}
