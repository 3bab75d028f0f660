/*
 * Shows an error dialog built from a failed Resource. Its accept action leaves the current screen
 * for the main activity. A stored user flag decides whether that activity opens on accounts.
 */
package co.jalrevel.wallet.extentions

import android.app.Activity
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.system.UserStorage
import java.util.ArrayList

fun <T> viewModelError(
    activity: Activity,
    response: Resource<T>,
    limitCreatablesTo: ArrayList<String>?
) = with(activity) {
    // create() may return null, so show() runs only when a dialog was built.
    response.getErrorDialog(
        this,
        R.string.error_alert,
        R.string.alert_accept
    ) { _, _ ->
        if (UserStorage.getUserStartFlowCoopcentralFromPaymentMethod())
            // limitCreatablesTo is passed only in the accounts branch and may be null.
            MainActivity.startMainActivityToAccounts(this, limitCreatablesTo)
        else
            MainActivity.startMainActivity(this)
        // Finishing after the launch removes the failed screen from the back stack.
        finish()
    }
        .create()
        ?.show()
}

fun <T> viewModelErrorWithRetry(
    activity: Activity,
    response: Resource<T>,
    limitCreatablesTo: ArrayList<String>?
) = with(activity) {
    response.getErrorDialog(
        this,
        R.string.error_alert,
        R.string.alert_accept,
        { _, _ -> }
    )
        { _, _ ->
            if (UserStorage.getUserStartFlowCoopcentralFromPaymentMethod())
                MainActivity.startMainActivityToAccounts(this, limitCreatablesTo)
            else
                MainActivity.startMainActivity(this)
            finish()
        }
        .create()
        ?.show()
}
