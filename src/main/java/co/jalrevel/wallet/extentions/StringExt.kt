/*
 * Turns blank strings into null and removes every non-digit character.
 */
@file:JvmName("StringExt")

package co.jalrevel.wallet.extentions

fun String.textOrNull(): String? = takeIf { isNotBlank() }

fun String.digits(): String {
    val regex = Regex("\\D+")
    return replace(regex, "")
}
