/*
 * Shows a load-more list of contacts whose rows and empty view pass user actions to a
 * ContactListener. The constructor builds the empty view with an underlined action that asks the
 * listener to create a contact. onBindView binds each row through the subclass's onItemBind, then
 * wires the content, set-default and delete controls to the listener by position. showEmptyTpye
 * later switches between the default and filtered empty messages.
 */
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
import com.ixvoro.android.southeast.core.R
import com.jakewharton.rxbinding2.view.RxView
import app.ui.binding.SwipeItemBinding
import java.util.concurrent.TimeUnit

abstract class ContactAdapter<T>(
    context: Context,
    private val mListener: ContactListener?,
    private val mType: Int
) : BaseLoadMoreAdapter<T, BaseViewHolder>(context, R.layout.address_item) {

    /**
     * Runs once per adapter, so the empty view and its click subscription exist before any data is
     * set.
     */
    init {
        initEmpty()
    }

    private fun initEmpty() {
        setEmptyView(LayoutInflater.from(getMContext()).inflate(R.layout.empty_view, null))
        val tvAction: TextView =
            getEmptyView()!!.findViewById<TextView>(R.id.empty_action)!!
        tvAction.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        tvAction.paint.isAntiAlias = true //抗锯齿
        tvAction.setText(R.string.contact_msg_create_account)

        // throttleFirst passes the first click and drops further clicks for the next 500 ms.
        RxView.clicks(tvAction).throttleFirst(DURATION.toLong(), TimeUnit.MILLISECONDS).subscribe {
            mListener!!.createNewContact()
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindView(holder: BaseViewHolder, position: Int) {
        // The binding is cached in the view's tag, so bind runs only on a view's first bind.
        val dataBinding: SwipeItemBinding = holder.itemView.tag as? SwipeItemBinding ?: run {
            val binding = SwipeItemBinding.bind(holder.itemView)
            holder.itemView.tag = binding
            binding
        }

        onItemBind(dataBinding, position)

        // Record Alert
        RxView.clicks(dataBinding.content).throttleFirst(DURATION.toLong(), TimeUnit.MILLISECONDS).subscribe {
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

    /**
     * Subclasses fill the row's own fields here, and it runs before the shared click handlers are
     * attached.
     */
    abstract fun onItemBind(addressItemBinding: SwipeItemBinding, position: Int)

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
        /**
         * Throttle window in milliseconds for both click streams.
         */
        private const val DURATION = 500
    }

    /**
     * A non-empty filter switches the empty view to the filtered message. A null or empty filter restores
     * the default message. Views missing from the layout are skipped.
     */
    fun showEmptyTpye(filter: String?) {
        // For example, "abc" shows the filtered message, while null or "" shows the default one.
        if (filter != null && filter.length > 0) {
            getEmptyView()?.let {
                it?.findViewById<View>(R.id.empty_default)?.let {
                    it?.visibility = View.GONE
                }
            }
            getEmptyView()?.let {
                it?.findViewById<View>(R.id.empty_filtered)?.let {
                    it?.visibility = View.VISIBLE
                }
            }
        } else {
            getEmptyView()?.let {
                it?.findViewById<View>(R.id.empty_default)?.let {
                    it?.visibility = View.VISIBLE
                }
            }
            getEmptyView()?.let { emptyView1 ->
                emptyView1.findViewById<View>(R.id.empty_filtered)?.let {
                    it.visibility = View.GONE
                }
            }
        }
    }

}
