/*
 * Accepts a field only when the caller's isNullOrEmpty flag is false, without inspecting the text.
 */
package co.jalrevel.wallet.ui.authenticate.signUp

import co.jalrevel.wallet.util.form.Validator

class FieldRequiredValidator(message: String?) : Validator(message!!) {


    override fun isValid(text: String, isNullOrEmpty: Boolean): Boolean {
        return !isNullOrEmpty
    }
}
