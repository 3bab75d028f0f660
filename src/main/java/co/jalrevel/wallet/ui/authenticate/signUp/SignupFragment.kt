/*
 * Runs one screen that either creates an account or edits an existing profile, picked by a mode
 * string kept in the fragment arguments. Nested fragments found by layout id (photo, register
 * form, a password form nested inside the register form, and terms) hold the inputs. When the
 * button is pressed their fields are loaded, and SignUpPresenter takes over, calling back through
 * the SignUpView methods here for validation, the SignUp payload, loaders and results. The nested
 * fragments are looked up in onCreateView, so they exist before onActivityCreated builds the
 * presenter and configures the view. A successful sign-up stores the auth token and routes by the
 * stored user intention; a successful update stores the user data and returns to the account
 * screen.
 */
package co.jalrevel.wallet.ui.authenticate.signUp

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.BaseActivity
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.GenericResponse
import co.jalrevel.wallet.entities.SignUp
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.extentions.ResourceExtension
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import co.jalrevel.wallet.extentions.setVisibleOrGone
import co.jalrevel.wallet.ui.TermsAndPolicyFragment
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity
import co.jalrevel.wallet.ui.authenticate.userIntention.AccountAdvantagesActivity
import co.jalrevel.wallet.ui.authenticate.userIntention.OPTION
import co.jalrevel.wallet.ui.menu.accounts.AddCreditCardActivity
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertJalrevel
import co.jalrevel.wallet.util.view.ShowMessageJalrevel
import com.segment.analytics.Properties

class SignupFragment : FragmentWallet(), SignUpView {

  companion object {

    @JvmField
    val TAG = SignupFragment::class.java.simpleName
    /**
     * Mode values stored under TAG in the arguments. The two register modes create an account;
     * MODE_UPDATE and MODE_UPDATE_NAMES are the edit modes checked by isEditing.
     */
    const val MODE_PASSWORD_REGISTER = "MODE_PASSWORD_REGISTER"
    const val MODE_PIN_REGISTER = "MODE_PIN_REGISTER"
    const val MODE_UPDATE_NAMES = "MODE_UPDATE_NAMES"

    const val MODE_UPDATE = "MODE_UPDATE"

    @JvmStatic
    fun newInstance(mode: String?): SignupFragment {
      val fragment = SignupFragment()
      val args = Bundle()
      // A null mode is stored as an explicit null under TAG, which the two-argument getString in
      // onCreate replaces with its default.
      args.putString(TAG, mode)
      fragment.arguments = args
      return fragment
    }
  }

