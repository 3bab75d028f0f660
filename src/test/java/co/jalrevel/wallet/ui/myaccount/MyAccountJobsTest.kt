/*
 * Tests the My account tab's logout and referral screen against the backend. openMyAccount signs
 * in the default user and selects the tab. The logout test taps the last row, confirms, and then
 * checks the app, the stored flow and the server's rejection of the old session token. The
 * referral test waits for the code to load, then reads the share chooser for the code and the
 * invitation link.
 */
package co.jalrevel.wallet.ui.myaccount

import android.content.Intent
import android.view.View
import android.widget.ListView
import androidx.constraintlayout.widget.ConstraintLayout
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.SignedIn
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.ui.splash.SplashActivity
import co.jalrevel.wallet.util.analytics.DeepLink
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.net.HttpURLConnection
import java.net.URL

/** The My account tab, the referral screen and its share, and logout. */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MyAccountJobsTest {

    @get:Rule
    val host = AppHost()

    /**
     * Unlike the other tests' helper, it passes no phone and sets no tutorial flag.
     */
    private fun openMyAccount(): MainActivity {
        SignedIn.user(host)
        host.launch()
        val main = host.reach(MainActivity::class.java)
        main.bottomNavigationView!!.selectedItemId = R.id.tab_my_account
        host.idle()
        return main
    }

    @Test
    fun logoutEndsTheSessionOnTheStandInAndGoesBackToTheSplash() {
        val main = openMyAccount()
        // Taken before logout so the same token can be sent to the backend once the session has
        // ended.
        val session = UserStorage.getSessionToken()
        assertTrue(host.texts().toString(), host.texts().contains("Ana Pérez"))
        val list = main.findViewById<ListView>(R.id.my_account_list)
        // Logout is taken to be the last row of the list.
        val last = list.adapter.count - 1
        list.performItemClick(null, last, list.adapter.getItemId(last))
        host.idle()
        host.click("Aceptar")
        val started = shadowOf(host.app)
        // Pulls started intents off the queue until one targets SplashActivity, skipping any that
        // come before it; when the queue is empty, the sequence ends and waitUntil tries again.
        assertTrue(host.waitUntil { generateSequence { started.nextStartedActivity }.any { it.component?.className == SplashActivity::class.java.name } })
        assertTrue(main.isFinishing)
        assertEquals("NONE", UserStorage.authenticationFlowCurrent())
        val connection = URL(host.backend.url() + "user/profile/show").openConnection() as HttpURLConnection
        connection.setRequestProperty("X-Session-Token", session)
        // A 401 for the old token shows the session ended on the server as well, not just on the
        // device.
        assertEquals(401, connection.responseCode)
    }

    @Test
    fun referralScreenShowsTheCodeOfTheStandIn() {
        val main = openMyAccount()
        main.findViewById<ConstraintLayout>(R.id.container_referral).performClick()
        // A lambda, so the view is looked up again on every poll, while it may not exist yet.
        val codeView = { main.findViewById<android.widget.TextView>(R.id.referral_code) }
        assertTrue(host.texts().toString(), host.waitUntil { codeView()?.text?.isNotEmpty() == true })
        val code = codeView().text.toString()
        assertTrue(host.texts().toString(), host.texts().any { it.startsWith("Invita y gana") })
        assertTrue(host.texts().toString(), host.texts().any { it.contains("Comparte tu código $code") })
        // the share waits for Branch's link to the user's invitation, made by the stand-in, and offers it with the code
        main.findViewById<View>(R.id.referral_share_img).performClick()
        val started = shadowOf(host.app)
        // peek leaves the intent in the queue, so polling does not consume it before
        // nextStartedActivity reads it.
        assertTrue(host.waitUntil { started.peekNextStartedActivity() != null })
        val chooser = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text ends with a space and the link "referido-Ana-" plus the last four characters of
        // the user's token; a token ending in "x9k2" gives ".../referido-Ana-x9k2".
        assertTrue(shared, shared.contains(code) && shared.endsWith(" https://${DeepLink.ATTRIBUTION_LINK_JALREVEL}/referido-Ana-" + UserStorage.getUserData().token.takeLast(4)))
    }
}
