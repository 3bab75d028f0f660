/*
 * Binds a PyosViewModel to a promotion row by setting its name and loading its image URL into the
 * icon with Picasso. The image is scaled to fit the view, and a placeholder shows while loading or
 * on error. If building the request throws IllegalArgumentException, the placeholder drawable
 * itself is loaded instead, so the icon still gets replaced.
 */
package co.jalrevel.wallet.ui.products

import android.view.LayoutInflater
import android.view.ViewGroup

import co.jalrevel.wallet.R
import co.jalrevel.wallet.databinding.PyosViewHolderBinding
import co.jalrevel.wallet.util.view.binding.BaseViewHolder

import com.squareup.picasso.Picasso

class PyosViewHolder(
    parent: ViewGroup,
    override val binding: PyosViewHolderBinding = PyosViewHolderBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)
): BaseViewHolder<PyosViewModel, PyosViewHolderBinding>(binding) {

    override fun bind(item: PyosViewModel) {
        super.bind(item)
        binding.promotionName.text = item.title
        // Picasso's load throws IllegalArgumentException for an empty path, such as an empty
        // imageUrl, before any request starts. The catch handles that case.
        try {
            (Picasso
                .get()
                .load(item.image)
                .placeholder(R.drawable.promotion_place_holder)
                .error(R.drawable.promotion_place_holder)
                .fit()
                .into(binding.promotionIcon)
            )
        } catch (iae: IllegalArgumentException) {
            (Picasso
                .get()
                .load(R.drawable.promotion_place_holder)
                .error(R.drawable.promotion_place_holder)
                .placeholder(R.drawable.promotion_place_holder)
                .fit()
                .into(binding.promotionIcon)
            )

        }
    }

    companion object {
        /**
         * Layout id that matches the binding the constructor inflates by default.
         */
        val resource: Int = R.layout.pyos_view_holder
    }
}
