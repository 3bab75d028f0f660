package co.jalrevel.wallet.ui.menu.accounts

/**
 * A row of the sectioned accounts list: a header or an account.
 */
interface AccountsSection {
    var name: String
    val isPrincipal: Boolean
    val isHeader: Boolean
}
