/*
 * Shows a pop-up about a credit card limit whose icon, title and description depend on whether the
 * limit is available. The constructor builds the dialog and inflates its binding at once, so the
 * button listener can be attached before show(). Each show() displays the dialog and then fills
 * its views. Back presses and outside taps are turned off, so it closes through dismiss().
 */
package co.jalrevel.wallet.ui.menu.accounts

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import co.jalrevel.wallet.R
import co.jalrevel.wallet.databinding.CreditCardLimitPopUpBinding
import co.jalrevel.wallet.extentions.getDrawableCompat

class CreditCardLimitPopUp(
    var context: Context,
    private val isAvailable: Boolean = false,
    private val limitCards: String = "0"
) {

    /**
     * Both are assigned during init, so every public method can use them right after construction.
     */
    private lateinit var mDialog: Dialog
    private lateinit var bindingCreditCardLimitPopUpBinding: CreditCardLimitPopUpBinding

    init {
        initializeDialog()
    }

    private fun initializeDialog() {
        val builder = AlertDialog.Builder(context)
        val frameLayout = FrameLayout(context)
        builder.setView(frameLayout)
        // Passing frameLayout as parent without attaching lets the layout root's own size
        // attributes be read.
        bindingCreditCardLimitPopUpBinding =
            CreditCardLimitPopUpBinding.inflate(LayoutInflater.from(context), frameLayout, false)
        mDialog = Dialog(context).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A transparent window background leaves only the layout's own drawing visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(bindingCreditCardLimitPopUpBinding.root)
        }
        // Applied after setContentView, so the window fills the screen width and wraps its
        // content's height.
        mDialog.window?.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    fun show() {
        mDialog.show()
        // Views are refilled on every show, after the dialog is already visible.
        setData()
    }

    fun dismiss() {
        mDialog.dismiss()
    }

    private fun setData() {
        if (isAvailable) {
            bindingCreditCardLimitPopUpBinding.apply {
                creditCardLimitIvOnTop.setImageDrawable(context.getDrawableCompat(R.drawable.promotion_purchase_warning))
                // limitCards is passed as the title string's format argument, with "0" used when
                // the constructor default applies.
                CreditCardLimitTvTitle.text = context.getString(R.string.credit_card_limit_title, limitCards)
                creditCardLimitTvDescription.text = context.getString(R.string.credit_card_limit_description_available)
            }
        } else {
            bindingCreditCardLimitPopUpBinding.apply {
                creditCardLimitIvOnTop.setImageDrawable(context.getDrawableCompat(R.drawable.ic_error_icon))
                CreditCardLimitTvTitle.text = context.getString(R.string.credit_card_limit_tile_unavailable, limitCards)
                creditCardLimitTvDescription.text = context.getString(R.string.credit_card_limit_description_unavailable)
            }
        }
    }

    fun understoodButtonOnClickListener(onClickListener: View.OnClickListener) {
        bindingCreditCardLimitPopUpBinding.creditCardLimitClBtn.setOnClickListener(onClickListener)
    }

    companion object {
        /**
         * Same as the constructor, but all three arguments are required here.
         */
        fun create(context: Context, isAvailable: Boolean, limitCards: String): CreditCardLimitPopUp {
            return CreditCardLimitPopUp(context, isAvailable, limitCards)
        }
    }

}
