package co.jalrevel.wallet

import co.jalrevel.wallet.ui.splash.RestartAppActivity
import co.jalrevel.wallet.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The start with the stand-in down (the backend unreachable). */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartStandInDownTest {

    @get:Rule
    val host = AppHost(standInUp = false)

    /** The splash fails to reach the backend: RestartAppActivity says so, and Retry starts again at the splash. */
    @Test
    fun restartScreenThenRetryStartsAtTheSplash() {
        host.launch()
        host.reach(RestartAppActivity::class.java)
        assertTrue(host.texts().containsAll(listOf(
            host.app.getString(R.string.title_no_conection),
            host.app.getString(R.string.msg_no_connection)
        )))
        assertTrue(host.exits { host.click(host.app.getString(R.string.btn_retry)) })
        val next = shadowOf(host.app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
    }
}
