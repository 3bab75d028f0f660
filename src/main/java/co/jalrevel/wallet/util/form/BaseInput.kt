/*
 * Provides the shared behaviour of a form-field fragment: a list of validators run against the
 * subclass's current value, and the border and message views that show the focus, error and
 * information states. Subclasses supply the views and the value. onViewCreated clears the
 * validators, then onStart resets the error state and attaches a focus listener that validates
 * whenever the field loses focus.
 */
package co.jalrevel.wallet.util.form

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import com.google.android.material.textfield.TextInputLayout

abstract class BaseInput : FragmentWallet() {

    /**
     * Subclasses must assign these three views before onStart, because setErrorVisibility touches
     * them there.
     */
    abstract var errorTextView: TextView
    abstract var informationTextView: TextView
    abstract var parentConstrain: ConstraintLayout

    abstract var textInputLayout: TextInputLayout?

    abstract val inputValue: String

    /**
     * This list is emptied in onViewCreated, so validators added before the view is created are
     * lost; add them afterwards.
     */
    private val validators = ArrayList<Validator>()
    /**
     * Shown in informationTextView whenever no error is displayed; if it is left empty, the
     * information view's visibility is not changed.
     */
    var textInformation = ""

    abstract fun setText(value: String)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearValidators()
    }

    override fun onStart() {
        super.onStart()
        setErrorVisibility(false)
        listenerToFocusInput()
    }

    /**
    * Updates the input background on focus changes and validates when focus is lost
    * **/
    private fun listenerToFocusInput() {
        textInputLayout?.let { inputLayout ->
            inputLayout.editText?.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        parentConstrain.setBackgroundResource(R.drawable.stroke_radius_input_focus)
                    } else {
                        parentConstrain.setBackgroundResource(R.drawable.stroke_radius_input_default)
                        validate()
                    }
                }
        }
    }

    fun addImeOption(imeOption: Int) {
        textInputLayout?.editText?.imeOptions = imeOption
    }

    fun addHint(hint: String) {
        textInputLayout?.editText?.hint = hint
    }

    fun addLabel(label: String) {
        textInputLayout?.hint = label
    }

    /**
     * Runs the validators in insertion order, passing each the value and whether it is empty. With
     * showError, the first failure sets its message and returns false. Without it, later
     * validators still run, but the result stays false and the views are left alone. With no
     * validators the result is true and any error is hidden.
     */
    fun validate(showError: Boolean = true): Boolean {
        var isValid = true
        validators.forEach { validator ->
            isValid = if (isValid && validator.isValid(
                    inputValue,
                    inputValue.isEmpty()
                )
            ) {
                true
            } else {
                false
            }
            if (!isValid && showError) {
                setError(validator.getErrorMessage())
                return false
            }
        }
        if (isValid) {
            setErrorVisibility(false)
        }
        return isValid
    }

    fun clearValidators() {
        validators.clear()
    }

    fun addValidator(validator: Validator) {
        validators.add(validator)
    }

    private fun setError(messageError: String) {
        errorTextView.text = messageError
        setErrorVisibility(true)
    }

    private fun setErrorVisibility(isErrorVisible: Boolean) {
        if (isErrorVisible) {
            parentConstrain.setBackgroundResource(R.drawable.stroke_radius_input_error)
            informationTextView.visibility = View.GONE
            errorTextView.visibility = View.VISIBLE
        } else {
            parentConstrain.setBackgroundResource(R.drawable.stroke_radius_input_default)
            errorTextView.visibility = View.GONE
            if (textInformation.isNotEmpty()) {
                informationTextView.text = textInformation
                informationTextView.visibility = View.VISIBLE
            }
        }
    }
}
