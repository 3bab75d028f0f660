/*
 * Wraps a Material text field in a form fragment, binding the error, information and container
 * views and the TextInputLayout that its BaseInput parent declares. Callers can attach an action
 * to the info button, register text-change callbacks, and read or write the value. All of these
 * look the views up through requireView, so they work only after onViewCreated has run.
 */
package co.jalrevel.wallet.util.form

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import co.jalrevel.wallet.R
import co.jalrevel.wallet.databinding.FragmentTextInputBinding
import co.jalrevel.wallet.extentions.getValue

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class TextInputFragment : BaseInput() {
    override var textInputLayout: TextInputLayout? = null
    override lateinit var errorTextView: TextView
    override lateinit var informationTextView: TextView
    override lateinit var parentConstrain: ConstraintLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_text_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorTextView = requireView().findViewById(R.id.text_error)
        informationTextView = requireView().findViewById(R.id.text_information)
        parentConstrain = requireView().findViewById(R.id.constrain_input_layout)

        textInputLayout = requireView().findViewById(R.id.text_input_form)
        // The info button starts hidden and becomes visible only when
        // setOnclickListenerImageButtonInfo registers an action for it.
        requireView().findViewById<ImageView>(R.id.image_button_info)?.visibility = View.GONE
    }

    fun setOnclickListenerImageButtonInfo(showInformationInput: (v: View) -> Unit) {
        requireView().findViewById<ImageView>(R.id.image_button_info)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.image_button_info)
            ?.setOnClickListener { v ->
                showInformationInput(v)
            }
    }

    /**
     * Each call adds another watcher instead of replacing the previous one, so registering twice
     * runs the callback twice per change. It also fires for text set through setText, not only for
     * typing.
     */
    fun onChangeTextListener(changeTextInput: (value: String) -> Unit) {
        requireView().findViewById<TextInputEditText>(R.id.text_input_edit_form)
            ?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    //do nothing
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    //do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    changeTextInput(s.toString())
                }
            })
    }

    override fun setText(value: String) {
        requireView().findViewById<TextInputEditText>(R.id.text_input_edit_form)?.setText(value)
    }

    val editText: TextInputEditText get() {
        return requireView().findViewById<TextInputEditText>(R.id.text_input_edit_form)
    }

    val binding: FragmentTextInputBinding
        get() = FragmentTextInputBinding.bind(requireView())


    override val inputValue: String get() {
        // Reads the value through the layout's getValue extension and falls back to an empty
        // string when the view or the value is null.
        return requireView().findViewById<TextInputLayout>(R.id.text_input_form)?.getValue()
            ?: ""
    }
}
