/*
 * Checks the birth date field of the owning ProfileDataFragment, not the text argument. It fails
 * when the fragment or its text is missing. Otherwise the day/month/year parts go, year first, to
 * JalrevelTools.isValidExpeditionDate.
 */
package co.jalrevel.wallet.ui.profile

import co.jalrevel.wallet.extentions.StringExt
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.tools.JalrevelTools
import co.jalrevel.wallet.util.form.Validator

class BirthDateValidator(
    private val owner: ProfileDataFragment,
    errorMessage: String,
) : Validator(errorMessage) {
    override fun isValid(text: String, isNullOrEmpty: Boolean): Boolean {
        val fragment = owner.birthDateFragment ?: return false
        StringExt.textOrNull(fragment.inputValue) ?: return false
        // Trailing empty parts are dropped, so "5/3/" yields two parts and fails.
        val split = fragment.inputValue.split("/".toRegex())
            .dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (split.size != 3) false
        else {
            JalrevelTools.isValidExpeditionDate(split[2], split[1], split[0])
        }
    }
}
