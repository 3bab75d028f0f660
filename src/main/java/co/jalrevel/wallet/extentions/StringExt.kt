/*
 * Turns blank strings into null and removes every non-digit character.
 */
package co.jalrevel.wallet.extentions

fun String.textOrNull(): String? = takeIf { isNotBlank() }

object StringExt {
    @JvmStatic fun textOrNull(text: String): String? = text.textOrNull()
    @JvmStatic fun digits(text: String): String = text.digits()
}

fun String.digits(): String {
    val regex = Regex("\\D+")
    return replace(regex, "")
}
