/*
 * Shows one result or prompt screen of the payment-account flow, whose image, title, message,
 * colors and button text all come from the PaymentAccountAlertMode in the launching intent.
 * onCreate reads the mode from saved state or the intent, fills the views, and wires the done
 * button. Depending on the mode, the button moves on to questionnaire validation, replays an error
 * stored in FICResources, or returns to MainActivity on a route chosen by the UserStorage flow
 * flags. Two observers handle the LiveData that FICViewModel returns for questionnaire creation
 * and enrollment, and their retry dialogs send those same requests again through FICBehavior. The
 * limitCreatablesTo list from the intent is passed on to every screen started next.
 */
package co.jalrevel.wallet.ui.authenticate.paymentAccountAlert

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.AyvEnrollResponse
import co.jalrevel.wallet.entities.Questionnaire
import co.jalrevel.wallet.extentions.getErrorDialog
import co.jalrevel.wallet.extentions.textOrNull
import co.jalrevel.wallet.models.FICViewModel
import co.jalrevel.wallet.ui.authenticate.ficCreation.FicAccountSelectionActivity
import co.jalrevel.wallet.ui.authenticate.ficValidation.FICValidationActivity
import co.jalrevel.wallet.ui.authenticate.signUp.AddExpeditionDateActivity
import co.jalrevel.wallet.ui.authenticate.userIntention.AccountAdvantagesActivity
import co.jalrevel.wallet.ui.menu.accounts.AccountsFragment
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel

class PaymentAccountAlertActivity : WalletAppCompatActivity() {

    /**
     * Set first in onCreate, before any view work, because every label, image and branch below
     * reads it; onSaveInstanceState stores it so a recreated instance gets the same mode back.
     */
    private lateinit var mode: PaymentAccountAlertMode

    private lateinit var ficViewModel: FICViewModel
    /**
     * Non-empty only when the activity was launched by startAccountAlertActivitySuccess. For
     * FicCreatedSuccess it switches to the newer success message and sends the tracking event.
     */
    private lateinit var showNewMessage: String
    /**
     * Filled only by a successful createQuestionnaire response. Until then the message is built
     * with a question count of 0.
     */
    private var questionnaire: Questionnaire? = null
    /**
     * Read from the intent on every onCreate, including after recreation, because the intent is
     * kept. It is passed unchanged to each screen started from here.
     */
    private var limitCreatablesTo : ArrayList<String> ?= null

    companion object {
        private const val MODE = "MODE"

        //  Indicate main message to show. If it's an empty string, it will show the standard message
        const val RETURN_VIEW = "RETURN_VIEW"
        /**
         * Its value is the same text as the RETURN_VIEW key. The receiving side only checks that
         * the extra is present and non-empty, so this text simply marks the success launch.
         */
        const val SUCCESS_NEW_MESSAGE = "RETURN_VIEW"


        /**
         * Starts the screen without the RETURN_VIEW extra, so showNewMessage ends up empty. The
         * mode goes in as a Serializable extra under MODE and is read back under that key. When
         * activity is null, nothing is started.
         */
        fun startAccountAlertActivity(activity: Activity?, mode: PaymentAccountAlertMode, limitCreatablesTo: ArrayList<String>?) {
            val intent = Intent(activity, PaymentAccountAlertActivity::class.java)
            intent.putExtra(MODE, mode)
            intent.putExtra(AccountsFragment.LIMIT_CREATABLES_TO, limitCreatablesTo)
            activity?.startActivity(intent)
        }

        //Special success startActivity method because we need to show different view
        fun startAccountAlertActivitySuccess(activity: Activity?, mode: PaymentAccountAlertMode, limitCreatablesTo: ArrayList<String>?) {
            // Same as startAccountAlertActivity, plus the RETURN_VIEW marker that makes
            // FicCreatedSuccess show the newer message.
            val intent = Intent(activity, PaymentAccountAlertActivity::class.java)
            intent.putExtra(MODE, mode)
            intent.putExtra(RETURN_VIEW, SUCCESS_NEW_MESSAGE)
            intent.putExtra(AccountsFragment.LIMIT_CREATABLES_TO, limitCreatablesTo)
            activity?.startActivity(intent)
        }

    }

