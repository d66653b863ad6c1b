package app.text;

import kotlin.text.StringsKt;

/**
 * Text checks used by the input forms.
 */
public class StringUtils2 {
    /**
     * True when the text is empty or holds only whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
