/*
 * Array-backed list adapter that draws each ItemAdapter with its own layout and marks one position
 * as selected. getView inflates the item's layout, builds a holder through ViewHolderFactory,
 * keeps it in the view's tag, then sets the selection and binds the item's value.
 */
package co.jalrevel.wallet.util.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

class BaseAdapter(
    context: Context,
    private var resource: Int,
    private var items: ArrayList<ItemAdapter>,
    private var selectedPosition: Int) : ArrayAdapter<ItemAdapter>(context, resource, items) {


    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): ItemAdapter {
        return items[position]
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].resource
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val selectedItem = items[position]
        // The adapter must be built with an Activity context, or this cast throws.
        val inflater = (context as Activity).layoutInflater
        val convertView =  inflater.inflate(selectedItem.resource, parent, false)
        val viewHolder = ViewHolderFactory<Any>().createViewHolder(convertView)
        convertView.tag = viewHolder
        viewHolder.setSelected(position == selectedPosition)
        viewHolder.bind(selectedItem.value)
        return convertView
    }

    /**
     * Only stores the position; rows already on screen keep their old selected state until getView
     * runs for them again.
     */
    fun setSelectedItem(position: Int) {
        this.selectedPosition = position
    }

}
