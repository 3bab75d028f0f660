package co.jalrevel.wallet.common.main

import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.util.system.Tools

/**
 * One home balance row: the account's display name (its name when that is empty) and its
 * formatted balance.
 */
data class BalanceViewModel(val account: Account) {
    val id: String
        get() = account.token

    val title: String
        get() = (account.displayName.ifEmpty { account.name }) + ":"

    val value: String
        get() = Tools.getFormatedCurrency(account.balance.toString())
}
