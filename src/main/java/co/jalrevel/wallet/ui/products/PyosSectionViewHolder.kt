/*
 * Binds a PyosSectionModel to an inflated section row: it always sets the title, and shows or
 * hides the icon depending on whether the model has an image URL. A non-empty URL is loaded with
 * Picasso, and a fixed drawable is shown if that load fails.
 */
package co.jalrevel.wallet.ui.products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.jalrevel.wallet.R
import co.jalrevel.wallet.databinding.PyosSectionViewHolderBinding
import co.jalrevel.wallet.util.view.binding.BaseViewHolder

import com.squareup.picasso.Picasso

class PyosSectionViewHolder(
    parent: ViewGroup,
    override val binding: PyosSectionViewHolderBinding = PyosSectionViewHolderBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)
): BaseViewHolder<PyosSectionModel, PyosSectionViewHolderBinding>(binding) {

    override fun bind(item: PyosSectionModel) {
        super.bind(item)
        // An empty image hides the icon so the row shows only text. Visibility is set on every
        // bind because the same holder can be bound again to a different item.
        if (item.image.isEmpty() || item.image == null) {
            binding.iconImageView.visibility = View.GONE
        }

        if (item.image.isNotEmpty()) {
            // VISIBLE is set explicitly so that a holder hidden by an earlier empty-image item
            // shows its icon again.
            binding.iconImageView.visibility = View.VISIBLE
            Picasso
                .get()
                .load(item.image)
                .error(R.drawable.quick_access_icon)
                .into(binding.iconImageView)
        }
        binding.titleTextView.text = item.title
    }

    companion object {
        /**
         * Layout id that matches the binding the constructor inflates by default.
         */
        val resource: Int = R.layout.pyos_section_view_holder
    }
}
