/*
 * Shows the wallet's modal alerts: quitting the identity check, daily or monthly retry limits,
 * validation in progress, errors, required permissions and an empty server URL. Each show method
 * first checks the field that holds its own dialog and returns if that dialog is still showing.
 * Otherwise it builds a new AlertDialogJalrevel from string resources, stores it in that field and
 * shows it. Button taps run the callbacks the caller passes in. Each kind of dialog has its own
 * field, so different kinds can be open together, but two of the same kind cannot.
 */
package co.jalrevel.wallet.ui.ado.helpers

import android.content.Context
import co.jalrevel.wallet.R
import co.jalrevel.wallet.util.view.AlertDialogJalrevel

class AlertHelper(private val context: Context) {

    /**
     * These three are public, so outside code can read them or replace them; the four below can be
     * reached only through this class's methods.
     */
    var quitProcessAlert: AlertDialogJalrevel? = null
    var permissionsRequiredAlert: AlertDialogJalrevel? = null
    var urlEmptyAlert: AlertDialogJalrevel? = null

    private var dailyLimitReachedAlert: AlertDialogJalrevel? = null
    private var monthlyLimitReachedAlert: AlertDialogJalrevel? = null
    private var pendingAlert: AlertDialogJalrevel? = null
    private var errorAlert: AlertDialogJalrevel? = null

    fun showQuitProcessAlert(
        onPositiveAction: () -> Unit,
        onNegativeAction: () -> Unit
    ) {
        // A second call while this dialog is up is dropped, so repeated triggers don't stack
        // copies; after it is dismissed, the next call builds a new dialog and overwrites the
        // field.
        if (quitProcessAlert?.isShowing == true) return
        val builder = AlertDialogJalrevel.Builder(context)
        builder.setTitle(context.getString(R.string.alert_attention))
        builder.setMessage(context.getString(R.string.identity_verification_quit_process))
        builder.setPositiveButton(context.getString(R.string.accept)) { _, _ ->
            onPositiveAction()
        }
        builder.setNegativeButton(R.string.cancel) { _, _ ->
            onNegativeAction()
        }
        // The field is set before show() so the guard at the top sees this instance on the next
        // call.
        quitProcessAlert = builder.create()
        quitProcessAlert?.show()
    }

    fun showDailyLimitReachedDialog(onPositiveAction: () -> Unit) {
        if (dailyLimitReachedAlert?.isShowing == true) return
        val builder = AlertDialogJalrevel.Builder(context)
        builder.setTitle(context.getString(R.string.limit_reached_validation))
        builder.setMessage(context.getString(R.string.retry_limit_reached_message_daily_body))
        builder.setPositiveButton(context.getString(R.string.alert_msg_continue)) { _, _ ->
            onPositiveAction()
        }
        dailyLimitReachedAlert = builder.create()
        dailyLimitReachedAlert?.show()
    }

    /**
     * Uses the same title as the daily dialog with the monthly body, and is tracked in
     * monthlyLimitReachedAlert, so it can appear alongside an open daily dialog.
     */
    fun showDailyMonthlyReachedDialog(onPositiveAction: () -> Unit) {
        if (monthlyLimitReachedAlert?.isShowing == true) return
        val builder = AlertDialogJalrevel.Builder(context)
        builder.setTitle(context.getString(R.string.limit_reached_validation))
        builder.setMessage(context.getString(R.string.retry_limit_reached_message_monthly_body))
        builder.setPositiveButton(context.getString(R.string.alert_msg_continue)) { _, _ ->
            onPositiveAction()
        }
        monthlyLimitReachedAlert = builder.create()
        monthlyLimitReachedAlert?.show()
    }

    fun showPendingDialog(onPositiveAction: () -> Unit) {
        if (pendingAlert?.isShowing == true) return
        val builder = AlertDialogJalrevel.Builder(context)
        builder.setTitle(R.string.modal_title_validation_in_progress)
        builder.setMessage(R.string.modal_message_validation_in_progress)
        builder.setPositiveButton(R.string.modal_button_validation_in_progress) { _, _ ->
            onPositiveAction()
        }
        pendingAlert = builder.create()
        pendingAlert?.show()
    }

    /**
     * The text comes from the caller; if an error dialog is already showing, a later call with a
     * different message is discarded, not queued.
     */
    fun showErrorDialog(message: String, onPositiveAction: () -> Unit) {
        if (errorAlert?.isShowing == true) return
        val builder = AlertDialogJalrevel.Builder(context)
        builder.setTitle(R.string.error_alert)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.accept) { _, _ ->
            onPositiveAction()
        }
        errorAlert = builder.create()
        errorAlert?.show()
    }

    fun showPermissionsRequiredDialog(onPositiveAction: () -> Unit) {
        if (permissionsRequiredAlert?.isShowing == true) return
        val builder = AlertDialogJalrevel.Builder(context)
        builder.setTitle(R.string.permissions_required_title)
        builder.setMessage(R.string.permissions_required_message)
        builder.setPositiveButton(R.string.agree) {
            onPositiveAction()
        }
        permissionsRequiredAlert = builder.create()
        permissionsRequiredAlert?.show()
    }

    fun showUrlEmptyDialog(onPositiveAction: () -> Unit) {
        if (urlEmptyAlert?.isShowing == true) return
        val builder = AlertDialogJalrevel.Builder(context)
        builder.setTitle(R.string.alert_attention)
        builder.setMessage(R.string.alert_server_error)
        builder.setPositiveButton(R.string.agree) {
            onPositiveAction()
        }
        urlEmptyAlert = builder.create()
        urlEmptyAlert?.show()
    }
}
