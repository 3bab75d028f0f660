/*
 * An account entry in the accounts section, carrying an optional account and action.
 */
package co.jalrevel.wallet.entities

import co.jalrevel.wallet.ui.menu.accounts.AccountsSection

data class PaymentAccount(
    override var name: String,
    override val isPrincipal: Boolean,
    val account: Account? = null,
    val action: TypeAccount? = null
) : AccountsSection {
    /**
     * Always false, so list code can tell these rows from header entries.
     */
    override val isHeader: Boolean
        get() = false
}
