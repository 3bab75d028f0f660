/*
 * Holds the background drawable and text colour for a button's enabled and disabled states.
 */
package co.jalrevel.wallet.extentions

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import co.jalrevel.wallet.R

/**
 * Both states default to white text, so only the background drawable differs unless a caller
 * overrides either entry.
 */
data class ButtonStyle(
    val enabled: ButtonStyleData = ButtonStyleData(R.drawable.main_button_radius_solid, R.color.white_color),
    val disabled: ButtonStyleData = ButtonStyleData(R.drawable.stroke_radius_button_disable, R.color.white_color)
)

/** A button state's background drawable and text colour. */
data class ButtonStyleData(@DrawableRes val background: Int, @ColorRes val textColor: Int)
