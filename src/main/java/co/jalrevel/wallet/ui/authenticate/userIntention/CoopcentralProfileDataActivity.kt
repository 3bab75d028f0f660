/*
 * Collects the profile fields still needed to enroll the user with Coopcentral, then sends the
 * enroll request. onCreate reads the items to ask for from the "DATA" extra and shows a
 * ProfileDataFragment; when that fragment calls onNext, the activity merges the answers with any
 * earlier request, keeps the result in previouslyRequestedData and asks
 * CoopcentralAccountViewModel to enroll. LiveData observers handle each outcome: success opens
 * SuccessCoopcentralCreated, errors show a message, a retry flow or an alert screen, and wrong
 * data rebuilds the form with only the fields still missing. previouslyRequestedData survives
 * recreation through the saved instance state, and limitCreatablesTo travels from the launch
 * intent to the success and retry paths.
 */
package co.jalrevel.wallet.ui.authenticate.userIntention

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.CoopcentralRepository
import co.jalrevel.wallet.databinding.CoopcentralProfileDataActivityBinding
import co.jalrevel.wallet.entities.CoopcentralEnrollRequest
import co.jalrevel.wallet.entities.CoopcentralEnrollResponse
import co.jalrevel.wallet.extentions.PresentFragment
import co.jalrevel.wallet.extentions.findFragmentTByTag
import co.jalrevel.wallet.extentions.getSerializableT
import co.jalrevel.wallet.extentions.viewModelErrorWithRetry
import co.jalrevel.wallet.ui.AlertNoCreateDepositActivity
import co.jalrevel.wallet.ui.menu.accounts.AccountsFragment
import co.jalrevel.wallet.ui.profile.IProfileDataFragment
import co.jalrevel.wallet.ui.profile.ProfileDataFragment
import co.jalrevel.wallet.util.form.ModalRateApp
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.system.UserStorage

class CoopcentralProfileDataActivity: WalletAppCompatActivity(), IProfileDataFragment {
    /**
     * Request code used when the chat is opened in openWhatsApp.
     */
    private val REQUEST_WHATSAPP = 123
    /**
     * Last request sent to enroll; its sex and birth date fill gaps in later submissions and
     * remove those fields when the form is rebuilt.
     */
    private var previouslyRequestedData: CoopcentralEnrollRequest? = null
    private var limitCreatablesTo: ArrayList<String>? = null

    private lateinit var binding: CoopcentralProfileDataActivityBinding
    private lateinit var coopcentralAccountViewModel: CoopcentralAccountViewModel

