/*
 * Recolors the system bars of a WalletAppCompatActivity, and each function does nothing on API
 * levels below its own check.
 */
@file:JvmName("StatusNavigationKt")

package co.jalrevel.wallet.extentions

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletAppCompatActivity

fun WalletAppCompatActivity.setStatusBlackNavigation() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // if api >= 26
        // Assigning systemUiVisibility replaces every flag set earlier; the light-navigation flag
        // asks for dark navigation bar icons.
        this.window.decorView.systemUiVisibility =
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        this.window.statusBarColor = Color.BLACK
    }
}

fun WalletAppCompatActivity.setDarkBlueStatus() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) { // if api >= 27
        this.window.decorView.systemUiVisibility =
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        // Only the status bar color changes here, and on API 26 this whole function is skipped,
        // while setStatusBlackNavigation would still run.
        this.window.statusBarColor = this.resources.getColor(R.color.darkblue)
    }
}

fun WalletAppCompatActivity.setWhiteNavigation() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) { // if api >= 27
        this.window.decorView.systemUiVisibility =
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        this.window.navigationBarColor = this.resources.getColor(R.color.white)
    }
}
