package co.jalrevel.wallet.ui.products

import androidx.recyclerview.widget.DiffUtil

/**
 * A banner row is the same row when its id matches, and unchanged when it holds the same banners.
 */
object PyosBannerAdapterDiffCallback : DiffUtil.ItemCallback<PyosBannerItem>() {
    override fun areItemsTheSame(oldItem: PyosBannerItem, newItem: PyosBannerItem): Boolean =
        oldItem is PyosBannerItem.PyosBanner && newItem is PyosBannerItem.PyosBanner && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PyosBannerItem, newItem: PyosBannerItem): Boolean =
        oldItem is PyosBannerItem.PyosBanner && newItem is PyosBannerItem.PyosBanner && oldItem.value == newItem.value
}