    companion object {
        const val previouslyRequestedDataKey = "previouslyRequestedDataKey"
        private const val profileDataFragmentTag = "profileDataFragmentTag"
        val TAG = "CoopcentralProfileDataActivity"
        val LIMIT_CREATABLES_TO = "limitCreatablesTo"

        /**
         * Reassigned in every onCreate, so it refers to the most recently created instance.
         */
        lateinit var currentActivity: CoopcentralProfileDataActivity

        /**
         * onCreate reads these extras back under the same keys, LIMIT_CREATABLES_TO and "DATA".
         */
        fun newInstance(
            activity: Activity,
            data: ProfileDataFragment.Data,
            limitCreatablesTo: ArrayList<String>?
        ): android.content.Intent {
            val intent = android.content.Intent(activity, CoopcentralProfileDataActivity::class.java)
            intent.putExtra(LIMIT_CREATABLES_TO, limitCreatablesTo)
            intent.putExtra("DATA", data)
            return intent
        }

        /**
         * Obtain a list of profile data items required to collect for register the user in Coopcentral.
         * @param previouslyRequestedData Data previously requested, could be nil.
         * @return A list of profile data items required to complete user register in Coopcentral.
         */
        fun profileDataToRequestWithoutPreviouslyRequestedData(
            previouslyRequestedData: CoopcentralEnrollRequest? = null
        ): ArrayList<ProfileDataFragment.Data.Items> {
            val userData = UserStorage.getUserData()
            val res = arrayListOf<ProfileDataFragment.Data.Items>()
            // Sex and birth date are asked for only when neither the stored user data nor the
            // previous request has them; issued date is checked against stored data only. For
            // example, with no stored sex or birth date and a previous request that has a sex but
            // no birth date, the result is [BirthDate], plus IssuedDate if none is stored.
            if (userData.sex == null && previouslyRequestedData?.sex == null) res.add(ProfileDataFragment.Data.Items.Sex)
            if (userData.dateOfBirth == null && previouslyRequestedData?.dateOfBirth == null) res.add(ProfileDataFragment.Data.Items.BirthDate)
            if (userData.identificationIssuedAt == null) res.add(ProfileDataFragment.Data.Items.IssuedDate)
            return res
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable(previouslyRequestedDataKey, previouslyRequestedData);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentActivity = this
        binding = CoopcentralProfileDataActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only a recreated activity restores the previous request; a fresh launch starts with
        // none.
        previouslyRequestedData = if (savedInstanceState != null) {
            savedInstanceState.getSerializableT<CoopcentralEnrollRequest>(previouslyRequestedDataKey)
        } else null

        setTitle(R.string.coopcentral_title)
        limitCreatablesTo = intent?.getStringArrayListExtra(LIMIT_CREATABLES_TO)

        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This title replaces the coopcentral title set a few lines above.
        setTitle(getString(R.string.personal_data_title))

        // A missing extra, or one that is not a ProfileDataFragment.Data, gives null, which
        // becomes an empty item list below.
        val staticProfileDataItems: List<ProfileDataFragment.Data.Items>? = intent.getSerializableExtra("DATA")?.let {
            (it as? ProfileDataFragment.Data)?.items
        }
        showPersonalDataFragment(staticProfileDataItems ?: arrayListOf())

        // While this callback is registered, back presses go to the fragment; if no fragment is
        // found, nothing happens.
        onBackPressedDispatcher.addCallback {
            profileDataFragment?.onBackPressed()
        }
    }

    /**
     * Looked up by tag on every access, so it is null before the fragment is added or after it is
     * removed.
     */
    val profileDataFragment: ProfileDataFragment?
        get() {
            return supportFragmentManager.findFragmentTByTag(
                profileDataFragmentTag
            )
        }

    /**
     * Every menu item, including the home/up button, is forwarded to the fragment and always
     * reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        profileDataFragment?.onOptionsItemSelected(item)
        return true
    }

    fun showPersonalDataFragment(staticProfileDataItems: List<ProfileDataFragment.Data.Items>){
        // Adds the fragment under profileDataFragmentTag, which is the tag the profileDataFragment
        // getter searches for.
        presentFragment(
            profileDataFragmentTag,
            toStack = true,
            object : PresentFragment {
                override fun callback() : Fragment {
                    return ProfileDataFragment.newInstance(
                        data = ProfileDataFragment.Data(staticProfileDataItems)
                    )
                }
            }
        )
    }

    /**
     * New answers take priority; sex and birth date fall back to the previous request when the
     * form left them null, while the issued date comes only from the new data. For example, if the
     * form had no BirthDate field, birthDate is null and the request keeps the earlier date of
     * birth.
     */
    private fun newRequestWithPreviousRequest(newProfileData: ProfileDataFragment.ProfileData): CoopcentralEnrollRequest {
        val issuedDate = newProfileData.issuedDate
        val sex = newProfileData.sex ?: previouslyRequestedData?.sex
        val birthDate = newProfileData.birthDate ?: previouslyRequestedData?.dateOfBirth
        return CoopcentralEnrollRequest(
            identificationIssuedAt = issuedDate,
            sex = sex,
            dateOfBirth = birthDate
        )
    }


    private fun createCoopcentralAccount(profileData: ProfileDataFragment.ProfileData) {
        showLoaderWallet(R.string.loader_loading)
        // Each submission builds a new view model and registers its observers against this
        // activity's lifecycle.
        initCoopcentralViewModel()

        val request = newRequestWithPreviousRequest(profileData)
        // Stored before enrolling so the wrong-data observer and previousBirthDate both see the
        // request that was just sent.
        previouslyRequestedData = request
        coopcentralAccountViewModel.enroll(request)

    }

    private fun initCoopcentralViewModel() {
        coopcentralAccountViewModel = CoopcentralAccountViewModel(
            CoopcentralRepository(),
            this
        )
        coopcentralAccountViewModel.successEnroll.observe(this,successEnrollObserver)
        coopcentralAccountViewModel.networkError.observe(this, networkErrorObserver)
        coopcentralAccountViewModel.serverError.observe(this, serverErrorObserver)
        coopcentralAccountViewModel.alertError.observe(this, alertErrorObserver)
        coopcentralAccountViewModel.wrongDataError.observe(this, wrondDataErrorObserver)

        // Both UserStorage flags are set to true each time the view model is initialised.
        UserStorage.setDEFromRegister(true)
        UserStorage.setDEFromRegisterFinalStep(true)

    }

    private val successEnrollObserver = androidx.lifecycle.Observer<Unit> {
        dismissLoaderWallet()

        // The success screen receives limitCreatablesTo under the AccountsFragment key.
        val intent = Intent(this,SuccessCoopcentralCreated::class.java)
        intent.putExtra(AccountsFragment.LIMIT_CREATABLES_TO, limitCreatablesTo )
        startActivity(intent)
    }

    private val networkErrorObserver = androidx.lifecycle.Observer<Resource<CoopcentralEnrollResponse>> { resourceResponse ->
        dismissLoaderWallet()
        showResponseError(resourceResponse.error)
    }

    private val serverErrorObserver = androidx.lifecycle.Observer<Resource<CoopcentralEnrollResponse>> { resourceResponse ->
        dismissLoaderWallet()
        // limitCreatablesTo is passed to the retry helper so a retried flow keeps the same limit.
        viewModelErrorWithRetry(this, resourceResponse, limitCreatablesTo)
    }

    private val alertErrorObserver = androidx.lifecycle.Observer<Resource<CoopcentralEnrollResponse>> { resourceResponse ->
        dismissLoaderWallet()
        // Calling toString on a null message yields the text "null", so the alert screen always
        // receives a string.
        val parameter = resourceResponse.status?.responseMessage.toString()
        val intent = Intent(this,AlertNoCreateDepositActivity::class.java)
        intent.putExtra("messager",parameter)
        startActivity(intent)

    }

    private val wrondDataErrorObserver = androidx.lifecycle.Observer<Unit> {
        dismissLoaderWallet()

        // Recomputes the missing items from the request just sent: sex and birth date that were
        // supplied drop out, but the issued date stays if storage lacks it. The current form is
        // then updated in place.
        val staticProfileDataItems = profileDataToRequestWithoutPreviouslyRequestedData(previouslyRequestedData)
        profileDataFragment?.updateForm(ProfileDataFragment.Data(items = staticProfileDataItems))


    }

    /**
     * Every Next tap from the fragment starts a new enroll attempt.
     */
    override fun onNext(fragment: ProfileDataFragment, profileData: ProfileDataFragment.ProfileData) {
        createCoopcentralAccount(profileData)
    }

    /**
     * Lets the fragment read the birth date from the last request; this is null before the first
     * submission.
     */
    override fun previousBirthDate(): String? {
        return previouslyRequestedData?.dateOfBirth
    }

    /**
     * The modal is shown only while the activity is not finishing; its button opens the chat and
     * then closes the modal.
     */
    private fun showAlert() {
        if (!this.isFinishing) {
            val title = getString(R.string.whatsapp_new_alert_title)
            val message = getString(R.string.whatsapp_new_alert_message)
            val modalRateApp = ModalRateApp(this, title, message)
            modalRateApp.setOnClickListenerButtonGoToWhatsApp {
                openWhatsApp()
                modalRateApp.dismiss()
            }
            modalRateApp.setIconImage(R.drawable.failed_back_white)
            modalRateApp.show()
        }
    }

    private fun openWhatsApp(){
        val phoneNumber  = "+570000000000"
        val message = getString(R.string.whatsapp_message_suport)
        // Only the message is URL-encoded; the phone number is concatenated as it is.
        val url = "https://api.whatsapp.com/send?phone=" + phoneNumber + "&text=" + Uri.encode(message)
        val i = android.content.Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivityForResult(i, REQUEST_WHATSAPP)
    }
}
