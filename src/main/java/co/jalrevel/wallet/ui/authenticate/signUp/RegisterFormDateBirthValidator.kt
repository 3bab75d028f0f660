/*
 * Ignores the passed text and reads the fragment's birth date input directly, passing whenever
 * that value is non-empty, whatever its format.
 */
package co.jalrevel.wallet.ui.authenticate.signUp

import co.jalrevel.wallet.util.form.Validator

class RegisterFormDateBirthValidator(private val fragment: RegisterFormFragment, message: String?) : Validator(message!!) {


    override fun isValid(text: String, isNullOrEmpty: Boolean): Boolean {
        return fragment.dateBirthTextInputFragment.inputValue.isNotEmpty()
    }
}
