/*
 * Builds QRResponse.Data with a validity in seconds and a reception time moved into the past, then
 * checks secondsLeft and expired against the current clock.
 */
package co.jalrevel.wallet.entities

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

// The live OTP code counts down from the moment it was received and is dropped once
// expired (UserStorage.getOtpCode).
class QRResponseTest {

    /**
     * The timestamp is set back by receivedSecondsAgo × 1000 ms; for example, 30 means the code
     * was received 30 s ago.
     */
    private fun code(validSeconds: Int, receivedSecondsAgo: Long) = QRResponse.Data().apply {
        this.validSeconds = validSeconds
        creationTs = Date(System.currentTimeMillis() - receivedSecondsAgo * 1000)
    }

    @Test
    fun countsDownFromReception() {
        val data = code(120, 30)
        // 120 − 30 = 90; the range 89..90 allows for a second passing between building the code
        // and the check.
        assertTrue(data.secondsLeft() in 89..90)
        assertFalse(data.expired())
    }

    @Test
    fun expiresWhenItsTimeIsOver() {
        val data = code(120, 121)
        // 121 s after reception with 120 s of validity gives 0, not −1.
        assertEquals(0, data.secondsLeft())
        assertTrue(data.expired())
    }

    @Test
    fun storingAgainKeepsTheFirstReception() {
        val data = code(120, 100)
        data.setCreationTs()
        // At most 120 − 100 = 20 s is left, which shows that setCreationTs kept the earlier
        // timestamp.
        assertTrue(data.secondsLeft() <= 20)
    }
}
