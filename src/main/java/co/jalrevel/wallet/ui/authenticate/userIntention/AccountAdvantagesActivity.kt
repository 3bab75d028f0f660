/*
 * Shows a walkthrough pager of account advantages followed by terms and data-policy checkboxes,
 * then runs the account-opening requests that follow acceptance. onCreate reads the mode, wires
 * the checkboxes so the accept button is enabled only when both are ticked, and builds the pager,
 * whose last page swaps the skip bar for the accept buttons. Accepting either sends the user to
 * the expedition-date screen or fires the questionnaire request. Each LiveData observer stores its
 * result in the shared FICResources.ficInstance and calls displayNextView, which picks the next
 * screen from the mode and from whichever field of that instance is set. Error observers show
 * dialogs that either retry the same request or return to MainActivity.
 */
package co.jalrevel.wallet.ui.authenticate.userIntention

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.AyvEnrollResponse
import co.jalrevel.wallet.entities.Questionnaire
import co.jalrevel.wallet.extentions.ResourceExtension
import co.jalrevel.wallet.extentions.setupDisabled
import co.jalrevel.wallet.extentions.setupEnabled
import co.jalrevel.wallet.models.FICViewModel
import co.jalrevel.wallet.models.FinandinaViewModel
import co.jalrevel.wallet.models.ViewModelFactory
import co.jalrevel.wallet.ui.authenticate.ficCreation.FicAccountSelectionActivity
import co.jalrevel.wallet.ui.authenticate.paymentAccountAlert.FICBehavior
import co.jalrevel.wallet.ui.authenticate.paymentAccountAlert.FICResources
import co.jalrevel.wallet.ui.authenticate.paymentAccountAlert.PaymentAccountAlertActivity
import co.jalrevel.wallet.ui.authenticate.paymentAccountAlert.PaymentAccountAlertMode
import co.jalrevel.wallet.ui.authenticate.signUp.AddExpeditionDateActivity
import co.jalrevel.wallet.ui.menu.accounts.AccountsFragment
import co.jalrevel.wallet.util.AccountUtils
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel
import kotlinx.android.synthetic.main.activity_account_advantages.*

class AccountAdvantagesActivity : WalletAppCompatActivity() {
    // MODE and ERROR_MESSAGE are the intent extra keys used by both launchers and read back in
    // onCreate. MODE is also the key under which onSaveInstanceState stores the current mode.
    companion object {
        private const val MODE = "MODE"
        private const val ERROR_MESSAGE = "ERROR_MESSAGE"

        /**
         * Packs the mode, an optional error message and an optional list of creatable limits into
         * the intent. When activity is null, the intent is still built but nothing is started.
         */
        fun startAccountAdvantagesActivity(
            activity: Activity?,
            mode: String,
            errorMessage: String?,
            limitCreatablesTo: ArrayList<String>?
        ) {
            val intent = Intent(activity, AccountAdvantagesActivity::class.java)
            intent.putExtra(MODE, mode)
            intent.putExtra(ERROR_MESSAGE, errorMessage)
            intent.putExtra(AccountsFragment.LIMIT_CREATABLES_TO, limitCreatablesTo)
            activity?.startActivity(intent)
        }

        /**
         * This variant for a plain Context adds no LIMIT_CREATABLES_TO extra, so
         * AccountsFragment.getLimits reads the intent without that entry.
         */
        fun startAccountAdvantagesActivityByContext(context: Context, mode: String, errorMessage: String?) {
            val intent = Intent(context, AccountAdvantagesActivity::class.java)
            intent.putExtra(MODE, mode)
            intent.putExtra(ERROR_MESSAGE, errorMessage)
            context.startActivity(intent)
        }
    }

