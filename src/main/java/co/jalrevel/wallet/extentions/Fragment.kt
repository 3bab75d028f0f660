/*
 * Fragment forms of the Context colour and drawable helpers; requireContext makes them throw when
 * the fragment has no context.
 */
package co.jalrevel.wallet.extentions

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

fun Fragment.getColorCompat(@ColorRes id: Int) = requireContext().getColorCompat(id)

fun Fragment.getDrawableCompat(@DrawableRes id: Int) = requireContext().getDrawableCompat(id)
