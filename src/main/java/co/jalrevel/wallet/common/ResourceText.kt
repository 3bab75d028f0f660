/*
 * Holds either a string resource id or literal text and resolves both to a String on request.
 */
package co.jalrevel.wallet.common

import android.content.Context

sealed class ResourceText {
    class StringRes(val stringRes: Int?) : ResourceText()
    class Text(val text: String?) : ResourceText()
    /**
     * A StringRes yields null when the context or the id is null. A Text ignores the context.
     */
    fun toText(context: Context?): String? {
        return when(this) {
            is StringRes -> context?.let { context ->
                stringRes?.let { context.getString(it) }
            }
            is Text -> this.text
        }
    }
}
