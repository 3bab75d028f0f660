/*
 * Turns a button's clickable, focusable and enabled states on or off together and sets a matching
 * background.
 */
package co.jalrevel.wallet.extentions

import android.widget.Button
import androidx.annotation.DrawableRes
import co.jalrevel.wallet.R

fun Button.setupEnable(enable: Boolean) {
    isClickable = enable
    isFocusable = enable
    isEnabled = enable
}

fun Button.setupEnabled(@DrawableRes resource: Int? = null) {
    setupEnable(true)
    // Without a resource, black is used when enabled and grey when disabled.
    setBackgroundResource(resource ?: R.color.black)
}

fun Button.setupDisabled(@DrawableRes resource: Int? = null) {
    setupEnable(false)
    setBackgroundResource(resource ?: R.color.grey_disable)
}

/**
 * Only the look changes: the ButtonStyle background and text colour of the state; the button stays
 * clickable.
 */
fun Button.setupEnableLook(enabled: Boolean) {
    val style = ButtonStyle().let { if (enabled) it.enabled else it.disabled }
    setBackgroundResource(style.background)
    setTextColor(context.getColorCompat(style.textColor))
}
