package co.jalrevel.wallet.home

import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.CreateUserCashinRequest
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.entities.SignUp
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.entities.saveAuthData
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The main screen (shared/JOBS.md §D) for a user registered with the stand-in. */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeTest {

    @get:Rule
    val host = AppHost()

    /**
     * Job 21: with the home tutorial seen (the stored flag), the main screen greets the user and shows
     * the wallet's balance from the stand-in; after a cash-in is paid, back on the screen it shows the
     * new balance; the promotions are listed under their categories (job 22).
     * Job 26: a balance opens the accounts list with that account.
     */
    @Test
    fun mainScreenShowsTheStandInsBalance() {
        val phone = "3001112233"
        storeSession(signUp(phone))
        UserStorage.setShowedTutorialHome(true)
        cashIn(50000)
        host.launch()
        host.reach(MainActivity::class.java)
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().containsAll(listOf("Hola, Ana", "\$50,000")) })
        // job 22: the stand-in's promotions under their home categories
        val home = (host.current as MainActivity).pyosAdapter
        assertEquals(host.backend.state().catalogue().getAsJsonArray("categories").size() + host.backend.state().catalogue().getAsJsonArray("promotions").size(), home.itemCount)
        cashIn(20000)
        host.backgroundAndForeground()
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("\$70,000") })
        assertEquals(70000L, host.backend.state().user(phone)!!.getAsJsonArray("accounts")[0].asJsonObject["balance"].asLong)
        host.click("\$70,000")
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("Saldo: \$70,000") })
    }

    /** A cash-in reference made through the app's API and paid at a point of the stand-in. */
    private fun cashIn(amount: Int) {
        val wallet = UserStorage.getUserData().accounts.first()
        val reference = WalletApplication.api.getReferenceCashInUser(CreateUserCashinRequest("user_cashin", wallet.token, amount))
            .execute().body()!!.data!!.cashinReference
        host.backend.state().settleCashIn(reference, amount.toLong())
    }

    private fun signUp(phone: String): UserData {
        val deviceId = Tools.DevicePhone.getAndroidDeviceId(host.app)
        val api = WalletApplication.api
        assertTrue(api.validatePhone(DevicePhone.create(deviceId, phone)).execute().isSuccessful)
        val verify = DevicePhone.create(deviceId, phone).apply { smsCode = host.backend.state().lastCode("sms", phone) }
        val tempToken = api.validateSms(verify).execute().body()!!.data.tempToken
        val signUp = SignUp().apply {
            firstName = "Ana"
            lastName = "Rojas"
            email = "ana$phone@correo.co"
            idType = "CC"
            idNumber = phone.takeLast(8)
            pin = "1357"
            this.deviceId = deviceId
            this.tempToken = tempToken
        }
        return api.registerUser(signUp).execute().body()!!.data!!
    }

    private fun storeSession(user: UserData) {
        user.saveAuthData()
        UserStorage.setUserData(user)
    }
}
