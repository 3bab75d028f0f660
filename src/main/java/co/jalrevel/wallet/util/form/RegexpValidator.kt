/*
 * Rejects empty input outright; otherwise the whole text must match the pattern, which is compiled
 * once at construction.
 */
package co.jalrevel.wallet.util.form

import java.util.regex.Pattern

class RegexpValidator(
    val error: String = "",
    regex: String = ""
) : Validator(error) {

    private val pattern: Pattern = Pattern.compile(regex)

    override fun isValid(text: String, isNullOrEmpty: Boolean): Boolean = when {
        isNullOrEmpty -> false
        else -> pattern.matcher(text).matches()
    }
}
