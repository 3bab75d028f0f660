/*
 * Builds and shows a rate-the-app dialog with three choices, each wired to a caller action. Every
 * call creates a new ModalRateApp from localized strings and shows it at once.
 */
package co.jalrevel.wallet.common.main

import android.content.Context

import co.jalrevel.wallet.R
import co.jalrevel.wallet.util.form.ModalRateApp

class RatingAppPopUp(private val context: Context) {
    private var modalRateApp: ModalRateApp? = null

    fun showModalRateApp(
        onRateAppNowAction: () -> Unit,
        onRateAppLaterAction: () -> Unit,
        onNotRateAppAction: () -> Unit
    ) {

        val title = context.resources.getString(R.string.rate_text_title)
        val description = context.resources.getString(R.string.rate_text_description)
        val buttonNowText = context.resources.getString(R.string.rate_text_buttonNow)
        val buttonLaterText = context.resources.getString(R.string.rate_text_textLater)
        val buttonNotRateText = context.resources.getString(R.string.rate_text_buttonNot)

        ModalRateApp(context, title, description, buttonNowText, buttonLaterText, buttonNotRateText).apply {
            // Each button runs its caller action while the dialog is still showing and then
            // dismisses it, so any of the three choices closes the dialog.
            setOnClickListenerButtonModalRateApp {
                onRateAppNowAction()
                dismiss()
            }
            setOnClickListenerButtonModalRateAppLater {
                onRateAppLaterAction()
                dismiss()
            }
            setOnClickListenerButtonModalRateAppNot {
                onNotRateAppAction()
                dismiss()
            }
            show()
        }
    }
}
