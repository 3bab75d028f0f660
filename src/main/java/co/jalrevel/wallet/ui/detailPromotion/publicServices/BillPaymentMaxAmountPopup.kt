/*
 * Shows a pop-up with no title that cannot be cancelled, stretches to full width, and shows the
 * given message inside an HTML-formatted title. The constructor builds the dialog and binding at
 * once, so show, dismiss and the button hook work right after create. The message is written into
 * the title only when show runs. Back presses and outside touches are ignored, so the listener
 * passed to understoodButtonOnClickListener must call dismiss to close it.
 */
package co.jalrevel.wallet.ui.detailPromotion.publicServices

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

import androidx.core.text.HtmlCompat

import co.jalrevel.wallet.R
import co.jalrevel.wallet.databinding.BillPaymentMaxAmountPopUpBinding

class BillPaymentMaxAmountPopup(var context: Context, var message:String) {
    private lateinit var mDialog: Dialog
    private lateinit var bindingBillPaymentMaxAmountPopUpBinding: BillPaymentMaxAmountPopUpBinding

    init {
        initializeDialog()
    }


    private fun initializeDialog() {
        val builder = AlertDialog.Builder(context)
        val parent = FrameLayout(context)

        builder.setView(parent)

        // Inflating against the FrameLayout without attaching it gives the root layout params from
        // that parent.
        bindingBillPaymentMaxAmountPopUpBinding = BillPaymentMaxAmountPopUpBinding.inflate(LayoutInflater.from(context), parent, false)

        mDialog = Dialog(context)
        mDialog.setCancelable(false)
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background lets the layout's own background show.
        mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDialog.setContentView(bindingBillPaymentMaxAmountPopUpBinding.root)
        mDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun show() {
        mDialog.show()
        setData()
    }

    fun dismiss() {
        mDialog.dismiss()
    }

    companion object {
        fun create(context: Context, message:String):BillPaymentMaxAmountPopup {
            return BillPaymentMaxAmountPopup(context, message)
        }
    }

    /**
     * The message fills the string resource's format argument, and the result is parsed as HTML,
     * so markup in it is rendered as styled text.
     */
    private fun setData(){

        bindingBillPaymentMaxAmountPopUpBinding.billPaymentMaxAmountTvTitle.text =
        HtmlCompat.fromHtml(
        context.getString(R.string.bill_payment_max_amount_title, message),
        HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }
    fun understoodButtonOnClickListener(onClickListener: View.OnClickListener){
        bindingBillPaymentMaxAmountPopUpBinding.billPaymentMaxAmountClBtn.setOnClickListener(onClickListener)
    }
}
