/*
 * Validates the issue date read from the fragment's input rather than the passed text, requiring
 * three slash-separated parts that JalrevelTools.isValidExpeditionDate accepts.
 */
package co.jalrevel.wallet.ui.authenticate.signUp

import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.tools.JalrevelTools
import co.jalrevel.wallet.util.form.Validator

class RegisterFormDateIssueValidator(private val fragment: RegisterFormFragment, message: String?) : Validator(message!!) {

    override fun isValid(text: String, isNullOrEmpty: Boolean): Boolean {
        val dateIssue: String = fragment.dateIssueTextInputFragment.inputValue
        return if (dateIssue.isEmpty()) false else {
            // Trailing empty pieces are dropped, so "12/05/2020" gives [12, 05, 2020], and the
            // parts are passed last-first as 2020, 05, 12.
            val pieceDate = dateIssue.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if(pieceDate.size == 3){
                JalrevelTools.isValidExpeditionDate(pieceDate[2], pieceDate[1], pieceDate[0])
            } else false
        }
    }
}
