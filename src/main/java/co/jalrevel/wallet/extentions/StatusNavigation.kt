/*
 * Activity extensions that recolour a system bar. Each one overwrites the decor view's whole
 * systemUiVisibility value with the same flag pair, which drops any flags set earlier, and then
 * sets one bar colour.
 */
package co.jalrevel.wallet.extentions

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletAppCompatActivity

fun WalletAppCompatActivity.setStatusBlackNavigation() {

    // Below API 26 this does nothing; the other two functions need API 27.
    if (Build.VERSION.SDK_INT >= 26) {
        window.decorView.systemUiVisibility =
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

        window.statusBarColor = Color.BLACK
    }

}

fun WalletAppCompatActivity.setDarkBlueStatus() {
    if (Build.VERSION.SDK_INT >= 27) {
        window.decorView.systemUiVisibility =
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

        // The colour is resolved through getColorCompat from the app's dark blue resource.
        window.statusBarColor = this.getColorCompat(R.color.darkblue)
    }
}

fun WalletAppCompatActivity.setWhiteNavigation() {
    if (Build.VERSION.SDK_INT >= 27) {
        window.decorView.systemUiVisibility =
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

        // Unlike the other two, this colours the navigation bar and leaves the status bar colour
        // untouched.
        window.navigationBarColor = this.getColorCompat(R.color.white)
    }
}
