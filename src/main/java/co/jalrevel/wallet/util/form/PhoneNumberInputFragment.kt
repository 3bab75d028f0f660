/*
 * Collects a phone number as a BaseInput field. It inflates its layout, then binds the error,
 * information, border and text-input views in onViewCreated after the base class has cleared
 * validators. It exposes the country indicator and the typed number separately, and validation
 * only sees the number, not the indicator.
 */
package co.jalrevel.wallet.util.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.jalrevel.wallet.R
import co.jalrevel.wallet.extentions.getValue
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class PhoneNumberInputFragment : BaseInput() {

    override lateinit var errorTextView: TextView
    override lateinit var informationTextView: TextView
    override lateinit var parentConstrain: ConstraintLayout
    override var textInputLayout: TextInputLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_phone_number_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These views are bound here so they exist before BaseInput.onStart uses them.
        errorTextView = requireView().findViewById(R.id.text_error)
        informationTextView = requireView().findViewById(R.id.text_information)
        parentConstrain = requireView().findViewById(R.id.constrain_input_layout)
        textInputLayout = requireView().findViewById(R.id.text_input_form)
    }

    /**
     * Every accessor below looks views up through requireView(), so calling one before the view
     * exists or after it is destroyed throws IllegalStateException.
     */
    override fun setText(value: String) {
        val editText = requireView().findViewById<TextInputEditText>(R.id.text_input_edit_form)
        editText?.setText(value)
    }

    fun getCountryIndicator(): String {
        val indicatorView: TextView? = requireView().findViewById(R.id.text_view_indicator)
        return indicatorView?.text.toString()
    }

    fun getOnlyPhoneNumber(): String {
        val inputLayout: TextInputLayout? = requireView().findViewById(R.id.text_input_form)
        return inputLayout?.getValue().toString()
    }

    /**
     * Sets the indicator that getCountryIndicator later reads back; it stays separate from the
     * typed number.
     */
    fun setIndicator(indicator: String) {
        val indicatorView: TextView? = requireView().findViewById(R.id.text_view_indicator)
        indicatorView?.text = indicator
    }

    override val inputValue: String get() {
        return getOnlyPhoneNumber()
    }
}
