/*
 * Builds a non-cancelable confirmation dialog whose body shows the selected number inside an
 * HTML-formatted string resource. The dialog is built once, in the constructor, and show() refills
 * the body text each time before displaying it. Callers attach accept and cancel actions through
 * the two listener methods. Neither button closes the dialog on its own, so an action must call
 * dismiss() itself.
 */
package co.jalrevel.wallet.ui.authenticate.DuplicateUsers

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

import androidx.core.text.HtmlCompat

import co.jalrevel.wallet.R
import co.jalrevel.wallet.databinding.ContentDuplicateUsersConfirmDialogBinding

class DuplicateUsersConfirmAlert(
    var context: Context, private val userSelectedNumber: String
) {

    private lateinit var bindingContentDuplicateUsersConfirmDialogBinding: ContentDuplicateUsersConfirmDialogBinding
    private lateinit var mDialog: Dialog

    companion object {
        fun create(
            context: Context,
            userSelectedNumber: String,
        ): DuplicateUsersConfirmAlert {
            return DuplicateUsersConfirmAlert(context, userSelectedNumber)
        }
    }

    init {
        initializeConfirmAlert()
    }

    private fun initializeConfirmAlert() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val frameLayout = FrameLayout(context)
        builder.setView(frameLayout)

        // Inflating against the frame layout with attachToRoot false lets the root resolve its
        // layout params without being attached, because the root is then handed to the Dialog.
        bindingContentDuplicateUsersConfirmDialogBinding = ContentDuplicateUsersConfirmDialogBinding.inflate(
            LayoutInflater.from(context), frameLayout, false
        )

        mDialog = Dialog(context)
        mDialog.apply {
            // With both cancel paths off, the back button and outside touches leave the dialog
            // open, and only dismiss() closes it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(bindingContentDuplicateUsersConfirmDialogBinding.root)
            // This runs after setContentView and makes the window full width, with its height
            // fitted to the content.
            mDialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    fun dismiss() {
        mDialog.dismiss()
    }

    fun show() {
        setData()
        mDialog.show()
    }

    private fun setData() {
        // The number is placed into the string resource first, and then the whole string is parsed
        // as HTML for its styling.
        bindingContentDuplicateUsersConfirmDialogBinding.tvDuplicateUsersConfirmDialogBody.text =
            HtmlCompat.fromHtml(
                context.getString(R.string.duplicate_user_body_confirm, userSelectedNumber),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
    }

    fun positiveButtonOnClickListener(function: () -> Unit) {
        // Calling this again replaces the earlier listener, so only the last function runs.
        bindingContentDuplicateUsersConfirmDialogBinding.btnDuplicateUsersConfirmDialogAccept.setOnClickListener {
            function()
        }
    }

    fun negativeButtonOnClickListener(function: () -> Unit) {
        bindingContentDuplicateUsersConfirmDialogBinding.btnDuplicateUsersConfirmDialogCancel.setOnClickListener {
            function()
        }
    }
}
