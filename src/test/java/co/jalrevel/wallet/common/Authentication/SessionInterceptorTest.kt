/*
 * Sends real OkHttp requests through SessionInterceptor to a FixedReplyServer. Each test then
 * checks which activity Robolectric saw started and what the interceptor wrote to UserStorage.
 */
package co.jalrevel.wallet.common.Authentication

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import co.jalrevel.wallet.FixedReplyServer
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.UserStorage
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Session renewal: a 401 sends the user back to sign in once, a 419 opens the PIN screen
// with the attempt counts the server gives; any other reply marks the user as active.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionInterceptorTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own server on a new port;
     * stop closes it.
     */
    private val server = FixedReplyServer()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val interceptor = SessionInterceptor(context)
    private val client = OkHttpClient.Builder().addInterceptor(interceptor).build()

    @Before
    fun storage() {
        // Both stores are initialised before each test, ahead of any request the interceptor
        // handles.
        UserStorage.initializeStorage(context)
        SystemStorage.initializeSystemStorage(context)
        UserStorage.setPrefUserUsesBiometry(false)
    }

    @After
    fun stop() = server.close()

    /**
     * The response is closed without reading its body, so only the interceptor's handling of the
     * reply is tested.
     */
    private fun get(path: String = "accounts") =
        client.newCall(Request.Builder().url(server.url + path).build()).execute().close()

    @Test
    fun unauthorizedOpensSignInOnce() {
        server.reply(401, """{"status":{"responseCode":1,"responseMessage":"Inicia sesión de nuevo"}}""")
        get()
        get()
        val started = shadowOf(context).nextStartedActivity
        assertEquals(AuthenticateActivity::class.java.name, started.component!!.className)
        assertEquals("Inicia sesión de nuevo", started.getStringExtra("SESSION_ERROR"))
        // nextStartedActivity removes the activity it returns, so null here shows the second 401
        // started nothing.
        assertNull(shadowOf(context).nextStartedActivity)
    }

    @Test
    fun expiredSessionOpensThePinWithTheAttempts() {
        // allowedPinAttempts 3 and pinCheckFailedAttempts 1 from this body are the values asserted
        // in storage below.
        server.reply(419, """{"status":{"responseCode":1,"responseMessage":"Sesión vencida"},"data":{"allowedPinAttempts":3,"pinCheckFailedAttempts":1}}""")
        get()
        assertEquals(PinActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
        assertEquals(3, UserStorage.getAllowedPinAttempts())
        assertEquals(1, UserStorage.getPinCheckFailedAttempts())
        assertTrue(UserStorage.getUserRefresh())
    }

    @Test
    fun otherRepliesMarkActivityExceptVersionChecks() {
        // The zero starts the test, so the unchanged zero after check_version shows that path does
        // not record activity; the accounts request then stores a time greater than zero.
        UserStorage.setUserLastTS(0)
        server.reply(200, "{}")
        get("check_version")
        assertEquals(0L, UserStorage.getUserLastTS())
        get()
        assertTrue(UserStorage.getUserLastTS() > 0)
    }
}
