/*
 * Wraps a non-cancelable Dialog that shows a title, a body and one or two buttons, all taken from
 * string resource IDs and rendered as HTML. The dialog and its view binding are built in the
 * constructor, and the text is filled only when show() runs. Click listeners go straight onto the
 * binding's buttons, so they can be attached before or after showing. The second button's text and
 * listener are applied only when showSecondButton is true, and this class never changes that
 * button's visibility.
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
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import co.jalrevel.wallet.databinding.SimpleGenericPopupBinding

class SimpleGenericPopUpFragment(
        private val context: Context,
        private val title: Int,
        private val body: Int,
        private val firstButtonText: Int,
        private val secondButtonText: Int,
        private val showSecondButton: Boolean = false,
) {
    companion object {
        /**
         * Forwards every argument unchanged; unlike the constructor, it gives showSecondButton no
         * default.
         */
        fun create(
                context: Context,
                title: Int,
                body: Int,
                firstButtonText: Int,
                secondButtonText: Int,
                showSecondButton: Boolean,
        ): SimpleGenericPopUpFragment {
            return SimpleGenericPopUpFragment(context, title, body, firstButtonText, secondButtonText, showSecondButton)
        }
    }

    private lateinit var bindingSimpleGenericPopUpFragment: SimpleGenericPopupBinding
    private lateinit var mDialog: Dialog

    init {
        initializeDialog()
    }

    private fun initializeDialog() {
        val builder = AlertDialog.Builder(context)
        val frameLayout = FrameLayout(context)

        builder.setView(frameLayout)

        // frameLayout is passed as parent only to resolve the root's layout params; attachToRoot
        // false leaves the root free to become the Dialog's content view.
        bindingSimpleGenericPopUpFragment = SimpleGenericPopupBinding.inflate(
                LayoutInflater.from(context), frameLayout, false
        )
        mDialog = Dialog(context).apply {
            // Neither back press nor an outside touch closes the dialog, so a button listener has
            // to call dismiss().
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The transparent window background lets the layout's own shape show in place of the
            // default dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            setContentView(bindingSimpleGenericPopUpFragment.root)
            // Makes the window span the full width while its height wraps the content.
            window?.setLayout(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    fun show() {
        mDialog.show()
        // The text is set after the dialog appears, and the resources are resolved again on each
        // show().
        setData()
    }

    fun dismiss() {
        mDialog.dismiss()
    }

    private fun setData() {
        // FROM_HTML_MODE_LEGACY separates block-level elements with two newlines.
        bindingSimpleGenericPopUpFragment.simpleGenericPopupTvTitle.text = HtmlCompat.fromHtml(getResourceString(title), HtmlCompat.FROM_HTML_MODE_LEGACY)
        bindingSimpleGenericPopUpFragment.simpleGenericPopupTvBody.text = HtmlCompat.fromHtml(getResourceString(body), HtmlCompat.FROM_HTML_MODE_LEGACY)
        bindingSimpleGenericPopUpFragment.simpleGenericPopupFirstButton.text = HtmlCompat.fromHtml(getResourceString(firstButtonText), HtmlCompat.FROM_HTML_MODE_LEGACY)
        if (showSecondButton) bindingSimpleGenericPopUpFragment.simpleGenericPopupSecondButton.text = HtmlCompat.fromHtml(getResourceString(secondButtonText), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun firstButtonOnClickListener(onClickListener: View.OnClickListener) {
        bindingSimpleGenericPopUpFragment.simpleGenericPopupFirstButton.setOnClickListener(onClickListener)
    }

    fun secondButtonOnClickListener(onClickListener: View.OnClickListener) {
        // When showSecondButton is false, the listener is silently ignored.
        if (showSecondButton) bindingSimpleGenericPopUpFragment.simpleGenericPopupSecondButton.setOnClickListener(onClickListener)
    }

    /**
     * Throws Resources.NotFoundException if the ID does not name a string resource.
     */
    private fun getResourceString(resourceId: Int): String {
        return context.resources.getString(resourceId)
    }
}
