/*
 * Accepts non-empty names of 2 to 51 characters inclusive, so a 1-character or 52-character name
 * fails.
 */
package co.jalrevel.wallet.ui.authenticate.signUp

import co.jalrevel.wallet.util.form.Validator

class NameLengthValidator(message: String?) : Validator(message!!) {


    override fun isValid(text: String, isNullOrEmpty: Boolean): Boolean {
        return !isNullOrEmpty &&
                text.length >= 2 &&
                text.length <= 51

    }
}
