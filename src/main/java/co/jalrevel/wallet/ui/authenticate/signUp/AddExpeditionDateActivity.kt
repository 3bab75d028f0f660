/*
 * Collects the issue date of the user's identity document and submits it to start account
 * enrollment. The ID type and number come from UserStorage and are shown read-only. Tapping the
 * date field opens a picker capped at today, and the submit button validates the date, shows a
 * loader and converts it to yyyy-MM-dd before sending. The security path chains three LiveData
 * observers (issue-date response, questionnaire creation, enrollment query), each clearing
 * FICResources and storing its outcome there; addExpeditionDateSuccess then reads those fields to
 * choose the next screen. The Coopcentral path builds a CoopcentralAccountViewModel and reacts to
 * its success and error LiveData, and every observer dismisses the loader started by the request.
 */
package co.jalrevel.wallet.ui.authenticate.signUp

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.CoopcentralRepository
import co.jalrevel.wallet.entities.AyvEnrollResponse
import co.jalrevel.wallet.entities.CoopcentralEnrollResponse
import co.jalrevel.wallet.entities.IdentificationIssueDateRequest
import co.jalrevel.wallet.entities.Questionnaire
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.extentions.ResourceExtension
import co.jalrevel.wallet.extentions.viewModelError
import co.jalrevel.wallet.extentions.viewModelErrorWithRetry
import co.jalrevel.wallet.models.FICViewModel
import co.jalrevel.wallet.models.SecurityViewModel
import co.jalrevel.wallet.ui.authenticate.ficCreation.FicAccountSelectionActivity
import co.jalrevel.wallet.ui.authenticate.paymentAccountAlert.FICResources
import co.jalrevel.wallet.ui.authenticate.paymentAccountAlert.PaymentAccountAlertActivity
import co.jalrevel.wallet.ui.authenticate.paymentAccountAlert.PaymentAccountAlertMode
import co.jalrevel.wallet.ui.authenticate.userIntention.CoopcentralAccountViewModel
import co.jalrevel.wallet.ui.authenticate.userIntention.SuccessCoopcentralCreated
import co.jalrevel.wallet.ui.menu.accounts.AccountsFragment
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.tools.JalrevelTools
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel
import com.rengwuxian.materialedittext.MaterialEditText
import com.rengwuxian.materialedittext.validation.METValidator
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import kotlin.Unit

class AddExpeditionDateActivity : WalletAppCompatActivity(), View.OnClickListener {

    /**
     * Read from the launching intent in onCreate and passed unchanged to every activity this
     * screen starts, so later screens keep the same restriction; it may be null.
     */
    private var limitCreatablesTo: ArrayList<String>? = null

