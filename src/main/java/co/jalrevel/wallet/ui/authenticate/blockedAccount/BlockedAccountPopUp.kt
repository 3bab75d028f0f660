/*
 * Shows a blocked-account message in a plain Dialog that cannot be cancelled, has no title and
 * uses a transparent window background. The dialog and binding are built in init, so show, dismiss
 * and positiveButtonOnClickListener are usable as soon as the object exists. A caller sets the
 * button action and then calls show.
 */
package co.jalrevel.wallet.ui.authenticate.blockedAccount

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import co.jalrevel.wallet.databinding.BlockedAccountPopUpBinding

class BlockedAccountPopUp(var context: Context) {

    private lateinit var mDialog: Dialog
    private lateinit var bindingBlockedAccountPopUp: BlockedAccountPopUpBinding

    companion object{
        fun create(context: Context): BlockedAccountPopUp {
            return BlockedAccountPopUp(context)
        }
    }

    init {
        initializeDialog()
    }
    
    private fun initializeDialog() {
        val builder = AlertDialog.Builder(this.context)
        val parent = FrameLayout(context)
        builder.setView(parent)
        // Inflated against a FrameLayout parent without attaching, so the root's layout params are
        // resolved.
        bindingBlockedAccountPopUp =
            BlockedAccountPopUpBinding.inflate(LayoutInflater.from(context), parent, false)
        mDialog = Dialog(context)
        // Back presses and outside touches do not close it, so closing is left to dismiss().
        mDialog.setCancelable(false)
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDialog.setContentView(bindingBlockedAccountPopUp.root)
        // Applied after setContentView: the window fills the width and its height wraps the
        // content.
        mDialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    fun dismiss() {
        mDialog.dismiss()
    }

    fun show() {
        mDialog.show()
    }

    fun positiveButtonOnClickListener(
        function: () -> Unit
    ) {
        // Replaces any earlier listener; clicking does not dismiss the dialog unless the given
        // function does.
        bindingBlockedAccountPopUp.blockedAccountClBtnRequestWhatsapp.setOnClickListener{ function() }
    }

}
