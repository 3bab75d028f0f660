/*
 * Runs a profile form with up to three fields: sex, birth date and issue date. Which fields show
 * comes from the Data argument that newInstance stores. Each input change reruns isFieldsValid,
 * which adds an age rule and an issue-after-birth rule on top of the per-field validators, then
 * restyles the next button. Dates come only from a picker dialog that writes d/M/yyyy text. On
 * next, a full check either shows an alert or hands ProfileData, with yyyy-MM-dd dates, to the
 * host through IProfileDataFragment.
 */
package co.jalrevel.wallet.ui.profile

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.databinding.LabelLineSpinnerHolderBinding
import co.jalrevel.wallet.databinding.ProfileDataFragmentBinding
import co.jalrevel.wallet.extentions.StringExt
import co.jalrevel.wallet.extentions.findFragmentTById
import co.jalrevel.wallet.extentions.getColorCompat
import co.jalrevel.wallet.extentions.initField
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import co.jalrevel.wallet.extentions.setVisibleOrGone
import co.jalrevel.wallet.extentions.toLocalDateTime
import co.jalrevel.wallet.extentions.tryParse
import co.jalrevel.wallet.ui.viewHolders.LabelLineSpinnerHolder
import co.jalrevel.wallet.util.extensions.applyWindowInsetsTo
import co.jalrevel.wallet.util.form.BaseInput
import co.jalrevel.wallet.util.form.SimpleSpinnerInputFragment
import co.jalrevel.wallet.util.form.SpinnerGeneralAdapter
import co.jalrevel.wallet.util.form.TextInputFragment
import co.jalrevel.wallet.util.form.ToolsValidation
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel
import co.jalrevel.wallet.util.view.DatePickerSpinnerDialog
import java.time.temporal.ChronoUnit
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class ProfileDataFragment : FragmentWallet() {

    private var _bind: ProfileDataFragmentBinding? = null
    /**
     * Throws if read before onCreateView has set _bind.
     */
    private val bind get() = _bind!!
    /**
     * Set in onAttach only when the host context implements IProfileDataFragment; otherwise it
     * stays null, and the onNext and previousBirthDate calls are skipped.
     */
    private var mListener: IProfileDataFragment? = null
    private lateinit var sexAdapter: SpinnerGeneralAdapter<
        LabelLineSpinnerHolder.Data,
        LabelLineSpinnerHolderBinding,
        LabelLineSpinnerHolder,
        >
    private var sexFragment: SimpleSpinnerInputFragment? = null
    /**
     * Internal because BirthDateValidator and IssuedDateValidator read these; if a child fragment
     * is absent from the layout the field stays null and its validator fails.
     */
    internal var birthDateFragment: TextInputFragment? = null
    internal var issuedDateFragment: TextInputFragment? = null
    /**
     * Which fields to show; when null, updateBaseInput hides all three.
     */
    private var data: Data? = null
    /**
     * Cleared by the first call to showModalForInformationDateIssue, after which taps on the issue
     * date text open the calendar directly.
     */
    private var showModalInClickDateOfIssue: Boolean = true

    /**
     * Parses the picker's day/month/year text; SimpleDateFormat ignores pattern width when parsing
     * numbers, so unpadded text like "5/3/" plus a year still parses.
     */
    val formDateFormat = SimpleDateFormat("dd/MM/yyyy")
    /**
     * Form of stored and sent dates; used to parse the fallback birth date.
     */
    val storeDateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * For each of the three inputs, shows it only if data lists the matching item, sets its label
     * and passes it empty text.
     */
    fun updateForm(data: Data?) {
        this.data = data
        updateBaseInput(
            sexFragment,
            "",
            R.string.personal_data_sex,
        ){ it is Data.Items.Sex }
        updateBaseInput(
            birthDateFragment,
            "",
            R.string.personal_data_birth_date
        ){ it is Data.Items.BirthDate }
        updateBaseInput(
            issuedDateFragment,
            "",
            R.string.personal_data_issued_date_title,
        ) {it is Data.Items.IssuedDate}


    }

    /**
     * The dataItem predicate picks the item type; a null data makes the any() result null, which
     * falls back to false and hides the field. Nothing happens when baseInput is null.
     */
    private fun updateBaseInput(
        baseInput: BaseInput?,
        text: String,
        resId: Int,
        dataItem: (Data.Items) -> Boolean
    ) {
        baseInput?.let {
            val visible = data?.items?.any(dataItem) ?: false
            it.view?.setVisibleOrGone(visible)
            it.addLabel(getString(resId))
            it.setText(text)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _bind = ProfileDataFragmentBinding.inflate(inflater, container, false)
        val view = bind.root

        applyWindowInsetsTo(bind.profileDataContainer)

        // Registered with viewLifecycleOwner so it goes away with the view; it does the same as
        // onBackPressed below.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Coming from the final register step: both register flags are cleared before
                    // MainActivity starts again.
                    if (UserStorage.getDEFromRegisterFinalStep()) {
                        UserStorage.setDEFromRegister(false)
                        UserStorage.setDEFromRegisterFinalStep(false)
                        MainActivity.startMainActivity(requireActivity())
                    } else {
                        requireActivity().finish()
                    }
                }
            }
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here so that updateForm below finds the items already set.
        this.data = arguments?.getSerializable(DATA) as? Data
        // Fields must be looked up and configured before updateForm, which sets visibility on the
        // fragments these steps assign.
        configureFieldsForm()
        updateForm(data)
        setHasOptionsMenu(true)
        title = getString(R.string.personal_data_title)
    }

    override fun onResume() {
        super.onResume()
        // Visibility, applied in onViewCreated, comes before validating, because the validate
        // helpers treat hidden fields as valid. Entered values stay on return.
        configureButton()
        // The result is unused; checkEnableButtonNext below runs every check again to style the
        // button.
        validateIssuedDateFragment()
        checkEnableButtonNext()
    }
    /**
     * Returning true marks the back press as handled; the toolbar home item also lands here
     * through onOptionsItemSelected.
     */
    override fun onBackPressed(): Boolean {
        if (UserStorage.getDEFromRegisterFinalStep()) {
            UserStorage.setDEFromRegister(false)
            UserStorage.setDEFromRegisterFinalStep(false)
            MainActivity.startMainActivity(requireActivity())
        } else {
            requireActivity().finish()
        }
        return true
    }
    /**
     * Other items return false, so default menu handling goes on.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when(item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IProfileDataFragment) {
            mListener = context
        }
    }

    /**
     * Each step looks up its child fragment by id and stores it for the validators and the
     * validate helpers.
     */
    private fun configureFieldsForm() {
        configureBirthDateField()
        configureSexSpinnerField()
        configureIssuedDateField()
    }

    /**
     * The spinner offers F and M. The adapter's selected item id later becomes ProfileData.sex.
     */
    private fun configureSexSpinnerField() {
        val context = this.context ?: return
        sexAdapter = SpinnerGeneralAdapter(
            context,
            getSexes(),
            LabelLineSpinnerHolder.resource
        ) {
            LabelLineSpinnerHolderBinding.inflate(layoutInflater, it, false)
                .let { LabelLineSpinnerHolder(it) }
        }
        sexFragment = childFragmentManager
            .findFragmentTById<SimpleSpinnerInputFragment>(R.id.sexFragment)
            ?.apply {
                spinner.dropDownWidth = ViewGroup.LayoutParams.MATCH_PARENT
                addValidator(
                    ToolsValidation.getNotEmptyValidate(
                        getString(R.string.personal_data_sex_validation)
                    ),
                )
                addHintSpinner("")
                spinner.setAdapter(sexAdapter)
                // The selection is stored in the adapter before validating, and getFormData reads
                // it back from there; errors stay hidden during this check.
                spinner.setOnItemClickListener { _, _, position, _ ->
                    sexAdapter.setSelected(position)
                    validateSexField()
                    checkEnableButtonNext()
                }
            }
    }

    /**
     * The birth date field is picker-only. The text cannot take focus, and both the text and the
     * image button, given a calendar icon, open the date dialog. Each text change reruns the field
     * check and the button styling.
     */
    private fun configureBirthDateField() {
        val validator = BirthDateValidator(
            owner = this,
            errorMessage = getString(R.string.personal_data_brth_date_validation),
        )
        birthDateFragment = childFragmentManager
            .findFragmentTById<TextInputFragment>(R.id.birthDateFragment)
        birthDateFragment?.apply {
                initField(
                    "",
                    null,
                    validator,
                    16,
                )
                configureParamsEditTextBirthDate()
                onChangeTextListener {
                    validateBirthDateFragment()
                    checkEnableButtonNext()
                }
                binding.imageButtonInfo.setImageResource(R.drawable.calendar)
                setOnclickListenerImageButtonInfo {
                    openCalendarOnInput(this)
                }
            }
    }

    private fun TextInputFragment.configureParamsEditTextBirthDate() {
        // Without focus the keyboard does not open, so text arrives only from the picker.
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        editText.setOnClickListenerDebounce {
            openCalendarOnInput(this)
        }
    }

    /**
     * Works like the birth date field, but its image button has an information icon. For CC and CE
     * document types, that button opens an explanatory modal whose OK button opens the calendar.
     */
    private fun configureIssuedDateField() {
        val validator = IssuedDateValidator(
            owner = this,
            errorMessage = getString(
                R.string.personal_data_issued_date_validation,
            ),
        )
        issuedDateFragment = childFragmentManager
            .findFragmentTById<TextInputFragment>(R.id.issuedDateFragment)
        issuedDateFragment?.apply {
                initField(
                    "",
                    null,
                    validator,
                    16,
                )
                textInformation = getString(R.string.personal_data_issued_date_validation)
                // Read once here for the text-click check; the image button and the modal read the
                // type again from storage at click time.
                val identificationType = UserStorage.getUserData().identificationType
                configureParamsEditTextDateIssue(identificationType)
                binding.imageButtonInfo.setImageResource(R.drawable.ic_information_form)
                setOnclickListenerImageButtonInfo {
                    val identificationType = UserStorage.getUserData().identificationType
                        showModalForInformationDateIssue(identificationType
                        ) { openCalendarOnInput(this) }

                }
                onChangeTextListener {
                    validateIssuedDateFragment()
                    checkEnableButtonNext()
                }
            }
    }

    private fun TextInputFragment.configureParamsEditTextDateIssue(identificationType: String) {
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        editText.setOnClickListenerDebounce {
           // The explanatory modal is shown only once, and only for document types that have one
           if (showModalInClickDateOfIssue && getImageToModalIdTypeIssue(identificationType) != null) {

               val identificationType = UserStorage.getUserData().identificationType
               showModalForInformationDateIssue(identificationType
               ) { openCalendarOnInput(this) }
            } else  openCalendarOnInput(this)
        }
    }

    /**
     * Writes the picked text, or empty text for null, then validates with errors shown.
     */
    private fun openCalendarOnInput(input: BaseInput) {
        openCalendar {
            input.setText(it ?: "")
            input.validate(true)
        }
    }
    /**
     * The once-only flag is cleared first, even for a type with no image or description. For such
     * a type the method returns with no dialog, and onDismiss, run only by the OK button, never
     * fires, so no calendar opens.
     */
    private fun showModalForInformationDateIssue(identificationType: String, onDismiss: ()-> Unit){
        showModalInClickDateOfIssue = false
        val image = getImageToModalIdTypeIssue(identificationType) ?: return
        val description = getDescriptionToModalIssue(identificationType)?: return
       val dialog =  AlertDialogJalrevel.Builder(requireActivity())
            .setMessage(description)
            .setIconHeightTemp(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setIconWidthTemp(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setIcon(image)
            .setPositiveButton(R.string.ok) {
                onDismiss()
            }
            .create()
        dialog?.show()

    }

    /**
     * Only CC and CE have an image; any other type gives null, and the text-click path then goes
     * straight to the calendar.
     */
    private fun getImageToModalIdTypeIssue(identificationType: String): Int? {
        return when (identificationType) {
            "CC" -> R.drawable.cc_date_of_issue
            "CE" -> R.drawable.ce_date_of_issue
            else -> {null}
        }

    }
    /**
     * Same two types as getImageToModalIdTypeIssue; null otherwise, which also suppresses the
     * modal.
     */
    private fun getDescriptionToModalIssue(identificationType: String): String? {
        return when (identificationType) {
            "CC" -> this.getString(R.string.information_date_issue_cc)
            "CE" -> this.getString(R.string.information_date_issue_ce)
            else -> {null}
        }

    }

    /**
     * The listener's month is zero-based, hence plus(1): day 5, month index 2 and year Y give
     * "5/3/Y", with no zero padding. With no context, no dialog opens.
     */
    private fun openCalendar(dateSelected: (String?) -> Unit) {
        val context = this.context ?: return
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            dateSelected(
                "$dayOfMonth/${month.plus(1)}/$year"
            )
        }
        DatePickerSpinnerDialog(
            context,
            dateSetListener,
        ).also { dialog ->
            dialog.show()
            // Caps the picker at the current moment, so no future day can be chosen.
            dialog.datePicker.maxDate = Date().time
        }
    }
    /**
     * Id and label are both the letter; the id is what ProfileData.sex carries.
     */
    private fun getSexes() = ArrayList<LabelLineSpinnerHolder.Data>().apply {
        add(LabelLineSpinnerHolder.Data("F", "F"))
        add(LabelLineSpinnerHolder.Data("M", "M"))
    }

    /**
     * The three validate helpers share one rule: a hidden field counts as valid, a missing
     * fragment as invalid, and a visible field runs its own validators, showing errors only when
     * showError is true.
     */
    private fun validateSexField(showError: Boolean = false): Boolean {
        return sexFragment?.run {
            if (view?.visibility == View.VISIBLE) validate(showError) else true
        } ?: false
    }
    private fun validateBirthDateFragment(showError: Boolean = false): Boolean {
        return birthDateFragment?.run {
            if (view?.visibility == View.VISIBLE) validate(showError) else true
        } ?: false
    }
    private fun validateIssuedDateFragment(showError: Boolean = false): Boolean {
        return issuedDateFragment?.run {
            if (view?.visibility == View.VISIBLE) validate(showError) else true
        } ?: false
    }
    /**
     * listOf evaluates every helper before the check, so with showError true all fields show their
     * errors at once instead of stopping at the first.
     */
    fun isFieldsValid(showError: Boolean = false): Boolean {
        val validationFields = listOf(
            validateSexField(showError),
            validateBirthDateFragment(showError),
            validateIssuedDateFragment(showError)
        )
        if (validationFields.contains(false)) return false

        var birthDate: Date? = formDateFormat.tryParse(
            birthDateFragment?.inputValue
        )
        val issuedDate: Date? = formDateFormat.tryParse(
            issuedDateFragment?.inputValue
        )
        val view = birthDateFragment?.view

        // A visible birth date must parse and pass the age rule. ChronoUnit.YEARS counts whole
        // years, so a birth date one day short of 18 years back gives 17 and fails.
        if (birthDateFragment != null && view?.visibility == View.VISIBLE) {
            if (birthDate == null) return false
            // The user must be at least 18 years old
            if ( birthDate.toLocalDateTime().until(Date().toLocalDateTime(), ChronoUnit.YEARS) < 18) return false
        } else {
            // Birth date field hidden: fall back to the already known birth date
            birthDate = (mListener?.previousBirthDate()
                    ?: UserStorage.getUserData().dateOfBirth)?.let {
                        // The stored value is in yyyy-MM-dd form, hence storeDateFormat; with
                        // neither source, birthDate stays null.
                        storeDateFormat.tryParse(it)
                    }
        }
        // This rule applies only when the issue date field exists and is visible. Then both dates
        // are needed, so a hidden birth date with no known fallback fails here. ChronoUnit.DAYS
        // counts whole days, so an issue date equal to the birth date gives 0 and fails.
        when(issuedDateFragment?.takeIf { it.view?.visibility == View.VISIBLE }) {
            null -> Unit
            else -> {
                if (birthDate == null ) return false
                if (issuedDate == null) return false

                // The issue date must be at least one day after the birth date
                if (birthDate.toLocalDateTime().until(issuedDate.toLocalDateTime(), ChronoUnit.DAYS) < 1) return false
            }
        }
        return true
    }

    /**
     * Shown by the next button when isFieldsValid(true) fails; the OK button has no click action
     * of its own.
     */
    fun incorrectDataAlert() {
        AlertDialogJalrevel.Builder(requireActivity())
            .setTitle(R.string.warning)
            .setMessage(R.string.personal_data_incorrect_data)
            .setPositiveButton(R.string.ok, null as DialogInterface.OnClickListener?)
            .create()
            ?.show()
    }
    /**
     * Changes only the look: the text is white either way and only the background switches. Clicks
     * still reach configureButton's listener, which runs its own check.
     */
    private fun checkEnableButtonNext() {
        if (isFieldsValid()) {
            bind.nextButton.setTextColor(getColorCompat(R.color.white_color))
            bind.nextButton.setBackgroundResource(R.drawable.main_button_radius_solid)
        } else {
            bind.nextButton.setTextColor(getColorCompat(R.color.white_color))
            bind.nextButton.setBackgroundResource(R.drawable.stroke_radius_button_disable)
        }
    }
    /**
     * Reached only after isFieldsValid(true) passes. reverseDate turns d/M/yyyy into yyyy-MM-dd,
     * so "5/3/Y" becomes "Y-03-05"; text that textOrNull turns into null stays null.
     */
    private fun getFormData(): ProfileData = ProfileData(
        sex = sexAdapter.getSelectedItem()?.id,
        birthDate = reverseDate(birthDateFragment?.inputValue?.let { StringExt.textOrNull(it) }),
        issuedDate = reverseDate(issuedDateFragment?.inputValue?.let { StringExt.textOrNull(it) })
    )

    /**
     * A failed check shows errors on every field plus incorrectDataAlert. Otherwise the form data
     * goes to the listener, if there is one.
     */
    private fun configureButton() {
        bind.nextButton.setOnClickListenerDebounce {
            if (!isFieldsValid(true)) {
                incorrectDataAlert()
                return@setOnClickListenerDebounce
            }
            mListener?.onNext(
                this,
                getFormData(),
            )
        }
    }
    /**
     * Null passes through; text that SimpleDateFormat cannot parse makes parse throw
     * ParseException.
     */
    fun reverseDate(dateString: String?): String? {
        if (dateString == null) return null
        val inputFormat = SimpleDateFormat("dd/MM/yyyy")
        return inputFormat.parse(dateString)?.let {
            SimpleDateFormat("yyyy-MM-dd").format(it)
        }
    }

    /**
     * Sent through onNext, with dates in yyyy-MM-dd form; any field may be null.
     */
    data class ProfileData(
        val sex: String?,
        val birthDate: String?,
        val issuedDate: String?,
    ) : Serializable

    /**
     * Lists which fields the screen shows; it is Serializable so newInstance can put it into the
     * arguments Bundle.
     */
    data class Data(
        val items: List<Items>
    ) : Serializable {
        sealed class Items : Serializable {
            data object Sex : Items()
            data object BirthDate : Items()
            data object IssuedDate : Items()
        }
    }

    companion object {
        private const val DATA = "DATA"

        /**
         * Stores data under DATA, which onViewCreated reads back before configuring the form.
         */
        fun newInstance(data: Data) = ProfileDataFragment().apply {
            arguments = Bundle().apply {
                putSerializable(DATA, data)
            }
        }
        val TAG = "ProfileDataFragment"
    }
}
