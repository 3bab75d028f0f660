/*
 * Handles back presses for MainActivity: it restarts the activity when fromPSE is set, otherwise
 * it uses the normal back behaviour.
 */
package co.jalrevel.wallet.common.main

import androidx.activity.OnBackPressedCallback

class MainActivityBackCallback(private val activity: MainActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (activity.fromPSE) {
            MainActivity.startMainActivity(activity)
        } else {
            // Disabled so that onBackPressed skips this callback instead of recursing into it.
            isEnabled = false
            activity.onBackPressed()
            isEnabled = true
        }
    }
}
