package core

import java.text.Normalizer

/**
 * Folds text for loose matching: accents and tone marks are dropped and đ becomes d, so "Hà Nội"
 * matches "ha noi".
 */
object StringNormalizer {
    private val marks = Regex("\\p{Mn}+")

    fun normalize(text: String): String {
        return marks.replace(Normalizer.normalize(text, Normalizer.Form.NFD), "")
            .replace('đ', 'd').replace('Đ', 'D')
    }
}
