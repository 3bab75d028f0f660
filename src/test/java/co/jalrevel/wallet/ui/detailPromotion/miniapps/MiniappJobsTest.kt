package co.jalrevel.wallet.ui.detailPromotion.miniapps

import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.entities.SignUp
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.entities.saveAuthData
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.ui.merchantmap.PoisActivity
import co.jalrevel.wallet.ui.pyoslist.PyosListFragment
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Miniapps, the e-wallet form and the merchants' promotion (shared/JOBS.md §J, §K), from the main
 * screen of a signed-up user against the stand-in.
 */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MiniappJobsTest {

    @get:Rule
    val host = AppHost()

    /** Job 61: the miniapp promotion opens MiniappActivity, which loads the address the stand-in gives for this user. */
    @Test
    fun miniappLoadsTheAddressOfTheStandIn() = whileRunning {
        val main = startSignedUp("3015556677")
        main.onSelectedPyos(UserStorage.getPromotionById("miniapp-mercado")!!)
        val miniapp = host.reach(MiniappActivity::class.java)
        val user = host.backend.state().user("3015556677")
        assertTrue(host.waitUntil { miniapp.getInitialURL() != null })
        assertTrue(miniapp.getInitialURL()!!.startsWith("https://miniapps.example/mercado?usuario="))
        assertTrue(miniapp.getInitialURL()!!.length > "https://miniapps.example/mercado?usuario=".length)
        assertTrue(user != null)
    }

    /** Job 63: back from the e-wallet process, the main screen opens the form, which says a fund is needed first. */
    @Test
    fun ewalletFormAsksForAFundFirst() = whileRunning {
        startSignedUp("3015556688")
        host.backgroundAndForeground { UserStorage.setIsFromEwalletProcess(true) }
        host.reach(EwalletActivity::class.java)
        val title = host.app.getString(R.string.ewallet_no_registered_title)
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains(title) })
        assertTrue(host.texts().contains(host.app.getString(R.string.ewallet_create_fic_text)))
    }

    /** Jobs 66 and 58: the merchants' promotion opens the map; paying there opens its pyos list from the stand-in. */
    @Test
    fun merchantsMapThenItsPyosList() = whileRunning {
        val main = startSignedUp("3015556699")
        main.onSelectedPyos(UserStorage.getPromotionById("comercios")!!)
        host.reach(PoisActivity::class.java)
        host.current.findViewById<android.view.View>(R.id.payPoiBtn).performClick()
        host.idle()
        val detail = host.reach(PromotionDetailActivity::class.java)
        assertTrue(detail.supportFragmentManager.fragments.any { it is PyosListFragment })
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("Comprar con QR") })
    }

    /**
     * Runs a job; a Firebase background thread that fails in Robolectric makes Crashlytics end the
     * process (System.exit), which the host keeps from ending the test run.
     */
    private fun whileRunning(job: () -> Unit) {
        host.exits(job)
    }

    private fun startSignedUp(phone: String): MainActivity {
        val deviceId = Tools.DevicePhone.getAndroidDeviceId(host.app)
        val api = WalletApplication.api
        assertTrue(api.validatePhone(DevicePhone.create(deviceId, phone)).execute().isSuccessful)
        val verify = DevicePhone.create(deviceId, phone).apply { smsCode = host.backend.state().lastCode("sms", phone) }
        val signUp = SignUp().apply {
            firstName = "Marta"; lastName = "Gil"; email = "marta$phone@correo.co"; idType = "CC"
            idNumber = phone.takeLast(8); pin = "2468"; this.deviceId = deviceId
            tempToken = api.validateSms(verify).execute().body()!!.data.tempToken
        }
        val user: UserData = api.registerUser(signUp).execute().body()!!.data!!
        user.saveAuthData()
        UserStorage.setUserData(user)
        host.launch()
        return host.reach(MainActivity::class.java)
    }
}
