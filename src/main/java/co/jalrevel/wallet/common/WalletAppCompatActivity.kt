/*
 * Serves as an open base activity that subclasses inherit for fragment navigation, loader and
 * error dialogs, push notification display, location permission handling, analytics events and the
 * second payment method flow. onCreate builds the transactions view model and the progress dialog,
 * hands this activity to FirebaseMessagingService as a NotificationListener and gets the analytics
 * instance, so the loader helpers, secondPaymentProcess and sendGoogleAnalyticsEvent depend on it
 * having run. Fragment helpers build transactions on supportFragmentManager against the
 * content_default container, either directly or through a view binding, and cache some fragment
 * instances in fields that later calls reuse or overwrite. Error paths run through
 * showResponseError and apiFailure into toasts, crash logging and the restart screen.
 * secondPaymentProcess feeds a LiveData result into an observer that either shows an alert or
 * opens the second payment sheet.
 */
package co.jalrevel.wallet.common

import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.Authentication.Biometrics.KeyStoreWrapper
import co.jalrevel.wallet.databinding.ActivityBillPaymentsBinding
import co.jalrevel.wallet.databinding.AppBarMainBinding
import co.jalrevel.wallet.databinding.ContentMainBinding
import co.jalrevel.wallet.databinding.CoopcentralProfileDataActivityBinding
import co.jalrevel.wallet.entities.GenericResponse
import co.jalrevel.wallet.entities.Payload
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.SecondPaymentMethodEntity
import co.jalrevel.wallet.entities.UserLocation
import co.jalrevel.wallet.entities.WalletStatusResponse
import co.jalrevel.wallet.extentions.PresentFragment
import co.jalrevel.wallet.extentions.present
import co.jalrevel.wallet.models.TransactionsViewModel
import co.jalrevel.wallet.services.FirebaseMessagingService
import co.jalrevel.wallet.services.NotificationListener
import co.jalrevel.wallet.ui.SecondMethodPaymentFragment
import co.jalrevel.wallet.ui.ado.activities.UserVerificationActivity
import co.jalrevel.wallet.ui.authenticate.profile.ProfileEditFormFragment
import co.jalrevel.wallet.ui.authenticate.profile.ProfileFormFragment
import co.jalrevel.wallet.ui.authenticate.signUp.IdClaroFragment
import co.jalrevel.wallet.ui.authenticate.signUp.SignupFragment
import co.jalrevel.wallet.ui.menu.fragments.AboutFragment
import co.jalrevel.wallet.ui.menu.fragments.MerchantViewFragment
import co.jalrevel.wallet.ui.menu.fragments.WebFragment
import co.jalrevel.wallet.ui.splash.launchRestartAppActivity
import co.jalrevel.wallet.ui.splash.SplashActivity
import co.jalrevel.wallet.util.ActivityResultCompat
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.analytics.DeepLink
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.CrashLog
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel
import co.jalrevel.wallet.util.view.LocalNotification
import co.jalrevel.wallet.util.view.ProgressDialogCompat
import co.jalrevel.wallet.util.view.ShowMessageJalrevel

import com.bumptech.glide.Glide
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.tiktok.TikTokBusinessSdk
import com.tiktok.appevents.base.TTBaseEvent
import com.jalrevel.wallet.commonFiles.LocationViewModel

import io.branch.referral.Branch

