/*
 * A focusable popup that shows a description text over a translucent full-screen background. show
 * builds a new window on each call, sizes it to match the parent, binds the popup_tip layout and
 * shows it at the bottom. Tapping the tipClose area dismisses it.
 */
package com.ixvoro.android.southeast.core.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.ixvoro.android.southeast.core.R

class TipPopupWindow(private val mContext: Context) : PopupWindow(mContext) {

    private var contentView: View? = null

    private var description: String = ""

    private fun bindContent(desc: String): TipPopupWindow {
        description = desc
        // The layout is inflated once per window and reused if bindContent runs again.
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_tip, null, false)
        }
        setContentView(contentView)
        contentView?.run {
            val tvDescription = findViewById<TextView>(R.id.tipDescription)
            // If the tipDescription or tipClose view is missing, it is skipped rather than causing
            // an error.
            if (tvDescription != null) tvDescription.text = desc
            val closeOverlay = findViewById<LinearLayout>(R.id.tipClose)
            closeOverlay?.setOnClickListener {
                dismiss()
            }
        }
        return this
    }

    init {
        isFocusable = true
        animationStyle = R.style.popupAnimation
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        this.description = ""
    }

    override fun setContentView(contentView: View?) {
        super.setContentView(contentView)
    }

    companion object {
        fun show(context: Context, parent: View, desc: String): TipPopupWindow {
            return TipPopupWindow(context).apply {
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.height = ViewGroup.LayoutParams.MATCH_PARENT
                this.setBackgroundDrawable(ColorDrawable(Color.parseColor("#88888888")))
                // Content has to be bound before showAtLocation, because the window is displayed
                // with whatever content view it has at that moment.
                bindContent(desc)
                showAtLocation(parent, Gravity.BOTTOM, 0, 0)
            }
        }
    }
}
