/*
 * Base fragment that passes loading, error and restart display on to its hosting activity, and
 * logs lifecycle events and debug traces. The display methods look up the host on each call
 * through getWalletAppCompatActivity and do nothing while the fragment is detached, because the
 * safe calls skip a null activity. The logging helpers tag each line with the class name and an
 * identity hash, so several live instances can be told apart. Subclasses override onBackPressed to
 * take over the back press and leave this default of false to let the host handle it.
 */
package co.jalrevel.wallet.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.GenericResponse
import co.jalrevel.wallet.entities.WalletStatusResponse
import co.jalrevel.wallet.util.ActivityResultCompat
import co.jalrevel.wallet.util.LogJalreVel
import java.io.PrintWriter
import java.io.StringWriter

open class FragmentWallet constructor(var title: String = "", layout: Int = 0) : Fragment(layout), BaseView,
    OnBackPressed, ActivityResultCompat {

    private val activityResultLauncher = getActivityResultLauncher(this)
    override fun getActivityResultLauncher(): ActivityResultLauncher<Pair<Int, Intent>> = activityResultLauncher

    override fun onBackPressed():Boolean {
        return false
    }

    companion object {
        val TAG = FragmentWallet::class.java.simpleName
    }

    /**
     * The cast `as WalletAppCompatActivity?` accepts only null. A host of any other type throws
     * ClassCastException.
     */
    val walletAppCompatActivity: WalletAppCompatActivity?
        get() = activity as WalletAppCompatActivity?

    /**
     * The cast is unchecked, so this must only be called while attached to a BaseActivity.
     * Otherwise it throws.
     */
    val baseActivity: BaseActivity
        get() = activity as BaseActivity

    val main: MainActivity
        get() = activity as MainActivity

    override fun showLoader(loading: Int) {
        walletAppCompatActivity?.showLoaderWallet(loading)
    }

    override fun dismissLoader() {
        walletAppCompatActivity?.dismissLoaderWallet()
    }

    override fun showRestartAppActivity() {
        walletAppCompatActivity?.startRetryViewActivity()
    }

    override fun showError(genericResponse: GenericResponse?) {
        walletAppCompatActivity?.showError(genericResponse)
    }

    fun showError(walletStatusResponse: WalletStatusResponse) {
        walletAppCompatActivity?.showError(walletStatusResponse)
    }

    /**
     * Logs the throwable's message before handing the throwable itself to the host activity, so
     * the log keeps it even when detached.
     */
    override fun showResponseError(t: Throwable?) {
        LogJalreVel.e(FragmentWallet::class.java.simpleName, "apiPromotions error: " + t?.message)
        walletAppCompatActivity?.apiFailure(t)
    }

    /**
     * Prints every frame of the current thread's stack, one per tab-indented line, under a
     * STACKTRACE header, and logs the whole text through logWithCaller.
     */
    fun logStackTrace() {

        val currentThread = Thread.currentThread()
        val stackTraceElements = currentThread.stackTrace
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        pw.println("STACKTRACE")
        for (element in stackTraceElements) {
            pw.println("\t" + element)
        }
        logWithCaller("" + sw.toString())
    }

    /**
     * Takes the method name from the stack frame at fixed depth 3. Calling this through another
     * helper such as logStackTrace shifts which method gets named.
     */
    fun logWithCaller(message: String) {
        val caller = Thread.currentThread().stackTrace[3]
        logError("." + caller.methodName + " - " + message)
    }

    /**
     * Tells this fragment instance apart, as the log lines do; a subclass may give its own.
     */
    open fun hashIdentifier(): String = System.identityHashCode(this).toString()

    fun logError(message: String) {
        LogJalreVel.e(this.javaClass.simpleName, "[" + System.identityHashCode(this) + "] " + message);
    }

    fun logInfo(message: String) {
        LogJalreVel.i(this.javaClass.simpleName, "[" + System.identityHashCode(this) + "] " + message)
    }

    /**
     * Unlike the other host lookups, `as?` also tolerates a host of another type and then silently
     * shows nothing.
     */
    fun showFragment(fragment: FragmentWallet, fragmentTag: String, addToBackStack: Boolean, animations: Boolean = false) {
        (activity as? WalletAppCompatActivity)?.showFragment<ViewBinding>(fragment, fragmentTag, addToBackStack, animations)
    }

    /**
     * Every lifecycle override calls super first and logs afterwards, so the log line appears only
     * once the framework step has finished.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        logInfo("Fragment Lifecycle - onAttach")
    }


    override fun onCreate(savedBundleInstance: Bundle?) {
        super.onCreate(savedBundleInstance)
        logInfo("Fragment Lifecycle - onCreate")
    }


    override fun onStart() {
        super.onStart()
        logInfo("Fragment Lifecycle - onStart")
    }

    override fun onResume() {
        super.onResume()
        logInfo("Fragment Lifecycle - onResume");
    }


    override fun onPause() {
        super.onPause()
        logInfo("Fragment Lifecycle - onPause")
    }

    override fun onStop() {
        super.onStop()
        logInfo("Fragment Lifecycle - onStop")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        logInfo("Fragment Lifecycle - onSaveInstanceState")
    }

    override fun onDestroy() {
        super.onDestroy()
        logInfo("Fragment Lifecycle - On Destroy")
    }


    override fun onDetach() {
        super.onDetach()
        logInfo("Fragment Lifecycle - onDetach")
    }

}
