package app.base.ui

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * GONE, not INVISIBLE, so a hidden view takes no space. Returns this for chaining.
     */
    fun setViewVisible(@IdRes resId: Int, visible: Boolean): BaseViewHolder {
        val view = itemView.findViewById<View>(resId)
        view!!.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

}
