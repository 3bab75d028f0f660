package co.jalrevel.wallet.common.Authentication

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.SignedIn
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** Session renewal with the PIN: on the stand-in's 419 and on coming back after the session lifetime. */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SessionRenewalTest {

    @get:Rule
    val host = AppHost()

    private val phone = "3187776655"

    private fun signedInAtTheMainScreen() {
        SignedIn.user(host, phone)
        host.launch()
        host.reach(MainActivity::class.java)
        assertTrue(host.waitUntil { host.texts().any { it.startsWith("Hola") } })
    }

    /** The stand-in's session expired; the next request answers 419 and the PIN renews it (a wrong one counts). */
    @Test
    fun expiredSessionIsRenewedWithThePin() {
        signedInAtTheMainScreen()
        host.backend.state().advanceClock(301_000)
        host.backgroundAndForeground()
        host.reach(PinActivity::class.java)
        host.type("pin_hidden_edittext", "1357")
        assertTrue(host.waitUntil { host.texts().contains("Intento 1 de 3") })
        host.type("pin_hidden_edittext", "2580")
        host.reach(MainActivity::class.java)
        assertEquals(0, host.backend.state().user(phone)!!.get("pinCheckFailedAttempts").asInt)
    }

    /**
     * The app keeps the lifetime that the stand-in gave at the start; back in the foreground
     * after it has passed since the last reply, it asks for the PIN itself (the stand-in's own
     * sessions last longer meanwhile, so no 419 comes).
     */
    @Test
    fun backInTheForegroundAfterTheLifetimeAsksThePin() {
        val rules = host.backend.state().catalogue().getAsJsonObject("rules")
        rules.addProperty("sessionLifetimeMillis", 8000)
        // the process first: the session then opens just before the start, well within its lifetime
        host.app
        signedInAtTheMainScreen()
        assertEquals(8000L, UserStorage.getSessionLifetimeTimeStamp())
        host.backgroundAndForeground {
            assertFalse(ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
            rules.addProperty("sessionLifetimeMillis", 300_000)
            assertTrue(host.waitUntil(20_000) { System.currentTimeMillis() - UserStorage.getUserLastTS() > 8000 })
        }
        host.reach(PinActivity::class.java)
        host.type("pin_hidden_edittext", "2580")
        host.reach(MainActivity::class.java)
        assertTrue(ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
    }
}
