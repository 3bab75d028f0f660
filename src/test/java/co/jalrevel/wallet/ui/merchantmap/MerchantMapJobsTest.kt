package co.jalrevel.wallet.ui.merchantmap

import android.content.Intent
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.Location
import android.location.LocationManager
import android.view.View
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.saveAuthData
import co.jalrevel.wallet.signUp
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.ui.detailPromotion.emptyState.EmptyStateFragment
import co.jalrevel.wallet.ui.detailPromotion.qrReader.QRReaderFragment
import co.jalrevel.wallet.ui.pyoslist.PyosListDetailActivity
import co.jalrevel.wallet.util.system.UserStorage
import com.google.android.gms.maps.internal.MapRendererStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The merchant map, a merchant's phones and the pyos list it leads to, from
 * the main screen of a signed-up user whose device stands in Chapinero, Bogotá.
 */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MerchantMapJobsTest {

    @get:Rule
    val host = AppHost()

    /**
     * The map shows the merchants of the stand-in within its radius of the user;
     * a tapped one shows its details, and its delivery phones list offers a call and a chat.
     */
    @Test
    fun merchantsNearTheUserTheirDetailsAndPhones() {
        openMap("3038889900")
        val map = MapRendererStandIn.lastMap()
        assertTrue(host.waitUntil { map.markerTitles().isNotEmpty() })
        assertEquals(listOf("Mercado Chapinero", "Tienda de Café La Montaña", "Droguería Centro", "Fundación Manos Unidas"), map.markerTitles())
        assertTrue(map.tapMarker("Tienda de Café La Montaña"))
        host.idle()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("La Montaña", "Calle 72 # 10-34, Bogotá")))
        assertTrue(host.texts().any { it.startsWith("Café y panadería · a 1") })

        host.click(host.app.getString(R.string.merchant_delivery))
        val phones = host.reach(ListPhoneActivity::class.java)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("La Montaña", "3105550101")))
        host.click("3105550101")
        assertEquals(android.Manifest.permission.CALL_PHONE, org.robolectric.Shadows.shadowOf(phones).lastRequestedPermission.requestedPermissions[0])
        phones.findViewById<View>(R.id.wha_btn).performClick()
        host.next(1000)
        assertEquals("https://wa.me/3105550101", host.outside.last().dataString)
        assertEquals(Intent.ACTION_VIEW, host.outside.last().action)
    }

    /**
     * Paying at a merchant opens its promotion's pyos list; a pyos of
     * the list opens through PyosListDetailActivity on its own screen.
     */
    @Test
    fun payingAtAMerchantOpensThePyosOfItsList() {
        openMap("3038889911")
        assertTrue(host.waitUntil { MapRendererStandIn.lastMap().tapMarker("Mercado Chapinero") })
        host.click(host.app.getString(R.string.pay))
        host.reach(PromotionDetailActivity::class.java)
        assertTrue(host.texts().toString(), host.waitUntil { host.viewWithText("Comprar con QR") != null })
        host.click("Comprar con QR")
        host.reach(PyosListDetailActivity::class.java)
        val child = host.reach(PromotionDetailActivity::class.java)
        assertEquals("compras_qr", child.promotion!!.slug)
        assertTrue(child.supportFragmentManager.fragments.any { it is QRReaderFragment })
    }

    /** The empty state: a pyos list that needs a card, for a user with none, offers to add a payment method. */
    @Test
    fun aListThatNeedsACardShowsItsEmptyState() {
        val main = start("3038889922")
        main.onSelectedPyos(UserStorage.getPromotionById("comercios-tarjeta")!!)
        val detail = host.reach(PromotionDetailActivity::class.java)
        assertTrue(detail.supportFragmentManager.fragments.any { it is EmptyStateFragment })
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf(
            host.app.getString(R.string.empty_state_generic_text), host.app.getString(R.string.empty_state_generic_button))))
        assertEquals(host.app.getString(R.string.accounts_title), detail.title.toString())
        host.click(host.app.getString(R.string.empty_state_generic_button))
        host.reach(MainActivity::class.java)
        assertFalse(host.texts().contains(host.app.getString(R.string.empty_state_generic_text)))
    }

    /** The merchants' promotion from the main screen: the map. */
    private fun openMap(phone: String) {
        val main = start(phone)
        main.onSelectedPyos(UserStorage.getPromotionById("comercios")!!)
        host.reach(PoisActivity::class.java)
    }

    private fun start(phone: String): MainActivity {
        val user = host.signUp(phone)
        user.saveAuthData()
        UserStorage.setUserData(user)
        // the user let the app use the device's location, which its GPS finds
        shadowOf(host.app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        shadowOf(host.app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 4.6486
            longitude = -74.0628
            time = System.currentTimeMillis()
        })
        host.launch()
        return host.reach(MainActivity::class.java)
    }
}
