/*
 * Tests Tools.CurrencyValidator on amounts written with dot thousands separators. The validator
 * built with bounds accepts amounts from 1.000 to 50.000, the bounds included. The one built
 * without bounds accepts any positive amount.
 */
package co.jalrevel.wallet.util.system

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// Amount fields (cash-out, recharge, QR payment) refuse a formatted amount outside the product's
// range, bounds included, and anything without digits.
class CurrencyValidatorTest {

    private val range = Tools.CurrencyValidator("fuera de rango", "$ 1.000", "$ 50.000")

    @Test
    fun acceptsFormattedAmountsWithinTheRangeBoundsIncluded() {
        assertTrue(range.isValid("$ 1.000", false))
        assertTrue(range.isValid("$ 25.500", false))
        assertTrue(range.isValid("$ 50.000", false))
    }

    @Test
    fun refusesAmountsOutsideTheRangeAndTextWithoutDigits() {
        // 999 lies just below the lower bound and 50.001 just above the upper one.
        assertFalse(range.isValid("$ 999", false))
        assertFalse(range.isValid("$ 50.001", false))
        assertFalse(range.isValid("$ ", true))
    }

    @Test
    fun withoutARangeOnlyPositiveAmountsPass() {
        val positive = Tools.CurrencyValidator("monto inválido")
        assertTrue(positive.isValid("$ 1", false))
        // Zero fails, so only amounts of 1 and above pass.
        assertFalse(positive.isValid("$ 0", false))
    }
}
