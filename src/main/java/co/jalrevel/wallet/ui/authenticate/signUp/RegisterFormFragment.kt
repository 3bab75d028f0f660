/*
 * Runs a sign-up and profile form. It finds child input fragments by id for the first name, last
 * name, id type, id number, date of issue and email, and checks each one as the user edits it.
 * Every change is reported through onChangedFieldsForm. The caller picks a Mode through
 * updateView, which shows, hides, locks or unlocks fields. isFieldsValid gates submission,
 * loadFields copies the inputs into private fields, and getSignUp combines those fields with the
 * device id and the temporary token. The chosen id type controls the id number's keyboard and
 * validators, and decides whether the date-of-issue field appears.
 */
package co.jalrevel.wallet.ui.authenticate.signUp

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.entities.SignUp
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.extentions.initField
import co.jalrevel.wallet.extentions.setVisibilityParam
import co.jalrevel.wallet.extentions.setVisibleOrGone
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.tools.JalrevelTools
import co.jalrevel.wallet.util.form.BaseInput
import co.jalrevel.wallet.util.form.SimpleSpinnerInputFragment
import co.jalrevel.wallet.util.form.TextInputFragment
import co.jalrevel.wallet.util.form.ToolsValidation
import co.jalrevel.wallet.util.form.Validator
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel
import co.jalrevel.wallet.util.view.DatePickerSpinnerDialog
import java.text.SimpleDateFormat
import java.util.Date
import org.apache.commons.validator.routines.EmailValidator

class RegisterFormFragment : FragmentWallet() {

    companion object {
        val TAG : String = RegisterFormFragment::class.java.simpleName
        /**
         * These codes are compared with the spinner's inputValue. Only CC and CE show the
         * date-of-issue field and its illustration dialog, and only PA switches the id number to
         * text input.
         */
        private const val ABBREVIATION_NATIONAL_ID = "CC"
        private const val ABBREVIATION_FOREIGN_ID = "CE"
        private const val ABBREVIATION_CARD_ID = "TI"
        private const val ABBREVIATION_PASSPORT = "PA"
    }

    /**
     * Called with no arguments after every field edit, after every id-type pick, and once after
     * each resume. When it is null, no one is notified.
     */
    var onChangedFieldsForm: (() -> Unit)? = null

    /**
     * create shows the header image and title and unlocks the id fields. update fills the form
     * from storage and locks the id fields. updateNames hides everything except the two name
     * fields.
     */
    enum class Mode {
        update, updateNames, create
    }

