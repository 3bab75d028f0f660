package co.jalrevel.wallet.home

import co.jalrevel.wallet.storeSession
import co.jalrevel.wallet.cashIn
import co.jalrevel.wallet.signUp
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.entities.SignUp
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** The main screen for a user registered with the stand-in. */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeTest {

    @get:Rule
    val host = AppHost()

    /**
     * With the home tutorial seen (the stored flag), the main screen greets the user and shows
     * the wallet's balance from the stand-in; after a cash-in is paid, back on the screen it shows the
     * new balance; the promotions are listed under their categories.
     * A balance opens the accounts list with that account.
     */
    @Test
    fun mainScreenShowsTheStandInsBalance() {
        val phone = "3001112233"
        storeSession(host.signUp(phone))
        UserStorage.setShowedTutorialHome(true)
        host.cashIn(50000)
        host.launch()
        host.reach(MainActivity::class.java)
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().containsAll(listOf("Hola, Ana", "\$50,000")) })
        // the stand-in's promotions under their home categories
        val home = (host.current as MainActivity).pyosAdapter
        assertEquals(host.backend.state().catalogue().getAsJsonArray("categories").size() + host.backend.state().catalogue().getAsJsonArray("promotions").size(), home.itemCount)
        host.cashIn(20000)
        host.backgroundAndForeground()
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("\$70,000") })
        assertEquals(70000L, host.backend.state().user(phone)!!.getAsJsonArray("accounts")[0].asJsonObject["balance"].asLong)
        host.click("\$70,000")
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("Saldo: \$70,000") })
    }

    /** Back on the home tab from another section, the home lists the promotions anew: one that the stand-in dropped is gone. */
    @Test
    fun theHomeTabListsThePromotionsAnew() {
        val main = startMain("3001112234", tutorialSeen = true)
        assertTrue(host.waitUntil { main.pyosAdapter.itemCount > 0 })
        val before = main.pyosAdapter.itemCount
        main.bottomNavigationView!!.selectedItemId = R.id.tab_my_account
        host.idle()
        val promotions = host.backend.state().catalogue().getAsJsonArray("promotions")
        promotions.remove(promotions.indexOfFirst { it.asJsonObject["slug"].asString == "bllpymnts" })
        main.bottomNavigationView!!.selectedItemId = R.id.tab_home
        assertTrue(host.texts().toString(), host.waitUntil { main.pyosAdapter.itemCount < before })
    }

    /** The tutorial over the home, made anew by a rotation, has lost its steps: it closes and leaves the home in reach. */
    @Test
    fun aRotationClosesTheTutorialThatLostItsSteps() {
        val main = startMain("3001112235", tutorialSeen = false)
        assertTrue(host.waitUntil { main.supportFragmentManager.findFragmentByTag("signature") != null })
        val turned = host.rotate() as MainActivity
        assertTrue(host.waitUntil { turned.supportFragmentManager.findFragmentByTag("signature") == null })
    }

    private fun startMain(phone: String, tutorialSeen: Boolean): MainActivity {
        storeSession(host.signUp(phone))
        UserStorage.setShowedTutorialHome(tutorialSeen)
        host.launch()
        return host.reach(MainActivity::class.java) as MainActivity
    }
}
