/*
 * Fills a quick-access row: the title goes to promotionName and Picasso loads the image URL into
 * promotionIcon. The promotion placeholder shows while loading and on error. resource gives the
 * layout id used as the view type.
 */
package co.jalrevel.wallet.ui.products

import android.view.LayoutInflater
import android.view.ViewGroup
import co.jalrevel.wallet.R
import co.jalrevel.wallet.databinding.PyosQuickAccessViewHolderBinding
import co.jalrevel.wallet.util.view.binding.BaseViewHolder
import com.squareup.picasso.Picasso

class PyosQuickAccessViewHolder(
    parent: ViewGroup,
    override val binding: PyosQuickAccessViewHolderBinding = PyosQuickAccessViewHolderBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : BaseViewHolder<PyosQuickAccessModel, PyosQuickAccessViewHolderBinding>(binding) {
    override fun bind(item: PyosQuickAccessModel) {
        super.bind(item)
        binding.promotionName.text = item.title
        // fit() scales the image to the ImageView's measured size. Picasso's load(String) throws
        // IllegalArgumentException for a blank path, so the catch loads the placeholder drawable
        // instead.
        try {
            val image = Picasso.get().load(item.image)
                .placeholder(R.drawable.promotion_place_holder)
                .error(R.drawable.promotion_place_holder)
                .fit()
            image.into(binding.promotionIcon)
        } catch (e: IllegalArgumentException) {
            val image = Picasso.get().load(R.drawable.promotion_place_holder)
                .error(R.drawable.promotion_place_holder)
                .placeholder(R.drawable.promotion_place_holder)
                .fit()
            image.into(binding.promotionIcon)
        }
    }

    companion object {
        val resource = R.layout.pyos_quick_access_view_holder
    }
}