    /**
     * Set only by loadFields and read by getSignUp. If loadFields has not run, getSignUp sends the
     * initial empty strings.
     */
    private var firstName: String = ""
    private var lastName: String = ""
    private var email: String = ""
    /**
     * Stays null until loadFields sees a non-empty id type. After that it keeps its last non-empty
     * value.
     */
    private var idType: String? = null
    /**
     * Set only from stored user data in preFillProfileInfo and never cleared, so a token stays
     * until the fragment is recreated.
     */
    private var fbToken: String? = null
    private var idNumber: String? = null
    /**
     * These are assigned in the configure functions called from onViewCreated. Reading any of them
     * earlier throws UninitializedPropertyAccessException. The id-type adapter and spinner stay
     * unassigned when configureIdTypeSpinnerField finds no context.
     */
    private lateinit var firstNameTextInputFragment: TextInputFragment
    private lateinit var lastNameTextInputFragment: TextInputFragment
    private lateinit var idTypesAdapter: IdTypesAdapter
    private lateinit var idTypeSpinnerInputFragment: SimpleSpinnerInputFragment
    private lateinit var idNumberTextInputFragment: TextInputFragment
    lateinit var emailInputFragment: TextInputFragment
    lateinit var dateIssueTextInputFragment: TextInputFragment
    /**
     * When true, the next tap on the date field shows the illustration dialog instead of the
     * calendar. Every id-type pick sets it back to true, and showing the dialog clears it.
     */
    private var showModalInClickDateOfIssue: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_register_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureFieldsForm()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. Any non-null stored name, email or id type overwrites what the
        // user typed in that field.
        preFillProfileInfo(UserStorage.getUserData())
        // Posting runs the callback on the UI thread after the messages already queued, so
        // listeners see the pre-filled values.
        view?.post{
            onChangedFieldsForm?.invoke()
        }
    }

    /**
     * Configure form fields.
     */
    private fun configureFieldsForm() {
        // The date-of-issue field must be configured before the final step below.
        // showOrHideFieldDateOfIssue reads both the spinner and the date fragment, so it has to
        // run last.
        configureFirstNameField()
        configureLastNameField()
        configureIdTypeSpinnerField()
        configureIdNumberField()
        configureDateIssueField()
        configureEmailField()
        showOrHideFieldDateOfIssue()
    }

    private fun configureFirstNameField() {
        val validatorConfigureFirstName = getString(R.string.signup_fail_firstname)
        val firstNameValidate = ToolsValidation.getNameValidate(validatorConfigureFirstName)
        firstNameTextInputFragment = (childFragmentManager.findFragmentById(R.id.input_text_first_name) as TextInputFragment)
        firstNameTextInputFragment.initField(getString(R.string.names_completed), firstNameValidate)
        // Revalidates without showing an error, because showError defaults to false, and then
        // notifies the owner. The same pattern is used for last name, id number and email.
        firstNameTextInputFragment.onChangeTextListener{
            validateFirstNameTextInputFragment()
            onChangedFieldsForm?.invoke()
        }
    }

    private fun configureLastNameField() {
        val validatorConfigureLastName = getString(R.string.signup_fail_lastname)
        val lastNameValidate = ToolsValidation.getNameValidate(validatorConfigureLastName)
        lastNameTextInputFragment = (childFragmentManager.findFragmentById(R.id.input_text_last_name) as TextInputFragment)
        lastNameTextInputFragment.initField(getString(R.string.last_names), lastNameValidate)
        lastNameTextInputFragment.onChangeTextListener{
            validateLastNameTextInputFragment()
            onChangedFieldsForm?.invoke()
        }
    }

    private fun configureIdTypeSpinnerField() {
        val context = context ?: return
        idTypesAdapter = IdTypesAdapter(context, getIDTypes(), R.layout.custom_spinner_item, android.R.layout.simple_spinner_dropdown_item)
        idTypeSpinnerInputFragment = (childFragmentManager.findFragmentById(R.id.input_spinner_id_type) as SimpleSpinnerInputFragment)
        // Makes the dropdown list span the full parent width rather than the anchor's width.
        idTypeSpinnerInputFragment.spinner.dropDownWidth = ViewGroup.LayoutParams.MATCH_PARENT
        idTypeSpinnerInputFragment.addValidator(ToolsValidation.getNotEmptyValidate(getString(R.string.signup_fail_idtype)))
        idTypeSpinnerInputFragment.spinner.setAdapter(idTypesAdapter)
        // The order matters. The modal flag is reset, the row is marked selected, and the
        // id-number rules are swapped before the date field's visibility is recomputed and the
        // spinner is validated.
        idTypeSpinnerInputFragment.spinner.setOnItemClickListener { _, _, i, _ ->
            showModalInClickDateOfIssue = true
            idTypesAdapter.setSelected(i)
            selectedItemIdType(i)
            showOrHideFieldDateOfIssue()
            validateIdTypeSpinnerInputFragment()
            onChangedFieldsForm?.invoke()
        }
    }

    private fun configureIdNumberField() {
        val validatorConfigureIdNumber = getString(R.string.signup_fail_idnumber)
        val idNumberValidate = ToolsValidation.getIdNumberValidateDefault(validatorConfigureIdNumber)
        idNumberTextInputFragment = (childFragmentManager.findFragmentById(R.id.input_text_id_number) as TextInputFragment)
        idNumberTextInputFragment.initField(getString(R.string.id_number), idNumberValidate, inputType = InputType.TYPE_CLASS_NUMBER)
        idNumberTextInputFragment.onChangeTextListener{
            validateIdNumberTextInputFragment()
            onChangedFieldsForm?.invoke()
        }
    }

    private fun configureDateIssueField() {
        val errorMessage = getString(R.string.signup_fail_validate_expedition_date)
        val validatorConfigureDateIssue = object: Validator(errorMessage){
            // Ignores both text and ignoreEmpty and reads inputValue directly. The value is split
            // on slashes into day, month and year and passed in reverse order. For example,
            // "5/3/2021" gives isValidExpeditionDate("2021","3","5"). Empty text, or anything that
            // is not exactly three parts, fails. dropLastWhile removes a trailing empty part, so
            // "5/3/2021/" still yields three parts.
            public override fun isValid(text: String, ignoreEmpty: Boolean): Boolean {
                if(dateIssueTextInputFragment.inputValue.isEmpty())
                    return false
                val dateConverted: Array<String> = dateIssueTextInputFragment.inputValue.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (dateConverted.size == 3) {
                   return JalrevelTools.isValidExpeditionDate(dateConverted[2], dateConverted[1], dateConverted[0])
                }
                return false
            }
        }

        dateIssueTextInputFragment = (childFragmentManager.findFragmentById(R.id.input_text_date_of_issue) as TextInputFragment)
        // The user cannot type into this field, because configureParamsEditTextDateIssue makes it
        // unfocusable. Its text arrives from the calendar or from updateView.
        dateIssueTextInputFragment.initField(getString(R.string.example_hint_date), validatorConfigureDateIssue, inputType = InputType.TYPE_DATETIME_VARIATION_DATE)
        dateIssueTextInputFragment.textInformation = getString(R.string.add_the_date_ad_your_id)
        configureParamsEditTextDateIssue()
        // The info button always shows the dialog, which also clears the modal flag.
        dateIssueTextInputFragment.setOnclickListenerImageButtonInfo {
            showModalForInformationDateIssue()
        }

        dateIssueTextInputFragment.onChangeTextListener{
            // Unlike the other fields, this one shows its error as soon as it changes, since the
            // value is only ever picked rather than typed.
            validateDateIssueTextInputFragment(showError = true)
            onChangedFieldsForm?.invoke()
        }

    }

    private fun configureEmailField() {
        val errorMessage = getString(R.string.signup_fail_email)
        val validatorConfigureEmail = object: Validator(errorMessage){
            override fun isValid(text: String, ignoreEmpty: Boolean):Boolean {
                // Checks the current email input rather than text, using the Apache Commons
                // EmailValidator. An empty value fails.
                return EmailValidator.getInstance().isValid(emailInputFragment.inputValue)
            }
        }

        emailInputFragment = (childFragmentManager.findFragmentById(R.id.input_text_email) as TextInputFragment)
        emailInputFragment.initField(getString(R.string.example_email), validatorConfigureEmail, inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        emailInputFragment.textInformation = getString(R.string.do_not_worry_wont_send_span)
        emailInputFragment.onChangeTextListener{
            validateEmailInputFragment()
            onChangedFieldsForm?.invoke()
        }
    }

    private fun configureParamsEditTextDateIssue() {
        // With both focus flags off, the keyboard never opens and a tap goes straight to the click
        // listener below.
        dateIssueTextInputFragment.editText.isFocusable = false
        dateIssueTextInputFragment.editText.isFocusableInTouchMode = false
        dateIssueTextInputFragment.editText.setOnClickListener{
            // The first tap after picking CC or CE shows the illustration dialog, and later taps
            // open the calendar. TI and PA have no image, so a tap always opens the calendar.
            if (showModalInClickDateOfIssue && getImageToModalIdTypeIssue() != null) {
                showModalForInformationDateIssue()
            } else {
                openCalendar()
            }
        }
    }

    private fun showModalForInformationDateIssue() {
        // The flag is cleared before the lookups. Even if no dialog appears, the next tap opens
        // the calendar.
        showModalInClickDateOfIssue = false
        getImageToModalIdTypeIssue()?.let {
            val image = it
            val textToModal = getDescriptionToModalIssue()
            // The image and the text are both non-null for exactly CC and CE, so the dialog
            // appears for those two codes only.
            if (textToModal != null) {
                AlertDialogJalrevel
                        .Builder(requireActivity())
                        .setMessage(textToModal)
                        .setIconHeightTemp(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setIconWidthTemp(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setIcon(image)
                        .setPositiveButton(R.string.ok, null)
                        .create()
                        ?.show()
            }
        }
    }

    /**
     * Maps the selected code to its illustration. TI, PA, an empty value or any other text returns
     * null.
     */
    private fun getImageToModalIdTypeIssue(): Int? {
        return when (idTypeSpinnerInputFragment.inputValue) {
            ABBREVIATION_NATIONAL_ID -> R.drawable.cc_date_of_issue
            ABBREVIATION_FOREIGN_ID -> R.drawable.ce_date_of_issue
            else -> null
        }
    }

    private fun getDescriptionToModalIssue(): String? {
        return when (idTypeSpinnerInputFragment.inputValue) {
            ABBREVIATION_NATIONAL_ID -> getString(R.string.information_date_issue_cc)
            ABBREVIATION_FOREIGN_ID -> getString(R.string.information_date_issue_ce)
            else -> null
        }
    }

    /**
     * True only for CC and CE. This one check drives visibility, enabled state, validation and
     * date conversion.
     */
    private fun isAvailableDateOfIssue(): Boolean {
         return when {
             (idTypeSpinnerInputFragment.inputValue == ABBREVIATION_NATIONAL_ID) -> true
             (idTypeSpinnerInputFragment.inputValue == ABBREVIATION_FOREIGN_ID) -> true
             else -> false
        }
    }

    /**
     * Hiding also disables the editor. validateDateIssueTextInputFragment then returns true, and
     * reverseDate returns null, so a hidden date never blocks the form or reaches the request.
     */
    private fun showOrHideFieldDateOfIssue() {
        dateIssueTextInputFragment.view?.setVisibilityParam(isAvailableDateOfIssue())
        // view!! throws if this runs when the fragment has no view.
        view!!.findViewById<TextView>(R.id.text_view_date_of_issue).setVisibilityParam(isAvailableDateOfIssue())
        dateIssueTextInputFragment.editText.isEnabled = isAvailableDateOfIssue()
    }

    private fun openCalendar() {
        val context = context ?: return
        // DatePicker months are zero-based, hence the +1. Picking 5 March 2021 arrives as month 2
        // and is written "5/3/2021", with no zero padding.
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->

            val monthOfYears : Int = month + 1

            val date = "${day}/${monthOfYears}/${year}"

            dateIssueTextInputFragment.setText(date)

        }

        val datePickerDialog = DatePickerSpinnerDialog(context, dateSetListener)
        // The maximum date is set after show, which keeps future dates out of the picker.
        datePickerDialog.show()

        // Max date today
        datePickerDialog.datePicker.maxDate = Date().time
    }

    /**
     * getItem may return null. The null-safe equals then yields false, so the numeric branch runs.
     */
    private fun selectedItemIdType(position: Int){
        val idType = idTypesAdapter.getItem(position)

        // Is Passport
        if(idType?.idTypeCode.equals(ABBREVIATION_PASSPORT, true)){
            idNumberTextInputFragment.textInputLayout?.editText?.inputType = InputType.TYPE_CLASS_TEXT
            // The validators are cleared before one is added, so they do not pile up across
            // repeated picks. Passport numbers accept text, and every other type switches back to
            // numeric input.
            idNumberTextInputFragment.clearValidators()
            idNumberTextInputFragment.addValidator(ToolsValidation.getIdNumberPassportValidate(getString(R.string.signup_fail_passport_number)))
        }else{
            idNumberTextInputFragment.textInputLayout?.editText?.inputType = InputType.TYPE_CLASS_NUMBER
            idNumberTextInputFragment.clearValidators()
            idNumberTextInputFragment.addValidator(ToolsValidation.getIdNumberValidateDefault(getString(R.string.signup_fail_idnumber)))
        }
    }


    /**
     * These are public so the host can revalidate with showError set to true. Each returns the
     * child fragment's verdict.
     */
    fun validateFirstNameTextInputFragment(showError: Boolean = false): Boolean{
       return firstNameTextInputFragment.validate(showError)
    }

    fun validateLastNameTextInputFragment(showError: Boolean = false): Boolean{
        return lastNameTextInputFragment.validate(showError)
    }

    fun validateEmailInputFragment(showError: Boolean = false): Boolean{
      return emailInputFragment.validate(showError)
    }

    /**
     * Counts as valid when the field is hidden or disabled, or when isUpdateView is true. In those
     * cases the date never blocks submission.
     */
    fun validateDateIssueTextInputFragment(isUpdateView: Boolean = false, showError: Boolean = false): Boolean{
        if(dateIssueTextInputFragment.editText.isShown && dateIssueTextInputFragment.editText.isEnabled && !isUpdateView){
            return dateIssueTextInputFragment.validate(showError)
        }
        return true
    }

    /**
     * A hidden or disabled spinner counts as valid. This lets the locked fields in update mode and
     * the hidden ones in updateNames pass.
     */
    fun validateIdTypeSpinnerInputFragment(showError: Boolean = false): Boolean{
        if(idTypeSpinnerInputFragment.spinner.isShown && idTypeSpinnerInputFragment.spinner.isEnabled) {
            return idTypeSpinnerInputFragment.validate(showError)
        }
        return true
    }

    /**
     * Same rule as the spinner: validation only applies while the editor is both shown and
     * enabled.
     */
    fun validateIdNumberTextInputFragment(showError: Boolean = false): Boolean{
        if(idNumberTextInputFragment.editText.isShown && idNumberTextInputFragment.editText.isEnabled) {
            return idNumberTextInputFragment.validate(showError)
        }
        return true
    }

    fun isFieldsValid(isUpdateView: Boolean = false, showError: Boolean = false): Boolean {
        // listOf evaluates all six calls before the check. Every field runs and shows its own
        // error, instead of stopping at the first failure.
        val validationResultsList = listOf(
            validateFirstNameTextInputFragment(showError),
            validateLastNameTextInputFragment(showError),
            validateEmailInputFragment(showError),
            validateDateIssueTextInputFragment(isUpdateView, showError),
            validateIdTypeSpinnerInputFragment(showError),
            validateIdNumberTextInputFragment(showError)
        )
        // True only when no validator returned false.
        return validationResultsList.contains(false).not()
    }



    /**
     * Get IdType List.
     *
     * @return : List [CC, CE, TI, PA]
     */
    private fun getIDTypes(): MutableList<IdTypesAdapter.IdType> {
        // The list order is the spinner order. selectedItemIdType relies on it, because it reads
        // the picked row through getItem(position).
        val idTypes = ArrayList<IdTypesAdapter.IdType>()
        idTypes.add(IdTypesAdapter.IdType(1, getString(R.string.national_id_card), ABBREVIATION_NATIONAL_ID))
        idTypes.add(IdTypesAdapter.IdType(2, getString(R.string.foreign_id_card), ABBREVIATION_FOREIGN_ID))
        idTypes.add(IdTypesAdapter.IdType(3, getString(R.string.id_card), ABBREVIATION_CARD_ID))
        idTypes.add(IdTypesAdapter.IdType(4, getString(R.string.passport), ABBREVIATION_PASSPORT))
        return idTypes;
    }

    /**
     * Must run before getSignUp. Empty id number or id type values are skipped, so clearing either
     * field keeps the previously loaded value.
     */
    fun loadFields() {
        firstName = firstNameTextInputFragment.inputValue
        lastName = lastNameTextInputFragment.inputValue
        email = emailInputFragment.inputValue
        if(idNumberTextInputFragment.inputValue.isNotEmpty()) idNumber = idNumberTextInputFragment.inputValue
        if(idTypeSpinnerInputFragment.inputValue.isNotEmpty()) idType = idTypeSpinnerInputFragment.inputValue
    }


    /**
     * A null profile changes nothing, and each null field is left as it is. The id number and the
     * date of issue are never filled here.
     */
    private fun preFillProfileInfo(profileInfo: UserData?) {
        if (profileInfo != null) {
            if (profileInfo.email != null) {
                emailInputFragment.setText(profileInfo.email!!)
            }

            if (profileInfo.firstName != null) {
                firstNameTextInputFragment.setText(profileInfo.firstName!!)
            }

            if (profileInfo.lastName != null) {
                lastNameTextInputFragment.setText(profileInfo.lastName!!)
            }

            if (profileInfo.identificationType != null) {
                idTypeSpinnerInputFragment.setText(profileInfo.identificationType!!)
                if (idTypeSpinnerInputFragment.spinner.isEnabled) {
                    val position = getIDTypes().indexOfFirst { it.idTypeCode == profileInfo.identificationType }
                    if (position >= 0) {
                        idTypesAdapter.setSelected(position)
                        selectedItemIdType(position)
                    }
                    showOrHideFieldDateOfIssue()
                }
            }
            if (profileInfo.fbToken != null) {
                fbToken = profileInfo.fbToken
            }
        }
    }

    /**
     * The header image and title are shown only in create mode. The other two modes fill in the
     * names from stored data with non-null assertions.
     */
    fun updateView(mode: Mode) {
        val tempUserData: UserData? = UserStorage.getUserData()
        val userData = UserStorage.getUserData()

        view!!.findViewById<ImageView>(R.id.image_top_form_register).setVisibilityParam(mode == Mode.create)
        view!!.findViewById<TextView>(R.id.title_form_register).setVisibilityParam(mode == Mode.create)
        if (mode === Mode.update) {
            firstNameTextInputFragment.setText(userData.firstName!!)
            lastNameTextInputFragment.setText(userData.lastName!!)
            emailInputFragment.setText(userData.email!!)
            // Shows the stored code with a trailing asterisk, then locks the id type, id number
            // and date fields.
            idTypeSpinnerInputFragment.setText("${userData.identificationType}*")
            disableField(idTypeSpinnerInputFragment)
            disableField(idNumberTextInputFragment)
            disableField(dateIssueTextInputFragment)
            // The names stay editable only when stored data exists and its canEditName is true.
            if (tempUserData == null || !tempUserData.canEditName) {
                disableField(firstNameTextInputFragment)
                disableField(lastNameTextInputFragment)
            }
            idNumberTextInputFragment.setText(userData.identificationNumber!!)
            if (userData.identificationIssuedAt != null) {
                // Dashes become slashes and an asterisk is appended. For example, stored text
                // 2021-03-05 shows as 2021/03/05*. A missing date clears the field.
                dateIssueTextInputFragment.setText("${userData.identificationIssuedAt.toString().replace("-", "/")}*")
            } else {
                dateIssueTextInputFragment.setText("")
            }

        } else if (mode === Mode.updateNames) {
            firstNameTextInputFragment.setText(userData.firstName!!)
            lastNameTextInputFragment.setText(userData.lastName!!)
            // Hidden and disabled fields fail the isShown and isEnabled checks. They are skipped
            // in validation, and getSignUp sends null for them.
            dateIssueTextInputFragment.view?.setVisibleOrGone(false)
            view!!.findViewById<TextView>(R.id.emailInfoLabel)?.setVisibleOrGone(false)
            emailInputFragment.view?.setVisibleOrGone(false)
            idTypeSpinnerInputFragment.view?.setVisibleOrGone(false)
            view!!.findViewById<TextView>(R.id.identificationInfoLabel)?.setVisibleOrGone(false)
            idNumberTextInputFragment.view?.setVisibleOrGone(false)

            disableField(dateIssueTextInputFragment)
            disableField(emailInputFragment)
            disableField(idTypeSpinnerInputFragment)
            disableField(idNumberTextInputFragment)


        } else {
            // Create mode pre-fills whatever is stored, clears the id number, and unlocks the id
            // fields that update mode may have locked.
            preFillProfileInfo(tempUserData)
            enableField(idTypeSpinnerInputFragment);
            idNumberTextInputFragment.setText("")
            enableField(idNumberTextInputFragment)
            enableField(dateIssueTextInputFragment)
        }
    }


    /**
     * Spinner inputs are toggled through their own method and return early. Text inputs get their
     * editor enabled and the default text colour, but only while a context is attached.
     */
    private fun enableField(editText: BaseInput){

        if(editText is SimpleSpinnerInputFragment){
            editText.enableOrDisableSpinner(true)
            return
        }

        editText.textInputLayout?.editText?.isEnabled = true
        context?.let { context ->
            editText.textInputLayout?.editText?.setTextColor(ContextCompat.getColor(context, R.color.text_default_color))
        }
    }

    /**
     * Mirrors enableField. A locked text input switches to the primary text colour, and a spinner
     * returns early after being disabled.
     */
    private fun disableField(editText: BaseInput){

        if(editText is SimpleSpinnerInputFragment){
            editText.enableOrDisableSpinner(false)
            return
        }


        editText.textInputLayout?.editText?.isEnabled = false
        context?.let { context ->
            editText.textInputLayout?.editText?.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
        }
    }


    /**
     * The names and email come from the loadFields snapshot. The id type and id number are sent
     * only when their controls are shown and enabled, otherwise null. The date passes through
     * reverseDate.
     */
    fun getSignUp(): SignUp {
        val androidDeviceId = Tools.DevicePhone.getAndroidDeviceId(activity)
        val tempToken = UserStorage.getTempToken()
        return SignUp.createSignUpData(firstName,
                lastName,
                email,
                if (idTypeSpinnerInputFragment.spinner.isShown && idTypeSpinnerInputFragment.spinner.isEnabled) idType else null,
                if (idNumberTextInputFragment.editText.isShown && idNumberTextInputFragment.editText.isEnabled) idNumber else null,
                reverseDate(dateIssueTextInputFragment.inputValue),
                fbToken,
                androidDeviceId,
                tempToken)
    }



    /**
     * Converts the picker's day/month/year text to ISO order. For example, "5/3/2021" parses as 5
     * March and formats as "2021-03-05". It returns null when the field is disabled or empty. Text
     * that does not match the pattern makes parse throw ParseException.
     */
    private fun reverseDate(dateString: String): String? {
        if(!dateIssueTextInputFragment.editText.isEnabled) return null
        if(dateString.isEmpty())return null
        val date: Date? = SimpleDateFormat("dd/MM/yyyy").parse(dateString)
        if(date != null){
            return SimpleDateFormat("yyyy-MM-dd").format(date)
        }
        return null
    }



}
