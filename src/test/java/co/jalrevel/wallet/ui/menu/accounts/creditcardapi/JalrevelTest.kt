/*
 * Each test starts the backend on port 0 and then points the system property wallet.tokenizer.url
 * at its tokenizer before initializing Jalrevel, so card calls reach the backend. After each test
 * the property is cleared and the backend stopped. The tests check a tokenised card, a 422 refusal
 * whose message comes from the parsed error body, and the local checks of the card form and of the
 * issue date.
 */
package co.jalrevel.wallet.ui.menu.accounts.creditcardapi

import androidx.test.core.app.ApplicationProvider
import co.jalrevel.wallet.backend.BackendServer
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.entities.CreditCard
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.tools.JalrevelTools
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

// Adding a card: the form's checks, then the card API tokenises the card (the backend
// stand-in plays that API) or refuses it with the reason the form shows.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JalrevelTest {

    private lateinit var backend: BackendServer
    /**
     * Derived from today's year, so the expiry stays in the future whenever the tests run; in year
     * Y it is Y+1.
     */
    private val nextYear = (Calendar.getInstance().get(Calendar.YEAR) + 1).toString()

    @Before
    fun startBackend() {
        backend = BackendServer.start(0)
        System.setProperty("wallet.tokenizer.url", backend.tokenizerUrl())
        Jalrevel.initialize(ApplicationProvider.getApplicationContext(), "llave-publica", 2000)
    }

    @After
    fun stopBackend() {
        // System properties are JVM-wide, so leaving this set would send later tests to a stopped
        // server.
        System.clearProperty("wallet.tokenizer.url")
        backend.stop()
    }

    @Test
    fun tokenisesAValidCard() {
        val response = Jalrevel.getJalrevelApi()
            .addCreditCard(CreditCard.create("4111111111111111", nextYear, "12", "123", "Ana Pérez", null))
            .execute()

        assertTrue(response.isSuccessful)
        assertTrue(response.body()!!.getToken().isNotEmpty())
    }

    @Test
    fun refusedCardGivesTheReason() {
        val response = Jalrevel.getJalrevelApi()
            .addCreditCard(CreditCard.create("4111111111111112", nextYear, "12", "123", "Ana Pérez", null))
            .execute()

        assertEquals(422, response.code())
        assertEquals("El número de la tarjeta no es válido",
            Jalrevel.errorResponse(response.errorBody()).status.responseMessage)
    }

    @Test
    fun formRefusesBadNumberPastExpirationAndShortCvc() {
        assertTrue(Jalrevel.validateCreditCardData(CreditCard.create("4111111111111111", nextYear, "1", "123", "Ana Pérez", null)))
        // Only the last digit differs from the accepted number above, so the failed Luhn check is
        // the sole cause of rejection.
        assertFalse(Jalrevel.validateCreditCardData(CreditCard.create("4111111111111112", nextYear, "1", "123", "Ana Pérez", null)))
        // Year 2001 has passed, so the expiry is rejected.
        assertFalse(Jalrevel.validateCreditCardData(CreditCard.create("4111111111111111", "2001", "1", "123", "Ana Pérez", null)))
        // A two-digit CVC is refused where three digits pass.
        assertFalse(Jalrevel.validateCreditCardData(CreditCard.create("4111111111111111", nextYear, "1", "12", "Ana Pérez", null)))
    }

    @Test
    fun issueDateMustBeARealDateNotInTheFuture() {
        assertTrue(JalrevelTools.isValidExpeditionDate("2015", "03", "05"))
        // February has no 31st day.
        assertFalse(JalrevelTools.isValidExpeditionDate("2015", "02", "31"))
        // January 1 of next year is always after today.
        assertFalse(JalrevelTools.isValidExpeditionDate(nextYear, "01", "01"))
    }
}
