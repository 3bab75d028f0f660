/*
 * Turns blank strings into null and removes every non-digit character.
 */
package co.jalrevel.wallet.extentions

fun String.textOrNull(): String? = takeIf { isNotBlank() }

fun String.digits(): String {
    val regex = Regex("\\D+")
    return replace(regex, "")
}

/**
 * The same helpers called as StringExt.textOrNull(text) and StringExt.digits(text).
 */
object StringExt {
    @JvmStatic fun textOrNull(text: String): String? = text.textOrNull()
    @JvmStatic fun digits(text: String): String = text.digits()
}
