package co.jalrevel.wallet.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// Adding a card refuses a number that fails this check before tokenising it.
class LuhnCheckerTest {

    @Test
    fun acceptsValidNumbersWithSpaces() {
        assertTrue(LuhnChecker.isValid("4111 1111 1111 1111"))
        assertTrue(LuhnChecker.isValid("79927398713"))
    }

    @Test
    fun refusesWrongChecksumDashesAndShortInput() {
        assertFalse(LuhnChecker.isValid("4111 1111 1111 1112"))
        assertFalse(LuhnChecker.isValid("4111-1111-1111-1111"))
        assertFalse(LuhnChecker.isValid("0"))
        assertFalse(LuhnChecker.isValid(""))
    }
}
