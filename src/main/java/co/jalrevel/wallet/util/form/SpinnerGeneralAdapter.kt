/*
 * Adapts a list of items for a spinner, building each row through a caller-supplied holder factory
 * and binding the item at each position. The drop-down list reuses the same rows. The selection is
 * only an index that callers store and read back.
 */
package co.jalrevel.wallet.util.form

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.viewbinding.ViewBinding

import co.jalrevel.wallet.util.view.binding.BaseViewHolder

class SpinnerGeneralAdapter<Data, Binding : ViewBinding, Holder : BaseViewHolder<Data, Binding>>(
    context: Context,
    private val mItems: List<Data>,
    resource: Int,
    val create: (ViewGroup) -> Holder
) :
    ArrayAdapter<Data>(context, resource, mItems) {

    /**
     * Stays null until setSelected is called, so getSelected and getSelectedItem return null
     * before then.
     */
    private var mCurrentlySelectedItem: Int? = null

    override fun getCount(): Int {
        return mItems.size
    }

    override fun getItem(position: Int): Data {
        return mItems[position]
    }

    fun setSelected(position: Int) {
        mCurrentlySelectedItem = position
    }

    fun getSelected(): Int? = mCurrentlySelectedItem

    fun getSelectedItem(): Data? = mCurrentlySelectedItem?.let(::getItem)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // A new row stores its holder in the view's tag, so a recycled convertView hands that
        // holder back without calling create again.
        val (holder, view) = if (convertView == null) {
            val h = create.invoke(parent)
            h to h.itemView.also {
                it.tag = h
            }
        } else {
            // Assumes every recycled view came from this method and carries a Holder tag.
            val h = convertView.tag as Holder
            h to convertView
        }
        holder.bind(mItems[position])
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent)
    }

}
