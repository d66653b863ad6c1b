/*
 * Extension helpers for EditText editor actions and for turning typed text into numbers without
 * throwing. The decimal parsers map decimalSeparator to '.' and then drop every '.' after the
 * first. For example, if decimalSeparator is ',', "1,234,5" becomes "1.234.5" and then "1.2345".
 * Empty or unparsable input yields zero instead of an exception.
 */
package app.core

import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import java.math.BigDecimal

/**
 * Wraps the lambda in an OnEditorActionListener; the listener's second argument is passed on as
 * keycode, and the lambda's Boolean is returned as the listener's handled result.
 */
fun <T : EditText> T.setOnEditorAction(function: (textview: TextView, keycode:Int, keyEvent:KeyEvent?) -> Boolean) {
    this.setOnEditorActionListener(
        TextView.OnEditorActionListener { textview, keycode, keyEvent ->
            function(textview, keycode, keyEvent)
        }
    )
}

fun String.toBigDecimalSafe(): BigDecimal {
    return try {
        if (this.isNotEmpty()) {
            var toParseStr = this.replace(decimalSeparator.toString(), ".")
            // keep only the first decimal point
            val index = toParseStr.indexOf('.')
            // index is the first '.', so first keeps everything up to and including it and last
            // loses all its dots; "1.2.3" gives "1." + "23" = "1.23".
            if (index >= 0) {
                val first = toParseStr.substring(0, index + 1)
                val last = toParseStr.substring(index + 1)
                toParseStr = first + last.replace(".", "")
            }
            BigDecimal(toParseStr)
        } else {
            BigDecimal.ZERO
        }
    } catch (e: Exception) {
        BigDecimal.ZERO
    }
}

fun String.toDoubleSafe(): Double {
    return try {
        if (this.isNotEmpty()) {
            var toParseStr = this.replace(decimalSeparator.toString(), ".")
            // keep only the first decimal point
            val index = toParseStr.indexOf('.')
            if (index >= 0) {
                val first = toParseStr.substring(0, index + 1)
                val last = toParseStr.substring(index + 1)
                toParseStr = first + last.replace(".", "")
            }
            toParseStr.parseDoubleOrZero()
        } else {
            0.0
        }
    } catch (e: Exception) {
        0.0
    }
}

fun String.toFloatSafe(): Float {
    return try {
        // Unlike the two parsers above, this one and toIntSafe do no separator mapping, so "1,5"
        // falls into the catch and returns 0.
        if(this.isNotEmpty()) {
            this.toFloat()
        }else{
            0.0f
        }
    } catch (e: Exception) {
        0.0f
    }
}

fun String.toIntSafe(): Int {
    return try {
        if(this.isNotEmpty()) {
            // toInt rejects fractions such as "2.5" and values outside the Int range; both end in
            // the catch and give 0.
            this.toInt()
        }else{
            0
        }
    } catch (e: Exception) {
        0
    }
}
