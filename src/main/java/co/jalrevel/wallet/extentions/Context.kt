/*
 * Extensions on Context for finding the hosting Activity, converting dp to pixels, and fetching
 * colours and drawables through ContextCompat.
 */
package co.jalrevel.wallet.extentions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Recurses through each ContextWrapper's baseContext until it meets an Activity; a null receiver,
 * or a chain that ends without one, gives null.
 */
fun Context?.getActivity(): Activity? = when (this) {
    is Activity -> this
    else -> (this as? ContextWrapper)?.baseContext?.getActivity()
}

fun Context.pxFromDpi(size: Float): Float {
    // Scales by the display density, e.g. 16 dp on a density-2.0 screen gives 32 px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, resources.displayMetrics)
}

fun Context.getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(this, id)

/** The same, called with the context first: getColorCompat(context, id). */
@JvmName("getColorCompatOf")
fun getColorCompat(context: Context, @ColorRes id: Int) = context.getColorCompat(id)

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)
