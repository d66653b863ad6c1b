package app.core

import android.content.Context
import java.util.Locale

object LocaleUtils {

    /**
     * Makes the context's resources read strings and formats in this language from now on.
     */
    @Suppress("DEPRECATION")
    fun setLocale(context: Context, locale: Locale) {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
