package com.ixvoro.android.southeast.core.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.bank.select.SimpleTextWatcher

/**
 * Password entry drawn as a row of boxes over its background, one dot per typed character.
 * Filling the last box reports the text to the finish listener.
 */
class PayPwdEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface OnTextFinishListener {
        fun onFinish(str: String)
    }

    private var pwdLength = 6
    private var listener: OnTextFinishListener? = null
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dotRadius = dp(5f)

    init {
        isCursorVisible = false
        isLongClickable = false
        setTextColor(Color.TRANSPARENT)
        filters = arrayOf(InputFilter.LengthFilter(pwdLength))
        addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                invalidate()
                if (s.length == pwdLength) listener?.onFinish(s.toString())
            }
        })
    }

    /**
     * Sets the box background, the number of boxes, the divider width in dp and its colour, and
     * the dot colour and size (a dot is as wide as half of [pwdSize] dp).
     */
    fun initStyle(bgRes: Int, pwdLength: Int, lineWidth: Float, lineColorRes: Int, pwdColorRes: Int, pwdSize: Int) {
        setBackgroundResource(bgRes)
        this.pwdLength = pwdLength
        filters = arrayOf(InputFilter.LengthFilter(pwdLength))
        linePaint.strokeWidth = dp(lineWidth)
        linePaint.color = ContextCompat.getColor(context, lineColorRes)
        dotPaint.color = ContextCompat.getColor(context, pwdColorRes)
        dotRadius = dp(pwdSize.toFloat()) / 4
        invalidate()
    }

    fun setOnTextFinishListener(listener: OnTextFinishListener) {
        this.listener = listener
    }

    fun clearText() {
        setText("")
    }

    fun showKeyboard() {
        requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0)
    }

    fun hideKeyboard(context: Context?) {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(windowToken, 0)
    }

    override fun onDraw(canvas: Canvas) {
        val box = width.toFloat() / pwdLength
        for (i in 1 until pwdLength) canvas.drawLine(box * i, 0f, box * i, height.toFloat(), linePaint)
        for (i in 0 until (text?.length ?: 0)) canvas.drawCircle(box * (i + 0.5f), height / 2f, dotRadius, dotPaint)
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
