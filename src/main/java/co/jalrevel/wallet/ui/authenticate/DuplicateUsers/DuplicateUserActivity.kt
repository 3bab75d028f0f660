/*
 * Lets a user who has several accounts pick the one to keep. A stored UserStorage flag decides
 * where the list comes from: if it is already set, the accounts are fetched again through
 * ProfileViewModel; if not, they are read from the intent extra. Either way they fill an
 * AccountListAdapter, and choosing a row enables the confirm button. Confirming opens a
 * DuplicateUsersConfirmAlert, whose positive button sends the chosen account through
 * setAccountToKeep. That response either clears the flag and moves to the main screen or the
 * authentication flow, or shows a message or an error.
 */
package co.jalrevel.wallet.ui.authenticate.DuplicateUsers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.main.MainActivityViewModel
import co.jalrevel.wallet.databinding.ContentDuplicateUsersBinding
import co.jalrevel.wallet.entities.AccountToKeepResponse
import co.jalrevel.wallet.entities.GetDuplicatedAccountsResponse
import co.jalrevel.wallet.models.ProfileViewModel
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.util.AppUtils
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.extensions.applyWindowInsetsTo
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.UserStorage

/**
 * Activity that handles the process required to manage duplicate accounts.
 *
 * This one is the corresponding view when the user has multiple accounts
 * and has to choose which one to keep.
 */
class DuplicateUserActivity : WalletAppCompatActivity() {

    companion object {
        /**
         * Start the duplicate user activity as a new task, clearing the previous one,
         * and finish the calling activity.
         *
         * @param activity the activity from which to navigate and finish.
         * @param duplicatedAccountList the list of duplicated accounts to choose from.
         */
        fun startDuplicateUserActivity(
            activity: Activity?,
            duplicatedAccountList: ArrayList<String>
        ) {
            val intent =
                (Intent(activity, DuplicateUserActivity::class.java))
            // Combined with FLAG_ACTIVITY_NEW_TASK, this starts the screen in a new task and
            // removes the activities that were already in the old one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The key "accounts" must match the key onCreate reads when the flag is not yet set.
            intent.putExtra("accounts", duplicatedAccountList)
            // With a null activity, nothing is started or finished.
            activity?.startActivity(intent)
            activity?.finish()
        }
    }

    private lateinit var bindingContentDuplicateUsers: ContentDuplicateUsersBinding
    private var mainActivityViewModel: MainActivityViewModel? = null
    private var profileViewModel: ProfileViewModel? = null
    /**
     * Holds the result of extractLastCharacters on the chosen item; goToOTPCode passes it to the
     * authentication screen.
     */
    private var userSelectedNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingContentDuplicateUsers = ContentDuplicateUsersBinding.inflate(layoutInflater)
        setContentView(bindingContentDuplicateUsers.root)
        profileViewModel = ViewModelProvider(
            this,
            Injection.profileViewModelFactory()
        )[ProfileViewModel::class.java]

        // When the flag is already true from an earlier run, the list is fetched from the server
        // instead of being read from the intent.
        if (UserStorage.getOnDuplicatedUserProcess()) {
            UserStorage.setOnDuplicatedUserProcess(true)
            showLoaderWallet(R.string.loading)
            profileViewModel?.getDuplicatedAccounts()?.observe(
                this,
                profileMultipleAccountsObserver
            )
        } else {
            val duplicatedAccountList =
                intent.getSerializableExtra("accounts")
            UserStorage.setOnDuplicatedUserProcess(true) // is on duplicated user process
            // The extra is expected to be the ArrayList<String> that startDuplicateUserActivity
            // stored.
            showDuplicateUserDialog(duplicatedAccountList as ArrayList<String>)
        }

