package co.jalrevel.wallet

import android.app.Activity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/**
 * The start command (README, "Start"): the backend stand-in on a free port, then the app launched
 * at the launcher activity of its manifest as Android launches it, the Application created by
 * Robolectric. Each screen that the app goes to is printed (its activity and the texts it shows)
 * with a screenshot in app/target/screenshots/ where Robolectric's native graphics run on this
 * machine. `-Dstart.steps="click:Label;type:field=value;back;wait"` plays simple steps after that,
 * each followed by the screens it leads to. Named so that the test run of the build leaves it out.
 */
@RunWith(StartApp.Runner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartApp {

    /** Robolectric's NATIVE graphics mode when its native library is there for this system, else its default mode. */
    class Runner(testClass: Class<*>) : WalletTestRunner(chooseGraphics(testClass))

    @get:Rule
    val host = AppHost()

    private val shots = File(System.getProperty("basedir", "."), "target/screenshots")
    private var count = 0
    private var shown: Activity? = null

    @Test
    fun start() {
        println("[start] backend stand-in at ${host.backend.url()}")
        println("[start] graphics: $graphicsNote")
        shots.listFiles()?.forEach { it.delete() }
        host.launch()
        show()
        follow()
        val steps = System.getProperty("start.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        for (step in steps) {
            println("[start] step: $step")
            val exited = host.exits {
                when {
                    step.startsWith("click:") -> host.click(step.removePrefix("click:"))
                    step.startsWith("type:") -> step.removePrefix("type:").split('=', limit = 2)
                        .let { host.type(it[0].trim(), it.getOrElse(1) { "" }) }
                    step == "back" -> host.back()
                    step == "wait" -> host.waitUntil(3000) { false }
                    else -> println("[start] unknown step (click:Label, type:field=value, back, wait)")
                }
            }
            if (exited) println("[start] the app ended its process; Android starts it again with the screen it asked for")
            host.settle()
            if (host.current !== shown) show()
            follow()
        }
    }

    /** Opens and prints each screen that the app starts, until it starts none for a few seconds. */
    private fun follow() {
        while (true) {
            val before = host.outside.size
            if (host.next(5000) == null) {
                host.outside.drop(before).forEach { println("[start] the app opens another app: $it") }
                if (host.outside.size == before) break
                continue
            }
            show()
        }
        host.settle()
        if (host.current !== shown) show()
    }

    private fun show() {
        val activity = host.current
        shown = activity
        count++
        println("[start] ---- screen $count: ${activity.javaClass.name.removePrefix("co.jalrevel.wallet.")}")
        host.texts().forEach { println("[start]   $it") }
        if (nativeGraphics) {
            val file = File(shots, "%02d-%s.png".format(count, activity.javaClass.simpleName))
            host.screenshot(file)
            println("[start]   screenshot: ${file.path}")
        }
    }

    // the runner chose the mode before the sandbox; the test reads it back from the system properties
    private val nativeGraphics = System.getProperty("robolectric.graphicsMode") == "NATIVE"
    private val graphicsNote = System.getProperty("start.graphics").orEmpty()

    companion object {
        private fun chooseGraphics(testClass: Class<*>): Class<*> {
            val os = System.getProperty("os.name").lowercase()
            val arch = System.getProperty("os.arch").let { if (it == "amd64") "x86_64" else it }
            val library = when {
                os.contains("linux") -> "native/linux/$arch/librobolectric-nativeruntime.so"
                os.contains("mac") -> "native/mac/$arch/librobolectric-nativeruntime.dylib"
                os.contains("win") -> "native/windows/$arch/robolectric-nativeruntime.dll"
                else -> ""
            }
            if (library.isNotEmpty() && StartApp::class.java.classLoader.getResource(library) != null) {
                System.setProperty("robolectric.graphicsMode", "NATIVE")
                System.setProperty("start.graphics", "NATIVE, screenshots in app/target/screenshots/")
            } else {
                System.setProperty("start.graphics", "no screenshots: Robolectric has no native graphics for $os/$arch")
            }
            return testClass
        }
    }
}
