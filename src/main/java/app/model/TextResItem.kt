package app.model

import androidx.annotation.StringRes

/**
 * A list choice shown by the text of a string resource.
 */
class TextResItem(@StringRes val textRes: Int)
