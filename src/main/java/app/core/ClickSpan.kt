/*
 * Extensions that make the first occurrence of a given text inside a CharSequence clickable and
 * colored. highlightClickable copies the text into a SpannableStringBuilder and attaches a
 * ClickableSpan that calls the listener with the tapped view. setClickableText applies that to a
 * TextView's current text and sets LinkMovementMethod, which the TextView needs before taps reach
 * the span.
 */
package app.core

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.ixvoro.android.southeast.core.R

fun CharSequence.highlightClickable(
    clickText: String,
    clickColor: Int, listener: View.() -> Unit
): Spannable {
    val highlighted = SpannableStringBuilder(this)
    val start = highlighted.indexOf(clickText)
    val end = start + clickText.length
    // When clickText is not found, indexOf gives -1 and the unchanged copy is returned, so end is
    // never used.
    if (start == -1) {
        return highlighted
    }
    val clickSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            listener.invoke(widget)
        }

        // super sets the paint to the default link color with underline, and the branches below
        // override that; only a non-white color keeps the underline.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // the default color means: use the app's link color without underline
            if (clickColor == Color.WHITE) {
                ds.isUnderlineText = false
                val context = BaseApplication.getInstance().applicationInstance
                ds.color = context.resources.getColor(R.color.link_text)
            } else {
                ds.color = clickColor
            }
        }
    }
    highlighted.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return highlighted
}

fun TextView.setClickableText(
    clickText: String, clickColor: Int = Color.WHITE,
    listener: View.() -> Unit
) {
    movementMethod = LinkMovementMethod.getInstance()
    text = text.highlightClickable(clickText, clickColor, listener)
}