    //Declaramos los elementos vista
    var year = 0
    /**
     * Zero-based, as Calendar.MONTH returns it (0 is January); the picker listener adds one before
     * writing the text.
     */
    var month = 0
    var dayOfMonth = 0
    /**
     * Both lateinit fields are assigned only when the date field is tapped, so reading them before
     * the first tap throws UninitializedPropertyAccessException.
     */
    private lateinit var calendar: Calendar
    private lateinit var datePickerDialog: DatePickerDialog
    private lateinit var securityViewModel: SecurityViewModel
    private lateinit var ficViewModel: FICViewModel
    /**
     * Created afresh in initCoopcentralViewModel on each Coopcentral submit, not in onCreate.
     */
    private lateinit var coopcentralAccountViewModel: CoopcentralAccountViewModel
    /**
     * Holds the dialog last created by viewError so the DIMISS_ALERT button can dismiss it; each
     * viewError call replaces it.
     */
    private var alert: AlertDialogJalrevel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_add_expedition_date_activity)
        setTitle(R.string.fic_advantages_title)

        // Either Coopcentral flag in UserStorage replaces the default title set just above.
        if (UserStorage.getUserStartFlowCoopcentralFromPaymentMethod() || UserStorage.getUserStartFlowCoopcentralFromPyosList()) {
            setTitle(R.string.coopcentral_title)
        }

        val intent = intent
        limitCreatablesTo = AccountsFragment.getLimits(intent)

        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Obtained through ViewModelProviders scoped to this activity, so these instances are kept
        // across configuration changes, unlike the Coopcentral one built directly.
        val factory = Injection.securityViewModelFactory()
        securityViewModel = ViewModelProviders.of(this, factory).get(
            SecurityViewModel::class.java
        )

        ficViewModel = ViewModelProviders.of(this, Injection.ficViewModelFactory()).get(
            FICViewModel::class.java)

        // Both look up views by id, so they must run after setContentView.
        setupFields()
        setupFieldValidators()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow only finishes this activity, returning to whatever started it.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.edit_expedition_date -> {
                //Capturamos el calendario del dispositivo
                calendar = Calendar.getInstance()
                year = calendar.get(Calendar.YEAR)
                month = calendar.get(Calendar.MONTH)
                dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                //Obtenemos el Datepicker
                datePickerDialog = DatePickerDialog(
                    this,
                    DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth -> (findViewById<View>(R.id.edit_expedition_date) as MaterialEditText).setText(dayOfMonth.toString() + "/" + (monthOfYear + 1) + "/" + year)},
                    year,
                    month,
                    dayOfMonth
                )

                // Capping at the current time keeps future dates out of the picker.
                datePickerDialog.datePicker.maxDate = Date().time

                datePickerDialog.datePicker.touchables[0].performClick()
                datePickerDialog.show()
            }
            R.id.bt_setExpeditionDate -> {

                // Tracked before validation, so every tap is counted, including ones with an
                // invalid date.
                EventsTracker.trackLeadEntersIDInfo(applicationContext)
                // validate() runs the validator added in setupFieldValidators; on failure the
                // method returns before any loader is shown.
                if (!isFieldsValid()) return
                showLoaderWallet(R.string.loader_loading)

                val dto = IdentificationIssueDateRequest()
                // For example "5/3/2021" is sent as "2021-03-05".
                dto.identificationIssuedAt =
                    reverseDate((findViewById<View>(R.id.edit_expedition_date) as MaterialEditText).text.toString())

                if (!UserStorage.getUserStartFlowCoopcentralFromPaymentMethod() &&
                    !UserStorage.getUserStartFlowCoopcentralFromPyosList() &&
                    UserStorage.getUserStartFlowCoopcentralFromPaymentMethod()) {

                    if (UserStorage.getUserStartFlowFromPaymentMethod()) {
                        securityViewModel.setIdentityIssueDate(dto)
                            .observe(this, securitySettingsObserver)
                    }

                } else {
                    // The loader shown above stays up until one of the Coopcentral observers
                    // dismisses it.
                    createCoopcentralAccount(dto)
                }

            }
        }
    }

    /**
     * For success and three of the error statuses the returned issue date is copied into the
     * cached UserData; communication, server and network errors leave it untouched. Success
     * continues the chain with the questionnaire request, and unlisted statuses do nothing beyond
     * hiding the loader.
     */
    private val securitySettingsObserver = Observer<Resource<UserData>> { resource ->
        dismissLoaderWallet()
        // The copy is reassigned to UserStorage.userData after editing so the stored user data
        // carries the new issue date.
        val userData = UserStorage.getUserData()

        when (resource.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                userData.identificationIssuedAt = resource.data?.identificationIssuedAt
                UserStorage.setUserData(userData)
                createQuestionnarie()
            }
            ResourceStatus.REJECTED_ATTEMPTS -> {
                userData.identificationIssuedAt = resource.data?.identificationIssuedAt
                UserStorage.setUserData(userData)
                // After rejected attempts, accepting the alert sends the user to MainActivity's
                // accounts; wrong data only dismisses the alert so another date can be picked.
                viewError(resource, ExpeditionDateBehavior.PAYMENT_METHODS)
            }
            ResourceStatus.WRONG_SENDED_DATA -> {
                userData.identificationIssuedAt = resource.data?.identificationIssuedAt
                UserStorage.setUserData(userData)
                viewError(resource, ExpeditionDateBehavior.DIMISS_ALERT)
            }
            ResourceStatus.APPLICATION_ERROR -> {
                userData.identificationIssuedAt = resource.data?.identificationIssuedAt
                UserStorage.setUserData(userData)
                // The application-error dialog closes this activity from its button.
                addExpeditionDateApplicationError(resource)
            }
            ResourceStatus.COMMUNICATION_TU_ERROR -> {
                addExpeditionDateApplicationError(resource)
            }
            ResourceStatus.SERVER_ERROR -> {
                showRestartAppActivity()
            }
            ResourceStatus.NETWORK_ERROR -> {
                showResponseError(resource.error)
            }
            else -> {
            }
        }
    }

    /**
     * The loader is shown again because the previous observer already dismissed it.
     */
    private fun createQuestionnarie() {
        showLoaderWallet(R.string.loader_loading)
        ficViewModel.createQuestionnaire().observe(this, createQuestionnaireObserver)
    }

    private val createQuestionnaireObserver = Observer<Resource<Questionnaire>> { response ->
        dismissLoaderWallet()
        when (response.resourceStatus) {
            // An already-reported questionnaire moves on to the enrollment query only when data is
            // present; with null data nothing more happens and the user stays here.
            ResourceStatus.ALREADY_REPORTED -> {
                if (response.data != null) {
                    ayvEnrollQuery()
                }
            }
            ResourceStatus.SUCCESS -> {
                // Clearing first keeps fields from an earlier attempt from steering
                // addExpeditionDateSuccess; a stale questionnaire would otherwise take precedence
                // over everything else.
                FICResources.clear()
                FICResources.getFicInstance().questionnaire = response
                addExpeditionDateSuccess()
            }
            // These errors are not shown here; they are stored and handed to the next screen
            // through addExpeditionDateSuccess.
            ResourceStatus.APPLICATION_ERROR,
            ResourceStatus.SERVER_ERROR -> {
                FICResources.clear()
                FICResources.getFicInstance().questionnaireError = response
                addExpeditionDateSuccess()
            }
            ResourceStatus.NETWORK_ERROR -> {
                showResponseError(response.error)
            }
            else -> {
            }
        }
    }

    private fun ayvEnrollQuery() {
        showLoaderWallet(R.string.loader_loading)
        ficViewModel.ayvEnroll().observe(this, ayvEnrollObserver)
    }

    private val ayvEnrollObserver = Observer<Resource<AyvEnrollResponse>> { response ->
        dismissLoaderWallet()
        when (response.resourceStatus) {
            ResourceStatus.ALREADY_REPORTED,
            ResourceStatus.CREATED -> {
                // Only a response carrying a paymentAccount is stored; without one nothing
                // happens.
                response.data?.paymentAccount?.let { account ->
                    FICResources.clear()
                    FICResources.getFicInstance().accountCreated = account
                    addExpeditionDateSuccess()
                }
            }
            ResourceStatus.OK -> {
                // An OK response is stored whole as the account list that
                // FicAccountSelectionActivity later receives.
                response.data?.let { ayvAccountList ->
                    FICResources.clear()
                    FICResources.getFicInstance().ayvAccountList = ayvAccountList
                    addExpeditionDateSuccess()
                }
            }
            ResourceStatus.APPLICATION_ERROR,
            ResourceStatus.SERVER_ERROR -> {
                FICResources.clear()
                FICResources.getFicInstance().enrollError = response
                addExpeditionDateSuccess()
            }
            ResourceStatus.NETWORK_ERROR -> {
                showResponseError(response.error)
            }
            else -> {
            }
        }
    }

    /**
     * Builds the dialog from the failed response via ResourceExtension.getErrorDialog with no
     * positive-button text; its button finishes the activity.
     */
    private fun addExpeditionDateApplicationError(identificationIssueDateResponse: Resource<UserData>) {
        val alert = ResourceExtension.getErrorDialog(
            identificationIssueDateResponse,
            this@AddExpeditionDateActivity,
            R.string.error_alert,
            null
        ) { _, _ -> finish() }

        alert.create()?.show()
    }

    /**
     * Enrollment fields are checked only when the questionnaire check started no activity, and
     * this activity finishes either way, so the started screen replaces it. If no FICResources
     * field is set, the screen simply closes. Example: after an OK enrollment the questionnaire
     * fields are cleared, so queryEnrollValidation opens FicAccountSelectionActivity.
     */
    private fun addExpeditionDateSuccess() {
        if (queryQuestionnarieValidation()) {
            queryEnrollValidation()
        }
        finish()
    }

    /**
     * Generic over the response type so any Resource can be shown; the created dialog is kept in
     * alert for the dismiss behavior.
     */
    private fun <T> viewError(
        response: Resource<T>,
        behavior: ExpeditionDateBehavior
    ) {
        val alertDialog = ResourceExtension.getErrorDialog(
            response,
            this,
            R.string.error_alert,
            R.string.alert_accept
        ) { _, _ ->
            when (behavior) {
                ExpeditionDateBehavior.DIMISS_ALERT -> {
                    if (alert != null) {
                        alert?.dismiss()
                    }
                }
                ExpeditionDateBehavior.PAYMENT_METHODS -> {
                    val intent = Intent(this@AddExpeditionDateActivity, MainActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK starts MainActivity in a fresh task,
                    // discarding the screens of this flow.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("OPEN_ACCOUNTS", "OPEN_ACCOUNTS")
                    startActivity(intent)
                    finish()
                }
            }
        }

        alert = alertDialog.create()
        alert?.show()
    }

    /**
     * Returns false exactly when it started an activity. A questionnaireError with no
     * responseMessage starts nothing and returns true, letting the enrollment checks run.
     */
    private fun queryQuestionnarieValidation(): Boolean {
        var isValid = true

        if (FICResources.getFicInstance().questionnaire != null) {
            isValid = false
            PaymentAccountAlertActivity.startAccountAlertActivity(this, PaymentAccountAlertMode.FicIdentityValidation, limitCreatablesTo)
        } else if (FICResources.getFicInstance().questionnaireError != null) {
            FICResources.getFicInstance().questionnaireError?.status?.responseMessage?.let { message->
                isValid = false
                PaymentAccountAlertActivity.startAccountAlertActivity(this, PaymentAccountAlertMode.FicIdentityValidationError(message, 5), limitCreatablesTo)
            }
        }

        return isValid
    }

    /**
     * Checks in a fixed order (created account, account list, enrollment error) and acts only on
     * the first non-null field; an enrollError without a responseMessage starts nothing.
     */
    private fun queryEnrollValidation() {
        if (FICResources.getFicInstance().accountCreated!= null) {
            PaymentAccountAlertActivity.startAccountAlertActivity(this, PaymentAccountAlertMode.FicCreatedSuccess, limitCreatablesTo)
        } else if (FICResources.getFicInstance().ayvAccountList != null) {
            FICResources.getFicInstance().ayvAccountList?.let { ayvAccountList ->
                FicAccountSelectionActivity.startFicAccountSelectionActivity(this, ayvAccountList, limitCreatablesTo)
            }
        } else if (FICResources.getFicInstance().enrollError != null) {
            FICResources.getFicInstance().enrollError?.status?.responseMessage?.let { message ->
                PaymentAccountAlertActivity.startAccountAlertActivity(this, PaymentAccountAlertMode.FicIdentityValidationEnrollError(message, 5), limitCreatablesTo)
            }
        }
    }

    /**
     * The date field is made non-focusable so a tap reaches onClick and opens the picker instead
     * of the keyboard; setOnClickListener makes the view clickable again after the line above.
     */
    private fun setupFields() {

        (findViewById<View>(R.id.edit_expedition_date) as MaterialEditText).isClickable = false
        (findViewById<View>(R.id.edit_expedition_date) as MaterialEditText).setOnClickListener(this)
        (findViewById<View>(R.id.edit_expedition_date) as MaterialEditText).isFocusable = false
        (findViewById<View>(R.id.edit_expedition_date) as MaterialEditText).isFocusableInTouchMode = false

        val bt_setExpeditionDate = findViewById<View>(R.id.bt_setExpeditionDate) as Button
        bt_setExpeditionDate.setOnClickListener(this)

        val userData = UserStorage.getUserData()

        (findViewById<View>(R.id.me_edit_text_idType) as MaterialEditText).setText(
            userData.identificationType + "*"
        )
        disableField(findViewById<View>(R.id.me_edit_text_idType) as EditText)

        (findViewById<View>(R.id.me_edit_text_idnumber) as MaterialEditText).setText(
            userData.identificationNumber + "*"
        )
        disableField(findViewById<View>(R.id.me_edit_text_idnumber) as EditText)
    }

    /**
     * True only when no validate() call returned false; the array currently holds one field.
     */
    private fun isFieldsValid(isUpdateView: Boolean = false): Boolean {
        val validations = arrayOf(
            (findViewById<View>(R.id.edit_expedition_date) as MaterialEditText).validate())
        return Arrays.asList(*validations).contains(false) == false
    }

    private fun disableField(editText: EditText) {
        editText.isEnabled = false
        editText.isFocusable = false
    }

    /**
     * Each call builds a new view model and registers the observers on it before starting
     * enrollment.
     */
    private fun createCoopcentralAccount(identityIssueDate: IdentificationIssueDateRequest) {
        initCoopcentralViewModel()
        coopcentralAccountViewModel.ayvEnroll(identityIssueDate)
    }

    private fun initCoopcentralViewModel() {
        coopcentralAccountViewModel = CoopcentralAccountViewModel(
            repository = CoopcentralRepository(),
            lifecycle = this
        )

        coopcentralAccountViewModel.successEnroll.observe(this, successEnrollObserver)
        coopcentralAccountViewModel.networkError.observe(this, networkErrorObserver)
        coopcentralAccountViewModel.serverError.observe(this, serverErrorObserver)
        coopcentralAccountViewModel.alertError.observe(this, alertErrorObserver)
        coopcentralAccountViewModel.wrongDataError.observe(this, wrondDataErrorObserver)

    }

    /**
     * Opens the success screen with the same limits; this activity is not finished and stays on
     * the back stack.
     */
    private val successEnrollObserver = Observer<Unit> {
        dismissLoaderWallet()
        val intent = Intent(this, SuccessCoopcentralCreated::class.java)
        intent.putExtra(AccountsFragment.LIMIT_CREATABLES_TO, limitCreatablesTo)
        startActivity(intent)
    }

    private val networkErrorObserver = Observer<Resource<CoopcentralEnrollResponse>> {
        dismissLoaderWallet()
        showResponseError(it.error)
    }

    /**
     * Server errors go to the retry variant, alert errors to the plain one, both receiving the
     * limits.
     */
    private val serverErrorObserver = Observer<Resource<CoopcentralEnrollResponse>> {
        dismissLoaderWallet()
        viewModelErrorWithRetry(this, it, limitCreatablesTo)
    }

    private val alertErrorObserver = Observer<Resource<CoopcentralEnrollResponse>> {
        dismissLoaderWallet()
        viewModelError(this, it, limitCreatablesTo)
    }

    /**
     * Clears the date so the user must pick it again before resubmitting; the safe call covers a
     * missing view.
     */
    private val wrondDataErrorObserver = Observer<Unit> {
        dismissLoaderWallet()
        findViewById<MaterialEditText>(R.id.edit_expedition_date)?.setText("")

    }

    // Add validations to edit text
    fun setupFieldValidators() {
        (findViewById<View>(R.id.edit_expedition_date) as MaterialEditText).addValidator(
            object : METValidator(getString(R.string.signup_fail_validate_expedition_date)) {
                // Ignores its arguments and reads the field text directly; empty text fails before
                // the split. Destructuring takes day, month and year in the order the picker
                // writes them, then passes them as year, month, day.
                override fun isValid(s: CharSequence, b: Boolean): Boolean {
                    if ((findViewById<View>(R.id.edit_expedition_date) as MaterialEditText).text.toString().isEmpty()) {
                        return false
                    }

                    val (day, month, year) = (findViewById<View>(R.id.edit_expedition_date) as MaterialEditText).text.toString().split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    return JalrevelTools.isValidExpeditionDate(year, month, day)
                }
            }
        )
    }

    /**
     * Turns picker text into ISO form, e.g. "5/3/2021" into "2021-03-05"; parse throws
     * ParseException on text it cannot read rather than returning null.
     */
    fun reverseDate(date:String):String{
        val sdf  = SimpleDateFormat("dd/MM/yyyy")
        val d = sdf.parse(date)
        val sdfFormat = SimpleDateFormat("yyyy-MM-dd")

        return sdfFormat.format(d!!);
    }
}
