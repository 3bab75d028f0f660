package co.jalrevel.wallet.ui.products

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows of one kind with the same id are the same row; their contents are compared through the
 * wrapped models' equals.
 */
object PyosAdapterDiffCallback : DiffUtil.ItemCallback<PyosItem>() {
    override fun areItemsTheSame(oldItem: PyosItem, newItem: PyosItem): Boolean =
        oldItem::class == newItem::class && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PyosItem, newItem: PyosItem): Boolean = when {
        oldItem is PyosItem.Section && newItem is PyosItem.Section -> oldItem.value == newItem.value
        oldItem is PyosItem.PyosQuickAccess && newItem is PyosItem.PyosQuickAccess -> oldItem.value == newItem.value
        oldItem is PyosItem.Pyos && newItem is PyosItem.Pyos -> oldItem.value == newItem.value
        else -> false
    }
}
