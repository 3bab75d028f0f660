/*
 * Builds a custom dialog in the constructor that shows referral share text rendered from HTML. Use
 * create to supply the body text. The body is read only when show runs, so it must be set before
 * show is called.
 */
package co.jalrevel.wallet.ui.referrals

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.text.HtmlCompat

import co.jalrevel.wallet.R
import co.jalrevel.wallet.databinding.ReferralsShareCodePopUpBinding

/**
 * Every instance builds its dialog in init, so show and dismiss can be called right after
 * construction.
 */
class ReferralShareCodePopUp(var context: Context) {
    private lateinit var mDialog: Dialog
    private lateinit var bindingReferralsShareCodePopUpBinding: ReferralsShareCodePopUpBinding
    private var body: String? = null

    private fun initializeDialog() {
        val builder = AlertDialog.Builder(context)
        val container = FrameLayout(context)
        builder.setView(container)
        // Inflated without attaching to the container; the dialog below, not the builder, hosts
        // this root view.
        bindingReferralsShareCodePopUpBinding = ReferralsShareCodePopUpBinding.inflate(
                LayoutInflater.from(context), container, false
        )
        mDialog = Dialog(context)
        // The back key does not close the dialog, but a touch outside it does.
        mDialog.setCancelable(false)
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window? = mDialog.window
        // A transparent window background lets the layout's own shape show at the edges.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDialog.setContentView(bindingReferralsShareCodePopUpBinding.root)
        var layoutParams: WindowManager.LayoutParams? = null
        window?.let {
            layoutParams = it.attributes
        }
        // The dialog spans the full width and wraps its height, and the negative vertical margin
        // moves it slightly off its default vertical position.
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.verticalMargin = -0.1f
        window?.attributes = layoutParams
    }

    /**
     * The text is set after show, using whatever body is present at that moment.
     */
    fun show() {
        mDialog.show()
        setData()
    }

    fun dismiss() {
        mDialog.dismiss()
    }

    private fun setData() {
        // A null body falls back to the default popup string, rendered as HTML in legacy mode.
        bindingReferralsShareCodePopUpBinding.referralsShareCodePopupTvBody.text = HtmlCompat.fromHtml(
            body ?: context.getString(R.string.cashback_referrals_popup_body),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    init {
        initializeDialog()
    }

    companion object {
        fun create(context: Context, body: String): ReferralShareCodePopUp {
            // Sets body after the constructor has already built the dialog; this works because the
            // text is applied only when show is called.
            return ReferralShareCodePopUp(context).also { it.body = body }
        }
    }
}
