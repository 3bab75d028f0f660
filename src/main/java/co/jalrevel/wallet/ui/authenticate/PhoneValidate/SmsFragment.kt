/*
 * Drives a six-digit SMS code entry screen in which one hidden EditText holds the real typed code
 * and six visible boxes only mirror its characters. Every change to the hidden field runs
 * onTextChanged, which redraws the boxes and, once six characters are present, hides the keyboard
 * and hands the code to AuthenticateActivity.validateSmsCode. Focus on any visible box is
 * redirected to the hidden field, so the keyboard always types into it, and backspace there is
 * handled by onKey to clear one box and trim the code. The host activity must be an
 * AuthenticateActivity, and it can push an error state back in through setBackgroundErrorInPin or
 * reset the entry with cleanSmsCode.
 */
package co.jalrevel.wallet.ui.authenticate.PhoneValidate

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage

/**
 * Listens for keys itself so that a single onKey implementation serves every code field registered
 * in initDependencies.
 */
class SmsFragment : FragmentWallet(),View.OnKeyListener {

    companion object Tag {
        val TAG: String = SmsFragment::class.java.simpleName
    }

    /**
     * Holds the last code sent for validation; it stays null until the hidden field first reaches
     * six characters.
     */
    private var smsCode: String? = null

    /**
     * True only after a code has been captured and it is exactly six characters long; the
     * characters themselves are not checked.
     */
    fun isSmsValid(): Boolean {
        return smsCode != null && smsCode!!.length == 6
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false for attachToRoot because the fragment framework adds the returned view to
        // the container itself.
        return inflater.inflate(R.layout.fragment_phone_validate, container, false)
    }

    /**
     * The view already exists at this point, so the requireView calls in initDependencies do not
     * throw.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDependencies()
    }

    private fun initDependencies() {
        // Runs before the TextWatcher is attached, so clearing the fields here triggers no
        // onTextChanged redraw.
        cleanSmsCode()
        requireView().findViewById<TextView>(R.id.phone_number).text = UserStorage.getPhoneAndArea()
        // The hidden field is registered too, and it is the only field whose keys onKey acts on;
        // keys from the other fields fall through and return false.
        requireView().findViewById<EditText>(R.id.code_first_edittext).setOnKeyListener(this)
        requireView().findViewById<EditText>(R.id.code_second_edittext).setOnKeyListener(this)
        requireView().findViewById<EditText>(R.id.code_third_edittext).setOnKeyListener(this)
        requireView().findViewById<EditText>(R.id.code_forth_edittext).setOnKeyListener(this)
        requireView().findViewById<EditText>(R.id.code_fifth_edittext).setOnKeyListener(this)
        requireView().findViewById<EditText>(R.id.code_sixth_edittext).setOnKeyListener(this)
        requireView().findViewById<EditText>(R.id.code_hidden_edittext).setOnKeyListener(this)
        // Only the six visible boxes get this listener; tapping any of them moves focus to the
        // hidden field, so the user can never type directly into a box.
        requireView().findViewById<EditText>(R.id.code_first_edittext).setOnFocusChangeListener { _, hasFocus -> onFocusChange(hasFocus) }
        requireView().findViewById<EditText>(R.id.code_second_edittext).setOnFocusChangeListener { _, hasFocus -> onFocusChange(hasFocus) }
        requireView().findViewById<EditText>(R.id.code_third_edittext).setOnFocusChangeListener { _, hasFocus -> onFocusChange(hasFocus) }
        requireView().findViewById<EditText>(R.id.code_forth_edittext).setOnFocusChangeListener { _, hasFocus -> onFocusChange(hasFocus) }
        requireView().findViewById<EditText>(R.id.code_fifth_edittext).setOnFocusChangeListener { _, hasFocus -> onFocusChange(hasFocus) }
        requireView().findViewById<EditText>(R.id.code_sixth_edittext).setOnFocusChangeListener { _, hasFocus -> onFocusChange(hasFocus) }
        // Debounced so a quick double tap does not request two new SMS messages.
        requireView().findViewById<TextView>(R.id.send_sms)
            .setOnClickListenerDebounce { onClickValidateBtn() }
        requireView().findViewById<TextView>(R.id.change_number)
            .setOnClickListenerDebounce { changeNumber() }
        // The watcher on the hidden field is the single entry point that keeps the six boxes in
        // sync with the typed code, including the trims made by onKey and the clears made by
        // cleanSmsCode.
        requireView().findViewById<EditText>(R.id.code_hidden_edittext)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // A null sequence is ignored, so the fragment's onTextChanged always receives
                    // real text.
                    if (s != null) {
                        this@SmsFragment.onTextChanged(s)
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
    }

    /**
     * Called only from onTextChanged when six characters are present, so it runs again each time
     * the user deletes a digit and types it back.
     */
    private fun validatePhoneNumber() {
            // Tracking is skipped while detached, but the cast below still needs an
            // AuthenticateActivity host and throws ClassCastException otherwise.
            activity?.let {
                EventsTracker.trackLeadEnteredSms(it.applicationContext)
            }
            // Captures the hidden field's text, which is what isSmsValid later inspects.
            smsCode = requireView().findViewById<EditText>(R.id.code_hidden_edittext).text.toString()
            (activity as AuthenticateActivity).validateSmsCode(smsCode)
    }

