package co.jalrevel.wallet.ui.menu.accounts

/**
 * The title row of a section of the accounts list.
 */
data class AccountsHeader(
    override var name: String,
    override val isPrincipal: Boolean
) : AccountsSection {
    override val isHeader: Boolean
        get() = true
}
