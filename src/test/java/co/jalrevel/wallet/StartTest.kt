package co.jalrevel.wallet

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.entities.SignUp
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.ui.authenticate.validateLine.ValidateLineActivity
import co.jalrevel.wallet.ui.splash.SplashActivity
import co.jalrevel.wallet.ui.updateApp.UpdateAppActivity
import co.jalrevel.wallet.ui.walkthrough.WalkthroughActivity
import co.jalrevel.wallet.ui.walkthrough.WalkthroughPagerAdapter
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The start: the app launched at its launcher activity against the backend
 * stand-in, as a user meets it.
 */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartTest {

    @get:Rule
    val host = AppHost()

    /** A new device (no session stored) goes from the splash to the walkthrough. */
    @Test
    fun newDeviceGoesToTheWalkthrough() {
        assertTrue(host.launch() is SplashActivity)
        host.reach(WalkthroughActivity::class.java)
        assertTrue(host.texts().contains(host.app.getString(R.string.walkthrough_title_1)))
    }

    /** A device with a stored session goes to the main screen, after its profile is refreshed. */
    @Test
    fun storedSessionGoesToTheMainScreen() {
        storeSession(host.signUp("3001234567"))
        assertEquals(UserStorage.PIN, UserStorage.authenticationFlowCurrent())
        host.launch()
        host.reach(MainActivity::class.java)
        assertTrue(UserStorage.getIsCalledProfileShow())
    }

    /** A version below the stand-in's minimum goes to the update screen, which opens the store listing. */
    @Test
    fun oldVersionGoesToTheUpdateScreen() {
        host.backend.state().catalogue().addProperty("minimumAppVersion", "99.0.0")
        host.launch()
        host.reach(UpdateAppActivity::class.java)
        host.click("Actualizar")
        assertTrue(host.next() == null)
        assertTrue(host.outside.single().dataString!!.contains("id=co.jalrevel.wallet"))
    }

    /** The walkthrough's two pages, then Sign in opens the authentication with onboarding done. */
    @Test
    fun walkthroughPagesThenSignIn() {
        host.launch()
        val walkthrough = host.reach(WalkthroughActivity::class.java)
        val pager = walkthrough.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(2, pager.adapter!!.count)
        host.idleFor(WalkthroughActivity.MILLI_SECONDS_IN_PAGE + 500)
        assertEquals(1, pager.currentItem)
        val page = (pager.adapter as WalkthroughPagerAdapter).getItem(1).requireView()
        assertEquals(host.app.getString(R.string.walkthrough_title_2), page.findViewById<TextView>(R.id.walkthrough_title).text.toString())
        assertFalse(SystemStorage.hasCompletedTheOnboarding())
        host.click(host.app.getString(R.string.sign_in))
        host.reach(AuthenticateActivity::class.java)
        assertTrue(SystemStorage.hasCompletedTheOnboarding())
    }

    /** Register goes through ValidateLineActivity, whose accept marks onboarding done and opens the authentication. */
    @Test
    fun registerValidatesTheLineThenAuthenticates() {
        host.launch()
        host.reach(WalkthroughActivity::class.java)
        host.click(host.app.getString(R.string.walkthrough_register))
        host.reach(ValidateLineActivity::class.java)
        assertFalse(SystemStorage.hasCompletedTheOnboarding())
        host.click("Aceptar")
        host.reach(AuthenticateActivity::class.java)
        assertTrue(SystemStorage.hasCompletedTheOnboarding())
    }
}
