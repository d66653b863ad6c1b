package app.bank.select

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.ixvoro.android.southeast.core.R

/**
 * Shows a view in a plain dialog. Every show/create name opens the same dialog; only the
 * defaults differ.
 */
object DialogHelper {

    /**
     * Shows [view] at once and returns the dialog. [backgroundRes] is the window's background;
     * [showAtBottom] docks it full width at the bottom, [fullScreen] fills the screen, otherwise it
     * is centred at 85% of the screen width. [anim] adds the platform's dialog animation.
     */
    @JvmStatic
    @JvmOverloads
    fun createDialog(
        activity: Activity,
        view: View,
        cancelable: Boolean = true,
        backgroundRes: Int = R.drawable.dialog_helper_background,
        fullScreen: Boolean = false,
        showAtBottom: Boolean = false,
        cancelOnTouchOutside: Boolean = cancelable,
        anim: Boolean = false
    ): Dialog {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        (view.parent as? ViewGroup)?.removeView(view)
        dialog.setContentView(view)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        dialog.window?.run {
            setBackgroundDrawableResource(backgroundRes)
            if (anim) setWindowAnimations(android.R.style.Animation_Dialog)
            val width = if (fullScreen || showAtBottom) ViewGroup.LayoutParams.MATCH_PARENT
            else (activity.resources.displayMetrics.widthPixels * 0.85).toInt()
            setLayout(width, if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(if (showAtBottom) Gravity.BOTTOM else Gravity.CENTER)
        }
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun createBottomDialog(activity: Activity, view: View): Dialog = createDialog(activity, view, showAtBottom = true)

    @JvmStatic
    fun show(activity: Activity, view: View): Dialog = createDialog(activity, view)

    @JvmStatic
    @JvmOverloads
    fun showCustomDialog(activity: Activity, view: View, cancelable: Boolean = true): Dialog = createDialog(activity, view, cancelable)

    @JvmStatic
    @JvmOverloads
    fun showViewDialog(activity: Activity, view: View, cancelable: Boolean = true): Dialog = createDialog(activity, view, cancelable)

    @JvmStatic
    @JvmOverloads
    fun showDialog(
        activity: Activity,
        view: View,
        cancelable: Boolean = true,
        strokeRes: Int = R.drawable.dialog_helper_background,
        cancelOnTouchOutside: Boolean = cancelable,
        anim: Boolean = false
    ): Dialog = createDialog(activity, view, cancelable, strokeRes, cancelOnTouchOutside = cancelOnTouchOutside, anim = anim)
}