    private lateinit var finandinaViewModel: FinandinaViewModel
    private lateinit var ficViewModel: FICViewModel
    // Only "CATS" and "FIC" lead anywhere in displayNextView. Any other value means a successful
    // response ends with no navigation.
    private var mode: String = ""
    // Pager heights in dp: 420 while informational slides are shown, and 363 on the last slide,
    // where the checkboxes and accept button also need room.
    private val pagerInformation = 420f
    private val pagerAcceptTerms = 363f
    // Filled from the launch intent in onCreate and forwarded unchanged to every follow-up screen.
    private var limitCreatablesTo: ArrayList<String>? = null
    // Assigned in createViewPagerFIC, the last step of onCreate. Clicks on skip_button, which read
    // it, can only be delivered after onCreate has returned.
    private lateinit var adapterViewPager: WalktroughFICPagerAdapter

    // Keeps the mode across recreation, so onCreate can restore it from the bundle instead of
    // depending on the intent.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(MODE, mode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored bundle takes priority. If the key were absent, getString would give null and
        // toString would turn it into the text "null", which matches neither mode.
        mode = if (savedInstanceState != null) {
            savedInstanceState.getString(MODE).toString()
        } else {
            // On first launch the extra is mandatory and !! throws without it. Both companion
            // launchers always put it.
            intent.getStringExtra(MODE)!!
        }
        // The annotation supplies the mode-specific strings: the screen title used for analytics,
        // the terms and policy texts, and the button label.
        val annotation = AccountAdvantagesModeAnnotation(this.applicationContext, mode)

