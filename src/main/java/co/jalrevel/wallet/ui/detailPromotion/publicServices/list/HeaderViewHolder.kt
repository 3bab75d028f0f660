/*
 * Binds a section header row: it sets the title text and colours the title background blue or grey
 * from isPaymentAvailable, matching the look of the bill cards below it.
 */
package co.jalrevel.wallet.ui.detailPromotion.publicServices.list

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.bills.BillSection

class HeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun bind(header: BillSection) {
        itemView.findViewById<TextView>(R.id.text_title).text = header.name
        // Both branches set a colour, so a recycled header never keeps the previous section's
        // background.
        if (header.isPaymentAvailable)
            itemView.findViewById<TextView>(R.id.text_title).setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.category_list_blue))
        else
            itemView.findViewById<TextView>(R.id.text_title).setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.gray_title_bill_no_available))
    }

}