    /**
     * Once the watcher is attached, clearing the hidden field last fires onTextChanged with empty
     * text, which also resets every box to the neutral background and so removes any error
     * styling.
     */
    fun cleanSmsCode() {
        requireView().findViewById<EditText>(R.id.code_first_edittext).setText("")
        requireView().findViewById<EditText>(R.id.code_second_edittext).setText("")
        requireView().findViewById<EditText>(R.id.code_third_edittext).setText("")
        requireView().findViewById<EditText>(R.id.code_forth_edittext).setText("")
        requireView().findViewById<EditText>(R.id.code_fifth_edittext).setText("")
        requireView().findViewById<EditText>(R.id.code_sixth_edittext).setText("")
        requireView().findViewById<EditText>(R.id.code_hidden_edittext).setText("")
    }

    /**
     * Shows the message and paints all seven fields with the error border. Typing afterwards
     * repaints only the filled boxes as active, while emptying the hidden field restores them all.
     */
    fun setBackgroundErrorInPin(messageError: String) {
        requireView().findViewById<TextView>(R.id.text_view_error).text = messageError
        requireView().findViewById<TextView>(R.id.text_view_error).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.code_first_edittext).setBackgroundResource(R.drawable.stroke_radius_input_error)
        requireView().findViewById<EditText>(R.id.code_second_edittext).setBackgroundResource(R.drawable.stroke_radius_input_error)
        requireView().findViewById<EditText>(R.id.code_third_edittext)
            .setBackgroundResource(R.drawable.stroke_radius_input_error)
        requireView().findViewById<EditText>(R.id.code_forth_edittext)
            .setBackgroundResource(R.drawable.stroke_radius_input_error)
        requireView().findViewById<EditText>(R.id.code_fifth_edittext)
            .setBackgroundResource(R.drawable.stroke_radius_input_error)
        requireView().findViewById<EditText>(R.id.code_sixth_edittext)
            .setBackgroundResource(R.drawable.stroke_radius_input_error)
        requireView().findViewById<EditText>(R.id.code_hidden_edittext)
            .setBackgroundResource(R.drawable.stroke_radius_input_error)
    }

    /**
     * Handles backspace for the hidden field by hand. Because the boxes mirror the hidden text,
     * deleting must both blank the last filled box and shorten the hidden text by one.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Acting only on ACTION_DOWN makes one press delete one digit, since the matching
        // ACTION_UP is ignored.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (v.id) {
                // Backspace on the hidden field clears the last visible digit and trims the code
                R.id.code_hidden_edittext -> if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // The current length picks the box to clear. For example, hidden text "12345"
                    // has length 5, so the fifth box is blanked. At length 0 no box changes.
                    if (requireView().findViewById<EditText>(R.id.code_hidden_edittext).text.length == 6) {
                        requireView().findViewById<EditText>(R.id.code_sixth_edittext)
                            .setText("")
                    } else if (requireView().findViewById<EditText>(R.id.code_hidden_edittext).text.length == 5) {
                        requireView().findViewById<EditText>(R.id.code_fifth_edittext)
                            .setText("")
                    } else if (requireView().findViewById<EditText>(R.id.code_hidden_edittext).text.length == 4) {
                        requireView().findViewById<EditText>(R.id.code_forth_edittext)
                            .setText("")
                    } else if (requireView().findViewById<EditText>(R.id.code_hidden_edittext).text.length == 3) {
                        requireView().findViewById<EditText>(R.id.code_third_edittext)
                            .setText("")
                    } else if (requireView().findViewById<EditText>(R.id.code_hidden_edittext).text.length == 2) {
                        requireView().findViewById<EditText>(R.id.code_second_edittext)
                            .setText("")
                    } else if (requireView().findViewById<EditText>(R.id.code_hidden_edittext).text.length == 1) {
                        requireView().findViewById<EditText>(R.id.code_first_edittext)
                            .setText("")
                    }
                    // Drops the last character, so "12345" becomes "1234". The watcher then fires
                    // and onTextChanged redraws the boxes for four digits.
                    if (requireView().findViewById<EditText>(R.id.code_hidden_edittext).length() > 0) requireView().findViewById<EditText>(
                        R.id.code_hidden_edittext
                    ).setText(requireView().findViewById<EditText>(R.id.code_hidden_edittext).text.subSequence(
                        0,
                        requireView().findViewById<EditText>(R.id.code_hidden_edittext).length() - 1
                    ))
                    // Returning true consumes the key, which stops the EditText from deleting a
                    // second character on its own.
                    return true
                }
            }
        }
        // Any other key or action is left to the view's default handling.
        return false
    }

    /**
     * Sends focus and the keyboard to the hidden field whenever a visible box gains focus; losing
     * focus does nothing.
     */
    private fun onFocusChange(hasFocus: Boolean) {
        if (hasFocus) {
            Tools.setFocus(requireView().findViewById<EditText>(R.id.code_hidden_edittext))
            Tools.showSoftKeyboard(
                activity,
                requireView().findViewById<EditText>(R.id.code_hidden_edittext)
            )
        }
    }

    /**
     * Maps the hidden text length to the boxes. Box i shows character i and gets the active
     * background, and boxes past the length are blanked. For example, "1234" fills boxes one to
     * four and blanks five and six. Lengths above six match no branch and leave the boxes as they
     * were.
     */
    fun onTextChanged(s: CharSequence) {
        // Keeps the cursor at the end of the hidden text so each new keystroke is appended rather
        // than inserted mid-code.
        requireView().findViewById<EditText>(R.id.code_hidden_edittext).setSelection(
            requireView().findViewById<EditText>(
                R.id.code_hidden_edittext
            ).text.length)
        // Empty text resets every box to the neutral background, which is the only place active or
        // error styling is undone.
        if (s.isEmpty()) {
            requireView().findViewById<EditText>(R.id.code_first_edittext)
                .setBackgroundResource(R.drawable.pin_background)
            requireView().findViewById<EditText>(R.id.code_second_edittext)
                .setBackgroundResource(R.drawable.pin_background)
            requireView().findViewById<EditText>(R.id.code_third_edittext)
                .setBackgroundResource(R.drawable.pin_background)
            requireView().findViewById<EditText>(R.id.code_forth_edittext)
                .setBackgroundResource(R.drawable.pin_background)
            requireView().findViewById<EditText>(R.id.code_fifth_edittext)
                .setBackgroundResource(R.drawable.pin_background)
            requireView().findViewById<EditText>(R.id.code_sixth_edittext)
                .setBackgroundResource(R.drawable.pin_background)
            requireView().findViewById<EditText>(R.id.code_first_edittext).setText("")
            requireView().findViewById<EditText>(R.id.code_second_edittext).setText("")
            requireView().findViewById<EditText>(R.id.code_third_edittext).setText("")
            requireView().findViewById<EditText>(R.id.code_forth_edittext).setText("")
            requireView().findViewById<EditText>(R.id.code_fifth_edittext).setText("")
            requireView().findViewById<EditText>(R.id.code_sixth_edittext).setText("")
        } else if (s.length == 1) {
            requireView().findViewById<EditText>(R.id.code_first_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            // Concatenating with an empty string turns the Char into the String that setText
            // needs.
            requireView().findViewById<EditText>(R.id.code_first_edittext).setText("" + s[0])
            requireView().findViewById<EditText>(R.id.code_second_edittext)
                .setBackgroundResource(R.drawable.pin_background)
            requireView().findViewById<EditText>(R.id.code_second_edittext).setText("")
            requireView().findViewById<EditText>(R.id.code_third_edittext).setText("")
            requireView().findViewById<EditText>(R.id.code_forth_edittext).setText("")
            requireView().findViewById<EditText>(R.id.code_fifth_edittext).setText("")
            requireView().findViewById<EditText>(R.id.code_sixth_edittext).setText("")
        } else if (s.length == 2) {
            requireView().findViewById<EditText>(R.id.code_first_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            requireView().findViewById<EditText>(R.id.code_second_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            requireView().findViewById<EditText>(R.id.code_first_edittext).setText("" + s[0])
            requireView().findViewById<EditText>(R.id.code_second_edittext).setText("" + s[1])
            requireView().findViewById<EditText>(R.id.code_third_edittext)
                .setBackgroundResource(R.drawable.pin_background)
            requireView().findViewById<EditText>(R.id.code_third_edittext).setText("")
            requireView().findViewById<EditText>(R.id.code_forth_edittext).setText("")
            requireView().findViewById<EditText>(R.id.code_fifth_edittext).setText("")
            requireView().findViewById<EditText>(R.id.code_sixth_edittext).setText("")
        } else if (s.length == 3) {
            requireView().findViewById<EditText>(R.id.code_first_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            requireView().findViewById<EditText>(R.id.code_second_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            requireView().findViewById<EditText>(R.id.code_third_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            requireView().findViewById<EditText>(R.id.code_first_edittext).setText("" + s[0])
            requireView().findViewById<EditText>(R.id.code_second_edittext).setText("" + s[1])
            requireView().findViewById<EditText>(R.id.code_third_edittext).setText("" + s[2])
            requireView().findViewById<EditText>(R.id.code_forth_edittext)
                .setBackgroundResource(R.drawable.pin_background)
            requireView().findViewById<EditText>(R.id.code_forth_edittext).setText("")
            requireView().findViewById<EditText>(R.id.code_fifth_edittext).setText("")
            requireView().findViewById<EditText>(R.id.code_sixth_edittext).setText("")
        } else if (s.length == 4) {
            requireView().findViewById<EditText>(R.id.code_first_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            requireView().findViewById<EditText>(R.id.code_second_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            requireView().findViewById<EditText>(R.id.code_third_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            requireView().findViewById<EditText>(R.id.code_forth_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            requireView().findViewById<EditText>(R.id.code_first_edittext).setText("" + s[0])
            requireView().findViewById<EditText>(R.id.code_second_edittext).setText("" + s[1])
            requireView().findViewById<EditText>(R.id.code_third_edittext).setText("" + s[2])
            requireView().findViewById<EditText>(R.id.code_forth_edittext).setText("" + s[3])
            requireView().findViewById<EditText>(R.id.code_fifth_edittext)
                .setBackgroundResource(R.drawable.pin_background)
            requireView().findViewById<EditText>(R.id.code_fifth_edittext).setText("")
            requireView().findViewById<EditText>(R.id.code_sixth_edittext).setText("")
        } else if (s.length == 5) {
            requireView().findViewById<EditText>(R.id.code_first_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            requireView().findViewById<EditText>(R.id.code_second_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            requireView().findViewById<EditText>(R.id.code_third_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            requireView().findViewById<EditText>(R.id.code_forth_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            requireView().findViewById<EditText>(R.id.code_fifth_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            requireView().findViewById<EditText>(R.id.code_first_edittext).setText("" + s[0])
            requireView().findViewById<EditText>(R.id.code_second_edittext).setText("" + s[1])
            requireView().findViewById<EditText>(R.id.code_third_edittext).setText("" + s[2])
            requireView().findViewById<EditText>(R.id.code_forth_edittext).setText("" + s[3])
            requireView().findViewById<EditText>(R.id.code_fifth_edittext).setText("" + s[4])
            requireView().findViewById<EditText>(R.id.code_sixth_edittext)
                .setBackgroundResource(R.drawable.pin_background)
            requireView().findViewById<EditText>(R.id.code_sixth_edittext).setText("")
        } else if (s.length == 6) {
            requireView().findViewById<EditText>(R.id.code_first_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            requireView().findViewById<EditText>(R.id.code_second_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            requireView().findViewById<EditText>(R.id.code_third_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            requireView().findViewById<EditText>(R.id.code_forth_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            requireView().findViewById<EditText>(R.id.code_fifth_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            requireView().findViewById<EditText>(R.id.code_sixth_edittext)
                .setBackgroundResource(R.drawable.pin_background_status_active)
            requireView().findViewById<EditText>(R.id.code_first_edittext).setText("" + s[0])
            requireView().findViewById<EditText>(R.id.code_second_edittext).setText("" + s[1])
            requireView().findViewById<EditText>(R.id.code_third_edittext).setText("" + s[2])
            requireView().findViewById<EditText>(R.id.code_forth_edittext).setText("" + s[3])
            requireView().findViewById<EditText>(R.id.code_fifth_edittext).setText("" + s[4])
            requireView().findViewById<EditText>(R.id.code_sixth_edittext).setText("" + s[5])
            // The keyboard is hidden before validation because the six-digit code is complete.
            Tools.hideSoftKeyboard(
                activity,
                requireView().findViewById<EditText>(R.id.code_sixth_edittext)
            )
            // Reaching six characters submits the code at once, with no separate confirm step.
            validatePhoneNumber()
        }
    }

    /**
     * Backs the send_sms button. It records the click and then asks the activity for a fresh SMS.
     * The non-null assertion throws if the fragment is detached.
     */
    private fun onClickValidateBtn() {
        EventsTracker.trackUserClicksBtn(context!!, "send_new_sms", "sms_fragment")
        forwardSms()
    }

    /**
     * Requests a new SMS and then removes this fragment, so the code typed so far is discarded.
     */
    private fun forwardSms() {
        (activity as AuthenticateActivity).resendSMS()
        (activity as AuthenticateActivity).removeSmsFragment()
    }

    /**
     * Records the click and closes this screen so the user can enter a different phone number.
     */
    private fun changeNumber() {
        EventsTracker.trackUserClicksBtn(
            context!!,
            "change_number",
            "sms_fragment"
        )
        // Removal goes through walletAppCompatActivity from FragmentWallet; the non-null assertion
        // throws if it is null.
        walletAppCompatActivity!!.removeFragment(this)
    }

    override fun onResume() {
        super.onResume()
        // Focusing the first box triggers its focus listener, which moves focus on to the hidden
        // field, so the explicit keyboard call below targets a box that has already passed focus
        // along.
        requireView().findViewById<EditText>(R.id.code_first_edittext).requestFocus()
        Tools.showSoftKeyboard(
            activity,
            requireView().findViewById<EditText>(R.id.code_first_edittext)
        )
    }
}
