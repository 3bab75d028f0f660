/*
 * Fills one bill card: it loads the provider icon with Picasso and writes the name, provider,
 * reference and last payment date. It then switches the card between an active look and a
 * greyed-out look based on isPaymentAvailable. Each bind sets every colour and the elevation
 * explicitly, because a recycled view keeps whatever style the previous bill left on it.
 */
package co.jalrevel.wallet.ui.detailPromotion.publicServices.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.bills.BillModel
import co.jalrevel.wallet.util.system.Tools

import com.squareup.picasso.Picasso

class BillViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun bind(bill: BillModel) {
        try {
            // The placeholder shows while the icon loads and again if the load fails. fit() scales
            // the image to the ImageView's bounds.
            Picasso.get()
                .load(bill.iconUrl).placeholder(R.drawable.promotion_place_holder).fit()
                .error(R.drawable.promotion_place_holder)
                .into(itemView.findViewById<ImageView>(R.id.img_bill))
        } catch (ex: IllegalArgumentException) {
            // This runs when Picasso rejects the URL with an IllegalArgumentException. The
            // placeholder drawable is loaded through the same kind of request, so the icon view is
            // still set.
            Picasso.get().load(R.drawable.promotion_place_holder)
                .error(R.drawable.promotion_place_holder)
                .placeholder(R.drawable.promotion_place_holder).fit()
                .into(itemView.findViewById<ImageView>(R.id.img_bill))
        }

        itemView.findViewById<TextView>(R.id.text_name_bill).text = bill.name
        itemView.findViewById<TextView>(R.id.text_name_provider).text = bill.serviceProviderTitle
        itemView.findViewById<TextView>(R.id.text_reference_number).text ="Ref: ${bill.referenceNumber}"
        // A null or empty date shows the not_available string. Any other value goes through
        // Tools.formatDate with the day/month/year pattern.
        if (bill.lastPaymentDate.isNullOrEmpty()) itemView.findViewById<TextView>(R.id.text_last_payment).text = itemView.context.getString(R.string.not_available)
        else itemView.findViewById<TextView>(R.id.text_last_payment).text = Tools.formatDate(bill.lastPaymentDate, "dd/MM/yyyy")

        // Exactly one style method runs on each bind. Both touch the same card background,
        // elevation and five text views.
        if(bill.isPaymentAvailable.not()) designBillsNoAvailable()
        else designBillsAvailable()
    }

    /**
     * Gives a flat card with no elevation and a muted background, with all five texts in one grey.
     */
    private fun designBillsNoAvailable() {
        itemView.findViewById<ConstraintLayout>(R.id.const_parent_card).setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.background_card_bill_no_available))
        itemView.findViewById<CardView>(R.id.card_parent).cardElevation = 0f

        val colorText = ContextCompat.getColor(itemView.context, R.color.grey_color_text_no_available)
        itemView.findViewById<TextView>(R.id.text_name_bill).setTextColor(colorText)
        itemView.findViewById<TextView>(R.id.text_name_provider).setTextColor(colorText)
        itemView.findViewById<TextView>(R.id.text_reference_number).setTextColor(colorText)
        itemView.findViewById<TextView>(R.id.text_label_last_payment).setTextColor(colorText)
        itemView.findViewById<TextView>(R.id.text_last_payment).setTextColor(colorText)
    }

    /**
     * Gives a raised card on a white background, with the bill name in blue and the other texts in
     * black.
     */
    private fun designBillsAvailable() {
        itemView.findViewById<ConstraintLayout>(R.id.const_parent_card).setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
        itemView.findViewById<CardView>(R.id.card_parent).cardElevation = 6f

        ContextCompat.getColor(itemView.context, R.color.grey_color_text_no_available)
        itemView.findViewById<TextView>(R.id.text_name_bill).setTextColor(ContextCompat.getColor(itemView.context, R.color.category_list_blue))
        itemView.findViewById<TextView>(R.id.text_name_provider).setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
        itemView.findViewById<TextView>(R.id.text_reference_number).setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
        itemView.findViewById<TextView>(R.id.text_label_last_payment).setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
        itemView.findViewById<TextView>(R.id.text_last_payment).setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
    }
}
