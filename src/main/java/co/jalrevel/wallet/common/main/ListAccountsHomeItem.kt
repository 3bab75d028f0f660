/*
 * Wraps a BalanceViewModel as a home account row and lets DiffUtil match rows by account token,
 * the id that BalanceViewModel takes from its Account.
 */
package co.jalrevel.wallet.common.main

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows of ListAccountsHomeAdapter; Balance is the only kind.
 */
sealed class ListAccountsHomeItem {
    class Balance(viewModel: BalanceViewModel) : ListAccountsHomeItem() {
        val value = viewModel
    }
}

object ListAccountsHomeDiffCallback : DiffUtil.ItemCallback<ListAccountsHomeItem>() {
    override fun areItemsTheSame(oldItem: ListAccountsHomeItem, newItem: ListAccountsHomeItem): Boolean =
        oldItem is ListAccountsHomeItem.Balance && newItem is ListAccountsHomeItem.Balance &&
            oldItem.value.id == newItem.value.id

    /**
     * Only the shown strings are compared, so an Account change that leaves both the title and the
     * formatted value alike keeps the row as it is.
     */
    override fun areContentsTheSame(oldItem: ListAccountsHomeItem, newItem: ListAccountsHomeItem): Boolean =
        oldItem is ListAccountsHomeItem.Balance && newItem is ListAccountsHomeItem.Balance &&
            oldItem.value.title == newItem.value.title && oldItem.value.value == newItem.value.value
}
