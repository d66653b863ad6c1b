/*
 * A labeled input row that exposes its left label, edit field and right text. Focus changes in the
 * edit field arrive through focusChangeListener and mark the label and its container as selected.
 * The setters control editability, a required-field marker and the label width.
 */
package com.ixvoro.android.southeast.core.view.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.base.ui.CommonHelper
import app.ui.binding.TextEditBinding

/**
 * Edittext自定义样式
 */
class TextInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    val binding = TextEditBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.textEditView.focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onFocusChanged(v, hasFocus)
        }
    }

    /**
     * 设置EditText文本样式
     */
    fun setEditText(content: String, isCursor: Boolean) {
        binding.textEditView.run {
            isCursorVisible = isCursor
            // Passing false makes the field unfocusable, so it shows the text without taking
            // input.
            isFocusable = isCursor
            isFocusableInTouchMode = isCursor
            setText(content)
            // Moves the caret to the end of the newly set text.
            setSelection(length())
        }
    }

    /**
     * 设置左侧文本
     */
    fun setLeftText(content: String, isMustInput: Boolean = false, isFixWidth: Boolean = false, width: Float = 150F) {
        if (isMustInput) {
            val ssb = SpannableStringBuilder(content)
            // The span covers only the appended marker. For "Name" it runs from 4 to 6 and colors
            // " *" red.
            val startPosition = ssb.length
            ssb.append(" *")
            val endPosition = ssb.length
            ssb.setSpan(ForegroundColorSpan(Color.RED), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.textView1.text = ssb
        } else {
            binding.textView1.text = content
        }
        if (isFixWidth) {
            // width is given in dp and converted to pixels. The label's layout params are replaced
            // with wrap-content width and match-parent height.
            binding.textView1.maxWidth = CommonHelper.dpToPx(width)
            val param = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT)
            binding.textView1.layoutParams = param
        }
    }

    /**
     * 隐藏背景
     */
    fun hideLeftBackground() {
        binding.linearLayout.background = null
    }

    fun getTextEdit(): TextEditView {
        return binding.textEditView
    }

    fun getTextLeft(): TextView {
        return binding.textView1
    }

    fun getTextRight(): TextView {
        return binding.textView2
    }

    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        // Selected state is mirrored on both the label and its container so that state-based
        // styling can follow focus.
        binding.textView1.isSelected = hasFocus
        binding.linearLayout.isSelected = hasFocus
    }
}