        setContentView(R.layout.activity_account_advantages)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white)
        limitCreatablesTo = AccountsFragment.getLimits(intent)

        EventsTracker.screen(this, "screen_account_advantages_" + annotation.titleText())

        // LinkMovementMethod makes the links inside the terms and policy texts clickable instead
        // of plain text.
        term_conditions_text_view.movementMethod = LinkMovementMethod.getInstance()
        term_conditions_text_view.text = annotation.termConditionsText()
        term_conditions_text_view.setLinkTextColor(resources.getColor(R.color.blue))
        text_data_policy_ayv.movementMethod = LinkMovementMethod.getInstance()
        text_data_policy_ayv.text = annotation.dataPolicyText()
        text_data_policy_ayv.setLinkTextColor(resources.getColor(R.color.blue))

        // The accept button starts disabled and is only enabled by the checkbox listeners below,
        // or by the error path further down.
        term_conditions_button.setupDisabled()

        // Both checkbox listeners apply the same rule: enable only when both boxes are checked,
        // otherwise disable. Only the analytics event differs. For example, ticking terms first
        // leaves the button disabled. Ticking the policy box afterwards enables it and logs
        // check_data_policy_fic_ayv.
        term_conditions_check_box.setOnClickListener {
            if (term_conditions_check_box.isChecked && data_policy_ayv_check_box.isChecked) {
                term_conditions_button.setupEnabled()
                term_conditions_button.text = annotation.buttonText(true)
                EventsTracker.trackUserClicksBtn(
                    applicationContext,
                    "check_fic_tyc",
                    "account_advantages_activity"
                )
            } else {
                term_conditions_button.setupDisabled()
            }
        }

        data_policy_ayv_check_box.setOnClickListener {
            if (term_conditions_check_box.isChecked && data_policy_ayv_check_box.isChecked) {
                term_conditions_button.setupEnabled()
                term_conditions_button.text = annotation.buttonText(true)
                EventsTracker.trackUserClicksBtn(
                    applicationContext,
                    "check_data_policy_fic_ayv",
                    "account_advantages_activity"
                )
            } else {
                term_conditions_button.setupDisabled()
            }
        }

        // Without a stored identificationIssuedAt the questionnaire cannot be requested, so the
        // user is sent to enter that date first. goToAddExpeditionDate finishes this screen.
        // Otherwise the questionnaire request starts, and createQuestionnaireObserver continues
        // the flow.
        term_conditions_button.setOnClickListener {
            EventsTracker.trackLeadAcceptsFicTyC(this.applicationContext)
            if (UserStorage.getUserData().identificationIssuedAt == null) {
                EventsTracker.trackLeadSeesExpirationDateView(applicationContext)
                goToAddExpeditionDate()
            } else {
                EventsTracker.trackLeadSeesQuestionnaire(applicationContext)
                sendCreateQuestionnaireRequest()
            }
        }

        skip_button.setOnClickListener {
            EventsTracker.trackUserClicksBtn(
                applicationContext,
                "skip_ slider_fic",
                "account_advantages_Activity"
            )
            // count is one past the last index. ViewPager clamps it to the last page, so skip
            // jumps straight to the terms page, and onPageSelected then fires with that last
            // position.
            view_pager.currentItem = adapterViewPager.count
        }

        // A launcher that passes an error pre-ticks the terms box, enables the button and shows
        // the error right away. Accepting that dialog leaves this screen.
        val errorMessage = intent.getStringExtra(ERROR_MESSAGE)
        if (errorMessage != null) {
            term_conditions_check_box.isChecked = true
            term_conditions_button.setupEnabled()
            this.showError(errorMessage)
        }

        FICResources.ficInstance
        // This runs before any request in this activity is sent, so whatever it resets is reset
        // before the observers write fresh results into FICResources.ficInstance.
        FICResources.clear()

        // Both view models are scoped to this activity and built by factories from Injection. They
        // are created before the pager, and the button listeners use them later.
        val factory: ViewModelFactory = Injection.finandinaViewModelFactory()
        finandinaViewModel = ViewModelProviders.of(this, factory).get(FinandinaViewModel::class.java)

        ficViewModel = ViewModelProviders.of(this, Injection.ficViewModelFactory()).get(FICViewModel::class.java)

        createViewPagerFIC()
    }

    private fun createViewPagerFIC() {
        // The adapter gets the support fragment manager plus this activity. Its count decides
        // which position is treated as the last, terms page.
        adapterViewPager = WalktroughFICPagerAdapter(supportFragmentManager, this)
        view_pager.adapter = adapterViewPager

        view_pager.currentItem = 0

        val params = view_pager.layoutParams
        var factor: Float = pagerInformation
        // The dp value is converted to pixels for the current density and then truncated. For
        // example, at density 2.0, 420dp becomes 840px, and 363dp on the last page becomes 726px.
        params.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            factor,
            resources.displayMetrics
        )
            .toInt()
        view_pager.layoutParams = params
        view_pager.requestLayout()

        // Links the tab indicator to the pager. The true argument makes the tabs follow changes to
        // the adapter.
        tab_layout.setupWithViewPager(view_pager, true)

        // Logs the starting step, which is always 0 here because currentItem was just set.
        EventsTracker.track(this, "screen_walkthrough_fic", "step", view_pager.currentItem)

        // The listener captures params and factor from this method. It mutates that same
        // LayoutParams object and reassigns it so that requestLayout applies the new height.
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                EventsTracker.trackLeadSwipeToNextSlideFIC(applicationContext, position)

                // Every page except the last shows the skip bar at the tall informational height.
                // With a four-page adapter, positions 0 to 2 take this branch and position 3 takes
                // the else branch.
                if (position < adapterViewPager.count - 1) {
                    button_container_constraint.setVisibility(View.GONE)
                    button_container_skip.setVisibility(View.VISIBLE)
                    factor = pagerInformation
                    params.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        factor,
                        resources.displayMetrics
                    )
                        .toInt()
                    view_pager.layoutParams = params
                    view_pager.requestLayout()
                } else {
                    // The last page shrinks the pager to 363dp and reveals the accept button
                    // container in place of the skip bar.
                    factor = pagerAcceptTerms
                    params.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        factor,
                        resources.displayMetrics
                    )
                        .toInt()
                    view_pager.layoutParams = params
                    view_pager.requestLayout()

                    button_container_constraint.setVisibility(View.VISIBLE)
                    button_container_skip.setVisibility(View.GONE)
                }
            }

            // onPageScrolled and onPageScrollStateChanged are required by OnPageChangeListener and
            // are left empty.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    // Up/close: a flow that began from a payment method simply finishes back to its caller.
    // Otherwise MainActivity is started with CLEAR_TOP, which removes activities stacked above an
    // existing MainActivity instance in the task.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                if (UserStorage.getUserStartFlowFromPaymentMethod()) {
                    EventsTracker.trackUserClicksBtn(
                        this.applicationContext,
                        "exit_advantages_view",
                        "advantages_activity"
                    )
                    finish()
                } else {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    // Fallback used by displayNextView when no FIC result field is set. It re-checks the
    // identification date through AccountUtils and finishes after opening the alert screen.
    private fun startAccountAlertActivity() {
        if (!AccountUtils.userHasIdentificationIssuedAt()) {
            goToAddExpeditionDate()
        } else {
            PaymentAccountAlertActivity.startAccountAlertActivity(
                this,
                PaymentAccountAlertMode.FicIdentityValidation,
                limitCreatablesTo
            )
            finish()
        }
    }

    // The loader shown by sendCreateQuestionnaireRequest is dismissed first, so every outcome
    // removes it, including a null status that returns early.
    private val createQuestionnaireObserver: Observer<Resource<Questionnaire>> =
        object : Observer<Resource<Questionnaire>> {
            override fun onChanged(response: Resource<Questionnaire>) {
                dismissLoaderWallet()
                val status = response!!.resourceStatus ?: return
                when (status) {
                    // ALREADY_REPORTED with data moves on to the enroll query instead of storing a
                    // questionnaire. Without data, the flow stops here.
                    ResourceStatus.ALREADY_REPORTED -> {
                        if (response.data != null) {
                            ayvEnrollQuery()
                        }
                    }
                    ResourceStatus.SUCCESS -> {
                        // Storing the Resource makes questionnaire non-null, so displayNextView
                        // takes its first FIC branch and opens identity validation.
                        FICResources.ficInstance.questionnaire = response
                        displayNextView()
                    }
                    // Rejected attempts invalidate the stored issue date and persist that change
                    // before asking the user to enter the date again.
                    ResourceStatus.REJECTED_ATTEMPTS -> {
                        val userData = UserStorage.getUserData()
                        userData.identificationIssuedAt = null
                        UserStorage.setUserData(userData)
                        goToAddExpeditionDate()
                    }
                    ResourceStatus.APPLICATION_ERROR -> viewModelError(response)
                    // FICBehavior.QUESTIONNARIE tells viewModelErrorWithRetry to resend the
                    // questionnaire request.
                    ResourceStatus.SERVER_ERROR -> viewModelErrorWithRetry(
                        response,
                        FICBehavior.QUESTIONNARIE()
                    )
                    ResourceStatus.NETWORK_ERROR -> showResponseError(response.error)
                    else -> {}
                }
            }
        }

    // CREATED and ALREADY_REPORTED carry a created payment account, stored as accountCreated. OK
    // carries a list for the selection screen, stored as ayvAccountList. Missing data returns
    // silently after the loader is gone.
    private val ayvEnrollObserver: Observer<Resource<AyvEnrollResponse>> =
        object : Observer<Resource<AyvEnrollResponse>> {
            override fun onChanged(response: Resource<AyvEnrollResponse>) {
                dismissLoaderWallet()
                val status = response!!.resourceStatus ?: return
                when (status) {
                    ResourceStatus.ALREADY_REPORTED, ResourceStatus.CREATED -> {
                        val ayvEnrollResponse = response.data ?: return
                        val paymentAccount = ayvEnrollResponse.paymentAccount ?: return
                        FICResources.ficInstance.accountCreated = paymentAccount
                        displayNextView()
                    }
                    ResourceStatus.OK -> {
                        val ayvApiResponse = response.data ?: return
                        FICResources.ficInstance.ayvAccountList = ayvApiResponse
                        displayNextView()
                    }
                    ResourceStatus.APPLICATION_ERROR -> viewModelError(response)
                    ResourceStatus.SERVER_ERROR -> viewModelErrorWithRetry(
                        response,
                        FICBehavior.ENROLL()
                    )
                    ResourceStatus.NETWORK_ERROR -> showResponseError(response.error)
                    else -> {}
                }
            }
        }

    // Handles the account request made in CATS mode. Success opens the success alert, an
    // application error shows a dialog, a server error shows the restart screen, and a network
    // error shows the generic response error.
    private val finandinaObserver: Observer<Resource<Account>> =
        object : Observer<Resource<Account>> {
            override fun onChanged(response: Resource<Account>) {
                dismissLoaderWallet()
                val status = response!!.resourceStatus ?: return
                when (status) {
                    ResourceStatus.SUCCESS -> finandinaSuccess()
                    ResourceStatus.APPLICATION_ERROR -> finandinaApplicationError(response)
                    ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
                    ResourceStatus.NETWORK_ERROR -> showResponseError(response.error)
                    else -> {}
                }
            }
        }

    // Shows the loader before subscribing. ayvEnrollObserver dismisses it on any response.
    private fun ayvEnrollQuery() {
        showLoaderWallet(R.string.loader_loading)
        ficViewModel.ayvEnroll().observe(this, ayvEnrollObserver)
    }

    // Reads the limits from the intent again, giving the same value as limitCreatablesTo. The
    // screen finishes so back does not return here.
    private fun finandinaSuccess() {
        val limit = AccountsFragment.getLimits(intent)
        PaymentAccountAlertActivity.startAccountAlertActivity(this, PaymentAccountAlertMode.CatsCreatedSuccess, limit)
        finish()
    }

    // The dialog's callback opens MainActivity and finishes this screen, so leaving the error
    // always goes back to the main screen.
    private fun finandinaApplicationError(finandinaResponse: Resource<Account>) {
        ResourceExtension.getErrorDialog(
            finandinaResponse,
            this,
            R.string.finandina_error_title,
            null,
            { _, _ ->
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                finish()
            }).create()
            ?.show()
    }

    // Shared by the accept button and the retry dialog. Each call subscribes the same observer to
    // whatever LiveData createQuestionnaire returns.
    private fun sendCreateQuestionnaireRequest() {
        showLoaderWallet(R.string.loader_loading)
        ficViewModel.createQuestionnaire().observe(this, createQuestionnaireObserver)
    }

    // Called only from displayNextView in CATS mode, after a questionnaire or enroll result has
    // arrived.
    private fun sendCreateFinandinaRequest() {
        finandinaViewModel.createFinandinaAccount().observe(this, finandinaObserver)
    }

    // Forwards the limits so the date screen can carry them on. It finishes this activity, so back
    // does not return to the walkthrough.
    fun goToAddExpeditionDate() {
        val intent = Intent(this, AddExpeditionDateActivity::class.java)
        intent.putExtra(AccountsFragment.LIMIT_CREATABLES_TO, limitCreatablesTo)
        startActivity(intent)
        finish()
    }

    // The accept button mirrors the close behaviour: finish back to the caller in the
    // payment-method flow, or otherwise open MainActivity and finish.
    private fun showError(message: String) {
        AlertDialogJalrevel.Builder(this).setPositiveButton(
            R.string.accept,
            DialogInterface.OnClickListener { dialog, which ->
                if (UserStorage.getUserStartFlowFromPaymentMethod()) {
                    finish()
                } else {
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            })
            .setTitle(R.string.error_alert).setMessage(message).create()?.show()
    }

    // In FIC mode the else-if order sets the priority when several fields of
    // FICResources.ficInstance are set. For example, with both accountCreated and ayvAccountList
    // present, the success alert wins over the selection screen. Every FIC path finishes this
    // screen.
    private fun displayNextView() {
        when (mode) {
            "CATS" -> {
                sendCreateFinandinaRequest()
            }
            "FIC" -> {
                // Checked again because the stored date can be cleared between acceptance and this
                // point, as the REJECTED_ATTEMPTS branch does.
                if (!AccountUtils.userHasIdentificationIssuedAt()) {
                    goToAddExpeditionDate()
                    return
                }
                // A stored questionnaire goes to identity validation. A questionnaire error goes
                // to the validation error screen, with a message or an empty text.
                if (FICResources.ficInstance.questionnaire != null) {
                    PaymentAccountAlertActivity.startAccountAlertActivity(
                        this,
                        PaymentAccountAlertMode.FicIdentityValidation,
                        limitCreatablesTo
                    )
                } else if (FICResources.ficInstance.questionnaireError != null) {
                    val message = FICResources.ficInstance.questionnaireError?.status?.responseMessage
                    if (message != null) {
                        PaymentAccountAlertActivity.startAccountAlertActivity(
                            this,
                            PaymentAccountAlertMode.FicIdentityValidationError(message, 5),
                            limitCreatablesTo
                        )
                    } else {
                        PaymentAccountAlertActivity.startAccountAlertActivity(
                            this,
                            PaymentAccountAlertMode.FicIdentityValidationError("", 5),
                            limitCreatablesTo
                        )
                    }
                } else if (FICResources.ficInstance.resetExpeditionDate) {
                    // resetExpeditionDate clears the stored issue date and persists that change
                    // before sending the user back to re-enter it.
                    val userData = UserStorage.getUserData()
                    userData.identificationIssuedAt = null
                    UserStorage.setUserData(userData)
                    goToAddExpeditionDate()
                } else if (FICResources.ficInstance.accountCreated != null) {
                    PaymentAccountAlertActivity.startAccountAlertActivity(
                        this,
                        PaymentAccountAlertMode.FicCreatedSuccess,
                        limitCreatablesTo
                    )
                } else if (FICResources.ficInstance.ayvAccountList != null) {

                    // Passes the stored account list to the selection screen together with the
                    // limits.
                    FICResources.ficInstance.ayvAccountList?.let {
                        FicAccountSelectionActivity.startFicAccountSelectionActivity(
                            this,
                            it,
                            limitCreatablesTo
                        )
                    } ?: FicAccountSelectionActivity.startFicAccountSelectionActivity(
                        this,
                        AyvEnrollResponse(null, null),
                        limitCreatablesTo
                    )
                } else if (FICResources.ficInstance.enrollError != null) {
                    // The enroll error's response message is shown when present. Otherwise the
                    // same error mode is opened with empty text.
                    val message = FICResources.ficInstance.enrollError?.status?.responseMessage
                    if (message != null) {
                        PaymentAccountAlertActivity.startAccountAlertActivity(
                            this,
                            PaymentAccountAlertMode.FicIdentityValidationEnrollError(message, 5),
                            limitCreatablesTo
                        )
                    } else {
                        PaymentAccountAlertActivity.startAccountAlertActivity(
                            this,
                            PaymentAccountAlertMode.FicIdentityValidationEnrollError("", 5),
                            limitCreatablesTo
                        )
                    }
                } else {
                    // None of the result fields is set, so this fallback either asks for the date
                    // or opens identity validation.
                    startAccountAlertActivity()
                }
                // Closes the walkthrough after whichever screen was opened, so back never lands
                // here mid-flow.
                finish()
            }
        }
    }

    // Single-button error dialog. A payment-method flow returns to the accounts view of
    // MainActivity with the limits. Otherwise it returns to the main screen. Either way this
    // screen finishes.
    private fun <T> viewModelError(response: Resource<T>) {
        ResourceExtension.getErrorDialog(
            response,
            this,
            R.string.error_alert,
            R.string.alert_accept,
            { _, _ ->
                if (UserStorage.getUserStartFlowFromPaymentMethod()) {
                    MainActivity.startMainActivityToAccounts(this, limitCreatablesTo)
                } else {
                    MainActivity.startMainActivity(this)
                }
                finish()
            }).create()
            ?.show()
    }

    // The first callback retries the failed request, chosen by behavior, and keeps this screen
    // open. The second callback leaves for MainActivity the same way viewModelError does.
    private fun <T> viewModelErrorWithRetry(response: Resource<T>, behavior: FICBehavior) {
        ResourceExtension.getErrorDialog(
            response,
            this,
            R.string.error_alert,
            R.string.alert_accept,

            { _, _ ->

                when (behavior) {
                    is FICBehavior.ENROLL -> {
                        ayvEnrollQuery()
                    }
                    is FICBehavior.QUESTIONNARIE -> {
                        sendCreateQuestionnaireRequest()
                    }
                }
            },
            { _, _ ->
                if (UserStorage.getUserStartFlowFromPaymentMethod()) {
                    MainActivity.startMainActivityToAccounts(this, limitCreatablesTo)
                } else {
                    MainActivity.startMainActivity(this)
                }
                finish()
            }).create()?.show()
    }
}
