/*
 * Lists the layout files on disk, maps each file name to its R.layout id through reflection, and
 * inflates it into a new AppCompatActivity set to AppTheme. Failures are collected and not thrown,
 * so a single run reports every layout that breaks, each with its root cause.
 */
package co.jalrevel.wallet.res

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import co.jalrevel.wallet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.WalletTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// Every screen opens without a missing resource: each layout of src/main/res/layout inflates with the
// app's theme, inside a fragment host (some layouts hold <fragment> tags).
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LayoutsInflateTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun everyLayoutInflatesWithTheAppTheme() {
        // The path is relative to the test's working directory; if the directory is missing,
        // listFiles returns null and the non-null assertion fails.
        val names = File("../src/main/res/layout").listFiles()!!.map { it.name.removeSuffix(".xml") }.sorted()
        // Guards against a wrong or near-empty directory making the test pass with little or
        // nothing checked.
        assertTrue(names.size > 200)
        val failed = mutableListOf<String>()
        for (name in names) {
            val id = R.layout::class.java.getField(name).getInt(null)
            // A fresh activity for each layout, so nothing left over from one inflation affects
            // the next.
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
            activity.setTheme(R.style.AppTheme)
            try {
                activity.layoutInflater.inflate(id, FrameLayout(activity), true)
                // Runs the work posted on the main looper during inflation, so its errors surface
                // inside this try.
                shadowOf(Looper.getMainLooper()).idle()
            } catch (e: Throwable) {
                // Records the deepest cause in the chain, which names the missing resource rather
                // than the wrapping inflate error.
                failed += "$name: ${generateSequence(e) { it.cause }.last()}"
            }
        }
        // Compared with an empty list, so a failure message lists every failing layout at once.
        assertEquals("layouts that fail to inflate", emptyList<String>(), failed)
    }
}
