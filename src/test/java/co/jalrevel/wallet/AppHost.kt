package co.jalrevel.wallet

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import co.jalrevel.wallet.backend.BackendServer
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.util.system.UserStorage
import com.google.android.gms.maps.internal.MapRendererStandIn
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.segment.analytics.Analytics
import io.branch.referral.Branch
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.security.Permission
import java.time.Duration
import java.util.Random
import javax.net.ssl.HttpsURLConnection

/**
 * The app's host in Robolectric, for the tests and the start command: before the Application is
 * created (the test class carries @LazyApplication(ON) and runs with WalletTestRunner) it starts the
 * backend stand-in on a free port and points `wallet.api.url` at it, or at a stand-in already
 * stopped when [standInUp] is false; it grants the normal permissions that the manifest asks for, as
 * an install does; Retrofit takes its Android platform, whose callbacks are posted to the main
 * looper. It then drives the app as a user: launches the launcher activity of the manifest, opens
 * each screen that the app starts (the one before paused and stopped, or destroyed when it
 * finished), hands a screen's result back to the screen that started it for one, reads what a
 * screen shows, clicks, types and goes back. At the end every screen is
 * destroyed and the process lifecycle left stopped, so the next test starts like a new process.
 */
class AppHost(private val standInUp: Boolean = true) : ExternalResource() {

    lateinit var backend: BackendServer

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The task's screens, the top one last. */
    private val stack = mutableListOf<ActivityController<out Activity>>()

    /** Intents that the app started towards other apps (the store, the browser...). */
    val outside = mutableListOf<Intent>()

    /** Each screen started for a result: the screen that started it, and the intent it started. */
    private val requests = mutableMapOf<Activity, Pair<Activity, Intent>>()

    val current: Activity get() = stack.last().get()

