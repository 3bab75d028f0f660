/*
 * Wraps a HeaderViewModel as a row and tells DiffUtil how to match rows between two lists.
 */
package co.jalrevel.wallet.common.main

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows of HeaderAdapter; Header is the only kind.
 */
sealed class HeaderItem {
    class Header(viewModel: HeaderViewModel) : HeaderItem() {
        val value = viewModel
    }
}

object HeaderAdapterDiffCallback : DiffUtil.ItemCallback<HeaderItem>() {
    override fun areItemsTheSame(oldItem: HeaderItem, newItem: HeaderItem): Boolean =
        oldItem is HeaderItem.Header && newItem is HeaderItem.Header && oldItem.value.id == newItem.value.id

    /**
     * Equality of the whole view model decides whether a matched row is rebound; a row that is not
     * a Header never matches any row.
     */
    override fun areContentsTheSame(oldItem: HeaderItem, newItem: HeaderItem): Boolean =
        oldItem is HeaderItem.Header && newItem is HeaderItem.Header && oldItem.value == newItem.value
}
