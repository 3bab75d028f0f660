package co.jalrevel.wallet.util.form

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.core.view.isVisible
import co.jalrevel.wallet.databinding.ModalRatesAppBinding
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce

/**
 * Builds the whole dialog in the constructor; callers then attach click callbacks and call show().
 */
class ModalRateApp(
    private val context: Context,
    private val title: String,
    private val description: String,
    private val buttonNow: String? = null,
    private val textLater: String? = null,
    private val buttonNot: String? = null,
    private val buttonNowIcon: Drawable? = null,
) {
    private lateinit var binding: ModalRatesAppBinding
    private lateinit var mDialog: Dialog

    init {
        initializeModal()
    }

    /** Init modal inside to not allow cancel */
    private fun initializeModal() {
        binding = ModalRatesAppBinding.inflate(LayoutInflater.from(context))
        mDialog = Dialog(context).apply {
            // Back press and outside taps cannot close it, so at least one attached callback must
            // call dismiss().
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Must run before setContentView, or the platform throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(binding.root)
        }

        // The WhatsApp button and buttonModalRate share one slot: only one is ever visible, chosen
        // by whether buttonNow is null.
        binding.btPhoneRequestWhatsapp.isVisible = false

        if (buttonNow != null) {
            binding.buttonModalRate.text = buttonNow
        } else {
            binding.buttonModalRate.isVisible = false
            binding.btPhoneRequestWhatsapp.isVisible = true
        }

        binding.textTitleRate.text = title
        binding.textDescriptionRate.text = description
        // A null textLater or buttonNot leaves that view with no text rather than hiding it.
        binding.textLaterRate.text = textLater
        binding.buttonModalRateNot.text = buttonNot

        //Optional icon on the left of buttonNow:
        if (buttonNowIcon != null) {
            binding.buttonModalRate.setCompoundDrawablesWithIntrinsicBounds(
                buttonNowIcon,
                null,
                null,
                null
            )
            // Zero keeps the icon flush against the button label.
            binding.buttonModalRate.compoundDrawablePadding = 0
        }
    }

    /**
     *  Modify center icon of the modal
     *
     * @param imageResource: Resource id
     */
    fun setIconImage(imageResource: Int) {
        binding.iconModalCenter.setImageResource(imageResource)
    }

    /**
     *  Modify go to whatsApp button
     *
     * @param function: Call back when is clicked the button
     */
    fun setOnClickListenerButtonGoToWhatsApp(function: (View) -> Unit) {
        binding.btPhoneRequestWhatsapp.setOnClickListenerDebounce { function(it) }
    }

    /**
     *  Modify now button callback:
     *
     * @param function: Call back when is clicked the button
     */
    fun setOnClickListenerButtonModalRateApp(function: (View) -> Unit) {
        binding.buttonModalRate.setOnClickListenerDebounce { function(it) }
    }

    /** Button for exit no more modal:
     *
     * @param function: Call back when is clicked the button
     */
    fun setOnClickListenerButtonModalRateAppNot(function: (View) -> Unit) {
        binding.buttonModalRateNot.setOnClickListenerDebounce { function(it) }
    }

    /** Button for later modal:
     *
     * @param function: Call back when is clicked the button
     */
    fun setOnClickListenerButtonModalRateAppLater(function: (View) -> Unit) {
        binding.textLaterRate.setOnClickListenerDebounce { function(it) }
    }

    /** show dialog:
     *
     */
    fun show() = mDialog.show()


    /** dismiss dialog:
     *
     */
    fun dismiss() = mDialog.dismiss()

    /** check if is first time for this modal
     *
     */
    object FirstTimeRate {
        // Process-wide in-memory flags; they start true again after every process restart.
        var firtsTimeRate = true
        var firtsTimeModalNoDepositCreate = true
    }
}
