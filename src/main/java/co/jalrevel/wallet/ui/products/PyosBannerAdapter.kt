/*
 * Shows rows of banner carousels in a RecyclerView. getItemViewType maps every PyosBanner item to
 * PyosBannerViewHolder's layout id, and onCreateViewHolder turns that id back into a holder.
 * onBindViewHolder passes the holder the banner list and the onSelected callback. When a holder
 * leaves the window, its auto-paging is cancelled.
 */
package co.jalrevel.wallet.ui.products

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.entities.Banner
import co.jalrevel.wallet.util.view.DefaultViewHolder

class PyosBannerAdapter(val onSelected: (Banner) -> Unit) :
    ListAdapter<PyosBannerItem, RecyclerView.ViewHolder>(PyosBannerAdapterDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == PyosBannerViewHolder.resource) {
            PyosBannerViewHolder(parent)
        } else {
            DefaultViewHolder(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is PyosBannerItem.PyosBanner -> bindBanner(holder, item.value)
        }
    }

    private fun bindBanner(holder: RecyclerView.ViewHolder, value: List<Banner>) {
        // Only banner holders know how to show a banner list, so any other holder is left unbound.
        if (holder !is PyosBannerViewHolder) return

        holder.bind(value)
        holder.clickListenerConfig(onSelected)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder !is PyosBannerViewHolder) return

        // Removes the holder's pending page-advance callback so the timer does not keep firing
        // while the row is off screen.
        holder.onStop()
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PyosBannerItem.PyosBanner -> PyosBannerViewHolder.resource
    }
}
