/*
 * Styles an existing button from a mode (filled, outlined or clear) and a state (enabled or
 * disabled), taking radius, border width and colours from a ButtonStyleParams. Every change to
 * mode or state reruns apply, which rebuilds the background through setCorners and sets the text
 * colour, so callers only assign the properties. All four corners always get the same radius from
 * P.
 */
package co.jalrevel.wallet.util.view

import android.content.Context
import androidx.core.content.ContextCompat
import co.jalrevel.wallet.R
import co.jalrevel.wallet.extentions.setCorners

class ButtonStyle(
    val applicationContext: Context,
    val button: android.widget.Button,
    val P: ButtonStyleParams = ButtonStyleParams()
) {

    sealed class State {
        object Enabled : State()
        object Disabled : State()
    }

    sealed class Mode {
        object Filled : Mode()
        object Outlined : Mode()
        object Clear : Mode()
    }

    /**
     * The initializer writes the backing field directly, so neither the setter nor apply runs
     * here; the init block does the first styling.
     */
    var mode: Mode = P.getModeDefault()
        set(v) {
            field = v
            apply()
        }

    /**
     * Like mode, every assignment reruns apply, even when the value is unchanged.
     */
    var state: State = P.getStateDefault()
        set(v) {
            field = v
            apply()
        }

    /**
     * Runs after both property initializers, so the first apply sees the defaults from P.
     */
    init {
        apply()
    }


    /**
     * Each mode and state pair picks a background fill, stroke and text colour; text colours go
     * through ContextCompat.getColor, so P's colour getters supply colour resource ids.
     */
    private fun apply() {
        when (mode) {
            // Filled: solid background in the enabled or disabled colour with no stroke, and text
            // in the contrast colour in both states.
            Mode.Filled -> {
                when (state) {
                    State.Enabled -> {
                        button.setCorners(
                            topLeft = P.getRadius(),
                            topRight = P.getRadius(),
                            bottomRight = P.getRadius(),
                            bottomLeft = P.getRadius(),
                            startColor = P.getEnabledColor(),
                            endColor = P.getEnabledColor(),
                            strokeWidth = 0f
                        )
                        button.setTextColor(ContextCompat.getColor(applicationContext, P.getContrastColor()))
                    }
                    State.Disabled -> {
                        button.setCorners(
                            topLeft = P.getRadius(),
                            topRight = P.getRadius(),
                            bottomRight = P.getRadius(),
                            bottomLeft = P.getRadius(),
                            startColor = P.getDisabledColor(),
                            endColor = P.getDisabledColor(),
                            strokeWidth = 0f
                        )
                        button.setTextColor(ContextCompat.getColor(applicationContext, P.getContrastColor()))
                    }
                }
            }

            // Outlined: contrast colour as start colour and the enabled or disabled colour as end
            // colour, stroked with the border width; the text takes that same enabled or disabled
            // colour.
            Mode.Outlined -> {
                when (state) {
                    State.Enabled -> {
                        button.setCorners(
                            topLeft = P.getRadius(),
                            topRight = P.getRadius(),
                            bottomRight = P.getRadius(),
                            bottomLeft = P.getRadius(),
                            startColor = P.getContrastColor(),
                            endColor = P.getEnabledColor(),
                            strokeWidth = P.getBorderWidth()
                        )
                        button.setTextColor(ContextCompat.getColor(applicationContext, P.getEnabledColor()))
                    }
                    State.Disabled -> {
                        button.setCorners(
                            topLeft = P.getRadius(),
                            topRight = P.getRadius(),
                            bottomRight = P.getRadius(),
                            bottomLeft = P.getRadius(),
                            startColor = P.getContrastColor(),
                            endColor = P.getDisabledColor(),
                            strokeWidth = P.getBorderWidth()
                        )
                        button.setTextColor(ContextCompat.getColor(applicationContext, P.getDisabledColor()))
                    }
                }
            }

            // Clear: transparent start and end colour with no stroke, so only the text colour,
            // enabled or disabled, changes between states.
            Mode.Clear -> {
                when (state) {
                    State.Enabled -> {
                        button.setCorners(
                            topLeft = P.getRadius(),
                            topRight = P.getRadius(),
                            bottomRight = P.getRadius(),
                            bottomLeft = P.getRadius(),
                            startColor = R.color.transparent,
                            endColor = R.color.transparent,
                            strokeWidth = 0f
                        )

                        button.setTextColor(ContextCompat.getColor(applicationContext, P.getEnabledColor()))
                    }

                    State.Disabled -> {
                        button.setCorners(
                            topLeft = P.getRadius(),
                            topRight = P.getRadius(),
                            bottomRight = P.getRadius(),
                            bottomLeft = P.getRadius(),
                            startColor = R.color.transparent,
                            endColor = R.color.transparent,
                            strokeWidth = 0f
                        )
                        button.setTextColor(ContextCompat.getColor(applicationContext, P.getDisabledColor()))
                    }
                }
            }
        }
    }
}
