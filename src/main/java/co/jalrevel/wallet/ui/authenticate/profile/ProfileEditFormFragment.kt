/*
 * Runs a profile edit screen with three child TextInputFragment fields for email, first name and
 * last name, and sends the edited values to the wallet API. onViewCreated binds the view and wires
 * each field's validator, change listener and the next button. onResume pre-fills the fields from
 * UserStorage and shows the name fields only when the stored user has canEditName set. A button
 * click revalidates with errors shown, builds a ProfileUpdateRequest and enqueues it through
 * Retrofit; on success the returned user is stored and the back stack is popped.
 */
package co.jalrevel.wallet.ui.authenticate.profile

import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.databinding.ProfileEditFormFragmentBinding
import co.jalrevel.wallet.entities.ProfileUpdateRequest
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.extentions.getColorCompat
import co.jalrevel.wallet.extentions.initField
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import co.jalrevel.wallet.extentions.setVisibleOrGone
import co.jalrevel.wallet.extentions.setupEnableLook
import co.jalrevel.wallet.extentions.textOrNull
import co.jalrevel.wallet.ui.authenticate.signUp.SignupFragment
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.form.TextInputFragment
import co.jalrevel.wallet.util.form.ToolsValidation
import co.jalrevel.wallet.util.form.Validator
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.ShowMessageJalrevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.apache.commons.validator.routines.EmailValidator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileEditFormFragment : FragmentWallet(
    layout = R.layout.profile_edit_form_fragment
), MenuProvider {

    /**
     * Non-null only between onViewCreated and onDestroyView, so every use goes through a null
     * check or a safe call.
     */
    private var bind: ProfileEditFormFragmentBinding? = null
    /**
     * Assigned in the configure methods during onViewCreated; updateView and the validate methods
     * read these lateinit fields and would throw if called before then.
     */
    private lateinit var firstNameTextInputFragment: TextInputFragment
    private lateinit var lastNameTextInputFragment: TextInputFragment
    internal lateinit var emailInputFragment: TextInputFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind = ProfileEditFormFragmentBinding.bind(view)

        configureFieldsForm()

        activity?.title = title

        // Tied to viewLifecycleOwner with RESUMED, so the Up-arrow handling is active only while
        // this view is resumed and is removed with the view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        bind = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so non-null stored values overwrite whatever text the fields held
        // before the screen was paused.
        updateView()

        walletAppCompatActivity?.addHomeUpButton()
        walletAppCompatActivity?.hideTab()
        walletAppCompatActivity?.toolsBarItemsVisibility(false)
    }

    /**
     * Must run after bind is set, because configureNextButton returns early when bind is null.
     */
    private fun configureFieldsForm() {
        configureFirstNameField()
        configureLastNameField()
        configureEmailField()
        configureNextButton()
    }

    private fun configureFirstNameField() {
        val namesValidator = ToolsValidation.getNameValidate(
            getString(R.string.signup_fail_firstname)
        )
        firstNameTextInputFragment = childFragmentManager.findFragmentById(
            R.id.input_text_first_name
        ) as TextInputFragment
        context?.run {
            firstNameTextInputFragment.textInputLayout?.editText?.setTextColor(
                this@ProfileEditFormFragment.getColorCompat(R.color.text_default_color)
            )
        }
        // IME_ACTION_NEXT moves the keyboard action to the next field; the other two fields use
        // initField's defaults for this.
        firstNameTextInputFragment.initField(
            getString(R.string.names_completed),
            null,
            namesValidator,
            imeOptions = EditorInfo.IME_ACTION_NEXT
        )
        // Each text change revalidates all three fields without showing errors, only switching the
        // button's enabled look.
        firstNameTextInputFragment.onChangeTextListener {
            isFieldsValid()
        }
    }

    private fun configureLastNameField() {
        val lastNameValidator = ToolsValidation.getNameValidate(
            getString(R.string.signup_fail_lastname)
        )
        lastNameTextInputFragment = childFragmentManager.findFragmentById(
            R.id.input_text_last_name
        ) as TextInputFragment
        context?.run {
            lastNameTextInputFragment.textInputLayout?.editText?.setTextColor(
                this@ProfileEditFormFragment.getColorCompat(R.color.text_default_color)
            )
        }
        lastNameTextInputFragment.initField(
            getString(R.string.last_names),
            null,
            lastNameValidator
        )
        lastNameTextInputFragment.onChangeTextListener {
            isFieldsValid()
        }
    }

    private fun configureEmailField() {

        val emailValidator = object : Validator(
            errorText = getString(R.string.signup_fail_email)
        ) {
            // Ignores both parameters and reads emailInputFragment's current value, which it can
            // do because the field is assigned before any validation runs.
            override fun isValid(text: String, isNullOrEmpty: Boolean): Boolean {
                val emailValidator = EmailValidator.getInstance()
                return emailValidator.isValid(emailInputFragment.inputValue)
            }
        }
        emailInputFragment = childFragmentManager.findFragmentById(R.id.input_text_email) as TextInputFragment
        context?.run {
            emailInputFragment.textInputLayout?.editText?.setTextColor(
                this@ProfileEditFormFragment.getColorCompat(R.color.text_default_color)
            )
        }
        emailInputFragment.initField(
            getString(R.string.example_email),
            null,
            emailValidator,
            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        )
        emailInputFragment.onChangeTextListener {
            isFieldsValid()
        }
    }

    private fun configureNextButton() {
        val bind = bind ?: return
        // Starts enabled-looking; the isFieldsValid call in updateView sets the real state on
        // resume.
        bind.nextButton.setupEnableLook(true)
        bind.nextButton.setOnClickListenerDebounce {
            onUpdateButtonClick()
        }
    }

    fun validateFirstNameTextInputFragment(showError: Boolean = false): Boolean {
        return firstNameTextInputFragment.validate(showError)
    }

    fun validateLastNameTextInputFragment(showError: Boolean = false): Boolean {
        return lastNameTextInputFragment.validate(showError)
    }

    fun validateEmailInputFragment(showError: Boolean = false): Boolean {
        return emailInputFragment.validate(showError)
    }

    /**
     * Building the list calls all three validators, not stopping at the first failure, so with
     * showError true every invalid field shows its error. Example: invalid first name and email
     * give [false, true, false], so isValid is false.
     */
    fun isFieldsValid(showError: Boolean = false): Boolean {
        val listValidateFields = listOf(
            validateFirstNameTextInputFragment(showError),
            validateLastNameTextInputFragment(showError),
            validateEmailInputFragment(showError),
        )

        val isValid = !listValidateFields.contains(false)
        // Name fields hidden by updateView still take part here, so their content still decides
        // the result.
        bind?.nextButton?.setupEnableLook(isValid)
        return isValid
    }

    /**
     * A null user changes nothing, and any null property leaves that field's current text as it
     * is.
     */
    private fun preFillProfileInfo(profileInfo: UserData?) {
        profileInfo ?: return
        profileInfo.email?.let {
            emailInputFragment.setText(it)
        }
        profileInfo.firstName?.let {
            firstNameTextInputFragment.setText(it)
        }
        profileInfo.lastName?.let {
            lastNameTextInputFragment.setText(it)
        }
    }

    fun updateView() {
        val userData = UserStorage.getUserData()
        preFillProfileInfo(userData)
        // A missing user or a null flag counts as not editable, hiding the header and both name
        // fields.
        val canEditName = userData?.canEditName ?: false
        bind?.namesHeader?.setVisibleOrGone(canEditName)
        firstNameTextInputFragment.view?.setVisibleOrGone(canEditName)
        lastNameTextInputFragment.view?.setVisibleOrGone(canEditName)
        isFieldsValid()
    }

    fun onUpdateButtonClick() {
        // Passing true makes each failing field display its error text before the click is
        // abandoned.
        val isFieldsValid = isFieldsValid(true)
        if (!isFieldsValid) return

        Tools.hideKeyboard(activity)
        // With no stored user no request is built and no loader is shown.
        val updateRequest = getLastUpdateRequest() ?: return
        showLoader(R.string.loader_update_user)

        WalletApplication.api.updateProfile(updateRequest).enqueue(object :
            Callback<Resource<UserData>> {
            override fun onResponse(
                call: Call<Resource<UserData>>,
                response: Response<Resource<UserData>>
            ) {
                // The loader is dismissed first on every response path, before any outcome is
                // handled.
                dismissLoader()
                if (response.isSuccessful) {
                    apiUpdateProfileSucces(response.body())
                } else {
                    // Status 500 and above leads to the restart screen; lower error codes show the
                    // parsed error body, and nothing is shown if it cannot be parsed.
                    if (response.code() >= 500) {
                        showRestartAppActivity()
                    } else {
                        val errorResponse =
                            WalletApplication.api.errorResponse(response.errorBody())
                        if (errorResponse != null) showError(errorResponse)
                    }
                }
            }

            override fun onFailure(call: Call<Resource<UserData>>, error: Throwable) {
                dismissLoader()
                showResponseFailure(error)
            }
        })
    }

    private fun apiUpdateProfileSucces(userData: Resource<UserData>?) {
        userData ?: return
        // Only responseCode 0 counts as success. Any other code shows its status as an error, and
        // a null status leaves the user on this screen without a message.
        if (userData.status?.responseCode == 0) {
            LogJalreVel.d(SignupFragment.TAG, "update user! " + userData.status?.responseMessage)

            val user = userData.data
            UserStorage.setUserData(user)
            ShowMessageJalrevel.snack(activity, R.string.update_profile_success)

            // The pop runs on the main dispatcher and is skipped when the fragment manager's state
            // is already saved, because popping then would throw an IllegalStateException.
            CoroutineScope(Dispatchers.Main).launch {
                val fragmentManager = activity?.supportFragmentManager ?: return@launch
                if (!fragmentManager.isStateSaved) fragmentManager.popBackStackImmediate()
                delay(100)
            }
        } else userData.status?.let { showError(it) }
    }

    fun showResponseFailure(error: Throwable?) {
        walletAppCompatActivity?.apiFailure(error)
    }

    private fun getLastUpdateRequest(): ProfileUpdateRequest? {
        val userData = UserStorage.getUserData() ?: return null
        // When textOrNull yields null, the stored value is used; the !! throws a
        // NullPointerException if that stored value is null too.
        val email = emailInputFragment.inputValue.textOrNull() ?: userData.email!!
        val firstName = firstNameTextInputFragment.inputValue.textOrNull() ?: userData.firstName!!
        val lastName = lastNameTextInputFragment.inputValue.textOrNull() ?: userData.lastName!!
        return ProfileUpdateRequest(
            email = email,
            firstName = firstName,
            lastName = lastName
        )
    }

    /**
     * Always pops this screen and reports the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        requireActivity().supportFragmentManager.popBackStackImmediate()
        return true
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {

    }

    /**
     * The home item is the toolbar Up arrow, which hides the keyboard and pops like back; other
     * items return false so other providers can handle them.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                Tools.hideKeyboard(activity)
                requireActivity().supportFragmentManager.popBackStackImmediate()
                true
            }
            else -> {
                false
            }
        }
    }

    companion object {

        /**
         * Simple class name, usable as a log or fragment transaction tag.
         */
        val TAG: String = ProfileEditFormFragment::class.java.simpleName

        @JvmStatic
        fun newInstance() = ProfileEditFormFragment()
    }
}
