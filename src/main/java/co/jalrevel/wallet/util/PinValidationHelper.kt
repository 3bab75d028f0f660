/*
 * Checks a candidate PIN against weakness rules, and each validate method returns true when the
 * PIN breaks its rule. Callers set pinData and the user fields first. When validationsItem is
 * present, the birth-date, ID and phone checks return its stored flags instead of computing.
 * Otherwise isRegisterUser chooses between sign-up data and stored user data.
 */
package co.jalrevel.wallet.util

import co.jalrevel.wallet.entities.SignUp
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.entities.Validations
import co.jalrevel.wallet.util.system.UserStorage

class PinValidationHelper {

    var pinData: String = ""
    var validationsItem: Validations? = null
    var userData: UserData? = null
    var isRegisterUser = true
    var userSignUpData: SignUp? = null

    fun validateConsecutiveNumbers(): Boolean {
        val size = pinData.length
        // Returns true if any adjacent pair of digits differs by one: "1324" trips on 3→2, while
        // "1357" passes. A non-digit character makes digitToInt throw.
        for (i in 1 until size) {
            val previous = pinData[i - 1].digitToInt()
            val current = pinData[i].digitToInt()
            if (current == previous + 1 || current == previous - 1) {
                return true
            }
        }
        return false
    }

    fun validatePinWithBirthDate(): Boolean {
        validationsItem?.let {
            return it.isBirthDate!!
        } ?: run {
            val userBirthDate = if (isRegisterUser) {
                userSignUpData!!.dateBirth
            } else {
                userData!!.dateOfBirth
            }
            // Expects day-month-year separated by dashes. For example, "15-08-1990" yields year
            // "1990", month "08" and both day parts "15", so the patterns include "0815", "1508"
            // and "199008", and the PIN must equal one of them exactly.
            val newDateFormat = userBirthDate!!.split("-")
            val year = newDateFormat[2]
            val month = newDateFormat[1]
            val dayTwoDigits = newDateFormat[0].substring(0, 2)
            val oneDigitOnTheRight = newDateFormat[0].takeLast(2)

            val patterns = arrayOf(
                "$year$month",
                "$year$dayTwoDigits",
                "$year$oneDigitOnTheRight",
                "$month$year",
                "$month$dayTwoDigits",
                "$month$oneDigitOnTheRight",
                "$dayTwoDigits$year",
                "$dayTwoDigits$month",
                "$dayTwoDigits$oneDigitOnTheRight",
                "$oneDigitOnTheRight$year",
                "$oneDigitOnTheRight$month",
                "$oneDigitOnTheRight$dayTwoDigits"
            )

            return patterns.contains(pinData)
        }
    }


    fun validatePinWithRepeatedNumbers(): Boolean {
        // A duplicate digit shrinks the set: "1123" has 3 distinct digits against a length of 4.
        return pinData.toSet().size != pinData.length
    }

    fun validatePinWithIdNumber(): Boolean {
        validationsItem?.let {
            return it.containsDocumentSequence!!
        } ?: run {
            val identificationNumber = if (isRegisterUser) {
                userSignUpData!!.idNumber
            } else {
                userData!!.identificationNumber
            }
            return generateSubstring(identificationNumber!!).contains(pinData)
        }
    }

    fun validatePinWithPhoneNumber(): Boolean {
        validationsItem?.let {
            // Uses the same containsDocumentSequence flag as the ID check.
            return it.containsDocumentSequence!!
        } ?: run {
            return generateSubstring(UserStorage.getPhoneNumber()!!).contains(pinData)
        }
    }

    /**
     * Returns true when the two entries differ.
     */
    fun validateTempPinWithConfirmPin(tempPin: String): Boolean {
        return pinData != tempPin

    }

    private fun generateSubstring(number: String): List<String> {
        // Produces every 4-character window: "123456" gives "1234", "2345" and "3456". Input
        // shorter than 4 gives an empty range and so no matches.
        return (0..number.length - 4).map { number.substring(it, it + 4) }
    }
}
