package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import co.jalrevel.wallet.databinding.ModalNoDepositBinding
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce

class ModalNoDeposit(private val context: Context) {

    private lateinit var binding: ModalNoDepositBinding

    private lateinit var mDialog: Dialog

    /**
     * Built in the constructor so listeners can be attached before show().
     */
    init {
        initializeModal()
    }

    private fun initializeModal() {
        binding = ModalNoDepositBinding.inflate(LayoutInflater.from(this.context))

        mDialog = Dialog(context).apply {
            // Back press and outside taps cannot close this modal; only dismiss() does.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Must come before setContentView; Android rejects window feature requests once
            // content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Transparent so only the inflated layout's own background shows, not the default
            // dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(binding.root)
        }
    }

    fun dismiss() {
        mDialog.dismiss()
    }
    fun show() {
        mDialog.show()
    }

    fun setOnClickListenerButtonCreateDeposit(function: (buttonCreateDeposit: View?) -> Unit) {
        binding.buttonModalCreateDeposit.setOnClickListenerDebounce {
            function(it)
        }
    }

    fun setOnClickListenerButtonOmit (function: (buttonOmit: View) -> Unit) {
        binding.buttonModalOmit.setOnClickListenerDebounce {
            function(it)
        }
    }
}