    /**
     * Only mode and showNewMessage are saved. limitCreatablesTo is read again from the intent, and
     * questionnaire is not restored, so after recreation it is null again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(MODE, mode)
        outState.putString(RETURN_VIEW, showNewMessage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        limitCreatablesTo = AccountsFragment.getLimits(intent)

        // Saved state takes priority over the intent. In both branches a missing RETURN_VIEW value
        // becomes an empty string, so showNewMessage is always initialized once this block has
        // run.
        if (savedInstanceState != null) {
            // The cast throws if no mode was stored, so every launcher must supply MODE.
            mode = savedInstanceState.getSerializable(MODE) as PaymentAccountAlertMode
            showNewMessage = (savedInstanceState.getString(RETURN_VIEW) ?: "") as String
        } else {
            mode = intent.getSerializableExtra(MODE) as PaymentAccountAlertMode
            showNewMessage = (intent.getStringExtra(RETURN_VIEW) ?: "") as String
        }

        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_payment_account_alert)

        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The close icon replaces the up arrow; pressing it is handled in onOptionsItemSelected.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white)
        title = mode.titleActivity(this)

        val messageImgImageView = findViewById<ImageView>(R.id.message_img)
        messageImgImageView.setImageResource(mode.imageResource())
        val titleTextView = findViewById<TextView>(R.id.title_text_view)
        titleTextView.setText(mode.titleText(this))
        titleTextView.setTextColor(mode.titleColor(this))
        val messageTextView = findViewById<TextView>(R.id.message_text_view)
        // This is the first pass at the message, with a count of 0. setUpViewModel writes it again
        // from questionnaire, and the validation and success branches below can overwrite it a
        // third time.
        messageTextView.setText(mode.messageText(this, 0))

        val doneButton = findViewById<Button>(R.id.done_button)
        doneButton.setText(mode.buttonText(this))

        // Must run before any request, because ayvEnrollQuery and sendCreateQuestionnaireRequest
        // both use ficViewModel.
        setUpViewModel()

        doneButton.setOnClickListener {

            // The branches follow the mode. Validation moves on with the questionnaire cached in
            // FICResources. The questionnaire-error and enroll-error modes replay the stored
            // error. Every other mode leaves for MainActivity.
            if (mode is PaymentAccountAlertMode.FicIdentityValidation) {
                // When no questionnaire data is cached, the click has no effect and the screen
                // stays open.
                FICResources.ficInstance.questionnaire?.data?.let {
                    FICValidationActivity.startFICValidationActivity(this, it, null, limitCreatablesTo)
                    finish()
                }
            } else {
                if (mode is PaymentAccountAlertMode.FicIdentityValidationError) {
                    // Only SERVER_ERROR offers a retry of the questionnaire request, and
                    // APPLICATION_ERROR only offers leaving. Any other status, or no stored error,
                    // means the click does nothing.
                    when (FICResources.ficInstance.questionnaireError?.resourceStatus) {
                        ResourceStatus.SERVER_ERROR ->
                            FICResources.ficInstance.questionnaireError?.let {
                                viewModelErrorWithRetry(it, FICBehavior.QUESTIONNARIE())
                            }
                        ResourceStatus.APPLICATION_ERROR ->
                            FICResources.ficInstance.questionnaireError?.let {
                                viewModelError(it)
                            }
                        else -> {}
                    }
                } else {
                    if (mode is PaymentAccountAlertMode.FicIdentityValidationEnrollError) {
                        // The enroll error is replayed the same way: SERVER_ERROR can retry the
                        // enroll request and APPLICATION_ERROR can only leave.
                        val ayvResource = FICResources.ficInstance.enrollError?.resourceStatus
                        when (ayvResource) {
                            ResourceStatus.SERVER_ERROR ->
                                FICResources.ficInstance.enrollError?.let {
                                    viewModelErrorWithRetry(it, FICBehavior.ENROLL())
                                }
                            ResourceStatus.APPLICATION_ERROR ->
                                FICResources.ficInstance.enrollError?.let {
                                    viewModelError(it)
                                }
                            else -> {}
                        }
                    } else {
                        // Redirect depending on what flow user is doing
                        if(UserStorage.getUserStartFlowFromPaymentMethod()){
                            // The payment-method flag is checked before the PYOS-list flag, so
                            // when both are true the user lands on accounts, with the limit list
                            // kept.
                            MainActivity.startMainActivityToAccounts(this, this.limitCreatablesTo)
                        } else {
                            if (UserStorage.getUserStartFlowFromPyosList()) {
                                MainActivity.startMainActivityToPyosList(this)
                            } else {
                                // The private helper starts MainActivity with NEW_TASK and
                                // CLEAR_TOP, which removes the activities stacked above it.
                                startMainActivity()
                            }
                        }
                        // Finishing after every route keeps this alert out of the back stack.
                        finish()
                    }
                }
            }
        }

        // For validation mode the content becomes visible and the message is rebuilt with the
        // cached question count. For example, a questionnaire with 5 questions gives
        // messageText(this, 5), and no cached data gives 0.
        if (mode is PaymentAccountAlertMode.FicIdentityValidation) {
            showNestedView()
            val messageTextView = findViewById(R.id.message_text_view) as TextView
            messageTextView.setText(mode.messageText(this, FICResources.ficInstance.questionnaire?.data?.questions?.size ?: 0))
        } else {
            if (mode is PaymentAccountAlertMode.FicIdentityValidationFailed) {
                // The failed mode carries its own message text, which is shown in a dialog whose
                // accept button decides where the user goes next.
                showError((mode as PaymentAccountAlertMode.FicIdentityValidationFailed).message)
            }
        }
        // Success mode marks the user as having the account and clears FICResources, so a later
        // validation flow starts with no cached questionnaire or errors.
        if (mode is PaymentAccountAlertMode.FicCreatedSuccess) {
            try{
                // Only the success launcher sets RETURN_VIEW, so only that path shows the newer
                // message and records the tracking event.
                if(showNewMessage != null && showNewMessage != ""){
                    val messageTextView = findViewById(R.id.message_text_view) as TextView
                    messageTextView.setText(getString(R.string.fic_successfully_created_message_new))
                    if (savedInstanceState == null) {
                        EventsTracker.trackLeadCreatesFicSuccessfully(applicationContext)
                    }
                }
            }catch (e: UninitializedPropertyAccessException){
                // showNewMessage not initialized
            }
            UserStorage.setUserHasFic(true)
            FICResources.clear()
        }
    }

    /**
     * From the payment-method flow, accepting only closes this screen and returns to the one below
     * it. Otherwise a new MainActivity starts and this activity finishes. The title comes from the
     * mode.
     */
    private fun showError(message: String) {
        val alertDialog = AlertDialogJalrevel.Builder(this)
                .setPositiveButton(R.string.accept) { dialogInterface, i ->

                    if(UserStorage.getUserStartFlowFromPaymentMethod()){
                        finish()
                    } else {
                        val intent = Intent(this, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                }
                .setTitle(mode.validationErrorTitle())
                .setMessage(message)
                .create()
        // create can return null, in which case no dialog is shown.
        alertDialog?.show()
    }

    /**
     * ViewModelProviders scopes the FICViewModel to this activity, so the same instance and its
     * LiveData survive configuration changes.
     */
    private fun setUpViewModel() {
        val viewModelFactory = Injection.ficViewModelFactory()
        ficViewModel = ViewModelProviders.of(this, viewModelFactory).get(FICViewModel::class.java)

        refreshUIByQuestionnaire()
    }

    private fun refreshUIByQuestionnaire() {
        // With questionnaire null the count is 0. After a successful create it is the number of
        // questions in the response.
        findViewById<TextView>(R.id.message_text_view).setText(mode.messageText(this, questionnaire?.questions?.size ?: 0))
    }

    /**
     * Runs for each createQuestionnaire emission. It first hides the loader that
     * sendCreateQuestionnaireRequest showed.
     */
    private val createQuestionnaireObserver = Observer<Resource<Questionnaire>> {
        dismissLoaderWallet()
        when (it.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                showNestedView()
                createQuestionnaireViewModelSuccess(it.data)
            }
            ResourceStatus.REJECTED_ATTEMPTS -> {
                // The stored issue date is cleared and the copy is written back through
                // UserStorage.userData, so the user has to enter the date again on
                // AddExpeditionDateActivity.
                val currentUserStorage = UserStorage.getUserData()
                currentUserStorage.identificationIssuedAt = null
                UserStorage.setUserData(currentUserStorage)
                val intent = Intent(this, AddExpeditionDateActivity::class.java)
                intent.putExtra(AccountsFragment.LIMIT_CREATABLES_TO, limitCreatablesTo)
                startActivity(intent)
                finish()
            }
            // An already existing questionnaire moves straight on to enrollment, but only when the
            // response carries data. Otherwise only the loader is hidden.
            ResourceStatus.ALREADY_REPORTED -> it.data?.let {
                ayvEnrollQuery()
            }

            ResourceStatus.APPLICATION_ERROR -> {
                showNestedView()
                viewModelError(it)
            }

            ResourceStatus.SERVER_ERROR -> {
                showNestedView()
                viewModelErrorWithRetry(it, FICBehavior.QUESTIONNARIE())
            }

            // A network error only goes to showResponseError: there is no retry dialog and no
            // navigation.
            ResourceStatus.NETWORK_ERROR -> showResponseError(it.error)
            else -> {}
        }
    }

    /**
     * OK with data opens account selection with the whole response. CREATED and ALREADY_REPORTED
     * need a paymentAccount in the data, and then reopen this activity in success mode.
     */
    private val ayvEnrollObserver = Observer<Resource<AyvEnrollResponse>> {
        dismissLoaderWallet()
        when (it.resourceStatus) {

            ResourceStatus.OK -> it.data?.let { enrollResponse ->
                ayvAccountListSuccess(enrollResponse)
            }
            ResourceStatus.ALREADY_REPORTED, ResourceStatus.CREATED -> it.data?.paymentAccount?.let {
                accountCreatedSuccess(it)
            }
            ResourceStatus.APPLICATION_ERROR -> {
                // When textOrNull yields a message, the user goes to the advantages screen with
                // it. Without one, the payment-method flow returns to accounts and any other flow
                // goes to showRestartAppActivity.
                it.status?.responseMessage?.textOrNull()?.let {
                    showNestedView()
                    ayvEnrollViewModelError(it)
                } ?: run {
                    if (UserStorage.getUserStartFlowFromPaymentMethod()){
                        MainActivity.startMainActivityToAccounts(this, this.limitCreatablesTo)
                        finish()
                    } else {
                        showRestartAppActivity()
                    }
                }
            }

            ResourceStatus.SERVER_ERROR -> {
                dismissLoaderWallet()
                // The retry button of this dialog sends the enroll request again.
                viewModelErrorWithRetry(it, FICBehavior.ENROLL())
            }

            ResourceStatus.NETWORK_ERROR -> showResponseError(it.error)
            else -> {}
        }

    }

    /**
     * Every call adds ayvEnrollObserver to the LiveData returned by ayvEnroll. The loader shown
     * here stays until the observer's first line hides it.
     */
    private fun ayvEnrollQuery() {
        showLoaderWallet(R.string.loader_loading)
        ficViewModel.ayvEnroll().observe(this, ayvEnrollObserver)
    }

    /**
     * Builds the error dialog from the response with a single accept action and no retry. The
     * action leaves for accounts or MainActivity, then finishes.
     */
    private fun <T> viewModelError(response: Resource<T>) {
        response.getErrorDialog(
                this,
                mode.comunicationErrorTitleResource(),
                R.string.alert_accept,
                { _, _ ->
                    if (UserStorage.getUserStartFlowFromPaymentMethod()){
                        MainActivity.startMainActivityToAccounts(this, this.limitCreatablesTo)
                    } else {
                        MainActivity.startMainActivity(this@PaymentAccountAlertActivity)
                    }
                    finish()
                }
        ).create()?.show()

    }

    /**
     * The first listener retries the request named by behavior. The second leaves the same way
     * viewModelError does. getErrorDialog decides which button each listener is attached to.
     */
    private fun <T> viewModelErrorWithRetry(response: Resource<T>, behavior: FICBehavior) {
        response.getErrorDialog(
                this,
                mode.comunicationErrorTitleResource(),
                R.string.alert_accept,
                { _, _ ->
                    when (behavior) {
                        is FICBehavior.ENROLL -> ayvEnrollQuery()
                        is FICBehavior.QUESTIONNARIE -> sendCreateQuestionnaireRequest()
                    }
                },
                { _, _ ->
                    if (UserStorage.getUserStartFlowFromPaymentMethod()){
                        MainActivity.startMainActivityToAccounts(this, this.limitCreatablesTo)
                    } else {
                        MainActivity.startMainActivity(this@PaymentAccountAlertActivity)
                    }
                    finish()
                }
        ).create()?.show()
    }

    private fun ayvEnrollViewModelError(message: String) {
        // The fixed "FIC" string and the server message go to the advantages screen, and then this
        // alert closes.
        AccountAdvantagesActivity.startAccountAdvantagesActivity(this, "FIC", message, limitCreatablesTo)
        finish()
    }

    /**
     * Opens a new instance of this activity through the success launcher, so FicCreatedSuccess
     * shows the newer message, and closes the current one.
     */
    private fun accountCreatedSuccess(account: Account) {
        startAccountAlertActivitySuccess(this, PaymentAccountAlertMode.FicCreatedSuccess, limitCreatablesTo)
        finish()
    }

    /**
     * The full enroll response is passed on, so the selection screen works from the same data this
     * observer received.
     */
    private fun ayvAccountListSuccess(ayvEnrollResponse: AyvEnrollResponse) {
        FicAccountSelectionActivity.startFicAccountSelectionActivity(this, ayvEnrollResponse, this.limitCreatablesTo)
        finish()
    }


    /**
     * A null data value sets questionnaire back to null, and the message returns to a count of 0.
     */
    private fun createQuestionnaireViewModelSuccess(questionnaire: Questionnaire?) {
        this.questionnaire = questionnaire
        refreshUIByQuestionnaire()
    }

    /**
     * Shows the loader and observes the LiveData from createQuestionnaire. The retry path in
     * viewModelErrorWithRetry also uses this method.
     */
    private fun sendCreateQuestionnaireRequest() {
        showLoaderWallet(R.string.loader_loading)
        ficViewModel.createQuestionnaire().observe(this, createQuestionnaireObserver)
    }

    private fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    private fun startFicValidation() {
        questionnaire?.let {
            FICValidationActivity.startFICValidationActivity(this, it, null, limitCreatablesTo)
        }
    }

    /**
     * The home item is the close icon. From the payment-method flow it returns to accounts and
     * finishes. Otherwise only MainActivity.startMainActivity is called. Every other item goes to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if(UserStorage.getUserStartFlowFromPaymentMethod()){
                    MainActivity.startMainActivityToAccounts(this, this.limitCreatablesTo)
                    finish()
                } else {
                    MainActivity.startMainActivity(this@PaymentAccountAlertActivity)
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Makes the scrollable content and the done button visible. It is called for validation mode,
     * and when a questionnaire response succeeds or fails with an application or server error.
     */
    fun showNestedView() {
        val contentScrollable = findViewById<NestedScrollView>(R.id.nestedView) as NestedScrollView
        contentScrollable.visibility = View.VISIBLE;

        val currentButton = findViewById<Button>(R.id.done_button) as Button
        currentButton.visibility = View.VISIBLE;
    }

}
