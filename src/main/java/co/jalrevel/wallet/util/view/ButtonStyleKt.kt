/*
 * Styles a Button for one of three modes and two states. Each of the six branches calls setCorners
 * with the same radius four times, two colour resources and a width, then sets the text colour
 * from a resource id resolved through getColorCompat. Every value comes from the params object
 * except the Clear mode's transparent colour.
 */
package co.jalrevel.wallet.util.view

import android.widget.Button

import co.jalrevel.wallet.R
import co.jalrevel.wallet.extentions.getColorCompat
import co.jalrevel.wallet.extentions.setCorners

/**
 * When P is omitted, a new default ButtonStyleParams is built for each call.
 */
fun Button.applyStyle(
    mode: ButtonStyle.Mode,
    state: ButtonStyle.State,
    P: ButtonStyleParams = ButtonStyleParams()
) {

    when (mode) {
        ButtonStyle.Mode.Filled -> {
            when (state) {
                ButtonStyle.State.Enabled -> {
                    // In Filled mode both colour arguments are the state colour and the width is
                    // 0f, so the state changes only this colour.
                    this.setCorners(
                        P.radius,
                        P.radius,
                        P.radius,
                        P.radius,
                        P.enabledColor,
                        P.enabledColor,
                        0f
                    )
                    // contrastColor is treated as a colour resource id. Filled text keeps the
                    // contrast colour in both states.
                    this.setTextColor(getColorCompat(context, P.contrastColor))
                }
                ButtonStyle.State.Disabled -> {
                    this.setCorners(
                        P.radius,
                        P.radius,
                        P.radius,
                        P.radius,
                        P.disabledColor,
                        P.disabledColor,
                        0f
                    )
                    this.setTextColor(getColorCompat(context, P.contrastColor))
                }
            }
        }
        ButtonStyle.Mode.Outlined -> {
            when (state) {
                ButtonStyle.State.Enabled -> {
                    // Outlined swaps the roles: contrastColor goes in the first colour slot, the
                    // state colour in the second, and borderWidth is the last argument.
                    this.setCorners(
                        P.radius,
                        P.radius,
                        P.radius,
                        P.radius,
                        P.contrastColor,
                        P.enabledColor,
                        P.borderWidth
                    )
                    // Outlined text takes the state colour, so it matches the second colour passed
                    // to setCorners.
                    this.setTextColor(getColorCompat(context, P.enabledColor))
                }
                ButtonStyle.State.Disabled -> {
                    this.setCorners(
                        P.radius,
                        P.radius,
                        P.radius,
                        P.radius,
                        P.contrastColor,
                        P.disabledColor,
                        P.borderWidth
                    )
                    this.setTextColor(getColorCompat(context, P.disabledColor))
                }
            }
        }

        ButtonStyle.Mode.Clear -> {
            when (state) {
                ButtonStyle.State.Enabled -> {
                    // Clear mode ignores every colour in P here. Only radius is read, and the
                    // width is always 0f.
                    this.setCorners(
                        P.radius,
                        P.radius,
                        P.radius,
                        P.radius,
                        R.color.transparent,
                        R.color.transparent,
                        0f
                    )
                    // In Clear mode the state is shown only by the text colour, enabledColor or
                    // disabledColor.
                    this.setTextColor(getColorCompat(context, P.enabledColor))
                }
                ButtonStyle.State.Disabled -> {
                    this.setCorners(
                        P.radius,
                        P.radius,
                        P.radius,
                        P.radius,
                        R.color.transparent,
                        R.color.transparent,
                        0f
                    )
                    this.setTextColor(getColorCompat(context, P.disabledColor))
                }
            }
        }
    }
}
