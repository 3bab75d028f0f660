/*
 * Binds one Promotion.Operator to a list row: its name fills the text view, and Picasso loads its
 * icon URL, showing the placeholder drawable both while loading and when the download fails.
 */
package co.jalrevel.wallet.ui.detailPromotion.phoneRecharge

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.util.view.BaseViewHolder

import co.jalrevel.wallet.R
import com.squareup.picasso.Picasso

class OperatorViewHolder(row: View) : BaseViewHolder<Promotion.Operator>(row) {
    var operatorName: TextView = itemView.findViewById(R.id.item_text)
    var operatorIcon: ImageView = itemView.findViewById(R.id.item_image)
    var container: View = itemView.findViewById(co.jalrevel.wallet.R.id.operator_container)

    override fun bind(operator: Promotion.Operator) {
        super.bind(operator)
        operatorName.text = operator.name
        try {
            Picasso.get().load(operator.iconUrl)
                .placeholder(co.jalrevel.wallet.R.drawable.place_holder).error(co.jalrevel.wallet.R.drawable.place_holder)
                .into(operatorIcon)
            // Visibility is reset on every bind because this row may have been hidden by an
            // earlier bind. Only an exception thrown while the request is built hides the icon.
            operatorIcon.visibility = View.VISIBLE
        } catch (e: Exception) {
            operatorIcon.visibility = View.GONE
        }
    }

}
