/*
 * Wraps an untitled, non-cancellable Android Dialog that shows the CopiedTextPopupBinding layout
 * at full width; the dialog is built once in the constructor, and callers open and close it only
 * through show and dismiss.
 */
package co.jalrevel.wallet.ui.referrals

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import co.jalrevel.wallet.databinding.CopiedTextPopupBinding

class CopiedTextPopup(var context: Context) {

    private var mDialog: Dialog
    private lateinit var bindingCopiedTextPopupBinding: CopiedTextPopupBinding

    /**
     * Runs at construction, so each instance inflates its layout and builds its dialog before show
     * or dismiss can be called.
     */
    init {
        this.mDialog = initializeDialog()
    }

    companion object {
        fun create(context: Context): CopiedTextPopup {
            return CopiedTextPopup(context)
        }
    }

    private fun initializeDialog(): Dialog {
        val builder1 = AlertDialog.Builder(context)
        val parent = FrameLayout(context)
        builder1.setView(parent)
        bindingCopiedTextPopupBinding  =
            CopiedTextPopupBinding.inflate(LayoutInflater.from(context), parent, false)


        val dialog = Dialog(context)
        dialog.apply {
            // With both cancel paths off, neither back press nor an outside touch closes the
            // popup; only dismiss does.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Must come before setContentView, since Android rejects window feature requests once
            // content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            setContentView(bindingCopiedTextPopupBinding.root)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return dialog
    }

    fun show() {
        mDialog.show()
    }

    fun dismiss() {
        mDialog.dismiss()
    }

}