    override fun before() {
        // As on a device, Retrofit posts its callbacks to the main looper: it picks its Android
        // platform by the VM's name, once per class loader.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, javaClass.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        // androidx.startup keeps what it started in a process-wide instance: a new process has none.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // the process lifecycle too: a new process has no screen started yet and no observer
        val process = ProcessLifecycleOwner.get()
        fun reset(name: String, value: Any) =
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        reset("startedCounter", 0)
        reset("resumedCounter", 0)
        reset("pauseSent", true)
        reset("stopSent", true)
        reset("registry", LifecycleRegistry(process))
        // and Segment keeps its one client in the process
        Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }.let { field ->
            (field.get(null) as Analytics?)?.let { old ->
                field.set(null, null)
                old.shutdown()
            }
        }
        // and the view models' factory keeps the Application that it was first made with
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        grantInstallPermissions(
            "android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.WAKE_LOCK",
            "android.permission.USE_BIOMETRIC",
            "android.permission.USE_FINGERPRINT",
            "com.google.android.c2dm.permission.RECEIVE"
        )
        // a device has its own ANDROID_ID, which the app sends as the device's id
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "%016x".format(Random().nextLong()))
        // as on a device, a bound service of the app is created and answers with its own binder
        // (Firebase's sessions bind theirs as the app starts)
        System.setProperty("robolectric.bindRealServices", "true")
        // Google Play services' map renderer does not run here: its stand-in serves the Maps SDK
        MapRendererStandIn.install()
        // the device plays the sounds that the app's libraries play (the scanner's beep), a second long
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        backend = BackendServer.start(0)
        if (!standInUp) backend.stop()
        System.setProperty("wallet.api.url", backend.url())
        // and Branch's SDK, started anew as in a new process, at its API on the stand-in, which it
        // reaches over https only
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
        Branch.setAPIUrl(backend.branchUrl())
        HttpsURLConnection.setDefaultSSLSocketFactory(BackendServer.clientSocketFactory())
        guardExit()
    }

    override fun after() {
        while (stack.isNotEmpty()) close(stack.removeAt(stack.size - 1))
        // ProcessLifecycleOwner dispatches the app's stop 700 ms after its last screen stops
        idleFor(1000)
        // Branch's request under way ends in this process, not in the next one's (one to a stopped
        // stand-in is not tried again)
        Branch.getInstance()?.let { branch ->
            branch.setRetryCount(0)
            val requesting = Branch::class.java.getDeclaredField("networkCount_").apply { isAccessible = true }
            waitUntil(5000) { requesting.getInt(branch) == 0 }
        }
        // the observers that this Application registered on the process lifecycle see no screen,
        // and UserStorage's in-memory copies go with the process
        (app as WalletApplication).currentActivity = null
        UserStorage.clearSettings(app)
        if (standInUp) backend.stop()
        System.clearProperty("wallet.api.url")
    }

    private fun grantInstallPermissions(vararg permissions: String) {
        ShadowInstrumentation::class.java.getDeclaredMethod("grantPermissions", Array<String>::class.java)
            .apply { isAccessible = true }
            .invoke(instrumentation(), permissions)
    }

    private fun instrumentation() = Shadow.extract<ShadowInstrumentation>(InstrumentationRegistry.getInstrumentation())

    // ---- the main looper and the network ----

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Idles the main looper until [done] holds or [timeoutMillis] of real time pass: the replies of
     * the stand-in come on OkHttp's threads and are posted to the main looper. The looper's clock
     * moves on with the real one, as a device's does: a reply that comes late still gets its frames
     * and the delayed posts that follow it.
     */
    fun waitUntil(timeoutMillis: Long = 15000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle()
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
            idleFor(20)
        }
    }

    // ---- screens ----

    /** Starts the app as the launcher does: the launcher intent of the manifest. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest has no launcher activity")
        return open(intent)
    }

    /** Opens a screen of the app from its intent, as Android does on startActivity. */
    fun open(intent: Intent): Activity {
        val below = stack.lastOrNull()
        below?.pause()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className, true, javaClass.classLoader) as Class<out Activity>
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            while (stack.isNotEmpty()) close(stack.removeAt(stack.size - 1))
        }
        val controller = Robolectric.buildActivity(type, intent).setup()
        if (below != null && requestCode(intent) >= 0) requests[controller.get()] = below.get() to intent
        if (below != null && stack.contains(below)) {
            stack.remove(below)
            if (below.get().isFinishing) {
                close(below)
                handBack(below.get())
            } else {
                below.stop()
                stack.add(below)
            }
        }
        stack.add(controller)
        idle()
        return controller.get()
    }

    /**
     * Waits for the next screen that the app starts and opens it; an intent towards another app is
     * kept in [outside]. Null when the app starts nothing within [timeoutMillis].
     */
    fun next(timeoutMillis: Long = 15000): Activity? {
        val started = shadowOf(app)
        if (!waitUntil(timeoutMillis) { started.peekNextStartedActivity() != null }) return null
        val intent = started.nextStartedActivity
        if (intent.component?.packageName != app.packageName) {
            outside.add(intent)
            return null
        }
        return open(intent)
    }

    /**
     * Like [next], for a screen started with FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP as
     * Android runs it: the screens above the task's screen of that type close, and that screen comes
     * back with the intent in onNewIntent; with no such screen it opens as [next] opens it.
     */
    fun nextClearTop(timeoutMillis: Long = 15000): Activity? {
        val started = shadowOf(app)
        if (!waitUntil(timeoutMillis) { started.peekNextStartedActivity() != null }) return null
        val intent = started.nextStartedActivity
        val target = stack.indexOfLast { it.get().javaClass.name == intent.component?.className }
        if (target < 0) return open(intent)
        while (stack.size > target + 1) close(stack.removeAt(stack.size - 1))
        stack.last().restart().newIntent(intent).resume().topActivityResumed(true)
        idle()
        return current
    }

    /** Follows the screens that the app starts until it shows one of type [type]. */
    fun <T : Activity> reach(type: Class<T>, timeoutMillis: Long = 20000): T {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!type.isInstance(stack.lastOrNull()?.get())) {
            val left = end - System.currentTimeMillis()
            if (left <= 0 || next(left) == null) {
                error("${type.simpleName} not reached; the screen is ${stack.lastOrNull()?.get()?.javaClass?.simpleName}: ${texts()}")
            }
        }
        return type.cast(current)
    }

    /** Back, as the system button: the top screen handles it, and when it finishes the one below comes back. */
    fun back() {
        @Suppress("DEPRECATION")
        current.onBackPressed()
        idle()
        settle()
    }

    /**
     * Closes the screens that finished; the one left on top is started again, gets the results of
     * those that it started for one, and is resumed.
     */
    fun settle() {
        val finished = stack.filter { it.get().isFinishing }.asReversed()
        for (controller in finished) {
            stack.remove(controller)
            close(controller)
        }
        if (finished.isNotEmpty() && stack.isNotEmpty()) {
            val top = stack.last().restart()
            finished.forEach { handBack(it.get()) }
            top.resume().topActivityResumed(true)
        }
        idle()
    }

    /** As Android does: the result of [finished], if it was started for one, goes to the screen that started it, if still there. */
    private fun handBack(finished: Activity) {
        val (requester, intent) = requests.remove(finished) ?: return
        if (stack.none { it.get() === requester }) return
        val result = shadowOf(finished)
        shadowOf(requester).receiveResult(intent, result.resultCode, result.resultIntent)
    }

    /** The request code that the app started [intent] with, as Robolectric logged it; -1 when not for a result. */
    private fun requestCode(intent: Intent): Int = runCatching {
        val logged = ShadowInstrumentation::class.java.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent::class.java)
            .apply { isAccessible = true }
            .invoke(instrumentation(), intent)
        logged.javaClass.getDeclaredField("requestCode").apply { isAccessible = true }.getInt(logged)
    }.getOrDefault(-1)

    /**
     * Answers as the other app would the last intent that the app started towards one ([outside])
     * for a result: [resultCode] and [data] go back to the screen on top, which started it.
     */
    fun answer(resultCode: Int, data: Intent?) {
        shadowOf(current).receiveResult(outside.last(), resultCode, data)
        idle()
    }

    private fun close(controller: ActivityController<out Activity>) {
        // a screen is paused and stopped once, as Android does: one paused or stopped already is not paused again
        val state = (controller.get() as? LifecycleOwner)?.lifecycle?.currentState ?: Lifecycle.State.RESUMED
        if (state.isAtLeast(Lifecycle.State.RESUMED)) runCatching { controller.pause() }
        if (state.isAtLeast(Lifecycle.State.STARTED)) runCatching { controller.stop() }
        runCatching { controller.destroy() }
    }

    /** Moves the app to the background (its screen stopped) and back, as the home button and the recents do. */
    fun backgroundAndForeground(whileAway: () -> Unit = {}) {
        val top = stack.last()
        top.pause().stop()
        idleFor(1000)
        whileAway()
        top.restart().resume().topActivityResumed(true)
        idle()
    }

    /** Turns the device, as a rotation does: the top screen saves its state and a new one is made from it. */
    fun rotate(): Activity {
        stack.last().recreate()
        idle()
        return current
    }

    // ---- what the screen shows ----

    /** The texts shown on the top screen, and in the dialog and the toast over it. */
    fun texts(activity: Activity? = stack.lastOrNull()?.get()): List<String> {
        val out = mutableListOf<String>()
        if (activity != null) collectTexts(activity.window.decorView, out)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let {
            out.add("[dialog]")
            collectTexts(it, out)
        }
        ShadowToast.getTextOfLatestToast()?.let { out.add("[toast] $it") }
        return out
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.getGlobalVisibleRect(Rect())) {
            val text = view.text?.toString()?.trim().orEmpty()
            when {
                text.isNotEmpty() -> out.add(if (view is EditText) "[${fieldName(view)}] $text" else text)
                view is EditText -> out.add("[${fieldName(view)}] ${view.hint ?: ""}")
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }

    private fun fieldName(view: View): String =
        if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("field") else "field"

    /** The shown view whose text is [label] (case and spaces aside). */
    fun viewWithText(label: String): View? {
        val roots = listOfNotNull(
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView,
            stack.lastOrNull()?.get()?.window?.decorView
        )
        for (root in roots) find(root) { it is TextView && it.text.toString().trim().equals(label.trim(), true) }?.let { return it }
        return null
    }

    /**
     * Clicks the shown view whose text is [label], or the clickable view that holds it, first
     * scrolled into the window as a user scrolls to it; fails when it still lies outside the
     * window or has no size.
     */
    fun click(label: String) {
        var view: View? = viewWithText(label) ?: error("no \"$label\" on the screen: ${texts()}")
        while (view != null && !view.isClickable) view = view.parent as? View
        if (view == null) error("\"$label\" is not clickable")
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle()
        if (view.width == 0 || view.height == 0 || !view.getGlobalVisibleRect(Rect())) {
            error("\"$label\" lies outside the window or has no size: ${texts()}")
        }
        view.performClick()
        idle()
    }

    /** Types [value] into the shown field whose id name or hint is [field]. */
    fun type(field: String, value: String) {
        val root = current.window.decorView
        val view = find(root) { it is EditText && (fieldName(it) == field || it.hint?.toString()?.equals(field, true) == true) }
            ?: error("no field \"$field\" on the screen: ${texts()}")
        (view as EditText).setText(value)
        idle()
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (!view.isShown) return null
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * The camera, which doesn't run here, shows the QR code [code] to the scanner on top: the code
     * reaches its BarcodeView as the library's decoder thread reports a decoded one.
     */
    fun scan(code: String) {
        val view = find(current.window.decorView) { it is BarcodeView } ?: error("no scanner on the screen: ${texts()}")
        val handler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(view) as Handler
        val decoded = BarcodeResult(Result(code, null, null, BarcodeFormat.QR_CODE), null)
        Message.obtain(handler, com.google.zxing.client.android.R.id.zxing_decode_succeeded, decoded).sendToTarget()
        idle()
    }

    /** A PNG of the top screen; it shows the pixels only in Robolectric's NATIVE graphics mode. */
    fun screenshot(file: File) {
        val root = current.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    // ---- the app ending its own process ----

    private class ProcessExit(val status: Int) : SecurityException("exit $status")

    /**
     * The app's Runtime.exit ends the "process" here (a ProcessExit thrown where it is called), not
     * the JVM: Crashlytics' handler of uncaught exceptions exits, also from library threads that
     * outlive a test. Installed once for the JVM.
     */
    private class ExitGuard : SecurityManager() {
        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
        override fun checkExit(status: Int) {
            // the test runner itself ends the test JVM when the tests are done
            if (Thread.currentThread().stackTrace.any { it.className.startsWith("org.apache.maven.surefire.") }) return
            println("[host] the app ends its process (exit $status) at:")
            Thread.currentThread().stackTrace.drop(2).take(12).forEach { println("[host]   $it") }
            throw ProcessExit(status)
        }
    }

    @Suppress("DEPRECATION")
    private fun guardExit() {
        if (System.getSecurityManager() !is ExitGuard) System.setSecurityManager(ExitGuard())
    }

    /**
     * Runs [block]; true when the app ended its process in it (Runtime.exit), as a device would then
     * show the launcher or the screen started just before.
     */
    fun exits(block: () -> Unit): Boolean {
        return try {
            block()
            false
        } catch (e: Throwable) {
            var cause: Throwable? = e
            while (cause != null && cause !is ProcessExit) cause = cause.cause
            if (cause == null) throw e
            true
        }
    }
}
