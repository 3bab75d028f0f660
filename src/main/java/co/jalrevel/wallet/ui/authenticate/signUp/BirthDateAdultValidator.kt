/*
 * Checks the form's birth date field instead of the passed text, passing it through the fragment's
 * reverseDate and then AppUtils.userIsAdult.
 */
package co.jalrevel.wallet.ui.authenticate.signUp

import co.jalrevel.wallet.util.AppUtils
import co.jalrevel.wallet.util.form.Validator

class BirthDateAdultValidator(private val fragment: RegisterFormFragment, message: String?) : Validator(message!!) {


    override fun isValid(text: String, isNullOrEmpty: Boolean): Boolean {
        val birthDate = fragment.dateBirthTextInputFragment.inputValue
        val finalBirthDate = fragment.reverseDate(birthDate, fragment.dateBirthTextInputFragment.id)
        // A null result from reverseDate fails the check.
        return finalBirthDate != null && AppUtils.userIsAdult(finalBirthDate)
    }
}
