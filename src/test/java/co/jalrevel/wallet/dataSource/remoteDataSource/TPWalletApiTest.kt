package co.jalrevel.wallet.dataSource.remoteDataSource

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import co.jalrevel.wallet.backend.BackendServer
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.UserStorage
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException
import java.net.InetSocketAddress

// Sign-up starts by validating the phone: the API sends the number, the stand-in
// texts a code, and the code sent back gives the temporary token; a wrong code comes back with
// the reason the screen shows.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TPWalletApiTest {

    private lateinit var backend: BackendServer
    private lateinit var api: TPWalletApi
    private val phoneNumber = "3001112233"

    @Before
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        UserStorage.initializeStorage(context)
        SystemStorage.initializeSystemStorage(context)
        backend = BackendServer.start(0)
        System.setProperty("wallet.api.url", backend.url())
        api = TPWalletApi("device-1", context)
    }

    @After
    fun stop() {
        System.clearProperty("wallet.api.url")
        backend.stop()
    }

    @Test
    fun smsCodeGivesTheTemporaryToken() {
        val phone = DevicePhone.create("device-1", phoneNumber)
        assertTrue(api.validatePhone(phone).execute().isSuccessful)
        phone.smsCode = backend.state().lastCode("sms", phoneNumber)

        val reply = api.validateSms(phone).execute().body()!!

        assertTrue(reply.data.isNewUser)
        assertTrue(reply.data.tempToken.isNotEmpty())
    }

    @Test
    fun wrongCodeIsRefusedWithTheReason() {
        val phone = DevicePhone.create("device-1", phoneNumber)
        api.validatePhone(phone).execute()
        phone.smsCode = if (backend.state().lastCode("sms", phoneNumber) == "000000") "111111" else "000000"

        val response = api.validateSms(phone).execute()

        assertEquals(422, response.code())
        assertEquals("El código no es válido", api.errorResponse(response.errorBody())!!.status.responseMessage)
    }

    // A proxy's page in place of the backend's 401 is no JSON: the call fails as an I/O error, which
    // the callers report, and not with an exception that ends the app.
    @Test
    fun aSessionErrorPageThatIsNoJsonFailsTheCall() {
        val proxy = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        proxy.createContext("/") { exchange ->
            val page = "<html>Unauthorized</html>".toByteArray()
            exchange.sendResponseHeaders(401, page.size.toLong())
            exchange.responseBody.use { it.write(page) }
        }
        proxy.start()
        try {
            System.setProperty("wallet.api.url", "http://127.0.0.1:${proxy.address.port}/api/v1/")
            val call = TPWalletApi("device-1", ApplicationProvider.getApplicationContext()).validatePhone(DevicePhone.create("device-1", phoneNumber))
            assertThrows(IOException::class.java) { call.execute() }
        } finally {
            proxy.stop(0)
        }
    }
}
