/*
 * Sets grid span widths for the home list by asking the concatenated adapter for each position's
 * view type.
 */
package co.jalrevel.wallet.common.main

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager

import co.jalrevel.wallet.ui.products.PyosBannerViewHolder
import co.jalrevel.wallet.ui.products.PyosQuickAccessViewHolder
import co.jalrevel.wallet.ui.products.PyosSectionViewHolder
import co.jalrevel.wallet.ui.products.PyosViewHolder

class HomeSpanSizeLookup (
    private val concatAdapter: ConcatAdapter
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Product and quick-access tiles take one span; sections, header, balance, banner and any
     * other type take four, so in a four-span grid the tiles sit four to a row and everything else
     * fills a row.
     */
    override fun getSpanSize(position: Int): Int {
        return when (concatAdapter.getItemViewType(position)) {
            PyosSectionViewHolder.resource -> 4
            PyosViewHolder.resource, PyosQuickAccessViewHolder.resource -> 1
            HeaderViewHolder.resource, BalanceViewHolder.resource, PyosBannerViewHolder.resource -> 4
            else -> 4
        }
    }
}
