/*
 * Builds a dialog that cannot be cancelled from the SimpleInformationPopupBinding layout and fills
 * its icon and three texts once, at construction. Showing, dismissing and the button action are
 * left to the caller. The companion factory only forwards to the constructor.
 */
package co.jalrevel.wallet.ui.common.popups

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import co.jalrevel.wallet.databinding.SimpleInformationPopupBinding

/**
 * Popup with an icon, a title, a body and one button. The dialog is built at construction, so the
 * button listener can be set before show().
 */
class SimpleInformationPopup(
    var activity: Activity,
    @StringRes var title: Int,
    @StringRes var body: Int,
    @StringRes var buttonText: Int,
    @DrawableRes var icon: Int
) {
    private lateinit var mDialog: Dialog
    private lateinit var binding: SimpleInformationPopupBinding

    init {
        initializeDialog()
    }

    private fun initializeDialog() {
        // The throwaway FrameLayout gives the inflated root its layout params without attaching
        // it; setContentView attaches it to the dialog later.
        binding = SimpleInformationPopupBinding.inflate(LayoutInflater.from(activity), FrameLayout(activity), false)
        mDialog = Dialog(activity)
        // Only the button closes it.
        mDialog.setCancelable(false)
        mDialog.setCanceledOnTouchOutside(false)
        // Must come before setContentView, as Android rejects window features requested once
        // content is set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDialog.setContentView(binding.root)
        mDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setData()
    }

    /**
     * Runs only from the constructor, so later changes to title, body, buttonText or icon never
     * reach the views.
     */
    private fun setData() {
        binding.simpleInformationPopUpIvOnTop.setImageResource(icon)
        binding.simpleInformationPopUpTvTitle.setText(title)
        binding.simpleInformationPopUpTvDescription.setText(body)
        binding.simpleInformationPopUpTvUnderstood.setText(buttonText)
    }

    fun show() {
        mDialog.show()
    }

    fun dismiss() {
        mDialog.dismiss()
    }

    /**
     * Until this is set the button does nothing, and since the dialog is not cancelable it then
     * stays open; closing it is up to this listener, for example by calling dismiss.
     */
    fun understoodButtonOnClickListener(onClickListener: View.OnClickListener) {
        binding.simpleInformationPopUpClBtn.setOnClickListener(onClickListener)
    }

    companion object {
        fun createSimpleInformationPopup(
            activity: Activity,
            @StringRes title: Int,
            @StringRes body: Int,
            @StringRes buttonText: Int,
            @DrawableRes icon: Int
        ): SimpleInformationPopup {
            return SimpleInformationPopup(activity, title, body, buttonText, icon)
        }
    }
}
