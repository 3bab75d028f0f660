/*
 * Accepts edits made only of Unicode letters and spaces. Returning an empty string drops the whole
 * inserted chunk, so pasting "Ann2" adds nothing.
 */
package co.jalrevel.wallet.util

import android.text.InputFilter
import android.text.Spanned
import kotlin.text.Regex

class OnlyLettersInputFilter : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val regexPattern: Regex = Regex("^[\\p{L} ]+$")
        if (source == null || source.isEmpty()) {
            return null
        }
        if (!(regexPattern.matches(source))) {
            return ""
        }
        return source
    }
}
