/*
 * Renders a mixed list in which each item's layout id serves as its view type, creating a header
 * holder or an account holder. It binds each item's value through BaseViewHolder and forwards taps
 * on account rows to the onClickedViewHolder callback set by the activity.
 */
package co.jalrevel.wallet.ui.authenticate.ficCreation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import co.jalrevel.wallet.R
import co.jalrevel.wallet.util.view.BaseViewHolder

open class FicAccountSelectionAdapter(var items: ArrayList<ItemAccountSelectionAdapter> = ArrayList()): RecyclerView.Adapter<ViewHolder>() {

  var onClickedViewHolder: ((viewHolder: ViewHolder, position: Int) -> Unit)? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // Any unknown view type falls back to the account holder.
    return when (viewType) {
      R.layout.fic_account_selection_header -> FicAccountSelectionHeaderViewHolder(parent)
      R.layout.fic_account_selection_item -> FicAccountSelectionViewHolder(parent)
      else -> FicAccountSelectionViewHolder(parent)
    }
  }

  override fun getItemViewType(position: Int): Int {
    return items[position].resource
  }

  override fun getItemCount() = items.size

  @Suppress("UNCHECKED_CAST")
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    // Assumes every holder is a BaseViewHolder. The click listener captures the position at bind
    // time, so it reports the index the row had when it was last bound.
    val itemModel = items[position]
    (holder as BaseViewHolder<Any>).bind(itemModel.value)
    (holder as? FicAccountSelectionViewHolder)
      ?.itemView?.setOnClickListener { onClickedViewHolder?.invoke(holder, position) }
  }


}
