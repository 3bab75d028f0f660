/*
 * Displays a HeaderViewModel's title in the welcomeName label. When no binding is supplied, the
 * holder inflates its own HeaderViewHolderBinding from the given parent without attaching it.
 * HeaderAdapter uses the companion's layout id as its view type.
 */
package co.jalrevel.wallet.common.main

import android.view.LayoutInflater
import android.view.ViewGroup
import co.jalrevel.wallet.R
import co.jalrevel.wallet.databinding.HeaderViewHolderBinding
import co.jalrevel.wallet.util.view.binding.BaseViewHolder

class HeaderViewHolder(
    parent: ViewGroup,
    override val binding: HeaderViewHolderBinding = HeaderViewHolderBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : BaseViewHolder<HeaderViewModel, HeaderViewHolderBinding>(binding) {

    override fun bind(item: HeaderViewModel) {
        super.bind(item)
        binding.welcomeName.text = item.title
    }

    companion object {
        val resource = R.layout.header_view_holder
    }
}
