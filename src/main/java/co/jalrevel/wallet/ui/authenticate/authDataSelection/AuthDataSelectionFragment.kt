/*
 * Lets the user choose between email and Facebook registration, and routes both to the
 * password-register sign-up screen on the host AuthenticateActivity. Each choice first records the
 * method on the activity and sends a "click_reg_started" analytics event. Facebook results come
 * back through onActivityResultCompat, which forwards them to the CallbackManager registered in
 * onViewCreated; that manager then calls onSuccess, onCancel or onError here. On success, a Graph
 * "me" request fills UserStorage with profile data before sign-up opens, while the email path
 * clears UserStorage first so sign-up starts empty.
 */
package co.jalrevel.wallet.ui.authenticate.authDataSelection

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.databinding.FragmentAuthDataSelectionBinding
import co.jalrevel.wallet.entities.FacebookItem
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel
import co.jalrevel.wallet.util.view.ShowMessageJalrevel
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.Gson
import com.segment.analytics.Properties

class AuthDataSelectionFragment : FragmentWallet(), FacebookCallback<LoginResult> {
    private var _binding: FragmentAuthDataSelectionBinding? = null
    /**
     * Throws if used while _binding is null, so it is only valid from onCreateView on.
     */
    private val binding get() = _binding!!
    /**
     * Set in onCreateView by casting the host; every use goes through ?., so those calls do
     * nothing while it is null.
     */
    var activity: AuthenticateActivity? = null
    private var callbackManager: CallbackManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAuthDataSelectionBinding.inflate(inflater, container, false)
        val view: View = binding.root
        activity = getActivity() as AuthenticateActivity?
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment with LoginManager before the buttons are wired, so a login
        // started from them already has a receiver.
        facebookStartCallBacks()
        with(binding) {
            tvSignupEmail.setOnClickListenerDebounce { emailSignup() }
            btSignupFacebook.setOnClickListenerDebounce { fbStartProfileDataFetch() }
        }
        val fragmentActivity: FragmentActivity? = getActivity()
        if (fragmentActivity != null)
            fragmentActivity.setTitle(getString(R.string.register_title))
        EventsTracker.screen(context, "screen_regtype")
    }

    // ****************** Facebook Register
    private fun facebookStartCallBacks(){
        // A new manager is made on each view creation; onActivityResultCompat forwards results to
        // whichever one is current.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this)
    }

    fun emailSignup() {
        onRegistrationStarted(REGTYPE_EM)
        // Wipes any profile saved by an earlier Facebook attempt so the email form is not
        // prefilled.
        clearProfileDetails()
        activity?.showSignUpFragment("MODE_PASSWORD_REGISTER")
    }

    fun fbStartProfileDataFetch() {
        onRegistrationStarted(REGTYPE_FB)
        activity?.fbStartProfileDataFetch()
    }

    // *****************  Register Analytics  ***********************
    fun onRegistrationStarted(regMethodUsed: String) {
        // The method is stored on the activity before the analytics event is sent; the value is
        // REGTYPE_FB or REGTYPE_EM.
        activity?.registrationMethodUsed = (regMethodUsed)
        val properties = Properties().apply {
            putValue("registrationType", regMethodUsed)
        }
        EventsTracker.track(context, "click_reg_started", properties)
    }

    // *****************  Prefill Register data manager  ***********************
    fun prefillProfileInfo() {
        activity?.showSignUpFragment("MODE_PASSWORD_REGISTER")
    }

    override fun onSuccess(result: LoginResult) {
        // The Graph call is asynchronous: the lambda runs later, and only on success does it write
        // UserStorage and open sign-up.
        val request =
            GraphRequest.newMeRequest(result.accessToken) { response_JSONObject, response ->
                if (response == null || response.error == null) {
                    LogJalreVel.d(TAG, "[FBK] JSONObject: " + response_JSONObject.toString())
                    val gsonFB = Gson()
                    val item =
                        gsonFB.fromJson(response_JSONObject.toString(), FacebookItem::class.java)

                    //Save data into UserData
                    val userData = UserData().apply {
                        firstName = item.first_name
                        lastName = item.last_name
                        email = item.email
                        // The avatar is a picture URL built from the profile id rather than a
                        // value returned in the JSON.
                        avatar = "https://graph.facebook.com/" + item.id + "/picture?type=large"
                        // Keeps the login access token next to the profile data.
                        fbToken = result.accessToken.token
                    }
                    UserStorage.setUserData(userData)

                    // Storage is written before the sign-up fragment is shown.
                    prefillProfileInfo()
                } else {
                    context?.let {
                        ShowMessageJalrevel.toast(
                            it,
                            R.string.auth_facebook_error
                        )
                    }
                    LogJalreVel.e("GraphJSONObjectCallback", response.rawResponse)
                    showRestartAppActivity()
                }
            }
        val parameters = Bundle()
        // Restricts the response to the four values the FacebookItem mapping reads.
        parameters.putString("fields", "id,first_name,last_name,email")
        request.parameters = parameters
        request.executeAsync()
    }

    override fun onCancel() {
        LogJalreVel.d(TAG, "[FBK] We got onCancel")
    }

    override fun onError(error: FacebookException) {
        LogJalreVel.d(TAG, "[FBK] We got onError: $error")
        val dialog = AlertDialogJalrevel.Builder(requireActivity())
            .setTitle(R.string.facebook_error_title)
            .setMessage(R.string.facebook_error)
            .setPositiveButton(R.string.alert_accept, null)
            .create()
        // Safe call because create() is treated as possibly returning null.
        dialog?.show()
    }


    /**
     * This is there only as a result receiver from the LoginManager after the login is completed, has a LoginResult
     */
    override fun onActivityResultCompat(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultCompat(requestCode, resultCode, data)
        // Only results with FACEBOOK_REQUEST_CODE go to the CallbackManager; all results still
        // reach super first.
        if (requestCode == FACEBOOK_REQUEST_CODE) {
            LogJalreVel.d(TAG, "[FBK] start onActivityResult")
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun clearProfileDetails() {
        UserStorage.setUserData(null)
    }

    companion object {
        val TAG = AuthDataSelectionFragment::class.java.simpleName

        // ******************** General Variables
        const val FACEBOOK_REQUEST_CODE = 64206

        // *****************  Register Analytics Variables
        const val REGTYPE_FB = "Facebook"
        const val REGTYPE_EM = "Email"
    }
}
