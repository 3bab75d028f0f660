/*
 * Builds a dialog around an inflated cash-out layout once, at construction, then sets its title
 * and HTML body text each time it is shown. Callers get an instance from create or the
 * constructor, attach an accept listener, call show and later dismiss. The same dialog and binding
 * last for the instance's lifetime, so a listener set once stays in place across repeated shows.
 */
package co.jalrevel.wallet.ui.authenticate.cashOut

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.text.HtmlCompat

import co.jalrevel.wallet.R
import co.jalrevel.wallet.databinding.ContentCashoutPopUpBinding

class CashOutPopUp(var context: Context) {

    private lateinit var mDialog: Dialog
    private lateinit var bindingContentCashoutPopUp: ContentCashoutPopUpBinding

    init {
        initializeDialog()
    }

    private fun initializeDialog() {
        val builder = AlertDialog.Builder(context)

        val dialogLayout = FrameLayout(context)
        builder.setView(dialogLayout)
        // The layout is inflated against dialogLayout with attachToRoot false, so its layout
        // params resolve without adding it to that parent.
        bindingContentCashoutPopUp =
            ContentCashoutPopUpBinding.inflate(LayoutInflater.from(context), dialogLayout, false)
        mDialog = Dialog(context)
        // Back presses and outside taps cannot close it, so closing depends on calling dismiss.
        mDialog.setCancelable(false)
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDialog.setContentView(bindingContentCashoutPopUp.root)
        // Applied after setContentView, this makes the window full width, with height following
        // the content.
        mDialog.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    fun dismiss() {
        mDialog.dismiss()
    }

    fun show(title: String, body: String, maxAmount: String) {
        bindingContentCashoutPopUp.tvCashoutConfirmDialogTitle
            .text = context.getString(R.string.cashout_max_amount_popup_title)
        // body is formatted into the string resource first, then parsed as legacy HTML, so markup
        // renders as styled text.
        bindingContentCashoutPopUp.tvCashoutConfirmDialogBody
            .text = HtmlCompat.fromHtml(context.getString(R.string.cashout_max_amount_popup_body, body), HtmlCompat.FROM_HTML_MODE_LEGACY)

        mDialog.show()
    }

    fun positiveButtonOnClickListener(function: View.OnClickListener) {
        bindingContentCashoutPopUp.btnCashoutConfirmDialogAccept.setOnClickListener(function)
    }

    companion object {

        @JvmStatic
        fun create(context: Context) = CashOutPopUp(context)

    }
}
