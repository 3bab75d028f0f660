/*
 * The label_item row of the spinners: shows its item as text.
 */
package co.jalrevel.wallet.util.view

import android.view.View
import co.jalrevel.wallet.databinding.LabelItemBinding

class LabelViewHolder(view: View) : BaseViewHolder<Any>(view) {

    override fun bind(item: Any?) {
        super.bind(item)
        LabelItemBinding.bind(itemView).itemText.text = item?.toString()
    }
}
