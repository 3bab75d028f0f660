/*
 * Builds and shows a custom Jalrevel alert dialog made of an optional image, title, message, up to
 * three buttons, a text input with live validation, or a fee-summary layout supplied by resource
 * id. Construction inflates the layout into a FrameLayout, applies defaults and sets the image, so
 * every view lookup works as soon as the object exists. Callers then adjust the public properties,
 * validator and button listeners, and finally call show(), which copies title, message, button
 * texts and input visibility into the views just before displaying. One validator reference is
 * shared by the text watcher, the keyboard Done action and the positive button click.
 */
package co.jalrevel.wallet.util.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import co.jalrevel.wallet.R

import com.rengwuxian.materialedittext.MaterialEditText

/**
 * AlertJalrevel
 * custom alert class to add the different types of Jalrevel alerts,
 * this alerts have one big icon, one title, one message, up to three buttons and one edit text
 *
 */
class AlertJalrevel(
    var context: Context,
    var title: String? = null,
    var message: String? = null,
    var messagePositiveButton: String? = null,
    var messageNegativeButton: String? = null,
    var messageMiddleButton: String? = null,
    imageResource: Int? = null,
    imageURL: Uri? = null,
    var customLayoutCode: Int?,
    var amount: String = "",
    var fee: String = "",
    var total: String = "",
    var messageFee: String = ""
) {

    /**
     * Holds the FrameLayout passed to inflate as root; since inflate with a root attaches the
     * layout and returns that root, every findViewById call searches the inflated children through
     * it.
     */
    private lateinit var dialogLayout: View
    private lateinit var alertDialog: AlertDialog
    /**
     * Decides whether the current input text is acceptable; init always installs one through
     * configureTextInput, and callers can replace it later.
     */
    private var validateInputReference : ((String) -> Boolean)? = null
    /**
     * Read only at show() time; init sets it to true, so a caller must set it to false before
     * show() to hide the input and leave the positive button enabled.
     */
    var visibilityInputLayout: Boolean = false

    init {
        visibilityInputLayout = true
        initializeDialog()

        // A URI takes precedence over a resource id; when both are null the image view is hidden.
        if (imageURL != null) {
            configureImageFromUri(imageURL)
        } else {
            configureImageFromResource(imageResource)
        }
    }
    /***
     *  initial configuration of AlertDialog, whit this method the alert have the general view but without inputs
     */
    private fun initializeDialog() {
        // Wrapping the context applies the alert theme to the builder without changing the
        // caller's context.
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.WalletAlertDialogThemeMessagesJalrevel))

        val LL = FrameLayout(context)
        builder.setView(LL)

        alertDialog = builder.create()
        val inflater = alertDialog.layoutInflater

        customLayoutCode?.let {
            // Any custom layout must contain txt_amount_quantity, txt_fee_quantity,
            // txt_total_quantity and text_info_cashtout_fee, otherwise findViewById returns null
            // and setting text throws a NullPointerException.
            dialogLayout = inflater.inflate(it, LL as ViewGroup)
            dialogLayout.findViewById<TextView>(R.id.txt_amount_quantity).text = amount
            dialogLayout.findViewById<TextView>(R.id.txt_fee_quantity).text = fee
            dialogLayout.findViewById<TextView>(R.id.txt_total_quantity).text = total
            // For example createCashOutFeeAlert with messageFee "" hides the fee note, while any
            // non-empty note makes it visible with that text.
            if (messageFee.isEmpty() || messageFee == "") {
                dialogLayout.findViewById<TextView>(R.id.text_info_cashtout_fee).visibility = GONE
            } else {
                dialogLayout.findViewById<TextView>(R.id.text_info_cashtout_fee).visibility = VISIBLE
            }
            dialogLayout.findViewById<TextView>(R.id.text_info_cashtout_fee).text = messageFee
        } ?: run {
            // Without a custom layout code the default icon layout is used, which holds all three
            // buttons, the input and the error text.
            dialogLayout = inflater.inflate(R.layout.jalrevel_alert_icon, LL as ViewGroup)
        }
        // A transparent window background lets the layout's own shape and corners show instead of
        // the theme's dialog frame.
        alertDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        // Default validator accepts only non-empty input, so an empty field leaves the positive
        // button disabled until the user types.
        this.configureTextInput("") { it.isNotEmpty() }
        this.configureBackgroundNegativeButton(STYLE_BUTTON_BORDERED_BUTTON)
        this.configureTextError("", GONE)

        // Not cancelable by default; cancelable() can change this afterwards.
        alertDialog.setCancelable(false)

        val window = alertDialog.window
        val wlp = window?.attributes

        wlp?.apply { gravity = Gravity.CENTER_VERTICAL }
        // Clears only the FLAG_DIM_BEHIND bit from the existing flags, so the screen behind the
        // alert is not darkened while other flags are kept.
        wlp?.apply { flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv() }
        window?.attributes = wlp
    }

    /**
     * Shows the given drawable resource, or hides the image view when the id is null.
     */
    private fun configureImageFromResource(imageResource: Int?) {
        imageResource?.let {
            dialogLayout.findViewById<ImageView>(R.id.image_principal).setImageResource(it)
            dialogLayout.findViewById<ImageView>(R.id.image_principal).visibility = VISIBLE
        } ?: kotlin.run { 
         dialogLayout.findViewById<ImageView>(R.id.image_principal).visibility = GONE
        }
    }
    /**
     * Shows the image loaded from the URI, or hides the image view when the URI is null.
     */
    private fun configureImageFromUri(imageUrl: Uri?) {
        imageUrl?.let {
            dialogLayout.findViewById<ImageView>(R.id.image_principal).setImageURI(it)
            dialogLayout.findViewById<ImageView>(R.id.image_principal).visibility = VISIBLE
        } ?: kotlin.run {
            dialogLayout.findViewById<ImageView>(R.id.image_principal).visibility = GONE
        }
    }


    /***
     *  call every configuration custom of the view
     */
    private fun setVarsInLayout() {
        // Runs on every show(), so property changes made after construction, such as new button
        // texts, are applied at that moment.
        configurationPositiveButton()

        configurationNegativeButton()

        // Custom fee layouts skip the middle button step, so they need no button_middle view.
        if (customLayoutCode == null) {
            configurationMiddleButton()
        }

        configurationTextInput()

        configurationTitleAlert()

        configureMessageAlert()
    }

    /***
     *  set the configuration of message
     */
    private fun configureMessageAlert() {
        // A null or empty message hides the description; otherwise the text is set and the view
        // keeps the visibility from the layout.
        if (message == null || message?.isEmpty() == true)
            dialogLayout.findViewById<TextView>(R.id.description_alert).visibility = GONE
        else
            dialogLayout.findViewById<TextView>(R.id.description_alert).text = message
    }

    /***
     *  set the configuration of title
     */
    private fun configurationTitleAlert() {
        if (title == null || title?.isEmpty() == true)
            dialogLayout.findViewById<TextView>(R.id.title_alert).visibility = GONE
        else
            dialogLayout.findViewById<TextView>(R.id.title_alert).text = title
    }

    // Sets the error text and the visibility of the error view
    fun configureTextError(msg: String, visibility: Int) {
        // Public so callers can show a validation message under the input, for example with
        // VISIBLE, and hide it again with GONE.
        dialogLayout.findViewById<TextView>(R.id.text_error).text = msg
        dialogLayout.findViewById<TextView>(R.id.text_error).visibility = visibility
    }

    /***
     *  set the configuration of the positive button
     */
    private fun configurationPositiveButton() {
        // Buttons follow the same rule: null or empty text hides the button, any other text shows
        // it.
        if (messagePositiveButton == null || messagePositiveButton?.isEmpty() == true) {
            dialogLayout.findViewById<Button>(R.id.button_positive).visibility = GONE
        }
        else {
            dialogLayout.findViewById<Button>(R.id.button_positive).apply {
                // Clearing the transformation method shows the text exactly as given instead of
                // any all-caps transformation from the theme.
                transformationMethod = null
                text = messagePositiveButton
                visibility = VISIBLE
            }
        }
    }

    /***
     *  set the configuration of the negative button
     */
    private fun configurationNegativeButton() {
        if (messageNegativeButton == null || messageNegativeButton?.isEmpty() == true)
            dialogLayout.findViewById<Button>(R.id.button_negative).visibility = GONE
        else {
             dialogLayout.findViewById<Button>(R.id.button_negative).apply {
                transformationMethod = null
                text = messageNegativeButton
                visibility = VISIBLE

            }
        }
    }

    /***
     *  set the configuration of the middle button, this is optional and not is used in all the alerts
     */
    private fun configurationMiddleButton() {
        if (messageMiddleButton == null || messageMiddleButton?.isEmpty() == true) {
            dialogLayout.findViewById<Button>(R.id.button_middle).visibility = GONE
        }
        else {
            dialogLayout.findViewById<Button>(R.id.button_middle).apply {
                transformationMethod = null
                text = messageMiddleButton
                visibility = VISIBLE
            }
        }
    }

    /***
     *  configuration of the edit text and this is optional change the visibility of the view and
     *  function reference of the method to validate the input if it is empty or not
     *
     *
     */
    private fun configurationTextInput() {
        if (visibilityInputLayout) {
            dialogLayout.findViewById<MaterialEditText>(R.id.input_edit_text).visibility = VISIBLE
            // Validates the text already in the field, so the positive button starts enabled or
            // disabled; with the default validator and an empty field it starts disabled and grey.
            validateInputReference?.let {
                this.configureValidationPositiveButton(it.invoke(dialogLayout.findViewById<MaterialEditText>(R.id.input_edit_text).text.toString()))
            }

            dialogLayout.findViewById<MaterialEditText>(R.id.input_edit_text).setOnEditorActionListener(object :
                TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    var handled = false
                    // Only the Done key is handled; it returns true even when validation fails, so
                    // the keyboard action is consumed either way.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {

                        validateInputReference?.let {
                            val result = it(dialogLayout.findViewById<MaterialEditText>(R.id.input_edit_text).text.toString())
                            if (result == true) {
                                // Valid input on Done behaves like tapping the positive button,
                                // then the field loses focus and the soft keyboard is hidden.
                                dialogLayout.findViewById<Button>(R.id.button_positive).callOnClick()
                                v.clearFocus()
                                val imm: InputMethodManager = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                                imm.hideSoftInputFromWindow(v.windowToken, 0)
                            }
                        }
                        handled = true
                    }
                    return handled
                }
            })

            // Each show() adds another watcher to the same field, since addTextChangedListener
            // does not replace existing watchers.
            dialogLayout.findViewById<MaterialEditText>(R.id.input_edit_text).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Re-runs the validator after every text change to enable or disable the positive
                // button; typing "a" with the default validator enables it.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateInputReference?.let {
                        val result = it(dialogLayout.findViewById<MaterialEditText>(R.id.input_edit_text).text.toString())
                        result?.let {configureValidationPositiveButton(it)}
                    }
                }

            })
        } else {
            // With the input hidden nothing needs validating, so the positive button is always
            // enabled.
            configureValidationPositiveButton(true)
            dialogLayout.findViewById<MaterialEditText>(R.id.input_edit_text).visibility = GONE
        }
    }

    /**
     * Keeps the enabled state and the look together: false gives the grey bordered drawable, true
     * the solid red drawable.
     */
    private fun configureValidationPositiveButton(validate: Boolean) {
        dialogLayout.findViewById<Button>(R.id.button_positive).isEnabled = validate
        if (!validate) {
            configureBackgroundPositiveButton(STYLE_BUTTON_GREY_BUTTON)
        } else {
            configureBackgroundPositiveButton(STYLE_BUTTON_BLUE_BUTTON_RED)
        }
    }

    /**
     * Replaces the positive button background with the given drawable resource, for example one of
     * the STYLE_BUTTON constants.
     */
    fun configureBackgroundPositiveButton(drawableResource: Int) {
        dialogLayout.findViewById<Button>(R.id.button_positive).background = ContextCompat.getDrawable(context, drawableResource)
    }

    fun configureBackgroundMiddleButton(drawableResource: Int) {
        dialogLayout.findViewById<Button>(R.id.button_middle).background = ContextCompat.getDrawable(context, drawableResource)
    }

    fun configureBackgroundNegativeButton(drawableResource: Int) {
        dialogLayout.findViewById<Button>(R.id.button_negative).background = ContextCompat.getDrawable(context, drawableResource)
    }

    /**
     * Exposes the negative button so callers can change it directly beyond text and background.
     */
    fun getNegativeButton() : Button{
         return dialogLayout.findViewById<Button>(R.id.button_negative)
    }

    /**
     * The nullable lookup with a safe call makes this a no-op when the layout has no button_middle
     * view.
     */
    fun configureBackgroundMidleButton(drawableResource: Int) {
        dialogLayout.findViewById<Button?>(R.id.button_middle)?.background = ContextCompat.getDrawable(context, drawableResource)
    }




    /**
     * Sets the row labels of a fee layout, which must contain txt_amount, txt_total and txt_fee.
     */
    private fun configureFeeAlert(titleTotal: String, titleFee: String, titleAmount: String) {
        dialogLayout.findViewById<TextView>(R.id.txt_amount).text = titleAmount
        dialogLayout.findViewById<TextView>(R.id.txt_total).text = titleTotal
        dialogLayout.findViewById<TextView>(R.id.txt_fee).text = titleFee
    }

    companion object {

        @JvmField
        val STYLE_BUTTON_BLUE_BUTTON = R.drawable.main_button_radius_solid
        @JvmField
        val STYLE_BUTTON_BLUE_BUTTON_RED = R.drawable.main_button_radius_solid_red
        @JvmField
        val STYLE_BUTTON_BORDERED_BUTTON = R.drawable.stroke_radius_button
        @JvmField
        val STYLE_BUTTON_GREY_BUTTON = R.drawable.stroke_radius_button_disable

        fun create(
            context: Context,
            title: String? = null,
            message: String? = null,
            messagePositiveButton: String? = null,
            messageNegativeButton: String? = null,
            messageMiddleButton: String? = null,
            imageResource: Int?
        ): AlertJalrevel {
            // No URI and no custom layout, so the default icon layout is used with the given
            // resource image.
            return AlertJalrevel(context, title, message, messagePositiveButton, messageNegativeButton, messageMiddleButton, imageResource, null, null)
        }

        fun createCashOutFeeAlert(
            context: Context,
            title: String? = null,
            messagePositiveButton: String? = null,
            messageNegativeButton: String? = null,
            customLayoutCode: Int,
            amount: String,
            fee: String,
            total: String,
            messageFee: String,
        ): AlertJalrevel {
            // The empty message hides the description and the null middle text is never shown
            // because custom layouts skip that button.
            return AlertJalrevel(context, title, "", messagePositiveButton, messageNegativeButton, null, null, null, customLayoutCode, amount, fee, total, messageFee)
        }

        fun createFeeAlert(
            context: Context,
            title: String? = null,
            messagePositiveButton: String? = null,
            messageNegativeButton: String? = null,
            customLayoutCode: Int,
            titleAmount: String,
            amount: String,
            titleFee: String,
            fee: String,
            titleTotal: String,
            total: String,
            messageFee: String
        ): AlertJalrevel {
            val alertFee = AlertJalrevel(context, title, "", messagePositiveButton, messageNegativeButton, null, null, null, customLayoutCode, amount, fee, total, messageFee)
            // The layout already exists after construction, so the labels can be set here before
            // show().
            alertFee.configureFeeAlert(titleTotal, titleFee, titleAmount)
            return alertFee
        }

    }

    /***
     *  function to add the function to center the button and set the behavior of get the current
     *  value of edit text
     */
    fun positiveButtonOnClickListener(function: (Boolean) -> Unit) {
        // Replaces any earlier listener; the callback gets the validator's verdict on the current
        // text, so it also learns when input is invalid.
        dialogLayout.findViewById<Button>(R.id.button_positive).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                validateInputReference?.takeIf { visibilityInputLayout }?.let {
                    val result = it(dialogLayout.findViewById<MaterialEditText>(R.id.input_edit_text).text.toString())
                    // Comparing with true turns the validator result into a plain Boolean for the
                    // callback.
                    function(result == true)
                } ?: kotlin.run { function(true) }

            }
        })
    }

    /***
     *  function to add the function to center the button and handle the behavior for the negative button
     */
    fun negativeButtonOnClickListener(function: () -> Unit) {
        // The callback only runs the caller's action; the dialog stays open until dismiss() is
        // called.
        dialogLayout.findViewById<Button>(R.id.button_negative).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                function()
            }
        })
    }

    /***
     *  function to add the function to center the button and handle the behavior for the middle button
     */
    fun middleButtonOnClickListener(function: () -> Unit) {
        // Meaningful only with the default layout, where the middle button is configured at show()
        // time.
        dialogLayout.findViewById<Button>(R.id.button_middle).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                function()
            }
        })
    }

    /***
     *  function to add the hint to the edittext and the function to validate the input
     *
     *
     * @param placeholder
     * @param functionValidate This function is invoked one time when open the alert and every time
     * when the text change, it in order to enable or disable the positive button
     */
    fun configureTextInput(placeholder : String, functionValidate : (String) -> Boolean) {
        // Replaces the default validator from init; the watcher, Done action and positive click
        // read this reference when they fire, so a later change affects them too.
        validateInputReference = functionValidate
        dialogLayout.findViewById<MaterialEditText>(R.id.input_edit_text).hint = placeholder
        // Runs the new validator once on the current text; the button state itself is set from the
        // validator at show() time.
        validateInputReference?.let { it(dialogLayout.findViewById<MaterialEditText>(R.id.input_edit_text).text.toString()) }
    }

    /***
     *  function to set if is cancelable the alert or is not cancelable
     */
    fun cancelable(cancelable: Boolean) {
        // Overrides the non-cancelable default set while building the dialog.
        alertDialog.setCancelable(cancelable)
    }

    /***
     *  function called to finally close the alert dialog
     */
    fun dismiss() {
        alertDialog.dismiss()
    }

    /***
     *  function called to finally show the alert dialog and config all the views
     */
    fun show() {
        // Views must be configured before the dialog appears, otherwise the layout defaults would
        // be shown.
        setVarsInLayout()
        alertDialog.show()
    }

    /***
     *  function called to clear the focus of the edit text
     */
    fun clearFocus() {
        // Removing focus from the input lets callers keep the keyboard from staying attached to
        // the field.
        dialogLayout.findViewById<MaterialEditText>(R.id.input_edit_text).clearFocus()
    }
    /***
     *  function called to get the MaterialEditText
     */
    fun getTextInput(): MaterialEditText {
        // Returns the input view so callers can read or change its text directly.
        return dialogLayout.findViewById<MaterialEditText>(R.id.input_edit_text) as MaterialEditText
    }

}
