/*
 * Builds a non-cancelable, untitled dialog around an inflated view binding and fills its
 * description with a formatted, HTML-parsed message when shown. The dialog and binding are created
 * in the constructor, so callers can attach the button listener before or after calling show.
 */
package co.jalrevel.wallet.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat

import co.jalrevel.wallet.R
import co.jalrevel.wallet.databinding.VerifyPhonePopupBinding

class VerifyPhonePopup(var context: Context, var message: String) {
    private lateinit var mDialog: Dialog
    private lateinit var verifyPhonePopupBinding: VerifyPhonePopupBinding

    /**
     * Building everything at construction means the binding exists before show(), so listeners can
     * be attached first.
     */
    init {initializeDialog()}

    private fun initializeDialog() {
        val builder = AlertDialog.Builder(context)
        val layout = FrameLayout(context)
        builder.setView(layout)
        // The frame layout is passed only as a parent for layout parameters (attachToRoot is
        // false); the binding root becomes the dialog content.
        verifyPhonePopupBinding = VerifyPhonePopupBinding.inflate(LayoutInflater.from(context), layout, false)
        mDialog = Dialog(context)
        // Back presses and outside touches cannot close the dialog, so only dismiss() or the
        // caller's listener ends it.
        mDialog.setCancelable(false)
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the inflated layout's own background be the only
        // one visible.
        mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDialog.setContentView(verifyPhonePopupBinding.getRoot())
        mDialog.window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    fun show() {
        mDialog.show()
        // The text is set after showing, so every call to show() renders the current message
        // again.
        setData()
    }

    fun dismiss() { mDialog.dismiss() }

    private fun setData() {
        // The message is formatted into the string resource and the result is parsed as HTML, so
        // markup inside the message is rendered too.
        verifyPhonePopupBinding.verifyPhoneTvDescription.text = HtmlCompat.fromHtml(context.getString(R.string.bill_payment_max_amount_title, message), HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    fun understoodButtonOnClickListener(onClickListener: View.OnClickListener) {
        // The binding is created at construction, so this listener can be set before show() is
        // called.
        verifyPhonePopupBinding.verifyPhoneClBtnRequestWhatsapp.setOnClickListener(onClickListener)
    }

    companion object {
        fun create(context: Context, message: String): VerifyPhonePopup {
            return VerifyPhonePopup(context, message)
        }
    }
}
