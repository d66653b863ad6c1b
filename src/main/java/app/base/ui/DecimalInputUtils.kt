@file:JvmName("DecimalInputUtils")

package app.base.ui

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import app.core.BaseApplication
import app.core.decimalSeparator

var pattern = "^[.,]{1}$"

/**
 * Crée un InputFilter personnalisé qui:
 * 1. Remplace un point (.) par une virgule (,) si la virgule est déjà le séparateur
 * 2. Limite les décimales à 2 chiffres après la virgule
 */
fun createDecimalFilter(et: EditText): InputFilter {


    return InputFilter { source, start, end, dest, dstart, dend ->

        // Si la source est un unique point ou une virgule
        if (Regex(pattern).matches(source)) {
            // 1. Texte vide : on refuse le séparateur en début de saisie
            if (dest == null || dest.length == 0)
                // Returning an empty string drops the typed text; returning source keeps it as
                // typed.
                return@InputFilter ""

            // 2. Si on a déjà un séparateur décimal -> bloquer.
            if (dest.toString().contains(decimalSeparator))
                return@InputFilter ""

            // 3. Si le séparateur est une virgule et que l'on a saisi un point, on le remplace par une virgule
            when (BaseApplication.instance.repository.decimalSeparator) {
                ',' -> {
                    if (source.toString() == ".")
                        // A typed '.' is rewritten only when the setting is ','; otherwise it goes
                        // on to the decimal limit check.
                        return@InputFilter ","
                }
            }
        }

        // Limiter à 2 décimales après la virgule
        if (dest != null && dest.length > 0 && source.length > 0) {

            val currentText = dest.toString()
            val decSep = decimalSeparator.toString()

            // Vérifier si le texte actuel contient déjà une virgule
            if (currentText.contains(decSep)) {
                val decSepPos = currentText.indexOf(decSep)
                // Counts characters after the first separator: "12,3" gives 4 - 2 - 1 = 1.
                val decimalPlaces = currentText.length - decSepPos - 1

                // Si on insère après la virgule
                if (dstart > decSepPos) {
                    // Decimal count after replacing dstart..dend with the source: with "12,34" and
                    // a digit inserted at the end, 2 - 0 + 1 = 3, so it is rejected.
                    val newLength = decimalPlaces - (dend - dstart) + (end - start)
                    // S'il y aurait plus de 2 décimales et que la source est un chiffre unique
                    if (newLength > 2 && Regex("\\d").matches(source)) {
                        return@InputFilter ""
                    }
                }
            }
        }

        // Sinon, on autorise la saisie
        return@InputFilter source
    }
}