  private var registerFormFragment: RegisterFormFragment? = null
  private var managePasswordFragment: ManagePasswordFragment? = null
  private var termsAndPolicyFragment: TermsAndPolicyFragment? = null
  private var managePhotoFragment: ManagePhotoFragment? = null
  private var signUpPresenter: SignUpPresenter? = null
  private var mode: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
    if (arguments != null) {
      // Bundle.getString returns the default both when the key is missing and when it maps to
      // null, so newInstance(null) yields MODE_PASSWORD_REGISTER. Without any arguments, mode
      // stays null, which registerMode also treats as create.
      mode = arguments!!.getString(TAG, MODE_PASSWORD_REGISTER)
    }
    activity?.setTitle(title)
    EventsTracker.screen(context, "screen_regform")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_signup, container, false)
    // These are fragments declared in the inflated layout, so they can be found right after
    // inflation. The password fragment is searched in the register form's own child manager and is
    // null whenever the register form is.
    managePhotoFragment =
      childFragmentManager.findFragmentById(R.id.manage_photo_fragment) as ManagePhotoFragment?
    registerFormFragment =
      childFragmentManager.findFragmentById(R.id.register_form_fragment) as RegisterFormFragment?
    managePasswordFragment =
      registerFormFragment?.childFragmentManager?.findFragmentById(R.id.manage_password_fragment) as ManagePasswordFragment?
    termsAndPolicyFragment =
      childFragmentManager.findFragmentById(R.id.terms_and_policy_fragment) as TermsAndPolicyFragment?

    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    return view
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // In a BaseActivity, Up returns to the account screen, and the event is still passed on to
    // super.
    if(item.itemId == android.R.id.home && activity is BaseActivity) {
      baseActivity.showMyAccount(null)
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<Button>(R.id.bt_signup).setOnClickListenerDebounce {
      signUpButton()
    }
    // In edit modes the root view takes focus so that the back key reaches this listener.
    // Returning true for BACK consumes it, which stops the default back handling even when the
    // host is not a BaseActivity.
    if (isEditing()) {
      view.isFocusableInTouchMode = true
      view.requestFocus()
      view.setOnKeyListener { v, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && activity is BaseActivity) {
          baseActivity.showMyAccount(null)
        }
        keyCode == KeyEvent.KEYCODE_BACK
      }
    }
    // Hiding the tab here is paired with showTab in onDestroy.
    if (activity is BaseActivity) {
      baseActivity.hideTab()
    }
  }

  fun isEditing(): Boolean {
    return mode == MODE_UPDATE || mode == MODE_UPDATE_NAMES
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The presenter is built only here, after the view exists, because showConfigUpdate calls
    // requireView and reads the nested fragments found in onCreateView.
    signUpPresenter = SignUpPresenter(this, WalletApplication.getApi())
    showConfigUpdate()
    activity?.setTitle(title)
    if (isEditing()) {
      activity?.title = getString(R.string.nav_profile)
    } else {
      if (activity is AuthenticateActivity) {
        (activity as AuthenticateActivity?)?.removeActionBar()
      }
    }
  }

  /**
   * PIN registration never asks for a password. Otherwise a password is asked only when the host's
   * registrationMethodUsed equals "Email" or "Google", ignoring case. A null host or a null method
   * makes the safe-call equals return false.
   */
  private fun askPassword(): Boolean {
    if (mode == MODE_PIN_REGISTER) {
      return false
    }

    val authenticateActivity = activity as AuthenticateActivity?
    var askPassword = false

    if (authenticateActivity?.registrationMethodUsed.equals("Email", ignoreCase = true) ||
      authenticateActivity?.registrationMethodUsed.equals("Google", ignoreCase = true)
    ) {
      askPassword = true
    }

    return askPassword
  }

  fun signUpButton() {
    EventsTracker.trackLeadEntersSignUpData(activity?.applicationContext)
    // Fields are loaded into the nested fragments first, so the presenter sees current values when
    // it calls isFieldsValid and signup.
    registerFormFragment?.loadFields()
    managePasswordFragment?.loadFields()
    if (isEditing()) {
      signUpPresenter?.onUpdateButtonClick()
    } else {
      signUpPresenter?.onSignUpButtonClick()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    if (activity is BaseActivity) {
      baseActivity.showTab()
    }
  }

  override fun isFieldsValid(): Boolean {
    // All three checks are evaluated before the result is read, each with errors shown, so the
    // user sees every invalid part at once. The password form counts only when creating and
    // askPassword is true.
    val validRequiredFields = arrayListOf(

      registerFormFragment?.isFieldsValid(mode == MODE_UPDATE, true),
      isCheckTermsAndRegisterUser(true),
      if (!isEditing() && askPassword()) managePasswordFragment?.isFieldsValid() == true else true
    )

    return !validRequiredFields.contains(false)
  }

  private fun isCheckTermsAndRegisterUser(showError: Boolean = false): Boolean {
    // Both edit modes skip the terms check. In every other mode the terms fragment decides, and a
    // missing terms fragment yields false through the elvis.
    return isEditing() || termsAndPolicyFragment?.isFieldsValid(showError) ?: false
  }

  override fun showLoader(msgLoader: Int) {
    walletAppCompatActivity?.showLoaderWallet(msgLoader)
  }

  private fun showResponseSuccessSignUp(userData: Resource<UserData>) {
    LogJalreVel.d("splash", "showResponseSuccessSignUp ok!")
    getUserDataComplete(userData)
  }

  override fun showResponseSuccessUpdate(userData: Resource<UserData>?) {

    apiUpdateProfileSucces(userData)
  }

  override fun showResponseFailure(error: Throwable?) {
    val properties = Properties()
    properties.putValue("success", false)
    // The failure event records the registration method from the host activity along with the
    // error message.
    properties.putValue("registrationType", getRegistrationMethod())
    properties.putValue("errorMessages", error?.message)
    EventsTracker.trackSignUp(context, properties)
    walletAppCompatActivity?.apiFailure(error)
  }

  override fun signup(): SignUp? {
    // The avatar and password are written onto the SignUp object taken from the form, and that
    // object is returned. If the register form is missing, the result is null.
    val signUp = registerFormFragment?.getSignUp()
    signUp?.avatar = managePhotoFragment?.avatarUrl
    signUp?.password = managePasswordFragment?.passwd
    return signUp
  }

  private fun registerMode(): RegisterFormFragment.Mode {
    // An unknown or null mode falls through to create, the same as both register modes.
    when (mode) {
      MODE_UPDATE_NAMES -> return RegisterFormFragment.Mode.updateNames
      MODE_UPDATE -> return RegisterFormFragment.Mode.update
      MODE_PASSWORD_REGISTER, MODE_PIN_REGISTER -> return RegisterFormFragment.Mode.create
    }
    return RegisterFormFragment.Mode.create
  }

  private fun showConfigUpdate() {
    registerFormFragment?.updateView(registerMode())
    if (isEditing()) {
      requireView().findViewById<Button>(R.id.bt_signup).setText(R.string.signup_update)
      // The description is shown for MODE_UPDATE and hidden for MODE_UPDATE_NAMES.
      requireView().findViewById<TextView>(R.id.desc).setVisibleOrGone(mode != MODE_UPDATE_NAMES)
      termsAndPolicyFragment?.view?.visibility = View.GONE
      managePasswordFragment?.view?.visibility = View.GONE
    } else {
      requireView().findViewById<TextView>(R.id.desc).visibility = View.GONE
      if (askPassword()) {
        managePasswordFragment?.view?.visibility = View.VISIBLE
      } else {
        managePasswordFragment?.view?.visibility = View.GONE
      }
      // The button starts with the disabled look only. Its click stays active, and validity is
      // checked again on click through isFieldsValid.
      requireView().findViewById<Button>(R.id.bt_signup)
        .setBackgroundResource(R.drawable.stroke_radius_button_disable)
      requireView().findViewById<Button>(R.id.bt_signup).setText(R.string.next)
      termsAndPolicyFragment?.view?.visibility = View.VISIBLE
    }
    configChangeForm()
  }

  /**
   * Every change to the terms checkbox or the form fields re-evaluates the button's look.
   */
  private fun configChangeForm() {
    termsAndPolicyFragment?.onChangeIsChecked = {
      checkEnableButtonNext()
    }

    registerFormFragment?.onChangedFieldsForm = {
      checkEnableButtonNext()
    }
  }


  private fun checkEnableButtonNext() {
    // Here validation runs with errors hidden (showError defaults to false), so typing does not
    // flash messages. The password form is not part of this check.
    if (registerFormFragment?.isFieldsValid(mode == MODE_UPDATE) == true &&
      isCheckTermsAndRegisterUser()
    ) {
      requireView().findViewById<Button>(R.id.bt_signup)
        .setBackgroundResource(R.drawable.main_button_radius_solid)
    } else {
      requireView().findViewById<Button>(R.id.bt_signup)
        .setBackgroundResource(R.drawable.stroke_radius_button_disable)
    }
  }

  override fun showError(genericResponse: GenericResponse?) {
    LogJalreVel.e("splask", "errorMsg: ${genericResponse?.status?.responseMessage}")
    ShowMessageJalrevel.toastError(activity, genericResponse?.status)
  }

  override fun dismissLoader() {
    walletAppCompatActivity?.dismissLoaderWallet()
  }

  override fun showRestartAppActivity() {
    walletAppCompatActivity?.startRetryViewActivity()
  }

  private fun getUserDataComplete(userData: Resource<UserData>) {
    // responseCode 0 means success and 1 shows the status as an error toast. Any other code does
    // nothing.
    if (userData.status?.responseCode == 0) {
      UserStorage.setAuthToken(userData.data?.authToken)
      // A required PIN migration takes over navigation and ends this method before any intention
      // routing.
      if (PinActivity.startMigrateIfRequired(activity)) return
      if (UserStorage.getUserIntention() == OPTION.CATS.value) {
        goTogoAdvantagesActivity("CATS")
      } else if (UserStorage.getUserIntention() == OPTION.TC.value) {
        goToAddCreditCardActivity()
      } else if (UserStorage.getUserIntention() == OPTION.FIC.value) {
        // FIC continues only for identification types CC or CE. Any other type gets an error
        // dialog whose OK restarts MainActivity in a cleared task.
        if (userData.data?.identificationType == "CC" ||
          userData.data?.identificationType == "CE"
        ) {
          goTogoAdvantagesActivity("FIC")
        } else {
          val context = this.context
          if (context != null) {
            val jalrevelDialogBuilder = ResourceExtension.getErrorDialog(
              response = userData,
              context = context,
              title = R.string.error_alert,
              okButtonText = R.string.alert_accept,
              okButtonOnClickListener = { _, _ ->
                startActivity(
                  Intent(
                    this@SignupFragment.context,
                    MainActivity::class.java
                  ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                )
              },
              message = R.string.fic_unavailable
            )

            jalrevelDialogBuilder.create()?.show()
          }
        }
      } else if (UserStorage.getUserIntention() == OPTION.DISBURSEMENT.value) {
        MainActivity.startMainActivityWithPin(activity, userData.data)
      } else {
        MainActivity.startMainActivity(activity)
      }
    } else  if (userData.status?.responseCode == 1){
      ShowMessageJalrevel.toastError(activity, userData.status)
    }
  }

  override fun startRegisterPin(signup: SignUp?) {
    activity?.let { PinActivity.startRegisterPin(it, signup) }
  }

  private fun goTogoAdvantagesActivity(option: String) {
    AccountAdvantagesActivity.startAccountAdvantagesActivity(activity, option, null, null)
  }

  private fun goToAddCreditCardActivity() {
    val creditCardIntent = Intent(activity, AddCreditCardActivity::class.java)
    creditCardIntent.putExtra(
      "SIGNUP_FRAGMENT", SignupFragment::class.java.simpleName
    )
    // Clearing the task with a new task means Back from adding a card does not return to this
    // sign-up screen.
    creditCardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(
      Intent.FLAG_ACTIVITY_NEW_TASK
    )
    startActivity(creditCardIntent)
  }

  private fun apiUpdateProfileSucces(userData: Resource<UserData>?) {
    // Only responseCode 0 stores the new user data and shows the confirmation. Any other code
    // shows its status as an error.
    if (userData?.status?.responseCode == 0) {
      LogJalreVel.d(TAG, "update user! " + userData.status?.responseMessage)
      UserStorage.setUserData(userData.data)
      ShowMessageJalrevel.snack(activity, R.string.update_profile_success)
      if (activity is BaseActivity) {
        baseActivity.showMyAccount(null)
      }
    } else userData?.status?.let { showError(it) }
  }

  private fun getRegistrationMethod(): String? {
    // The registration method comes from the host cast to AuthenticateActivity, and is null when
    // there is no host or the host is not an AuthenticateActivity.
    return (walletAppCompatActivity as? AuthenticateActivity)?.registrationMethodUsed
  }

  override fun showRegistrationFormError(response: Resource<*>?) {
    // When the response or its status is null, the dialog shows an empty message.
    val errorMsg = if (response?.status != null) response.status?.responseMessage else ""
    context?.let { context ->
      val dialog = AlertJalrevel.create(
        context,
        getString(R.string.error_alert),
        errorMsg,
        null,
        null,
        getString(R.string.accept),
        null
      ).apply {
        // The dialog has no input field and a single middle button, which only dismisses it.
        visibilityInputLayout = false
        configureBackgroundMidleButton(R.drawable.main_button_radius_solid)
        middleButtonOnClickListener { this.dismiss() }
      }
      dialog.show()
    }
  }
}
