/*
 * Builds a non-cancelable, untitled dialog from the FeePopup layout, sized to full screen width,
 * and renders its title from a string resource when shown. The constructor or create builds the
 * dialog at once. Callers then attach the continue and change-payment-method listeners, call show,
 * and close it with dismiss.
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
import co.jalrevel.wallet.databinding.FeePopupBinding

class FeePopup(
  var context: Context,
  var message: String
) {

  private lateinit var bindingFeePopupBinding: FeePopupBinding
  private lateinit var mDialog: Dialog

  init {
    initializeDialog()
  }

  private fun initializeDialog() {
    val builder = AlertDialog.Builder(context)
    val binding = FrameLayout(context)

    builder.setView(binding)
    // The FrameLayout supplies layout parameters only, since attachToParent is false; the root
    // then becomes the dialog content.
    bindingFeePopupBinding = FeePopupBinding.inflate(LayoutInflater.from(context), binding, false)

    mDialog = Dialog(context)
    mDialog.apply {
      // Back presses and outside touches do nothing, so the dialog closes only through dismiss.
      setCancelable(false)
      setCanceledOnTouchOutside(false)
      requestWindowFeature(Window.FEATURE_NO_TITLE)
      window?.setBackgroundDrawable(
        ColorDrawable(Color.TRANSPARENT)
      )
      setContentView(bindingFeePopupBinding.root)
    }

    mDialog.window?.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }

  fun show() {
    mDialog.show()
    // The title is rebuilt on every show, so a changed message appears the next time the dialog
    // opens.
    setData()
  }

  fun dismiss() {
    mDialog.dismiss()
  }

  private fun setData() {
    bindingFeePopupBinding.apply {
      // The message fills the resource's format argument, and the result is parsed as legacy-mode
      // HTML.
      feePopupTvTitle.text = HtmlCompat.fromHtml(context.getString(R.string.fee_popup_title, message), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
  }

  fun continueButtonOnClickListener(onClickListener: View.OnClickListener)
  {
    // The binding exists from construction, so this can be set before or after show.
    bindingFeePopupBinding.feePopupClBtnContinue.setOnClickListener(onClickListener)
  }

  fun changePaymentMethodButtonOnClickListener(onClickListener: View.OnClickListener)
  {
    bindingFeePopupBinding.feePopupClBtnChangePaymentMethod.setOnClickListener(onClickListener)
  }

  companion object {
    fun create(context: Context, message: String) =
      FeePopup(context, message)
  }

}
