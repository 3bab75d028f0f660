/*
 * Tests the PIN checks of sign-up. helper builds a PinValidationHelper with a PIN and a SignUp
 * carrying birth date "05-03-1990" and id "1023456789". Each check returns true when it flags the
 * PIN.
 */
package co.jalrevel.wallet.util

import co.jalrevel.wallet.entities.SignUp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// Creating a PIN at sign-up refuses one that these checks flag.
class PinValidationHelperTest {

    private fun helper(pin: String, birthDate: String = "05-03-1990") = PinValidationHelper().apply {
        pinData = pin
        userSignUpData = SignUp().apply {
            dateBirth = birthDate
            idNumber = "1023456789"
        }
    }

    @Test
    fun flagsAdjacentAscendingOrDescendingDigits() {
        // "9021" is flagged for its descending 2 then 1; "5786" is flagged for 7 then 8.
        assertTrue(helper("9021").validateConsecutiveNumbers())
        assertTrue(helper("5786").validateConsecutiveNumbers())
        // In "9630" no neighbouring digits differ by one.
        assertFalse(helper("9630").validateConsecutiveNumbers())
    }

    @Test
    fun flagsRepeatedDigits() {
        assertTrue(helper("1231").validatePinWithRepeatedNumbers())
        assertFalse(helper("1357").validatePinWithRepeatedNumbers())
    }

    @Test
    fun flagsPartsOfTheBirthDate() {
        // "0305" is the birth month followed by the day.
        assertTrue(helper("0305").validatePinWithBirthDate())
        // With a two-digit year, "9005" is year 90 followed by day 05.
        assertTrue(helper("9005", birthDate = "05-03-90").validatePinWithBirthDate())
        assertFalse(helper("4826").validatePinWithBirthDate())
    }

    @Test
    fun flagsFourDigitRunsOfTheIdNumber() {
        // "2345" occurs inside 1023456789.
        assertTrue(helper("2345").validatePinWithIdNumber())
        assertFalse(helper("9876").validatePinWithIdNumber())
    }

    @Test
    fun flagsAConfirmationThatDiffers() {
        assertTrue(helper("4826").validateTempPinWithConfirmPin("4827"))
        assertFalse(helper("4826").validateTempPinWithConfirmPin("4826"))
    }
}
