/*
 * Shows account balances in a diffed list. Every row is a BalanceViewHolder, and a tap rebinds
 * that row before passing its item to onSelected.
 */
package co.jalrevel.wallet.common.main

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import co.jalrevel.wallet.databinding.BalanceViewHolderBinding

class ListAccountsHomeAdapter(
    val onSelected: (ListAccountsHomeItem) -> Unit
) : ListAdapter<ListAccountsHomeItem, RecyclerView.ViewHolder>(ListAccountsHomeDiffCallback) {

    /**
     * viewType is ignored because Balance is the only item kind, matching getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BalanceViewHolder(
            BalanceViewHolderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ListAccountsHomeItem.Balance -> bindBalance(holder, item.value, item)
        }
    }

    private fun bindBalance(
        holder: RecyclerView.ViewHolder,
        itemBalance: BalanceViewModel,
        item: ListAccountsHomeItem
    ) {
        // The type check skips binding if any other holder type reaches this adapter.
        if (holder is BalanceViewHolder) {
            with(holder) {
                bind(itemBalance)
                itemView.setOnClickListener {
                    // Rebinds the tapped row by its current adapter position, which may differ
                    // from the position it was bound at after list updates; onSelected runs
                    // afterwards.
                    notifyItemChanged(holder.bindingAdapterPosition)
                    onSelected(item)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is ListAccountsHomeItem.Balance -> BalanceViewHolder.resource
        }
}
