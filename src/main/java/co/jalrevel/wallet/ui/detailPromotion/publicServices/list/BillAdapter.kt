/*
 * Shows a flat list of BillSection entries in a RecyclerView, with header rows and bill rows in
 * one list, told apart by isHeader. getItemViewType maps each entry to an enum ordinal,
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills the row and
 * wires the three click callbacks on bill rows.
 */
package co.jalrevel.wallet.ui.detailPromotion.publicServices.list

import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.bills.BillModel
import co.jalrevel.wallet.entities.bills.BillSection
import co.jalrevel.wallet.extentions.inflater

class BillAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ViewTypeBill {
        VIEW_HEADER,
        VIEW_ITEM
    }

    /**
     * Assigning a new list rebinds every row, since there is no diffing and the whole list
     * redraws.
     */
    var bills: List<BillSection> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * These callbacks fire for a tap on the card, the edit icon and the delete icon. When a
     * callback is null, the tap does nothing.
     */
    var onItemSelected: ((BillModel) -> Unit)? = null
    var onItemUpdateSelected: ((BillModel) -> Unit)? = null
    var onItemDeleteSelected: ((BillModel) -> Unit)? = null

    override fun getItemCount(): Int {
        return bills.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == ViewTypeBill.VIEW_HEADER.ordinal)
            HeaderViewHolder(viewGroup.inflater(R.layout.section_list_item))
        else
            BillViewHolder(viewGroup.inflater(R.layout.bill_list_item))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val bill = bills[position]
        if (viewHolder is BillViewHolder) {
            if (bill is BillModel) {
                viewHolder.bind(bill)
                // Listeners are set again on every bind rather than once at creation, so a
                // recycled holder always passes the bill now at this position.
                viewHolder.itemView.findViewById<ImageView>(R.id.img_edit_bill).setOnClickListener() {
                    onItemUpdateSelected?.invoke(bill)
                }
                viewHolder.itemView.findViewById<ConstraintLayout>(R.id.const_parent_card).setOnClickListener() {
                    onItemSelected?.invoke(bill)
                }
                viewHolder.itemView.findViewById<ImageView>(R.id.img_delete_bill).setOnClickListener() {
                    onItemDeleteSelected?.invoke(bill)
                }
            }
        } else
            (viewHolder as HeaderViewHolder).bind(bill)
    }

    override fun getItemViewType(position: Int): Int {
        return when (bills[position].isHeader) {
            true -> ViewTypeBill.VIEW_HEADER.ordinal
            else -> ViewTypeBill.VIEW_ITEM.ordinal
        }
    }
}
