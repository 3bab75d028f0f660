/*
 * Drives the app from outside its screens: a signed-in user is set up with SignedIn.user and
 * MainActivity is reached through openMain. Then one of three things happens:
 * FirebaseMessagingService receives a RemoteMessage built from key/value pairs, a deep link built
 * by link() is opened or fed to DeepLink, or the widgets are created through the shadow
 * AppWidgetManager. Links carry a Payload parsed from JSON by Gson and encoded by
 * DeepLink.encodePayloadToBase64 after the host and an optional path. Checks read notifications,
 * started activities, visible fragments and on-screen texts through Robolectric shadows, with
 * host.waitUntil covering asynchronous work.
 */
package co.jalrevel.wallet.services

import co.jalrevel.wallet.cashIn
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.SignedIn
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.postJson
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.Payload
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.ui.menu.accounts.AccountsFragment
import co.jalrevel.wallet.ui.menu.accounts.AddNewPaymentMethodActivity
import co.jalrevel.wallet.ui.menu.fragments.AboutFragment
import co.jalrevel.wallet.ui.menu.fragments.WebFragment
import co.jalrevel.wallet.ui.SecondMethodPaymentFragment
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity
import co.jalrevel.wallet.util.analytics.DeepLink
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.widgets.JalrevelMyQRWidget
import co.jalrevel.wallet.widgets.OptionsDeepLinkWidget
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Pushes, a push's deep link at launch, the deep links, the widgets. */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushDeepLinkWidgetTest {

    @get:Rule
    val host = AppHost()

    /**
     * Shared by most tests, and it is also the productId expected in the decoded widget QR.
     */
    private val phone = "3001234567"

    private fun openMain(intent: Intent? = null): MainActivity {
        // Set before the launch so MainActivity opens without the home tutorial, which this flag
        // gates.
        UserStorage.setShowedTutorialHome(true)
        // A null intent launches the app normally; otherwise the app is started with the given
        // intent, as from a notification or an outside link.
        if (intent == null) host.launch() else host.open(intent)
        return host.reach(MainActivity::class.java)
    }

    /** An internal link of the app carrying [json] as its payload, as the backend makes them. */
    private fun link(json: String, path: String = "") =
        "https://w.jalrevel.co/$path" + DeepLink.encodePayloadToBase64(Gson().fromJson(json, Payload::class.java))

    /** The intent that Android hands the app for [url], resolved through the manifest's filters. */
    private fun viewIntent(url: String): Intent {
        // CATEGORY_BROWSABLE limits the match to filters that accept links opened from a browser
        // or another app.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity returns null when no filter in the manifest takes the URL, and error()
        // then fails the test naming that URL.
        val target = host.app.packageManager.resolveActivity(intent, 0) ?: error("no filter takes $url")
        // The explicit component sends the intent to exactly the activity the manifest resolved.
        return intent.setComponent(ComponentName(target.activityInfo.packageName, target.activityInfo.name))
    }

    /** A cash-in made through the app's API and paid at a point of the stand-in: its purchase token. */
    private fun cashInPurchase(amount: Int): String {
        host.cashIn(amount)
        // Reads the token of the first purchase that getTransactions lists; each non-null
        // assertion fails the test if the reply lacks that part.
        return WalletApplication.api.getTransactions().execute().body()!!.data!!.promotionPurchases!!.first().promotionPurchaseToken!!
    }

    /** A market order of the stand-in paid with the wallet, which covers part of it: its purchase token. */
    private fun partlyPaidOrder(): String {
        // The wallet is the first account in the stored user data, which pays part of the order.
        val wallet = UserStorage.getUserData().accounts.first().token
        // Posted straight to the backend with the session token; the returned purchase token is
        // the one SPM links refer to.
        return postJson(host.backend.url() + "promotions/prom-miniapp/purchase", UserStorage.getSessionToken(),
            """{"paymentAccountToken":"$wallet","promotionData":{"paymentRequestToken":"pr-mercado-1002"}}""")["data"].asJsonObject["promotionPurchaseToken"].asString
    }

    private fun push(vararg data: Pair<String, String>) {
        // Built and created through Robolectric so the service has the lifecycle the system would
        // give it before onMessageReceived.
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        // Each pair becomes a bundle entry, so the message reaches the service as a data push.
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))
        // Lets the work the service posted run before the test asserts.
        host.idle()
    }

    /**
     * reified makes the `is T` check possible; a fragment counts only while it is visible.
     */
    private inline fun <reified T : Fragment> MainActivity.shows() =
        supportFragmentManager.fragments.any { it is T && it.isVisible }

    @Test
    fun aNewTokenIsStoredAndADataPushBecomesANotification() {
        SignedIn.user(host, phone)
        openMain()
        // onNewToken must store the token in SystemStorage.fcmToken, which the next line checks.
        Robolectric.buildService(FirebaseMessagingService::class.java).create().get().onNewToken("token-nuevo")
        assertEquals("token-nuevo", SystemStorage.fcmToken)
        push("title" to "Recibiste dinero", "message" to "Beto te envió $20.000")
        // last() picks the most recent notification, the one this push made.
        val notification = shadowOf(host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.last()
        assertEquals("Recibiste dinero", shadowOf(notification).contentTitle)
        assertEquals("Beto te envió $20.000", shadowOf(notification).contentText)
    }

    @Test
    fun aPurchasePushOpensItsReceipt() {
        SignedIn.user(host, phone)
        val token = cashInPurchase(20000)
        openMain()
        // A PROPUR operation with t set to the purchase token must open that purchase's receipt.
        push("deeplink_url" to link("""{"m":{"o":"PROPUR"},"d":{"t":"$token"}}"""))
        val receipt = host.reach(PromotionPurchaseActivity::class.java)
        // The cash-in amount of 20000 appears formatted as "20,000" on the receipt.
        assertTrue(host.texts(receipt).toString(), host.waitUntil { host.texts(receipt).any { it.contains("20,000") } })
    }

    @Test
    fun aPushDeepLinkOpensItsScreenAtLaunch() {
        SignedIn.user(host, phone)
        openMain()
        push("title" to "Novedades", "message" to "Conoce la app", "deeplink_url" to link("""{"m":{"o":"MY_ACCOUNT"},"d":{"act":"ACT_ABOUT"}}"""))
        val notification = shadowOf(host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.last()
        // the user taps it: the splash starts with the push's extras
        val main = openMain(shadowOf(notification.contentIntent).savedIntent)
        assertTrue(host.texts().toString(), host.waitUntil { main.shows<AboutFragment>() })
    }

    @Test
    fun aLinkOpenedOutsideStartsTheAppAtItsScreen() {
        SignedIn.user(host, phone)
        // A GNR operation with the slug phonetp opens the detail of that promotion, titled
        // "Recargas".
        openMain(viewIntent(link("""{"m":{"o":"GNR"},"d":{"s":"phonetp"}}""")))
        val detail = host.reach(PromotionDetailActivity::class.java)
        assertTrue(host.texts(detail).toString(), host.waitUntil { host.texts(detail).contains("Recargas") })
    }

    /** A campaign's Branch link, made on the stand-in with a deep link as its "dl", opened outside: the app opens that link's screen. */
    @Test
    fun aBranchLinkOpenedOutsideRunsItsDeepLink() {
        SignedIn.user(host, phone)
        val about = link("""{"m":{"o":"MY_ACCOUNT"},"d":{"act":"ACT_ABOUT"}}""")
        // The link is created on the backend's Branch endpoint with no session token; its "dl" is
        // the internal About link.
        val made = postJson(host.backend.branchUrl() + "v1/url", null, """{"channel":"correo","feature":"campana","campaign":"novedades","data":{"dl":"$about"}}""")
        // the link reaches the app through Branch's answer to the splash, which may come after the
        // splash has gone on; here it comes while the splash is still there (a new process has no link yet)
        DeepLink.deepLinkUri = null
        UserStorage.setShowedTutorialHome(true)
        host.open(viewIntent(made["url"].asString))
        assertTrue(host.waitUntil { DeepLink.deepLinkUri != null })
        val main = host.reach(MainActivity::class.java)
        assertTrue(host.texts().toString(), host.waitUntil { main.shows<AboutFragment>() })
    }

    /** The rule of MainActivity.startDeeplinkOperation: each operation opens its screen. */
    @Test
    fun eachDeepLinkOperationOpensItsScreen() {
        // A second user whose number is used by the static QR link in the cases below.
        SignedIn.user(host, "3001110001", "Beto")
        SignedIn.user(host, phone)
        val token = cashInPurchase(10000)
        val pending = partlyPaidOrder()
        val main = openMain()
        // The shadow application records the activities started; peek reads the next one without
        // removing it.
        val started = shadowOf(host.app)
        val cases = listOf<Pair<String, () -> Boolean>>(
            // a receipt opens only while no transfer screen is in front
            link("""{"m":{"o":"PROPUR"},"d":{"t":"$token"}}""") to { started.peekNextStartedActivity()?.component?.className == PromotionPurchaseActivity::class.java.name },
            link("""{"m":{"o":"MY_ACCOUNT"},"d":{"act":"ACT_ABOUT"}}""") to { main.shows<AboutFragment>() },
            link("""{"m":{"o":"PM"},"d":{"v":"PM_LIST"}}""") to { main.shows<AccountsFragment>() },
            link("""{"m":{"o":"PM"},"d":{"v":"PM_ADD_FIC_AYV"}}""") to { started.peekNextStartedActivity()?.component?.className == AddNewPaymentMethodActivity::class.java.name },
            link("""{"m":{"o":"WV"},"d":{"u":"https://ayuda.example/"}}""") to { main.shows<WebFragment>() },
            "https://pagos.jalrevel.co/3001110001/5000" to { main.supportFragmentManager.fragments.any { it.javaClass.simpleName == "StaticQrDetailsFragment" } },
            link("""{"m":{"o":"SPM"},"d":{"t":"$pending","m":"2500"}}""") to { main.supportFragmentManager.fragments.any { it.javaClass.simpleName == "SecondMethodPaymentFragment" } },
            link("""{"m":{"o":"PR"},"d":{"prt":"pr-mercado-1001"}}""") to { main.supportFragmentManager.fragments.any { it.javaClass.simpleName == "MiniappPaymentFragment" } },
            link("""{"m":{"o":"GNR"},"d":{"s":"p2p"}}""") to { started.peekNextStartedActivity()?.component?.className == PromotionDetailActivity::class.java.name },
        )
        // For each case, analyzeDataUri stores the link, thereIsDeeplink makes MainActivity act on
        // it, and clearing the recorded starts keeps one case's activity from satisfying the next.
        for ((url, opened) in cases) {
            DeepLink.analyzeDataUri(Uri.parse(url))
            main.thereIsDeeplink()
            // Any throwable from the wait is rethrown as an AssertionError that names the URL of
            // the failing case.
            assertTrue(url, runCatching { host.waitUntil { opened() } }.getOrElse { throw AssertionError(url, it) })
            started.clearNextStartedActivities()
        }
    }

    @Test
    fun anUnknownOperationOpensNothingAndABadPayloadIsReadAsASlug() {
        SignedIn.user(host, phone)
        val main = openMain()
        // Baseline count; each bad link must leave it unchanged and start no activity.
        val fragments = main.supportFragmentManager.fragments.size
        // an unknown operation, and a general link with no slug
        for (json in listOf("""{"m":{"o":"NO_EXISTE"},"d":{}}""", """{"m":{"o":"GNR"},"d":{}}""")) {
            DeepLink.analyzeDataUri(Uri.parse(link(json)))
            main.thereIsDeeplink()
            host.idle()
            assertNull(shadowOf(host.app).peekNextStartedActivity())
            assertEquals(fragments, main.supportFragmentManager.fragments.size)
        }
        // not a payload: its segments are read as the promotion's slug and product
        DeepLink.analyzeDataUri(Uri.parse("https://w.jalrevel.co/phonetp/%%%"))
        main.thereIsDeeplink()
        assertTrue(host.waitUntil { shadowOf(host.app).peekNextStartedActivity() != null })
        // nextStartedActivity removes the entry it returns, unlike the peek used above.
        val detail = shadowOf(host.app).nextStartedActivity
        assertEquals(PromotionDetailActivity::class.java.name, detail.component!!.className)
    }

    /** The second-payment sheet, once closed, opens again from the next link of the order. */
    @Test
    fun aSecondPaymentLinkOpensItsSheetAgainAfterItWasClosed() {
        SignedIn.user(host, phone)
        val pending = partlyPaidOrder()
        val main = openMain()
        // Looked up by TAG each time; it is null once the sheet has been dismissed and removed.
        fun sheet() = main.supportFragmentManager.findFragmentByTag(SecondMethodPaymentFragment.TAG) as SecondMethodPaymentFragment?
        repeat(2) {
            DeepLink.analyzeDataUri(Uri.parse(link("""{"m":{"o":"SPM"},"d":{"t":"$pending","m":"2500"}}""")))
            main.thereIsDeeplink()
            assertTrue("link ${it + 1}", host.waitUntil { sheet()?.isAdded == true })
            sheet()!!.dismiss()
            // Lets the dismissal finish before the next link is handled.
            host.idle()
        }
    }

    @Test
    fun widgetsEnabledByTheFlagDrawTheirButtonsAndTheUsersQr() {
        SignedIn.user(host, phone)
        openMain()
        // the flag stored by the first start takes effect at the next one
        openMain()
        val packages = host.app.packageManager
        for (widget in listOf(OptionsDeepLinkWidget::class.java, JalrevelMyQRWidget::class.java)) {
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packages.getComponentEnabledSetting(ComponentName(host.app, widget)))
        }
        val widgets = shadowOf(AppWidgetManager.getInstance(host.app))
        val options = widgets.getViewFor(widgets.createWidget(OptionsDeepLinkWidget::class.java, R.layout.options_deeplink_widget))
        // The recharge cell's click starts an ACTION_VIEW intent carrying a link.
        options.findViewById<android.view.View>(R.id.view_recharge_cell_phone).performClick()
        val tapped = shadowOf(host.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tapped.action)
        // viewIntent errors if no manifest filter takes the tapped URL, so this proves the app
        // itself handles it.
        assertNotNull(viewIntent(tapped.dataString!!).component)
        val qrView = widgets.getViewFor(widgets.createWidget(JalrevelMyQRWidget::class.java, R.layout.jalrevel_my_qr_widget))
        val bitmap = (qrView.findViewById<ImageView>(R.id.img_widget_qr).drawable as BitmapDrawable).bitmap
        // The decoded QR text is parsed as a deep link; its payload must carry the p2p slug and
        // the user's phone as productId.
        DeepLink.analizeDataString(decode(bitmap))
        assertEquals("p2p", DeepLink.getPayload()!!.data.slug)
        assertEquals(phone, DeepLink.getPayload()!!.data.productId)
    }

    private fun decode(bitmap: Bitmap): String {
        // Copies the bitmap's ARGB pixels row by row, with the bitmap's width as the stride.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // ZXing reads luminance from the pixels, binarizes them and decodes the QR; decode throws
        // if it finds no QR code, which fails the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }
}
