/*
 * Holds a single top-level Long constant shared across this package, and the dialogs of the card
 * validation screen and of an expired card.
 */
package co.jalrevel.wallet.util.view

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.ui.menu.accounts.AccountsViewModel

const val DELAY_MILIS = 255L

class JalrevelAlertDialog {

    /**
     * Explains how the card is validated; the user can ask for a new verification charge.
     */
    fun showHelpDialog(activity: Activity, account: Account, accountsViewModel: AccountsViewModel) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.cc_validation_help_title)
            .setMessage(R.string.cc_validation_help_text)
            .setPositiveButton(R.string.cc_validation_new_charge) { _, _ -> accountsViewModel.newVerificationCharge(account.token) }
            .setNegativeButton(R.string.close, null)
            .show()
    }

    /**
     * Accepting closes the validation screen with RESULT_OK.
     */
    fun showSuccessDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.cc_validation_success_title)
            .setMessage(R.string.cc_validation_success_text)
            .setCancelable(false)
            .setPositiveButton(R.string.accept) { _, _ ->
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            .show()
    }

    fun showValidationFailedDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.cc_validation_failed_title)
            .setMessage(R.string.cc_validation_failed_text)
            .setPositiveButton(R.string.accept, null)
            .show()
    }

    fun showWarningDialog(activity: Activity, message: String) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.warning)
            .setMessage(message)
            .setPositiveButton(R.string.accept, null)
            .show()
    }

    /**
     * lastDigits are the card's visible digits. Accepting deletes and replaces the card as
     * onAccept does; nothing is shown without an activity.
     */
    fun showExpiredCardDialog(
        lastDigits: String,
        activity: Activity?,
        onCancel: DialogInterface.OnClickListener?,
        onAccept: DialogInterface.OnClickListener
    ) {
        activity ?: return
        AlertDialog.Builder(activity)
            .setIcon(R.drawable.expired_card_icon)
            .setTitle(R.string.title_dialog_expired_card)
            .setMessage(activity.getString(R.string.text_dialog_expired_card, lastDigits))
            .setNegativeButton(R.string.cancel, onCancel)
            .setPositiveButton(R.string.accept, onAccept)
            .show()
    }
}
