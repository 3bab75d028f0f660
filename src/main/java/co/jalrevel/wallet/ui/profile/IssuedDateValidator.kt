/*
 * Checks the issue date field of the owning ProfileDataFragment, ignoring the text argument. Empty
 * text fails. Day/month/year parts d, m, y are then passed as y, m, d to
 * JalrevelTools.isValidExpeditionDate.
 */
package co.jalrevel.wallet.ui.profile

import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.tools.JalrevelTools
import co.jalrevel.wallet.util.form.Validator

class IssuedDateValidator(
    private val owner: ProfileDataFragment,
    errorMessage: String,
) : Validator(errorMessage) {
    override fun isValid(text: String, isNullOrEmpty: Boolean): Boolean {
        val fragment = owner.issuedDateFragment ?: return false
        fragment.inputValue.takeIf { it.isNotEmpty() } ?: return false
        val split = fragment.inputValue.split("/".toRegex())
            .dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (split.size != 3) false
        else {
            JalrevelTools.isValidExpeditionDate(split[2], split[1], split[0])
        }
    }
}
