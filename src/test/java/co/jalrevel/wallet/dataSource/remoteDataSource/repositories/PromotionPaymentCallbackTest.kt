/*
 * Each test sets the status and JSON the local server answers with, runs a promotion payment
 * through the app's API and hands the response to PromotionPaymentCallback, then reads the
 * Resource the callback puts into a LiveData. The storage must be initialized and the URL property
 * set before TPWalletApi is built, since the API built then is the one the calls use. The statuses
 * traced here map as 201 to SUCCESS, 422 to APPLICATION_ERROR, 419 to RENEW_SESSION and 503 to
 * SERVER_ERROR, while a transport failure passed to onFailure becomes NETWORK_ERROR.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.repositories

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import co.jalrevel.wallet.FixedReplyServer
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.dataSource.remoteDataSource.TPWalletApi
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

// A payment (recharge, deposit, bill) reports its outcome through PromotionPaymentCallback: the
// screen branches on the status it sets and shows the server's message.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromotionPaymentCallbackTest {

    /**
     * JUnit 4 builds a new instance for each test, so each test gets its own server, which stop()
     * closes.
     */
    private val server = FixedReplyServer()
    /**
     * The callback's only output; pay() reads its value right after the callback returns, so the
     * value must already be set by then.
     */
    private val result = MutableLiveData<Resource<PromotionPurchase>>()

    @Before
    fun pointTheApiAtTheServer() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        UserStorage.initializeStorage(context)
        SystemStorage.initializeSystemStorage(context)
        // Set before the API is built so its requests go to the local server and not to the app's
        // configured backend.
        System.setProperty("wallet.api.url", server.url)
        // Stored in WalletApplication.api because pay() and the failure test both issue their
        // calls through that shared field.
        WalletApplication.api = TPWalletApi("device", context)
    }

    @After
    fun stop() {
        System.clearProperty("wallet.api.url")
        server.close()
    }

    /**
     * Executes the call synchronously and then calls onResponse directly, so the callback runs on
     * the test thread and no waiting is needed before reading the result.
     */
    private fun pay(): Resource<PromotionPurchase> {
        val call = WalletApplication.api.promotionPayment("promo", PromotionPurchaseRequest(Account()))
        PromotionPaymentCallback(result).onResponse(call, call.execute())
        // The non-null assertion fails the test if the callback set nothing for this response.
        return result.value!!
    }

    @Test
    fun successKeepsThePurchase() {
        // The token p1 in the reply's data comes back through resource.data, which shows that the
        // body was parsed into the PromotionPurchase.
        server.reply(201, """{"status":{"responseCode":0,"responseMessage":"Pago exitoso"},"data":{"promotionPurchaseToken":"p1"}}""")
        val resource = pay()
        assertEquals(ResourceStatus.SUCCESS, resource.resourceStatus)
        assertEquals("p1", resource.data.promotionPurchaseToken)
    }

    @Test
    fun clientErrorIsAnApplicationErrorWithTheServerMessage() {
        // The message is read from the error body of the 422 reply, not from a successful body.
        server.reply(422, """{"status":{"responseCode":1,"responseMessage":"Saldo insuficiente"}}""")
        val resource = pay()
        assertEquals(ResourceStatus.APPLICATION_ERROR, resource.resourceStatus)
        assertEquals("Saldo insuficiente", resource.status.responseMessage)
    }

    @Test
    fun expiredSessionAsksForRenewal() {
        // Only the status is checked; the data with allowedPinAttempts is there so the body keeps
        // the shape of a session reply.
        server.reply(419, """{"status":{"responseCode":1,"responseMessage":"Sesión vencida"},"data":{"allowedPinAttempts":3}}""")
        assertEquals(ResourceStatus.RENEW_SESSION, pay().resourceStatus)
    }

    @Test
    fun serverErrorKeepsItsMessage() {
        // A 5xx status still keeps the server's message in resource.status, so the screen can show
        // it.
        server.reply(503, """{"status":{"responseCode":1,"responseMessage":"Servicio no disponible"}}""")
        val resource = pay()
        assertEquals(ResourceStatus.SERVER_ERROR, resource.resourceStatus)
        assertEquals("Servicio no disponible", resource.status.responseMessage)
    }

    @Test
    fun transportFailureIsANetworkError() {
        // The call is built but never executed, so no server reply is needed for this case.
        val call = WalletApplication.api.promotionPayment("promo", PromotionPurchaseRequest(Account()))
        // onFailure is called directly with an IOException, as Retrofit would report a transport
        // error.
        PromotionPaymentCallback(result).onFailure(call, IOException("sin conexión"))
        assertEquals(ResourceStatus.NETWORK_ERROR, result.value!!.resourceStatus)
    }
}
