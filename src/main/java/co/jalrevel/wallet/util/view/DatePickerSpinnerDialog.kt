/*
 * Wraps an AlertDialog around an inflated date picker layout and reports the chosen date through a
 * DatePickerDialog listener. Construction builds the dialog and wires both buttons at once, so
 * show can be called right away. OK reads year, month and day from the picker, passes them to the
 * listener, then dismisses. Cancel only dismisses, so the listener is not called.
 */
package co.jalrevel.wallet.util.view

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.FrameLayout

import co.jalrevel.wallet.R

@Suppress("UNUSED")
class DatePickerSpinnerDialog(
    val context: Context,
    private val listener: DatePickerDialog.OnDateSetListener
) {

    private lateinit var alertDialog: AlertDialog
    private lateinit var dialogLayout: View

    init {
        initializeDialog()
    }

    private fun initializeDialog() {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(ContextThemeWrapper(context, R.style.WalletAlertDialogThemeMessagesJalrevel))
        val viewGroup: ViewGroup = FrameLayout(context)
        builder.setView(viewGroup)
        alertDialog = builder.create()

        // The layout is inflated into the FrameLayout already set as the dialog's view, which
        // places it inside the dialog.
        dialogLayout = alertDialog.layoutInflater
            .inflate(R.layout.dialog_date_picker, viewGroup)

        configureButtonOk()

        configureButtonCancel()
    }

    private fun configureButtonOk() {
        dialogLayout.findViewById<Button>(R.id.button_ok).setOnClickListener {
            // The month comes from the DatePicker, which counts months from zero.
            listener.onDateSet(
                alertDialog.findViewById(R.id.date_picker),
                datePicker.year,
                datePicker.month,
                datePicker.dayOfMonth
            )
            alertDialog.dismiss()
        }
    }

    private fun configureButtonCancel() {
        dialogLayout.findViewById<Button>(R.id.button_cancel).setOnClickListener {
            alertDialog.dismiss()
        }
    }

    fun show() {
        alertDialog.show()
    }

    val datePicker:DatePicker
        get() {
            return alertDialog.findViewById(R.id.date_picker);
        }
}
