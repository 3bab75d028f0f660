package co.jalrevel.wallet.ui.menu.promotionPurchaseHistory

import co.jalrevel.wallet.cashIn
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import co.jalrevel.wallet.ui.promotionalBalance.EmptyStatePromotionalFragment
import co.jalrevel.wallet.ui.promotionalBalance.MainPromotionalBalance
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.SignedIn
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.util.system.UserStorage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** The bonuses by status and the history; a referral code that the stand-in doesn't know. */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HistoryAndBonusesTest {

    @get:Rule
    val host = AppHost()

    private fun openMain(): MainActivity {
        host.launch()
        return host.reach(MainActivity::class.java)
    }

    /** A signed-in user with a $30,000 cash-in, on the main screen's history tab. */
    private fun openHistory(): MainActivity {
        SignedIn.user(host)
        host.cashIn(30000)
        val main = openMain()
        main.bottomNavigationView!!.selectedItemId = R.id.tab_history
        host.idle()
        return main
    }

    private fun call(method: String, path: String, session: String, body: String? = null): JsonObject {
        val connection = URL(host.backend.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("X-Session-Token", session)
        connection.setRequestProperty("Content-Type", "application/json")
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return JsonParser.parseString(stream.bufferedReader().readText()).asJsonObject
    }

    /** The texts that the fragments of type [T] show. */
    private inline fun <reified T : Fragment> MainActivity.textsOf(): List<String> =
        supportFragmentManager.fragments.filter { it is T && it.isVisible }.flatMap { collect(it.requireView()) }

    private fun collect(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (!view.isShown) return out
        if (view is TextView && view.getGlobalVisibleRect(Rect())) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
        return out
    }

    @Test
    fun historyListsTheStandInTransactionsByDirection() {
        val main = openHistory()
        // the flag mobileListBonificationsEnabled is on in the stand-in: the options list first
        host.click("Pagos y transferencias")
        assertTrue(host.texts().toString(), host.waitUntil { main.textsOf<MainHistoryFragment>().any { it.contains("30,000") } })
        host.click(main.getString(R.string.purchase_direction_debit))
        host.idleFor(1000)
        // the debit page: the stand-in's one movement is a credit
        val debit = main.supportFragmentManager.fragments.first { it is MainHistoryFragment }.childFragmentManager.fragments[1]
        assertTrue(debit.requireView().findViewById<View>(R.id.tv_history_empty).isShown)
    }

    /** The history's options, shown again after the transfer options, are still the history's own. */
    @Test
    fun historyOptionsStayTheirsAfterTheTransferOptions() {
        val main = openHistory()
        main.bottomNavigationView!!.selectedItemId = R.id.tab_p2p
        host.idle()
        host.click("Cancelar")
        // the up arrow of the transfer leads to the transfer options
        shadowOf(main).clickMenuItem(android.R.id.home)
        host.idle()
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains(main.getString(R.string.transfer_option_title)) })
        main.bottomNavigationView!!.selectedItemId = R.id.tab_history
        host.idle()
        assertTrue(host.texts().toString(), host.texts().contains(main.getString(R.string.historic_option_banner_title)))
        host.click("Pagos y transferencias")
        assertTrue(host.texts().toString(), host.waitUntil { main.textsOf<MainHistoryFragment>().any { it.contains("30,000") } })
    }

    @Test
    fun historyWithTheFlagOffHasItsThreeTabs() {
        host.backend.state().catalogue().getAsJsonObject("featureFlags").addProperty("mobileListBonificationsEnabled", false)
        val main = openHistory()
        assertTrue(host.texts().toString(), host.waitUntil { main.textsOf<NewHistoryFragment>().any { it.contains("30,000") } })
        // its pager's pages belong to the activity (userHistoryAdapter is built on it)
        val pages = { main.supportFragmentManager.fragments }
        host.click(main.getString(R.string.purchase_direction_debit))
        host.idleFor(1000)
        assertTrue(host.waitUntil { pages().any { it is DebitHistoryFragment && it.requireView().findViewById<View>(R.id.debitHistoryLyEmptyData).isShown } })
        host.click(main.getString(R.string.purchase_direction_credit))
        host.idleFor(1000)
        assertTrue(host.waitUntil { pages().any { it is CreditHistoryFragment && it.requireView().findViewById<RecyclerView>(R.id.creditHistoryFragmentRv).adapter?.itemCount == 1 } })
    }

    /** The history with no movements yet: the page says so, and a swipe fetches what came in since. */
    @Test
    fun anEmptyHistoryIsRefreshedBySwiping() {
        host.backend.state().catalogue().getAsJsonObject("featureFlags").addProperty("mobileListBonificationsEnabled", false)
        SignedIn.user(host)
        val main = openMain()
        main.bottomNavigationView!!.selectedItemId = R.id.tab_history
        val all = { main.supportFragmentManager.fragments.firstOrNull { it is AllHistoryFragment }?.view }
        assertTrue(host.waitUntil { all()?.findViewById<View>(R.id.allHistoryLyEmptyData)?.isShown == true })
        host.cashIn(30000)
        // what the layout calls when the list is pulled down
        val swipe = all()!!.findViewById<SwipeRefreshLayout>(R.id.allHistoryFragmentSly)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(host.waitUntil { all()?.findViewById<RecyclerView>(R.id.allHistoryFragmentRv)?.adapter?.itemCount == 1 })
    }

    @Test
    fun bonusesShowByStatusWithAnEmptyPageForACategoryWithout() {
        SignedIn.user(host, "3001110001", "Beto")
        val beto = UserStorage.getSessionToken()
        SignedIn.user(host, "3001110003", "Carla")
        val carla = UserStorage.getSessionToken()
        SignedIn.user(host)
        val ana = UserStorage.getSessionToken()
        val rules = host.backend.state().catalogue().getAsJsonObject("rules")
        // Ana's own bonus for using Beto's code is made already lapsed; Carla then uses Ana's code
        rules.addProperty("bonusDays", -1)
        val betoCode = call("GET", "user/referrals_info", beto)["data"].asJsonObject["referenceCode"].asString
        call("POST", "user/redeem_reference_code", ana, """{"code":"$betoCode"}""")
        rules.addProperty("bonusDays", 30)
        val anaCode = call("GET", "user/referrals_info", ana)["data"].asJsonObject["referenceCode"].asString
        call("POST", "user/redeem_reference_code", carla, """{"code":"$anaCode"}""")

        val main = openMain()
        main.bottomNavigationView!!.selectedItemId = R.id.tab_history
        host.idle()
        // the second option lies below the banner: the user scrolls to it
        main.findViewById<RecyclerView>(R.id.recycler_options_list).scrollToPosition(1)
        host.idle()
        host.click("Saldos promocionales")
        host.idleFor(100)
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("Bono por referir a Carla") })
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Referrals", "Cashback", "\$10,000")))
        // the chips scroll sideways: the user brings the second one in
        main.findViewById<RecyclerView>(R.id.quantity_recycler).scrollToPosition(1)
        host.idle()
        host.click(main.getString(R.string.expired))
        host.idleFor(100)
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("Bono de bienvenida por referido") })
        host.click("Cashback")
        // the old ViewPager scrolls as it draws, which Robolectric doesn't: the page is read from its view
        assertEquals(1, main.findViewById<ViewPager>(R.id.promotional_view_pager).currentItem)
        val balance = main.supportFragmentManager.fragments.first { it is MainPromotionalBalance }
        val empty = balance.childFragmentManager.fragments.first { it is EmptyStatePromotionalFragment }
        assertEquals(main.getString(R.string.promotional_balance_empty_text, "cashback"),
            empty.requireView().findViewById<TextView>(R.id.empty_state_text).text.toString())
    }

    @Test
    fun aReferralCodeTheStandInDoesNotKnowIsRefused() {
        SignedIn.user(host)
        val session = UserStorage.getSessionToken()
        // as the sign-up screens leave it for a new user while referrals are on
        UserStorage.setRedeemCodeWelcome(true)
        openMain()
        // the welcome alert of the referral code, under the loaders that came after it
        val alert = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.input_edit_text) != null }
        alert.findViewById<EditText>(R.id.input_edit_text).setText("NOEXISTE")
        alert.findViewById<TextView>(R.id.button_positive).performClick()
        val error = { alert.findViewById<TextView>(R.id.text_error) }
        assertTrue(host.waitUntil { error().isShown && error().text.toString() == "El código de referido no es válido" })
        assertTrue(alert.isShowing)
        val bonuses = call("GET", "bonifications", session)["data"].asJsonObject["bonifications"].asJsonArray
        assertTrue(bonuses.toString(), bonuses.all { it.asJsonObject["bonificationList"].asJsonArray.size() == 0 })
    }
}