        applyWindowInsetsTo(bindingContentDuplicateUsers.duplicateContainer)
        // Keep the activity open when touching outside of it
        setFinishOnTouchOutside(false)
    }

    private fun showDuplicateUserDialog(accounts: ArrayList<String>) {
        // Both the adapter callback and the confirm click capture this local variable, so the
        // confirm button always sends the most recently tapped account string.
        var selectedNumber = ""
        val userData = UserStorage.getUserData()
        bindingContentDuplicateUsers.texttwo.setText(
            getString(
                R.string.duplicate_user_texttwo,
                AppUtils.ocultarCaracteres(userData.identificationNumber)
            )
        )
        val adapter = AccountListAdapter(this, accounts) { item ->
            bindingContentDuplicateUsers.botonConfirmAccount.isEnabled =
                true
            bindingContentDuplicateUsers.botonConfirmAccount.setBackgroundResource(
                R.drawable.main_button_radius_solid
            )
            userSelectedNumber = AppUtils.extractLastCharacters(item, 10)
            selectedNumber = item
        }

        bindingContentDuplicateUsers.listOfDuplicateUsers.layoutManager =
            LinearLayoutManager(this)
        bindingContentDuplicateUsers.listOfDuplicateUsers.adapter = adapter

        bindingContentDuplicateUsers.botonConfirmAccount.setOnClickListener {
            val alert = DuplicateUsersConfirmAlert
                .create(this, selectedNumber)
            alert.positiveButtonOnClickListener {
                showLoaderWallet(R.string.loading)
                // Spaces are removed before sending, so "300 123 4567" is sent as "3001234567".
                profileViewModel?.setAccountToKeep(
                    selectedNumber.replace(" ", "")
                )?.observe(this, setAccountToKeepObserver)
                alert.dismiss()
            }
            alert.negativeButtonOnClickListener {
                alert.dismiss()
            }
            alert.show()
        }
    }

    /**
     * A responseCode of 0 with multipleAccounts true shows the list. A responseCode of 0 with any
     * other result goes to the main screen. Any other code logs an "another_error" event and shows
     * the error.
     */
    private val profileMultipleAccountsObserver: Observer<Resource<GetDuplicatedAccountsResponse>> =
        Observer {
            dismissLoaderWallet()
            val data = it.data
            if (it?.status?.responseCode == 0 &&
                data?.multipleAccounts!!
            ) {
                showDuplicateUserDialog(data.accounts)
            } else if (it?.status?.responseCode == 0) {
                MainActivity.startMainActivity(this)
            } else {
                EventsTracker.trackDuplicateAccounts(
                    applicationContext,
                    "another_error"
                )
                showResponseError(it.error)
            }
        }

    /**
     * Null data leads to the logout path whatever the status is. Code 0 with migrationBegins true
     * clears the flag, and returnToLogin then chooses between logout and the main screen. Code 0
     * without migration clears the flag and shows the server message while staying on this screen.
     * Any other code shows the status error.
     */
    private val setAccountToKeepObserver: Observer<Resource<AccountToKeepResponse>> =
        Observer {
            dismissLoaderWallet()
            if (it.data != null) {
                val data = it.data
                if (it?.status?.responseCode == 0 &&
                    data?.migrationBegins!!
                ) {
                    // Clearing the flag here means the next launch reads the list from the intent
                    // again instead of fetching it.
                    UserStorage.setOnDuplicatedUserProcess(false)
                    if (data.returnToLogin!!) {
                        logoutUserSuccess()
                    } else {
                        MainActivity.startMainActivity(this)
                    }
                } else if (it?.status?.responseCode == 0) {
                    UserStorage.setOnDuplicatedUserProcess(false)
                    Toast.makeText(
                        this,
                        data.message,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    showError(it.status)
                }
            } else {
                logoutUserSuccess()
            }
        }

    /**
     * Opens the authentication flow with the last-characters value of the chosen account and
     * closes this screen.
     */
    private fun goToOTPCode() {
        AuthenticateActivity.startBeforeLinkNumber(
            this,
            userSelectedNumber
        )
        finish()
    }

    private fun logoutUserSuccess() {
        // Settings are cleared first, and only after that are the tutorial-shown and
        // onboarding-completed flags set to true. Then the user is sent to authentication.
        clearUserSettings()
        UserStorage.setShowedTutorialHome(true)
        SystemStorage.setHasCompletedTheOnboarding(true)
        goToOTPCode()
    }
}
