/*
 * Shows a Data entry's description as the text of a spinner row and exposes the row's layout
 * resource, which is used when inflating the row.
 */
package co.jalrevel.wallet.ui.viewHolders

import androidx.annotation.LayoutRes

import co.jalrevel.wallet.R
import co.jalrevel.wallet.databinding.LabelLineSpinnerHolderBinding
import co.jalrevel.wallet.util.view.binding.BaseViewHolder

class LabelLineSpinnerHolder(
    override val binding: LabelLineSpinnerHolderBinding
) : BaseViewHolder<LabelLineSpinnerHolder.Data, LabelLineSpinnerHolderBinding>(binding) {
    override fun bind(item: Data) {
        super.bind(item)
        binding.itemText.setText(item.description)
    }

    data class Data(
        val id: String,
        val description: String
    ) {
        /**
         * Anything that shows the item through toString, such as an ArrayAdapter, displays the
         * description rather than the id.
         */
        override fun toString() = description
    }

    companion object {
        @LayoutRes
        val resource: Int = R.layout.label_line_spinner_holder
    }
}
