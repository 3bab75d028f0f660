/*
 * Walks base contexts through ContextWrapper layers to find the Activity. Returns null for a null
 * receiver or when no Activity exists.
 */
package co.jalrevel.wallet.extentions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context?.getActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}
