/*
 * Builds a dialog that cannot be cancelled and shows an image loaded from a URL with Picasso, a
 * close button and an optional redirect button. The constructor does all setup through
 * initializeModal, so the lateinit views exist before show, dismiss or the listener setters are
 * called. The redirect button shows only when url is non-empty. Otherwise it is hidden and the
 * image is pushed down by a top margin. Back press and outside touches do nothing, so the dialog
 * closes only through dismiss. The ok listener calls dismiss itself, but the close listener leaves
 * that to the caller.
 */
package co.jalrevel.wallet.util.form

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import co.jalrevel.wallet.R
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import com.squareup.picasso.Picasso

class ModalPopUp(private val activity: Activity,
                 private val context: Context,
                 private val imageUrl: String?,
                 private val url: String? = null,
                 private val redirectButtonText: String?) {
    private lateinit var mDialog: Dialog
    private lateinit var okButton: View
    private lateinit var closeButton: View

    init {
        initializeModal()
    }

    private fun initializeModal() {

        val alertDialogBuilder =
            AlertDialog.Builder(context).setView(FrameLayout(context))
        mDialog = Dialog(context)
        mDialog.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // This must run before setContentView, because requesting a window feature after
            // content is added throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(R.layout.modal_popups)

            val imageView = findViewById<ImageView>(R.id.image_view_modal)
            closeButton = findViewById(R.id.close_button)
            okButton = findViewById(R.id.custom_button)
            okButton.apply {
                (this as Button).text = redirectButtonText
            }
            closeButton.visibility = View.VISIBLE
            // Load the image from the URL using Picasso
            if (!imageUrl.isNullOrEmpty()) {
                Picasso.get().load(imageUrl).into(imageView)
            }

            if (!url.isNullOrEmpty()) {
                okButton.visibility = View.VISIBLE
            } else {
                okButton.visibility = View.GONE

                // Get the context from the dialog
                val context = this.context
                val resources: Resources = context.resources

                // Calculate the dynamic margin from resources
                val dynamicMarginTop =
                    resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._50sdp)

                val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = dynamicMarginTop
                imageView.layoutParams = layoutParams
            }

        }
    }

    fun dismiss() {
        mDialog.dismiss()
    }


    fun show() {
        mDialog.show()
    }

    fun setOnClickListenerButtonOk(function: (View) -> Unit) {
        okButton.setOnClickListenerDebounce{
            function(it)
            dismiss()
        }
    }

    fun setOnClickListenerButtonClose(function: (View) -> Unit) {
        // Unlike the ok button, this does not dismiss, so the callback must close the dialog.
        closeButton.setOnClickListenerDebounce { function(it) }
    }
}
