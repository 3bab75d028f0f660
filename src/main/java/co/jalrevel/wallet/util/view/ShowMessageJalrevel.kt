/*
 * Gathers the app's user feedback helpers (toasts, snackbars and dialogs) as companion functions
 * that can be called from any context without an instance. The error variants take the message out
 * of a server response and log it before showing it, and they skip empty messages so that no blank
 * toast appears. The snackbar helpers fall back to a toast, or to showing nothing, when there is
 * no view to anchor to. The dialog helpers build the alert, apply a theme or button colours, and
 * then show it.
 */
package co.jalrevel.wallet.util.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.GenericResponse
import co.jalrevel.wallet.entities.WalletStatusResponse
import co.jalrevel.wallet.util.LogJalreVel
import com.google.android.material.snackbar.Snackbar

class ShowMessageJalrevel {

    companion object {

        val TAG: String = ShowMessageJalrevel::class.java.simpleName

        /**
         * Every toast is also logged as a warning under TAG and is then shown with the long
         * duration.
         */
        fun toast(context: Context, msg: CharSequence) {
            LogJalreVel.w(TAG, msg.toString())
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        }

        /**
         * The string resource is resolved twice, once for the log and once for the toast.
         */
        fun toast(context: Context, msg: Int) {
            LogJalreVel.w(TAG, context.getString(msg))
            Toast.makeText(context, context.getString(msg), Toast.LENGTH_LONG).show()
        }

        /**
         * Does nothing when the context or the response is null, or when the message is empty.
         * Otherwise it logs the message as an error and passes it to toast, which logs it again as
         * a warning.
         */
        fun toastError(context: Context?, response: WalletStatusResponse?) {
            response?.let { response ->
                context?.let { context ->
                    if (!response.responseMessage.isEmpty()) {
                        LogJalreVel.e(TAG, response.responseMessage)
                        toast(context, response.responseMessage)
                    }
                }
            }
        }

        /**
         * Works like the WalletStatusResponse overload but reads the message from the response's
         * status. Here the context may not be null.
         */
        fun toastError(context: Context, response: GenericResponse?) {
            response?.let { response ->
                if (!response.status.responseMessage.isEmpty()) {
                    LogJalreVel.e(TAG, response.status.responseMessage)
                    toast(context, response.status.responseMessage)
                }
            }
        }

        /**
         * Unlike toastError, this neither logs nor accepts null. It restyles the toast's own view
         * with a semi-transparent black background and white text, and centres it vertically.
         */
        fun showCenteredToastError(context: Context, response: WalletStatusResponse) {
            if (response.responseMessage.isNotEmpty()) {
                val toast = Toast.makeText(context, response.responseMessage, Toast.LENGTH_LONG)
                // From API 30 on, a text toast of an app that targets it has no view to restyle.
                val toastView = toast.view ?: return toast.show()
                toastView.setPadding(12, 12, 12, 12)
                toastView.setBackgroundColor(ContextCompat.getColor(context, R.color.black_semi_transparent))

                // android.R.id.message is the TextView inside the platform's default toast layout.
                val toastMessageTextView = toastView.findViewById<TextView>(android.R.id.message)
                toastMessageTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                toast.show()
            }
        }

        /**
         * Prints the full stack trace first, then logs only the throwable's message.
         */
        fun logError(t: Throwable) {
            t.printStackTrace()
            LogJalreVel.e(TAG, t.message)
        }

        fun snack(activity: Activity, msg: String){
            // android.R.id.content is the activity's content root. When it is absent, the message
            // still reaches the user as a toast.
            if(activity.findViewById<View>(android.R.id.content) == null){
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
                return
            }
            val snackbar = Snackbar.make(activity.findViewById<View>(android.R.id.content), msg, Snackbar.LENGTH_LONG)
            val sbView = snackbar.view
            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
            textView.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
            // The action label is passed with a null listener, so it has no click handler.
            snackbar.setAction("Action", null).show()
        }

        fun snack(activity: Activity?, msg: Int) {
            // Anchors to the view that currently has focus. With a null activity or no focused
            // view it returns quietly and nothing is shown.
            if (activity?.currentFocus == null) {
                return
            }
            val snackbar = Snackbar.make(activity.currentFocus!!, msg, Snackbar.LENGTH_LONG)
            val sbView = snackbar.view
            val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
            textView.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
            snackbar.setAction("Action", null).show()
        }

        /**
         * The title text itself is never displayed; it only chooses the resource. An empty title
         * gives error_alert and any other title gives dialog_cc_attention_title. The dialog has
         * one accept button with no listener and can be cancelled.
         */
        fun showError(title: String = "", message: String, context: Context, color: Int = 0, faileAuth: Boolean = false) {
            val alertDialog = AlertDialogJalrevel.Builder(context)
                    .setPositiveButton(R.string.accept, null)
                    .setTitle(
                            if (title.isEmpty()) {
                                R.string.error_alert
                            } else {
                                R.string.dialog_cc_attention_title
                            }
                    )
                    .setMessage(message)
                    .setCancelable(true)
                    .create()
            // The safe call means the dialog is shown only if create returned one.
            alertDialog?.show()

        }

        /**
         * Passes an empty title, so this shortcut always uses the error_alert title.
         */
        fun showError(message: String, context: Context ) {
            showError("", message, context, faileAuth = true)
        }

        /**
         * The positive button runs funcPositiveButton and the negative button has no listener.
         * Because setCancelable is false, back and outside taps do not close the dialog, so the
         * user must press a button.
         */
        fun alert(context: Context, title: Int? = null, message: Int, messagePositiveButon: Int, messageNegativeButton: Int, funcPositiveButton: () -> Unit) {
            //Define el tema del mensaje por medio del contexto y el id del estilo
            val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.WalletAlertDialogThemeMessagesJalrevel))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(messagePositiveButon, { dialog, which ->
                        funcPositiveButton.invoke()
                    })
                    .setNegativeButton(messageNegativeButton, null)

            // The title is set on the dialog after it is created and only when one is given, so a
            // null title leaves the dialog untitled.
            val alert = builder.create()

            // Crea el título del alert
            title?.let {
                alert.setTitle(it)
            }

            // AlertDialog.getButton returns the buttons only after the dialog has been shown, so
            // the colour changes below must come after show.
            alert.show()
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.black)) // Cambia el color del texto del botón positivo
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.black)) // Cambia el color del texto del botón negativo

        }

        /**
         * Builds a server-error alert that passes the accept text as one of the button labels and
         * hides the input layout. Its middle-button listener dismisses the alert.
         */
        fun showAlertServerError(context: Context) {
            var alertJalrevel = AlertJalrevel.create(context, context.getString(R.string.alert_attention), context.getString(R.string.alert_server_error), null, null, context.getString(R.string.accept), null)
            alertJalrevel.visibilityInputLayout = false
            alertJalrevel.middleButtonOnClickListener {
                alertJalrevel.dismiss()
            }
            alertJalrevel.show()
        }
    }
}
