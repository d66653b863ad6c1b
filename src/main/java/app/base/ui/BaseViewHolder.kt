/*
 * Wraps one list row's view for BaseLoadMoreAdapter, with chainable visibility toggling and a
 * ViewBinding that is read from, or stored in, the row's tag.
 */
package app.base.ui

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun setViewVisible(@IdRes resId: Int, visible: Boolean): BaseViewHolder {
        val view = itemView.findViewById<View>(resId)
        // Throws when resId is not in the row; returns the holder for chaining.
        view!!.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    inline fun <reified T : ViewBinding> getViewBinding(): T = itemView.getViewBinding()
}

/**
 * The row's binding, made once by the binding class's bind(View) and kept in the view's tag.
 */
inline fun <reified T : ViewBinding> View.getViewBinding(): T {
    val cached = tag
    if (cached is T) {
        return cached
    }
    val binding = T::class.java.getMethod("bind", View::class.java).invoke(null, this) as T
    tag = binding
    return binding
}
