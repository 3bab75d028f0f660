/*
 * Validates the fragment's email input with the shared Apache Commons EmailValidator instance,
 * ignoring the text and isNullOrEmpty arguments it is given.
 */
package co.jalrevel.wallet.ui.authenticate.signUp

import co.jalrevel.wallet.util.form.Validator

import org.apache.commons.validator.routines.EmailValidator

class RegisterFormEmailValidator(private val fragment: RegisterFormFragment, message: String?) : Validator(message!!) {


    override fun isValid(text: String, isNullOrEmpty: Boolean): Boolean {
        val validator = EmailValidator.getInstance()
        return validator.isValid(fragment.emailInputFragment.inputValue)
    }
}
