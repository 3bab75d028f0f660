/*
 * Bundles mutable button styling settings, with colors and radius defaulting to resource ids, the
 * state to Enabled and the mode to Filled.
 */
package co.jalrevel.wallet.util.view

import co.jalrevel.wallet.R

@Suppress("UNUSED")
data class ButtonStyleParams(
    var enabledColor: Int = R.color.blue,
    var disabledColor: Int = R.color.grey_disable2,
    var contrastColor: Int = R.color.white_color,
    var radius: Int = R.dimen.default_radius_button,
    var borderWidth: Float = 4f,
    var stateDefault: ButtonStyle.State = ButtonStyle.State.Enabled,
    var modeDefault: ButtonStyle.Mode = ButtonStyle.Mode.Filled
)

// ButtonStyle reads the settings through these getters.
fun ButtonStyleParams.getRadius() = radius
fun ButtonStyleParams.getEnabledColor() = enabledColor
fun ButtonStyleParams.getDisabledColor() = disabledColor
fun ButtonStyleParams.getContrastColor() = contrastColor
fun ButtonStyleParams.getBorderWidth() = borderWidth
fun ButtonStyleParams.getStateDefault() = stateDefault
fun ButtonStyleParams.getModeDefault() = modeDefault
