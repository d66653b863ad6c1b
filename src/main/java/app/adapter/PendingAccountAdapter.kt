/*
 * Lists bank accounts in a load-more list, lets the user mark one and reports the choice to a
 * Listener. The selection is held as the chosen account's id in selectedPosition. onBindView
 * compares it with each item to show the check icon, and onItemClick updates it before notifying
 * the listener. The empty view offers an account-creation link only to trial users.
 */
package app.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.cod.BankAccount
import app.core.BaseApplication
import app.core.UserSession
import com.ixvoro.android.southeast.core.R
import app.ui.binding.ItemPendingAccountBinding
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * 未関連付け口座用のAdapter
 */
class PendingAccountAdapter (context: Context, val mListener: Listener):
    BaseLoadMoreAdapter<BankAccount, BaseViewHolder>(context, R.layout.item_pending_account){

    /**
     * Holds an account id rather than a row index, and -1 means nothing is selected.
     */
    var selectedPosition = -1

    init {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null)
        emptyView!!.findViewById<TextView>(R.id.empty_action).apply {
            if (UserSession.isTrialUser) {
                paint.flags = (Paint.UNDERLINE_TEXT_FLAG)
                paint.isAntiAlias = true

                // Clicks within 500 ms of a passed click are dropped, so a double tap calls
                // createNewAccount once.
                RxView.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                    mListener.createNewAccount()
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val item = dataList[position]

        val itemBinding: ItemPendingAccountBinding
        if (holder.itemView.tag is ItemPendingAccountBinding) {
            itemBinding = holder.itemView.tag as ItemPendingAccountBinding
        } else {
            // The binding class's static bind(View) is looked up and called through reflection,
            // and the result is cached in the tag for later binds.
            val binding = ItemPendingAccountBinding::class.java.getMethod("bind", View::class.java )
                .invoke(null, holder.itemView)
            holder.itemView.tag = binding
            itemBinding = binding as ItemPendingAccountBinding
        }

        itemBinding.tvAccountName.text = item.openAccount
        // Compares the stored id with this item's id, so the mark follows the account even if its
        // row moves.
        itemBinding.ivSelected.visibility = if (selectedPosition == item.id) View.VISIBLE else View.INVISIBLE

        // Vietnam users see bankAccount together with the branch name. Others see bankNumber. A
        // value longer than four characters is masked: "12345678" is shown as the last-four label,
        // "***" and "5678". A null value leaves the text empty.
        itemBinding.tvBankInfo.text = ""
        if (BaseApplication.getInstance().isVietnamUser()) {
            item.bankAccount?.let {
                if (it.length > 4) {
                    itemBinding.tvBankInfo.text = (item.bankName + " " + item.bankBranchName + " " +
                            mContext!!.getString(R.string.last_four) + " ***" +
                            it.substring(it.length - 4))
                } else {
                    itemBinding.tvBankInfo.text = (item.bankName + " " + item.bankBranchName + " " + it)
                }
            }
        } else {
            // Other users see bankNumber after the bank name, masked the same way. A number of
            // four characters or fewer, such as "1234", is shown whole.
            item.bankNumber?.let {
                if (it.length > 4) {
                    itemBinding.tvBankInfo.text = (item.bankName + " " +
                            mContext!!.getString(R.string.last_four) + " ***" +
                            it.substring(it.length - 4))
                } else {
                    itemBinding.tvBankInfo.text = (item.bankName + " " + it)
                }
            }
        }
    }

    /**
     * The superclass click handling runs first, then the row's binding is fetched or created the
     * same way as in onBindView.
     */
    override fun onItemClick(holder: BaseViewHolder, position: Int) {
        super.onItemClick(holder, position)


        val itemBinding: ItemPendingAccountBinding
        if (holder.itemView.tag is ItemPendingAccountBinding) {
            itemBinding = holder.itemView.tag as ItemPendingAccountBinding

        } else {
            val binding = ItemPendingAccountBinding::class.java.getMethod("bind", View::class.java )
                .invoke(null, holder.itemView)
            holder.itemView.tag = binding
            itemBinding = binding as ItemPendingAccountBinding
        }

        // Only the tapped row's icon is set here. Other rows show the new selection when they are
        // bound again.
        itemBinding.ivSelected.visibility = View.VISIBLE
        // The id is stored before the listener is called, so a listener that rebinds rows sees the
        // new selection.
        selectedPosition = dataList[position].id

        val item = dataList[position]
        mListener.onItemSelected(item)
    }

    interface Listener {
        fun onItemSelected(bank: BankAccount)

        fun createNewAccount()
    }
}
