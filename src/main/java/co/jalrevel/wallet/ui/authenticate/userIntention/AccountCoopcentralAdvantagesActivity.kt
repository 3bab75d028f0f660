/*
 * Screen where the user accepts the Coopcentral terms before an account is opened. The checkbox
 * toggles the accept button; tapping it either sends the user to issue-date entry when the stored
 * user has no identification issue date, or shows a loader and starts enrollment through the view
 * model. The enrollment outcome comes back through view-model LiveData observed in initViewModel:
 * success opens the success screen, wrong data reopens issue-date entry, and errors go to shared
 * handlers. The limits list read from the launching intent is forwarded to every screen and
 * handler this one hands off to.
 */
package co.jalrevel.wallet.ui.authenticate.userIntention

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.CoopcentralRepository
import co.jalrevel.wallet.entities.CoopcentralEnrollResponse
import co.jalrevel.wallet.extentions.setDarkBlueStatus
import co.jalrevel.wallet.extentions.setWhiteNavigation
import co.jalrevel.wallet.extentions.viewModelError
import co.jalrevel.wallet.extentions.viewModelErrorWithRetry
import co.jalrevel.wallet.ui.authenticate.signUp.AddExpeditionDateActivity
import co.jalrevel.wallet.ui.menu.accounts.AccountsFragment
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.system.UserStorage

class AccountCoopcentralAdvantagesActivity: WalletAppCompatActivity() {

    private lateinit var viewModel: CoopcentralAccountViewModel
    /**
     * Read once in onCreate and passed on unchanged to the next screens and to the error handlers.
     */
    private var limitCreatablesTo: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_coopcentral_advantages)

        // Observers are registered first so they are in place before any enrollment request can
        // post a result.
        initViewModel()
        setDarkBlueStatus()
        setWhiteNavigation()

        limitCreatablesTo = AccountsFragment.getLimits(intent)

        // The checkbox is the only gate on the accept button: checking enables it, unchecking
        // disables it, and each change is tracked as a separate event.
        findViewById<CheckBox>(R.id.checkboxTermsAndConditions)?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                EventsTracker.trackUserClicksBtn(applicationContext,
                    "check_coopcentral_tyc",
                    "account_coopcentral_advantages_activity")
                setButtonEnable(true)
            } else {
                EventsTracker.trackUserClicksBtn(applicationContext,
                    "uncheck_coopcentral_tyc",
                    "account_coopcentral_advantages_activity")
                setButtonEnable(false)
            }
        }

        setLinkedTermsAndConditions()

        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            onBackPressed()
        }

        findViewById<Button>(R.id.buttonAcceptTermsAndConditions)?.setOnClickListener {
            EventsTracker.trackLeadAcceptsCoopcentralTyC(applicationContext)
            // Enrollment needs the issue date; when it is missing the user enters it first, and
            // this screen is finished on the way.
            if (UserStorage.getUserData().identificationIssuedAt == null) {
                EventsTracker.trackLeadSeesExpirationDateView(applicationContext)
                goToAddExpeditionDate()
            } else {
                openCoopcentralAccount()
            }
        }

        // LinkMovementMethod lets links inside the HTML restriction text respond to taps.
        findViewById<TextView>(R.id.dataPoliceTextView)?.movementMethod = LinkMovementMethod.getInstance()
        @Suppress("DEPRECATION")
        findViewById<TextView>(R.id.dataPoliceTextView)?.text = Html.fromHtml(resources.getString(R.string.deposit_advantage_restrictions))
    }

    /**
     * Both states keep the next label and white text; only the enabled flag and the background
     * drawable change.
     */
    private fun setButtonEnable(enable: Boolean) {
        findViewById<Button>(R.id.buttonAcceptTermsAndConditions)?.apply {
            if (enable) {
                isEnabled = true
                text = resources.getString(R.string.next)
                background = resources.getDrawable(R.drawable.main_button_radius_solid)
                setTextColor(resources.getColor(R.color.white))
            } else {
                isEnabled = false
                text = resources.getString(R.string.next)
                background = resources.getDrawable(R.drawable.button_not_outlined_grey)
                setTextColor(resources.getColor(R.color.white))
            }
        }
    }

    private fun setLinkedTermsAndConditions() {
        // Reuses the COOPCENTRAL mode only to get the HTML terms text.
        val termAndConditionsPlainText = AccountAdvantagesModeAnnotation(applicationContext, AccountAdvantagesModeAnnotation.COOPCENTRAL)
        findViewById<TextView>(R.id.terms_and_conditions)?.movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.terms_and_conditions)?.text = termAndConditionsPlainText.termConditionsText()
    }

    /**
     * On success the event is tracked and the limits go to the success screen, which reads them
     * back from its own intent.
     */
    private val successEnrollObserver = Observer<Unit> {
        val intent = Intent(this, SuccessCoopcentralCreated::class.java)
        EventsTracker.trackLeadCreatesCoopcentralAccountSuccesfully(applicationContext)
        intent.putExtra(AccountsFragment.LIMIT_CREATABLES_TO, limitCreatablesTo)
        startActivity(intent)
    }

    /**
     * Network failures are shown through showResponseError with the error carried by the resource.
     */
    private val networkErrorObserver = Observer<Resource<CoopcentralEnrollResponse>> {
        showResponseError(it.error)
    }

    /**
     * Server errors go to the retry-capable handler, which also gets the limits.
     */
    private val serverErrorObserver = Observer<Resource<CoopcentralEnrollResponse>> {
        viewModelErrorWithRetry(this, it, limitCreatablesTo)
    }

    /**
     * Alert errors, posted by the view model for the new-user message status, go to viewModelError
     * with the limits.
     */
    private val alertErrorObserver = Observer<Resource<CoopcentralEnrollResponse>> {
        viewModelError(this, it, limitCreatablesTo)
    }

    /**
     * The server rejected the sent data, so the user is sent back to issue-date entry.
     */
    private val wrongDataErrorObserver = Observer<Unit?> {
        goToAddExpeditionDate()
    }

    /**
     * finish removes this screen, so going back from date entry does not return here.
     */
    private fun goToAddExpeditionDate() {
        val intent = Intent(this, AddExpeditionDateActivity::class.java)
        intent.putExtra(AccountsFragment.LIMIT_CREATABLES_TO, limitCreatablesTo)
        startActivity(intent)
        finish()
    }

    /**
     * Passes no issue date, since this path runs only when the stored user already has one.
     */
    private fun openCoopcentralAccount() {
        showLoaderWallet(R.string.loader_loading)
        viewModel.ayvEnroll(null)
    }

    /**
     * The view model is built directly with this activity as lifecycle owner, so both its
     * repository subscription and these observers follow this activity's lifecycle.
     */
    private fun initViewModel() {
        viewModel = CoopcentralAccountViewModel(CoopcentralRepository(), this)
        viewModel.successEnroll.observe(this, successEnrollObserver)
        viewModel.networkError.observe(this, networkErrorObserver)
        viewModel.serverError.observe(this, serverErrorObserver)
        viewModel.wrongDataError.observe(this, wrongDataErrorObserver)
        viewModel.alertError.observe(this, alertErrorObserver)
    }
}
