/*
 * Builds a row of single-character boxes for password entry and moves focus between them itself.
 * Typing into a box moves focus and the keyboard to the next box. Filling the last box hides the
 * keyboard and passes the joined password to the listener, and the delete key walks backwards. All
 * touches are intercepted and a lift focuses the first empty box, so the boxes fill in order.
 */
package com.ixvoro.android.southeast.core.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import com.ixvoro.android.southeast.core.R
import app.base.ui.CommonHelper
import app.bank.select.SimpleTextWatcher

class PasswordView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
  private val editTexts = ArrayList<EditText>()
  private var listener: PasswordCompleteListener? = null
  private val numeric: Boolean
  private val textColor: Int
  private val textSize: Int
  /**
   * These values are read once in init from the PasswordView attributes. When an attribute is
   * absent the defaults are 6 boxes, 16 sp text and numeric input.
   */
  private val boxCount: Int
  /**
   * -1 means no background attribute was given, so the boxes keep their default background.
   */
  private val backgroundRes: Int

  init {
    val array = context.obtainStyledAttributes(attrs, R.styleable.PasswordView)
    this.textSize = array.getInt(R.styleable.PasswordView_passwordTextSize, 16)
    this.boxCount = array.getInt(R.styleable.PasswordView_passwordBoxCount, 6)
    this.textColor = array.getColor(R.styleable.PasswordView_passwordTextColor, -0xcccccd)
    this.backgroundRes = array.getResourceId(R.styleable.PasswordView_passwordBackground, -1)
    this.numeric = array.getBoolean(R.styleable.PasswordView_passwordNumeric, true)
    array.recycle()
    createEditTexts()
  }

  @SuppressLint("ClickableViewAccessibility")
  fun createEditTexts() {
    editTexts.clear()

    for (i in 0 until boxCount) {
      // Captured separately for each box so that its listeners know their own index.
      val position = i

      val editText = EditText(context)
      // A width of zero with weight 1 gives every box an equal share of the row.
      editText.layoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        weight = 1f
        rightMargin = CommonHelper.dpToPx(5F)
      }
      editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
      editText.setTextColor(textColor)
      editText.typeface = Typeface.DEFAULT_BOLD
      editText.gravity = Gravity.CENTER
      editText.isCursorVisible = false
      editText.inputType = if (numeric) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
      if (backgroundRes != -1) {
        editText.setBackgroundResource(backgroundRes)
      }

      editText.addTextChangedListener(object : SimpleTextWatcher() {
        override fun afterTextChanged(editable: Editable) {
          super.afterTextChanged(editable)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
          super.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
          super.onTextChanged(s, start, before, count)
          // Clearing a box also triggers this callback with empty text, so only non-empty changes
          // move focus. With 6 boxes, typing at index 2 focuses index 3, while typing at index 5
          // finishes entry.
          if (s.isNotEmpty()) {
            if (position < editTexts.size - 1) {
              showKeyboard(editTexts[position + 1])
            } else {
              editTexts[editTexts.size - 1].clearFocus()
              val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
              imm.hideSoftInputFromWindow(editText.windowToken, 0)
              listener?.onPasswordComplete(password)
            }
          }
        }
      })

      editText.setOnKeyListener { v, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_DEL) {
          if (event.action == KeyEvent.ACTION_DOWN) {
            // Delete on an empty box clears the previous box and focuses it, so one press erases
            // the character before the cursor. On the first box it does nothing, and on a filled
            // box it clears only that box.
            if (editText.text.toString().isEmpty()) {
              if (position != 0) {
                editTexts[position - 1].setText("")
                showKeyboard(editTexts[position - 1])
              }
            } else {
              editText.setText("")
            }
          }
          // Every delete event is consumed, both down and up, so the edit text's own deletion
          // never runs.
          return@setOnKeyListener true
        }
        return@setOnKeyListener false
      }
      // Limiting each box to one character makes the box count the maximum password length.
      editText.filters = arrayOf(InputFilter.LengthFilter(1))
      editTexts.add(editText)
      addView(editText)
    }
  }

  fun focusFirstEmpty() {
    for ((index, editText) in editTexts.withIndex()) {
      // With boxes "1", "2", "", "" focus goes to index 2. When every box is filled, the last box
      // is chosen.
      if (editText.text.isEmpty() || index == editTexts.size - 1) {
        showKeyboard(editText)
        break
      }
    }
  }

  /**
   * Empty boxes add nothing, so the result can be shorter than boxCount.
   */
  val password: String get() {
    return StringBuilder().apply {
      editTexts.forEach {
        append(it.text.toString())
      }
    }.toString()
  }

  fun setPasswordListener(listener: PasswordCompleteListener): PasswordView {
    this.listener = listener
    return this
  }

  companion object FocusHelper {
    private fun showKeyboard(editText: EditText) {
      editText.requestFocus()
      editText.findFocus()
      val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
    }
  }

  interface PasswordCompleteListener {
    fun onPasswordComplete(password: String)
  }

  interface TextChangeListener {

  }

  fun setTextChangeListener(listener: TextChangeListener) {

  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    val action = event.action
    when (action) {
      MotionEvent.ACTION_UP -> {
        focusFirstEmpty()
      }
    }
    return true
  }

  /**
   * Intercepting every touch sends it to onTouchEvent, which always consumes it, instead of to the
   * boxes.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    return true
  }
}
