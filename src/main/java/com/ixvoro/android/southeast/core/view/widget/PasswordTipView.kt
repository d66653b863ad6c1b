/*
 * A row inflated from password_tip_view that holds a tip icon and a text. Tapping the icon opens a
 * full-screen TipPopupWindow showing the password rule string followed by a fixed list of allowed
 * symbols. setTextNormal switches the text between the primary and secondary text colors.
 */
package com.ixvoro.android.southeast.core.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvoro.android.southeast.core.R

class PasswordTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

  private var icon: ImageView
  private var tipText: TextView

  init {
    LayoutInflater.from(context).inflate(R.layout.password_tip_view, this, true)
    // The non-null assertions throw during construction if the layout has no tipIcon or no
    // tipText.
    icon = findViewById(R.id.tipIcon)!!
    icon.setOnClickListener { view ->
      showTip(context, view)
    }
    tipText = findViewById(R.id.tipText)!!
  }

  fun setTextNormal(isNormal: Boolean) {
    if (isNormal) {
      @Suppress("DEPRECATION")
      tipText.setTextColor(context.resources.getColor(R.color.colorTextPrimary))
    } else {
      @Suppress("DEPRECATION")
      tipText.setTextColor(context.resources.getColor(R.color.colorTextSecondary))
    }
  }

  companion object {
    private fun showTip(context: Context, view: View) {
      TipPopupWindow.show(context, view, context.getString(R.string.passwordTip)+" .,_*&#/@~?-!():;'$%" )
    }
  }

}
