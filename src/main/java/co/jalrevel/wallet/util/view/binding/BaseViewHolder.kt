/*
 * A list row built from a view binding, showing one item of type T; subclasses fill the binding's
 * views in bind. (The rows that find their views by id use util.view.BaseViewHolder.)
 */
package co.jalrevel.wallet.util.view.binding

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<T, B : ViewBinding>(open val binding: B) : RecyclerView.ViewHolder(binding.root) {

    open fun bind(item: T) {
    }
}
