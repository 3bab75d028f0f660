/*
 * Turns an AutoCompleteTextView into a read-only drop-down picker inside a bordered form field,
 * with an arrow image beside it. Touching the field, tapping the arrow, losing focus and any
 * change of text all go through setShowPopUp, which stores the open flag and has showOrHideSpinner
 * redraw the border, the arrow icon and the list from it. That flag is the only state the handlers
 * share, so every open or close must pass through setShowPopUp to keep the icon and the list in
 * step. Views are looked up from requireView on every call, so the public methods work only after
 * onViewCreated has run.
 */
package co.jalrevel.wallet.util.form

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import co.jalrevel.wallet.R

import com.google.android.material.textfield.TextInputLayout

class SimpleSpinnerInputFragment : BaseInput() {
    /**
     * Tracks whether the list is meant to be open, and the touch and arrow handlers read it to
     * decide which way to toggle.
     */
    private var isShowPopUp = false
    override var textInputLayout: TextInputLayout? = null
    override lateinit var errorTextView: TextView
    override lateinit var informationTextView: TextView
    override lateinit var parentConstrain: ConstraintLayout

    private fun setShowPopUp(value: Boolean) {
        isShowPopUp = value
        showOrHideSpinner()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_simple_spinner_input, container, false)
    }

    /**
     * The lateinit views are assigned before any listener is wired, because showOrHideSpinner
     * reads parentConstrain and would throw if it ran first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorTextView = requireView().findViewById<TextView>(R.id.text_error)
        informationTextView = requireView().findViewById<TextView>(R.id.text_information)
        parentConstrain = requireView().findViewById(R.id.constrain_input_layout)
        // Spinner
        configureSpinnerDropDown()
        listenerChangeSpinner()
    }

    override val inputValue: String get() {
        // Returns whatever text a chosen list item or setText last put into the field.
        return requireView().findViewById<AutoCompleteTextView>(R.id.auto_complete_text).text.toString()
    }

    override fun setText(value: String) {
        requireView().findViewById<AutoCompleteTextView>(R.id.auto_complete_text).setText(value)
    }

    private fun configureSpinnerDropDown() {
        resizeMarginsDropDown()
        // TYPE_NULL together with a non-focusable view stops the keyboard from editing the field,
        // so its value changes only through the list or setText.
        requireView().findViewById<AutoCompleteTextView>(R.id.auto_complete_text).inputType =
            InputType.TYPE_NULL
        requireView().findViewById<AutoCompleteTextView>(R.id.auto_complete_text).isFocusable =
            false
        requireView().findViewById<AutoCompleteTextView>(R.id.auto_complete_text)
            .setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    setShowPopUp(!isShowPopUp)
                }
                true
            }
        requireView().findViewById<AutoCompleteTextView>(R.id.auto_complete_text)
            .setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    setShowPopUp(false)
                }
            }
        requireView().findViewById<AutoCompleteTextView>(R.id.auto_complete_text)
            .setOnDismissListener {
                if (isShowPopUp) {
                    setShowPopUp(false)
                }
            }
        // The arrow toggles the open flag just as a tap on the field does.
        requireView().findViewById<ImageView>(R.id.image_arrow_spinner).setOnClickListener { v ->
            if (isShowPopUp) {
                requireView().findViewById<AutoCompleteTextView>(R.id.auto_complete_text)
                    .showDropDown()
            }
            setShowPopUp(!isShowPopUp)
        }
    }

    private fun resizeMarginsDropDown() {
        requireView().findViewById<AutoCompleteTextView>(R.id.auto_complete_text)
            .addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                run {
                    val screenPoint = Rect()
                    activity?.windowManager?.defaultDisplay?.getRectSize(screenPoint)
                    val widthScreen = screenPoint.width()
                    val widthMargin = resources.getDimension(R.dimen.form_input_margin_sides_drop_down)
                    val newWidth = widthScreen - (widthMargin * 2)
                    requireView().findViewById<AutoCompleteTextView>(R.id.auto_complete_text)
                        .dropDownWidth = newWidth.toInt()

                    // The vertical offset comes from a dimension resource and is applied in whole
                    // pixels.
                    val dropdown = resources.getDimension(R.dimen.no_dp)
                    requireView().findViewById<AutoCompleteTextView>(R.id.auto_complete_text)
                        .dropDownVerticalOffset = dropdown.toInt()
                }
            }
    }

    private fun listenerChangeSpinner() {
        requireView().findViewById<AutoCompleteTextView>(R.id.auto_complete_text).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Choosing an item writes its text into the field, which fires this watcher and closes
            // the list; a setText call from outside closes it too.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //disable dropdown action
                setShowPopUp(false)

            }

        })
    }

    val spinner: AutoCompleteTextView get() {
        return requireView().findViewById<AutoCompleteTextView>(R.id.auto_complete_text)
    }

    fun addHintSpinner(hint: String) {
        spinner.hint = hint
    }

    /**
     * Returns without doing anything when no view has focus, since there is then no window token
     * to hide the keyboard from.
     */
    private fun hideSoftKeyboard(activity: Activity) {
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val currentFocus = activity.currentFocus ?: return
        val windowToken: IBinder? = currentFocus.windowToken
        if (windowToken != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    private fun showOrHideSpinner() {
        // Opening highlights the border, shows the up arrow, focuses the field, shows the list and
        // hides any keyboard the focus change might bring up. Closing reverses the border, the
        // list and the icon.
        if (isShowPopUp) {
            parentConstrain.setBackgroundResource(R.drawable.stroke_radius_input_focus)
            requireView().findViewById<ImageView>(R.id.image_arrow_spinner)?.setImageResource(R.drawable.dropup)
            requireView().findViewById<AutoCompleteTextView>(R.id.auto_complete_text)?.requestFocus()
            requireView().findViewById<AutoCompleteTextView>(R.id.auto_complete_text)?.showDropDown()
            activity?.let {
                hideSoftKeyboard(it)
            }
        } else {
            parentConstrain.setBackgroundResource(R.drawable.stroke_radius_input_default)
            requireView().findViewById<AutoCompleteTextView>(R.id.auto_complete_text)?.dismissDropDown()
            requireView().findViewById<ImageView>(R.id.image_arrow_spinner)?.setImageResource(R.drawable.dropdown)
        }
    }

    /**
     * Disables both the field and the arrow, so neither tap path can reopen the list.
     */
    fun enableOrDisableSpinner(enable: Boolean) {
        requireView().findViewById<AutoCompleteTextView>(R.id.auto_complete_text).isEnabled = enable
        requireView().findViewById<ImageView>(R.id.image_arrow_spinner).isEnabled = enable
    }
}
