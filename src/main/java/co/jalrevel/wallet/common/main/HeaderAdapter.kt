/*
 * Renders HeaderItem entries in a RecyclerView, with list diffing done by
 * HeaderAdapterDiffCallback. Every item is a Header, so every row is a HeaderViewHolder bound to
 * the item's HeaderViewModel. A tap on a row rebinds it and then passes the item to onSelected.
 */
package co.jalrevel.wallet.common.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.databinding.HeaderViewHolderBinding

class HeaderAdapter(
    val onSelected: (HeaderItem) -> Unit
) : ListAdapter<HeaderItem, RecyclerView.ViewHolder>(HeaderAdapterDiffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HeaderViewHolder {
        val viewHolderBinding = HeaderViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The inflated root is passed as the parent argument, and HeaderViewHolder then inflates
        // its own binding from it.
        return HeaderViewHolder(viewHolderBinding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is HeaderItem.Header -> bindHeader(holder, item.value, item)
        }
    }

    private fun bindHeader(
        holder: RecyclerView.ViewHolder,
        itemBalance: HeaderViewModel,
        item: HeaderItem
    ) {
        // The guard skips binding for any holder type other than HeaderViewHolder.
        if (holder !is HeaderViewHolder) return
        holder.bind(itemBalance)
        holder.itemView.setOnClickListener {
            // The row is refreshed first, and then the selected item is passed to the caller.
            notifyItemChanged(holder.absoluteAdapterPosition)
            onSelected(item)
        }
    }

    /**
     * The layout id serves as the view type; onCreateViewHolder ignores viewType and always builds
     * a HeaderViewHolder.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is HeaderItem.Header -> HeaderViewHolder.resource
    }
}
