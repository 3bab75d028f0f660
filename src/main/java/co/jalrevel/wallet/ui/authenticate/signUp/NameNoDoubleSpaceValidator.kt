/*
 * Rejects any text containing two consecutive spaces, and empty text passes this check.
 */
package co.jalrevel.wallet.ui.authenticate.signUp

import co.jalrevel.wallet.util.form.Validator

class NameNoDoubleSpaceValidator(message: String?) : Validator(message!!) {


    override fun isValid(text: String, isNullOrEmpty: Boolean): Boolean {
        return !text.contains("  ")
    }
}