import java.io.PrintWriter
import java.io.StringWriter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class WalletAppCompatActivity : AppCompatActivity(), NotificationListener, ActivityResultCompat, MenuProvider {

    /**
     * Holds the runtime subclass's simple name, so log lines from any subclass carry that
     * subclass's name rather than this base class's.
     */
    var TAG = this.javaClass.simpleName
    /**
     * Sign-up, ID, profile and edit-profile fragments are kept here so subclasses can reach the
     * instance last shown; showSignUpFragment reuses mSignUpFragment while
     * showUpdateProfileFragment replaces it.
     */
    protected var mSignUpFragment: SignupFragment? = null
    protected var mIdClaroFragment: IdClaroFragment? = null
    protected var mProfileFormFragment: ProfileFormFragment? = null
    protected var mProfileEditFormFragment: ProfileEditFormFragment? = null
    /**
     * The web fragment is rebuilt on every showWebFragment call and read back by
     * reloadUrlWebFragment; the about and merchant fragments are created once and then reused.
     */
    private var mWebFragment: WebFragment? = null
    private var mAboutFragment: AboutFragment? = null
    private var mMerchantViewFragment: MerchantViewFragment? = null
    /**
     * Created in onCreate and null before that, so showLoaderWallet and dismissLoaderWallet do
     * nothing if called earlier.
     */
    private var loader: ProgressDialogCompat? = null
    /**
     * Assigned only by setupMenu; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var backPressedCallback: OnBackPressedCallback
    /**
     * Set by secondPaymentProcess from DeepLink and read later by secondPaymentMethodObserver to
     * fill amount, description, pending amount and token, so the observer sees whichever payload
     * the most recent call stored.
     */
    private var payload: Payload? = null
    /**
     * Assigned in onCreate; sendGoogleAnalyticsEvent throws UninitializedPropertyAccessException
     * if called before that.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics


    /**
     * Created on first access through a ViewModelProvider scoped to this activity, so the same
     * instance survives configuration changes; onStop reads it, which creates it there if nothing
     * touched it before.
     */
    val locationViewModel: LocationViewModel by lazy {
        ViewModelProvider(this)[LocationViewModel::class.java]
    }

    /**
     * Both flags are only stored here for menu code to read; toolsBarItemsVisibility sets them
     * together.
     */
    var isShowingHelpMenuAction = true
    var isShowingProfileMenuAction = true

    /**
     * Built in onCreate with the factory from Injection; while it is null the safe call in
     * secondPaymentProcess skips the request.
     */
    private var transactionViewModel: TransactionsViewModel? = null
    /**
     * Last second-payment sheet shown, kept so the observer does not open another copy while this
     * one is still added.
     */
    private var secondPaymentMethod: SecondMethodPaymentFragment? = null


    /**
     * Registers this activity as its own menu provider only while at least RESUMED, and routes
     * back presses to handleBackPressed. The callback is created enabled, so while it is
     * registered the default back action does not run and the subclass's handleBackPressed decides
     * what happens.
     */
    private fun setupMenu() {
        addMenuProvider(this, this, Lifecycle.State.RESUMED)

        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Empty by default: once setupMenu has registered the callback, a back press in a subclass
     * that does not override this does nothing.
     */
    open fun handleBackPressed() {
    }

    /**
     * Sets both flags, then invalidateOptionsMenu makes the framework rebuild the options menu so
     * menu code can read the new values.
     */
    open fun toolsBarItemsVisibility( visible : Boolean ){
        isShowingHelpMenuAction = visible
        isShowingProfileMenuAction = visible
        invalidateOptionsMenu()
    }

    /**
     * setDisplayOptions with one argument replaces all option bits, so home, up and logo flags set
     * earlier are cleared and only the title stays.
     */
    fun setDisplayOptions () {
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE)
    }

    /**
     * Does nothing when the activity has no support action bar.
     */
    fun removeHomeUpButton() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
            setHomeButtonEnabled(false)
        }
    }

    fun addHomeUpButton(){
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // The home slot uses the activity icon rather than the logo.
            setDisplayUseLogoEnabled(false)
            setHomeButtonEnabled(true)
        }
    }

    /**
     * Looks up bottom_navigation in the current layout; activities whose layout lacks that view
     * are left untouched, and showTab below follows the same rule.
     */
    fun hideTab(){
        val view = findViewById<View>(R.id.bottom_navigation)
        if(view != null){
            view.visibility = View.GONE
        }
    }

    fun showTab(){
        val view = findViewById<View>(R.id.bottom_navigation)
        if(view != null){
            view.visibility = View.VISIBLE
        }
    }

    open override fun onPause() {
        super.onPause()
        LogJalreVel.i(javaClass.simpleName, "lifecycle - onPause")
    }

    /**
     * Records this activity as the application's current one. An IllegalStateException thrown here
     * is sent to CrashLog instead of propagating; if super.onResume throws it, currentActivity is
     * not updated.
     */
    override fun onResume() {
        try {
            super.onResume()
            LogJalreVel.i(javaClass.simpleName, "lifecycle - onResume")
            (application as WalletApplication).currentActivity = this
        } catch (ex: IllegalStateException) {
            CrashLog.logException(ex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogJalreVel.i(javaClass.simpleName, "lifecycle - onCreate")

        // Scoped to this activity, so a recreation after rotation gets back the same view model
        // instance.
        transactionViewModel = ViewModelProvider(
            this,
            Injection.transactionViewModelFactory()
        )[TransactionsViewModel::class.java]

        // Sets the default message; showLoaderWallet overwrites it when given a positive string
        // id, and that override stays for later calls that pass 0.
        loader = ProgressDialogCompat(this)
        loader?.let {
            it.isIndeterminate = true
            it.setMessage(getString(R.string.loader_loading))
        }

        // Hands this activity, as a NotificationListener, to FirebaseMessagingService.
        FirebaseMessagingService.bindNotificationListener(this)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    /**
     * Only logs; setIntent is not called, so getIntent still returns the intent that first started
     * the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogJalreVel.i(javaClass.simpleName, "lifecycle - onNewIntent")
    }

    /**
     * Delegates to the present extension with the content_default container. All three arguments
     * are force-unwrapped, so a null for any of them throws NullPointerException before anything
     * is shown.
     */
    fun presentFragment(
        fragmentTag: String?,
        toStack: Boolean?,
        newFragmentSynchronous: PresentFragment?
    ): Fragment? {
        return supportFragmentManager.present(
            R.id.content_default, fragmentTag!!,
            toStack!!, newFragmentSynchronous!!
        )
    }

    /**
     * Searches this activity's fragment manager; returns null when no fragment has that tag.
     */
    fun findFragmentByTag(tag: String?): Fragment? {
        return supportFragmentManager.findFragmentByTag(tag)
    }

    // The new fragment will be shown over the old one
    fun showAddFragment(
        fragment: Fragment?, tag: String?,
        pushToBackStack: Boolean
    ) {
        // A null fragment is ignored. When pushed, the back stack entry has a null name, so
        // popBackStackSecure cannot target it by tag. commitAllowingStateLoss lets the commit go
        // through after onSaveInstanceState, at the cost that the change may be lost if the
        // activity is recreated.
        if (fragment == null) return
        try {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.content_default, fragment!!, tag)
            if (pushToBackStack) {
                fragmentTransaction.addToBackStack(null)
            }
            fragmentTransaction.commitAllowingStateLoss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Replaces whatever is in the target container with the fragment, choosing the container from
     * the binding. Any exception, including a ClassCastException when a FragmentWallet is not a
     * Fragment, is caught and written through logError, and nothing is shown.
     */
    open fun <VB : ViewBinding> showFragment(
        fragment: FragmentWallet?,
        tag: String?,
        isOnBack: Boolean,
        isShowingOnTop: Boolean,
        viewBinding: VB? = null
    ) {
        if (fragment == null) return
        try {
            val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()

            // Example: with no binding the container is content_default; with ContentMainBinding
            // it is that binding's contentDefault id; with any other binding, a content_default
            // view is searched under its root and, if none exists, no fragment is placed.
            when (viewBinding) {
                null -> {
                    fragmentTransaction.replace(R.id.content_default, fragment as Fragment, tag)
                }
                is ContentMainBinding -> {
                    fragmentTransaction.replace(
                        viewBinding.contentDefault.id,
                        fragment as Fragment,
                        tag
                    )
                }
                is AppBarMainBinding -> {
                    fragmentTransaction.replace(
                        viewBinding.contentDefault.id,
                        fragment as Fragment,
                        tag
                    )
                }
                is ActivityBillPaymentsBinding -> {
                    fragmentTransaction.replace(
                        viewBinding.contentDefault.id,
                        fragment as Fragment,
                        tag
                    )
                }
                is CoopcentralProfileDataActivityBinding -> {
                    fragmentTransaction.replace(
                        viewBinding.contentDefault.id,
                        fragment as Fragment,
                        tag
                    )
                }
                else -> {
                    val content: ViewGroup? = viewBinding.root.findViewById(R.id.content_default)
                    if (content != null) {
                        fragmentTransaction.replace(content.id, fragment as Fragment, tag)
                    }
                }
            }
            // The back stack entry is named after the tag, which lets popBackStackSecure(tag) pop
            // back to and including it.
            if (isOnBack) {
                fragmentTransaction.addToBackStack(tag)
            }
            fragmentTransaction.commitAllowingStateLoss()
        } catch (ex: Exception) {
            logError(ex.toString())
        }
    }

    /**
     * Convenience form with no binding, so the fragment always replaces content_default, with
     * isShowingOnTop fixed to false.
     */
    fun showFragment(fragment: FragmentWallet?, tag: String?, pushToBackStack: Boolean) {
        showFragment<ViewBinding>(fragment, tag, pushToBackStack, false)
    }

    /**
     * Shows the revert title and text through LocalNotification's custom toast.
     */
    fun showCustomLocalNotificationNT() {
        val toastTitle = getString(R.string.toast_alert_custom_revert)
        val toastBody = getString(R.string.toast_text_custom_revert)
        LocalNotification.showCustomToast(toastTitle, toastBody, this)
    }

    /**
     * Adds the fragment without a container view, then shows it. A null fragment throws
     * NullPointerException at the force-unwrap, and nothing here catches it.
     */
    fun showDialog(fragment: Fragment?, tag: String?) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(fragment!!, tag)
        fragmentTransaction.show(fragment)
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Uses commit rather than commitAllowingStateLoss, so calling this after onSaveInstanceState
     * throws IllegalStateException; the catch prints it and the fragment stays.
     */
    fun removeFragment(fragment: Fragment?) {
        if (fragment == null) return
        try {
            LogJalreVel.w(TAG, "removing fragment: " + fragment.javaClass.simpleName)
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.remove(fragment!!).commit()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Dismisses only when the dialog is showing; an exception from dismiss is printed and not
     * rethrown.
     */
    fun dismissLoaderWallet() {
        loader?.let {
            try {
                if (it.isShowing) {
                    it.dismiss()
                }
            } catch (ex: Exception) {
                LogJalreVel.d(TAG, "LOADER Exception:")
                ex.printStackTrace()
            }
        }
    }

    /**
     * Round-trips the response's status through Gson: status is serialized to JSON, and that JSON
     * is parsed as a whole GenericResponse, so the result holds whichever GenericResponse fields
     * match keys in the serialized status. If parsing throws JsonSyntaxException, the original
     * response is returned. A null response throws NullPointerException at the force-unwrap, and
     * the catch does not cover that.
     */
    fun processErrorResponseGeneric(response: GenericResponse?): GenericResponse? {
        var genericResponse: GenericResponse? = null
        try {
            val gson = Gson()
            val jsonTransaction = gson.toJson(response!!.status)
            genericResponse = Gson().fromJson(jsonTransaction, GenericResponse::class.java)
            // Gson writes a null status as JSON null, which parses back to null, so the method
            // returns null in that case.
            if (genericResponse == null) return genericResponse
        } catch (e: JsonSyntaxException) {
            LogJalreVel.e(TAG, "Server error: ")
            e.printStackTrace()
            return response
        }
        // Only logs the message; the parsed response is returned either way.
        try {
            val errorMessage = genericResponse.status.responseMessage
            LogJalreVel.e(TAG, "API error: " + errorMessage)
        } catch (e: JsonSyntaxException) {
            LogJalreVel.e(TAG, "Server error: ")
            e.printStackTrace()
        }
        return genericResponse
    }

    /**
     * Only prints the stack trace and has no effect the user can see; a null throwable is ignored.
     */
    fun processErrorResponse(t: Throwable?) {
        if (t == null) return
        t.printStackTrace()
    }

    /**
     * A resource id of 0 or below keeps the message already set, which may come from an earlier
     * call rather than the default. The dialog is made non-cancelable, so only dismissLoaderWallet
     * closes it. Example: showLoaderWallet(R.string.loading) followed by showLoaderWallet(0) shows
     * the loading text both times.
     */
    fun showLoaderWallet(@StringRes loaderMessage: Int) {
        loader?.let {
            try {
                if (loaderMessage > 0) {
                    it.setMessage(getString(loaderMessage))
                }
                it.setCancelable(false)
                it.show()
            } catch (ex: Exception) {
                LogJalreVel.d(TAG, "LOADER Exception:")
                ex.printStackTrace()
            }
        }
    }

    /**
     * Pops back to the entry named TAG and, because of POP_BACK_STACK_INCLUSIVE, removes that
     * entry too; if no entry has that name, nothing is popped. The parameter shadows the TAG
     * field, so the log line uses the target name as its log tag.
     */
    fun popBackStackSecure(TAG: String) {
        try {
            LogJalreVel.d(TAG, "popBackStackSecure to: $TAG")
            supportFragmentManager.popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Unlike showFragment, this keeps the current fragment and stacks the new one over it in
     * content_default, naming the back stack entry with the tag. A null fragment throws at the
     * force-unwrap, and the catch prints it.
     */
    fun addFragment(fragment: Fragment?, tag: String?, pushToBackStack: Boolean) {
        try {
            val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.content_default, fragment!!, tag)
            if (pushToBackStack) {
                fragmentTransaction.addToBackStack(tag)
            }
            fragmentTransaction.commitAllowingStateLoss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // fragments
    fun showSignUpFragment(mode : String?) {
        // The mode is used only when the instance is first created; later calls reuse the cached
        // fragment with its original mode unless showUpdateProfileFragment has replaced it. The
        // isVisible check skips adding the fragment again while it is on screen.
        try {
            if (mSignUpFragment == null) {
                mSignUpFragment = SignupFragment.newInstance(mode)
            }
            mSignUpFragment!!.title = getString(R.string.complete_register_title)
            if (!mSignUpFragment!!.isVisible) {
                addFragment(mSignUpFragment!!, SignupFragment.TAG, true)
            }
        } catch (ex: Exception) {
            CrashLog.logException(ex)
        }
    }

    fun showIdClaroFragment() {
        try {
            // Shows a full-screen dialog that cannot be cancelled, so only its two buttons close
            // it. Accept adds the cached IdClaroFragment over the content under
            // SignupFragment.TAG, so it shares its back stack name with the sign-up fragment.
            val dialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.fragment_id_claro)
            dialog.show()
            val buttonAccept = dialog.findViewById<TextView>(R.id.frgIdClaroNotPermTvAccept)
            val buttonNotNow = dialog.findViewById<TextView>(R.id.frgIdClaroNotPermTvNotNow)
            buttonAccept.setOnClickListener {
                if (mIdClaroFragment == null) {
                    mIdClaroFragment = IdClaroFragment.newInstance(true)
                }
                if (!mIdClaroFragment!!.isVisible) {
                    addFragment(mIdClaroFragment!!, SignupFragment.TAG, true)
                }
                dialog.dismiss()
            }
            // The not_now string is parsed as HTML, so markup in the resource is rendered; flag 0
            // is HtmlCompat's legacy mode.
            buttonNotNow.text = HtmlCompat.fromHtml(buttonNotNow.resources.getString(R.string.not_now), 0)
            buttonNotNow.setOnClickListener { dialog.dismiss() }
        } catch (ex: Exception) {
            CrashLog.logException(ex)
        }
    }

    fun showProfileFragment(binding: AppBarMainBinding) {
        try {
            // A new instance is built on every call, so isVisible is always false here and the
            // fragment is always shown; the field only keeps the latest instance for subclasses.
            val fragment: ProfileFormFragment = ProfileFormFragment.newInstance()

            mProfileFormFragment = fragment
            mProfileFormFragment?.title = getString(R.string.nav_profile)

            if (!fragment.isVisible) {
                showFragment(
                    fragment = fragment,
                    tag = ProfileFormFragment.TAG,
                    isOnBack = true,
                    isShowingOnTop = true,
                    viewBinding = binding)
            }
        } catch (ex: Exception) {
            CrashLog.logException(ex)
        }
    }

    fun showProfileEditFragment(binding: AppBarMainBinding) {
        try {
            // Same pattern as the profile fragment: always a new instance, so the visibility check
            // always passes.
            val fragment: ProfileEditFormFragment = ProfileEditFormFragment.newInstance()

            mProfileEditFormFragment = fragment
            mProfileEditFormFragment?.title = getString(R.string.edit_profile)

            if (!fragment.isVisible) {
                showFragment(
                    fragment = fragment,
                    tag = ProfileEditFormFragment.TAG,
                    isOnBack = true,
                    isShowingOnTop = true,
                    viewBinding = binding)
            }
        } catch (ex: Exception) {
            CrashLog.logException(ex)
        }
    }

    /**
     * Always builds a new MODE_UPDATE instance, overwriting the cached sign-up fragment that
     * showSignUpFragment would reuse.
     */
    fun showUpdateProfileFragment() {
        // Goes through showFragment with no binding, so it replaces content_default instead of
        // stacking the fragment the way showSignUpFragment does.
        try {
            mSignUpFragment = SignupFragment.newInstance("MODE_UPDATE")
            mSignUpFragment!!.title = getString(R.string.sign_in)
            if (!mSignUpFragment!!.isVisible) {
                showFragment(mSignUpFragment, SignupFragment.TAG, true)
            }
        } catch (ex: Exception) {
            CrashLog.logException(ex)
        }
    }

    /**
     * Detaching and then attaching in one transaction destroys and recreates the fragment's view
     * while keeping the same instance. Null or invisible fragments are skipped, and commit throws
     * if state is already saved.
     */
    fun refreshFragment(fragment: FragmentWallet?) {
        if (fragment != null && fragment.isVisible) {
            val ft = supportFragmentManager.beginTransaction()
            ft.detach(fragment as Fragment)
            ft.attach(fragment)
            ft.commit()
        }
    }

    /**
     * Each call builds a new WebFragment, so the visibility check always passes; the tag is the
     * class's simple name. A null url throws NullPointerException at the force-unwrap.
     */
    fun showWebFragment(url: String?, pushToBackStack: Boolean) {
        mWebFragment = WebFragment.newInstance(url!!)
        if (!mWebFragment!!.isVisible) {
            showFragment(mWebFragment, mWebFragment!!.javaClass.simpleName, pushToBackStack)
        }
    }

    fun showWebFragment(
        url: String?,
        pushToBackStack: Boolean,
        viewBinding: AppBarMainBinding?
    ) {
        mWebFragment = WebFragment.newInstance(url!!)
        if (!mWebFragment!!.isVisible) {
            val tag = mWebFragment!!.javaClass.simpleName
            // With no binding given, a newly inflated AppBarMainBinding is used only to supply its
            // contentDefault id; the inflated views are not added to this activity.
            val binding = viewBinding ?: AppBarMainBinding.inflate(layoutInflater)
            showFragment(mWebFragment!!, tag, pushToBackStack, true, binding)
        }
    }

    fun showWebFragment(
        url: String?,
        pushToBackStack: Boolean,
        viewBinding: ContentMainBinding?
    ) {
        // A null url returns without touching mWebFragment, unlike the first two overloads. The
        // literal tag WebFragment matches the class simple name used by those overloads.
        if (url == null) return

        mWebFragment = WebFragment.newInstance(url)
        if (!mWebFragment!!.isVisible) {
            showFragment(mWebFragment!!, "WebFragment", pushToBackStack, true, viewBinding)
        }
    }

    fun showWebFragment(
        url: String?,
        pushToBackStack: Boolean,
        viewBinding: ActivityBillPaymentsBinding?
    ) {
        // Same as the ContentMainBinding overload, but the container comes from the bill payments
        // binding.
        if (url == null) return

        mWebFragment = WebFragment.newInstance(url)
        if (!mWebFragment!!.isVisible) {
            showFragment(mWebFragment!!, "WebFragment", pushToBackStack, true, viewBinding)
        }
    }

    /**
     * Requires an earlier showWebFragment call, because the force-unwrap reads mWebFragment; the
     * url is loaded only while that fragment is visible.
     */
    fun reloadUrlWebFragment(url: String) {
        if (mWebFragment!!.isVisible) {
            mWebFragment?.loadMiniappUrl(url)
        }
    }

    fun showAboutFragment(binding: AppBarMainBinding) {
        // Created once and reused; when it is already visible, nothing happens.
        if (mAboutFragment == null) {
            mAboutFragment = AboutFragment()
        }
        mAboutFragment!!.title = getString(R.string.nav_about)
        if (!mAboutFragment!!.isVisible) {
            showFragment(mAboutFragment!!, "AboutFragment", true, true, binding)
        }
    }

    /**
     * With no binding, the merchant fragment replaces content_default.
     */
    fun showMerchantViewFragment() = showMerchantViewFragment(null)

    fun showMerchantViewFragment(appBarMainBinding: AppBarMainBinding?) {
        if (mMerchantViewFragment == null) {
            mMerchantViewFragment = MerchantViewFragment()
        }
        mMerchantViewFragment!!.title = getString(R.string.nav_merchant_share)
        if (!mMerchantViewFragment!!.isVisible) {
            showFragment(mMerchantViewFragment!!, "MerchantViewFragment", true, true, appBarMainBinding)
        }
    }

    /**
     * Opens the restart screen with the no-connection texts, then toasts the server error message
     * on this activity; subclasses may override it to change what error paths lead to.
     */
    open fun showRestartAppActivity() {
        startRetryViewActivity()
        val messageError = getString(R.string.msg_error_500)
        ShowMessageJalrevel.toast(this, messageError)
    }

    /**
     * Puts the response message into the custom jalrevel_alert layout, and the accept button only
     * closes the dialog. A null response or status leaves the text empty.
     */
    open fun showError(genericResponse: GenericResponse?) {
        val builder = AlertDialogJalrevel.Builder(this)
        builder.setPositiveButton(R.string.accept) { _, _ ->
        }

        val rootView = builder.setViewLayout(this, R.layout.jalrevel_alert)!!
        val lblTitle = rootView.findViewById<TextView>(R.id.alert_description)
        lblTitle.text = genericResponse?.status?.responseMessage
        val alert = builder.create()
        alert!!.show()
    }

    fun showError(walletStatusResponse: WalletStatusResponse?) {
        // Skipped while the activity is finishing, so no dialog is attached to a window that is
        // going away.
        if(!this.isFinishing) {
            val alert = AlertDialogJalrevel.Builder(this)
                .setTitle(getString(R.string.error_alert))
                .setMessage(walletStatusResponse?.responseMessage)
                .setPositiveButton(R.string.accept) { _, _ -> }
                .create()
            alert!!.show()
        }
    }

    /**
     * Reached only when a second argument is passed: a one-argument call resolves to the overload
     * above, because Kotlin prefers the candidate that needs no default values. The callback runs
     * after accept is pressed.
     */
    fun showError(walletStatusResponse: WalletStatusResponse?, onPositiveAction: (() -> Unit)? = null) {
        if(!this.isFinishing) {
            val alert = AlertDialogJalrevel.Builder(this)
                .setTitle(getString(R.string.error_alert))
                .setMessage(walletStatusResponse?.responseMessage)
                .setPositiveButton(R.string.accept) { _, _ ->  onPositiveAction?.invoke()}
                .create()
            alert!!.show()
        }
    }


    /**
     * Order: apiFailure toasts and may open the restart screen, then the loader is dismissed, then
     * the stack trace is printed. A null throwable turns the first and last steps into no-ops and
     * leaves only the dismissal.
     */
    open fun showResponseError(t: Throwable?) {
        apiFailure(t)
        dismissLoaderWallet()
        processErrorResponse(t)
    }

    /**
     * Toasts the status message; a null response is ignored.
     */
    fun whatsappFailure(genericResponse: GenericResponse?) {
        if (genericResponse == null) return
        val errorMessage = genericResponse.status.responseMessage
        ShowMessageJalrevel.toast(this, errorMessage)
    }

    /**
     * Each step force-unwraps. A throwable with no message stops before the toast, and one with a
     * message but no cause shows the toast and then stops before crash logging and the restart
     * screen. Both cases end in the NullPointerException catch, and only a throwable with both
     * message and cause reaches showRestartAppActivity.
     */
    fun apiFailure(t: Throwable?) {
        if (t == null) return
        try {
            ShowMessageJalrevel.toast(this, t.message!!)
            CrashLog.logException(t.cause!!)
            showRestartAppActivity()
        } catch (e: NullPointerException) {
            LogJalreVel.e("apiFailure", e.localizedMessage)
        }
    }

    /**
     * Starts the restart screen through launchRestartAppActivity, passing the no-connection title
     * and subtitle strings and this activity as the starting context.
     */
    fun startRetryViewActivity() {
        val title = getString(R.string.title_no_conection)
        val subtitle = getString(R.string.msg_no_connection)
        launchRestartAppActivity(this, title, subtitle)
    }

    open override fun onStart() {
        super.onStart()
        LogJalreVel.i(javaClass.simpleName, "lifecycle - onStart")
    }

    override fun onRestart() {
        super.onRestart()
        LogJalreVel.i(javaClass.simpleName, "lifecycle - onRestart")
    }

    open override fun onStop() {
        super.onStop()
        LogJalreVel.i(javaClass.simpleName, "lifecycle - onStop")
        // Calls removeCallback on the location view model at every stop; reading the lazy property
        // here creates the view model if nothing did before.
        locationViewModel.removeCallback()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogJalreVel.i(javaClass.simpleName, "lifecycle - onSaveInstanceState")
    }

    open override fun onDestroy() {
        super.onDestroy()
        LogJalreVel.i(javaClass.simpleName, "lifecycle - onDestroy")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 34 is handled; any other code does nothing beyond the super call.
        when (requestCode) {
            // location permission request
            34 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.isNotEmpty()) {
                    val permission = permissions[0]
                    shouldShowRequestPermissionRationale(permission)
                }
                // The grant check reads the second entry of grantResults, so it follows the second
                // permission of the request. When granted, the location solver is checked and its
                // callback requests the device location; otherwise lastLocation is cleared so
                // readers see null.
                if (grantResults.isNotEmpty() && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    locationViewModel.checkLocationSolver(true, this) {
                        locationViewModel.requestDeviceLocation()
                    }
                    return
                }
                locationViewModel.lastLocation.value = null
            }
        }
    }

    /**
     * Reads the view model's current value on each access; it is null until a location arrives,
     * and again after a denied request.
     */
    val lastLocation: UserLocation?
        get() = locationViewModel.lastLocation.value

    //    region Location Tracking
    fun notifyLocationToSegment(event : String?, userLocation: UserLocation?) {
        // A null event throws NullPointerException at the force-unwrap before anything is tracked.
        EventsTracker.trackUserGeoLocation(this, event!!, userLocation)
    }

    //    endregion

    //    region Notification
    override fun handleNotification(remoteMessage: RemoteMessage) {
        LogJalreVel.e(TAG, "handleDataMessage " + remoteMessage)

        // A tap always opens SplashActivity. A data entry named branch switches the extras to a
        // forced new Branch session marked as a foreground notification; otherwise the long
        // message and the deep link url, either possibly null, are forwarded.
        val intent = Intent(this, SplashActivity::class.java)
        if( remoteMessage.data["branch"] != null ){
            intent.putExtra("branch", remoteMessage.data["branch"])
            intent.putExtra("branch_force_new_session", true)
            intent.putExtra("entry", "notification_foreground")
        }else {
            intent.putExtra("long_message", remoteMessage.data["long_message"])
            intent.putExtra("deeplink_url", remoteMessage.data["deeplink_url"])
        }
        val resultPendingIntent: PendingIntent
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification from here shares one
        // PendingIntent whose extras are replaced by the newest message. From Android 12 on, a
        // mutability flag must be given, so FLAG_IMMUTABLE is added there.
        resultPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else PendingIntent.getActivity(
            this,
            0 /* Request code */, intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Data keys title and message are read first; a notification block, when present,
        // overrides both, even with null values, and supplies the image url. Example: data title A
        // together with notification title B shows B.
        var title: String? = ""
        var message: String? = ""
        var pictureUrl = ""
        if (remoteMessage.data.isNotEmpty()) {
            LogJalreVel.d(TAG, "Message data payload: " + remoteMessage.data)
            title = remoteMessage.data["title"]
            message = remoteMessage.data["message"]
        }
        if (remoteMessage.notification != null) {
            LogJalreVel.d(
                TAG,
                "Message Notification Body: " + remoteMessage.notification!!.body
            )
            title = remoteMessage.notification!!.title
            message = remoteMessage.notification!!.body
            if (remoteMessage.notification!!.imageUrl != null) {
                pictureUrl = remoteMessage.notification!!.imageUrl.toString()
            }
        }
        // Notification channels exist only from API 26, so older devices use the builder without a
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationOreo(resultPendingIntent, notificationManager, title, message, pictureUrl)
        } else {
            notificationLegacy(resultPendingIntent, notificationManager, title, message, pictureUrl)
        }
    }

    /**
     * Sends a fixed sample notification without an image through the same builders, then shows the
     * custom toast with the same texts.
     */
    fun testNotification() {
        val title = "Title notification test"
        val message = "Message notification test"
        val pictureUrl = ""
        val intent = Intent(this, SplashActivity::class.java)
        val resultPendingIntent: PendingIntent = PendingIntent.getActivity(
            this,
            0 /* Request code */,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationOreo(resultPendingIntent, notificationManager, title, message, pictureUrl)
        } else {
            notificationLegacy(resultPendingIntent, notificationManager, title, message, pictureUrl)
        }
        LocalNotification.showCustomToast("Title notification test", "Message notification test", this)
    }

    private fun notificationLegacy(
        resultPendingIntent: PendingIntent,
        notificationManager: NotificationManager,
        title: String?,
        message: String?,
        pictureUrl: String?
    ) {
        // This builder has no channel id, and on these older versions the priority sets how
        // prominently the notification appears.
        val mBuilder = NotificationCompat.Builder(this)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.transparent_notification)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(resultPendingIntent)

        mBuilder.setContentTitle(title)
            .setContentText(message)

        // With an image url, futureTarget.get blocks the calling thread until Glide has loaded the
        // bitmap. The bitmap then becomes the big picture, with the title repeated as the expanded
        // title.
        if (!pictureUrl.isNullOrEmpty()) {

            val futureTarget = Glide.with(this)
                .asBitmap()
                .load(pictureUrl)
                .submit()

            val bitmap = futureTarget.get()
            Glide.with(this).clear(futureTarget)

            val pictureStyle = NotificationCompat.BigPictureStyle()
                .bigPicture(bitmap)
                .setBigContentTitle(title)

            mBuilder.setStyle(pictureStyle)
        }
        // Fixed id 1: each new notification replaces the one currently posted with that id instead
        // of adding another.
        notificationManager.notify(1, mBuilder.build())
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun notificationOreo(
        resultPendingIntent: PendingIntent,
        notificationManager: NotificationManager,
        title: String?,
        message: String?,
        pictureUrl: String?
    ) {
        // The channel id and its visible name are both the app name string. Creating a channel
        // that already exists keeps it, along with the user's settings for it, so calling this for
        // every message is fine.
        val id = getString(R.string.app_name)
        val name: CharSequence = getString(R.string.app_name)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val mChannel = NotificationChannel(id, name, importance)
        notificationManager.createNotificationChannel(mChannel)
        val mBuilder = NotificationCompat.Builder(this, mChannel.id)
        // Sets an accent color and the notification icon; unlike the legacy path, the image is
        // also used as the large icon.
        mBuilder.color = this.getColor(R.color.red)
        mBuilder.setAutoCancel(true)
        mBuilder.setSmallIcon(R.drawable.notification)

        if (!pictureUrl.isNullOrEmpty()) {

            val futureTarget = Glide.with(this)
                .asBitmap()
                .load(pictureUrl)
                .submit()

            val bitmap = futureTarget.get()

            mBuilder.setLargeIcon(bitmap)
                .setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                )

            Glide.with(this).clear(futureTarget)
        }

        mBuilder.setContentIntent(resultPendingIntent)
        mBuilder.setContentTitle(title)
        mBuilder.setContentText(message)
        // Uses the same fixed id 1 as the legacy path, so each new notification replaces the
        // previous one.
        notificationManager.notify(1, mBuilder.build())
    }


    open fun askOverlayPermission() {
    }

    /**
     * No items are inflated, and onMenuItemSelected returns false, so menu selections are left for
     * other handlers.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {

    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

        return false
    }

    /**
     * Request code constants available to subclasses; onRequestPermissionsResult here handles
     * neither of them.
     */
    companion object {
        const val POST_NOTIFICATION_PERMISSION = 31
        const val READ_CONTACT_PERMISSION = 79
    }

    /**
     * Writes a STACKTRACE header and then every frame of the current thread, one per tab-indented
     * line, into a single string that goes out through logWithCaller.
     */
    fun logStackTrace() {
        val stackTrace = Thread.currentThread().stackTrace
        val stringWriter = StringWriter()
        val printWriter = PrintWriter(stringWriter)
        printWriter.println("STACKTRACE")
        for (element in stackTrace) {
            printWriter.println("\t" + element)
        }
        logWithCaller("" + stringWriter)
    }

    fun logWithCaller(message : String){
        // index 3 skips getStackTrace, this method and its direct caller
        logError("." + Thread.currentThread().stackTrace[3].methodName + " - " + message)
    }

    /**
     * Prefixes the identity hash of this activity, so log lines from two instances of the same
     * subclass, such as before and after a recreation, can be told apart.
     */
    fun logError(message: String) {
        LogJalreVel.e(
            javaClass.simpleName,
            "[" + System.identityHashCode(this) + "] " + message
        )
    }


    /**
     * The ask-location preference is read before clearSettings and written back afterwards, so it
     * is kept across the wipe. The other steps reset the analytics distinct id, delete the
     * biometric key under its alias and log out of Branch.
     */
    fun clearUserSettings(){
        EventsTracker.resetSegmentDistinctId(this)
        KeyStoreWrapper.removeAndroidKeyStoreKey("co.jalrevel.keys.BiometricAuthentication")
        Branch.getInstance().logout()

        val askLocationStored = UserStorage.getAskUserLocation()

        UserStorage.clearSettings(applicationContext)

        UserStorage.setAskUserLocation(askLocationStored)
    }

    fun secondPaymentProcess() {
        // Stores the deep link payload in the field for the observer, shows the loader, then
        // requests the transaction by token and observes the result with this activity as
        // lifecycle owner. A payload without token data throws at the force-unwrap.
        payload = DeepLink.getPayload()
        showLoaderWallet(R.string.loading)
        lifecycleScope.launch(Dispatchers.Main) {
            val result = transactionViewModel?.getTransaction(payload?.data?.token!!)
            result?.observe(this@WalletAppCompatActivity, secondPaymentMethodObserver)
        }
    }

    fun goToVerifyUser() {
        val verifyIntent = Intent(this, UserVerificationActivity::class.java
        ).apply { putExtra("SHOULD_FINISH_ACTIVITY", true) }
        // Starts UserVerificationActivity with SHOULD_FINISH_ACTIVITY set to true; this activity
        // stays in the stack underneath.
        startActivity(verifyIntent)
    }

    /**
     * Built once while the instance is constructed and returned by the interface getter, so every
     * caller shares the same launcher.
     */
    private val activityResultLauncher = getActivityResultLauncher(this)
    override fun getActivityResultLauncher(): ActivityResultLauncher<Pair<Int, Intent>> {
        return this.activityResultLauncher
    }

    /**
     * The loader is dismissed for every emission, including statuses that fall into the empty else
     * branch. SUCCESS with no data shows an alert that cannot be cancelled, and its accept button
     * finishes this activity. Server errors go to showResponseError, while network and application
     * errors go to the restart screen.
     */
    private val secondPaymentMethodObserver = Observer<Resource<PromotionPurchase>> { resource ->
        dismissLoaderWallet()
        when (resource.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                if (resource.data == null) {
                    val alert = AlertDialogJalrevel.Builder(this)
                        .setPositiveButton(R.string.accept) { _, _ -> finish() }
                        .setMessage(R.string.pco_no_data_message)
                        .setCancelable(false)
                        .create()
                    alert?.show()
                } else {
                    val paymentPromotion = resource.data?.promotion
                    var paymentMethods = ArrayList<String>()
                    val paymentMethodsOM =
                        resource.data?.promotion?.promotionPaymentMethods
                    // Removes the account's selected method from the promotion's methods. Example:
                    // methods [A, B, C] with selected method B leave [A, C]. A missing or empty
                    // list gives an empty list.
                    if (paymentMethodsOM != null && paymentMethodsOM.isNotEmpty()) {
                        val paymentMethodSelectedOM =
                            resource.data?.paymentAccount?.paymentMethod
                        val result = paymentMethodsOM.filter { item ->
                            item != paymentMethodSelectedOM
                        }
                        paymentMethods = ArrayList(result)
                    }

                    // Missing payload fields become empty strings. The image is the style's main
                    // image, else the promotion image url, else empty, and the token is passed as
                    // is and may be null.
                    val paymentPayload = SecondPaymentMethodEntity(
                        payload?.data?.amount ?: "",
                        payload?.data?.description ?: "",
                        payload?.data?.amountPending ?: "",
                        paymentPromotion,
                        paymentMethods,
                        paymentPromotion?.style?.mainImage ?: paymentPromotion?.imageUrl
                        ?: "",
                        paymentPromotion?.style?.color ?: "",
                        payload?.data?.token
                    )
                    // The sheet is shown unless the one shown before is still up.
                    if (secondPaymentMethod?.isAdded != true) {
                        // The returned fragment is kept so the isAdded check above can tell
                        // whether it is still on screen.
                        secondPaymentMethod =
                            SecondMethodPaymentFragment.show(
                                this.supportFragmentManager,
                                paymentPayload
                            )
                    }
                }

            }
            ResourceStatus.SERVER_ERROR -> showResponseError(resource.error)
            ResourceStatus.NETWORK_ERROR -> showRestartAppActivity()
            ResourceStatus.APPLICATION_ERROR -> showRestartAppActivity()
            else -> {}
        }
    }

    fun sendMetaEvent(context: Context, eventName : String, bundle: Bundle? = null ) {
        // Creates a new logger for the given context on each call, then logs the event with the
        // optional parameters.
        val logger = AppEventsLogger.newLogger(context)
        logger.logEvent(eventName, bundle)
    }

    fun sendTikTokEvent(eventName: String, bundle: Bundle? = null) {
        // Builds a TikTok event from the name alone and passes it to TikTokBusinessSdk.
        TikTokBusinessSdk.trackTTEvent(TTBaseEvent.newBuilder(eventName).build())
    }

    fun sendGoogleAnalyticsEvent(eventName: String, bundle: Bundle? = null) {
        // Requires onCreate to have run, because that is where firebaseAnalytics is assigned.
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity reaches STARTED, as registerForActivityResult requires. The property is open so
     * subclasses can supply their own launcher.
     */
    open val getOverlayPermissionResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        }
}
