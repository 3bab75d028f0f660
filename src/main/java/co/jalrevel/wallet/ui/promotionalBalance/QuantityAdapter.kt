/*
 * Binds the list of BonificationQuantity chips into card views and highlights the selected one
 * with a colour chosen by its type. A tap first tells the owner through onClickedViewHolder, which
 * can clear the other chips, and then paints the tapped card. The highlight sets a rounded
 * background and white text, while the owner's reset sets white backgrounds and black text.
 */
package co.jalrevel.wallet.ui.promotionalBalance

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.R

class QuantityAdapter(var items: ArrayList<BonificationQuantity> = ArrayList()) :
    RecyclerView.Adapter<QuantityAdapter.ViewHolder>() {

    /**
     * Receives the adapter position of the tapped card; it is optional, and a null value skips the
     * notification.
     */
    var onClickedViewHolder: ((Int) -> Unit)? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindQuantity(items[position])
        // The position is captured when the card is bound and is reused on each later tap.
        holder.itemView.setOnClickListener {
            onClickedViewHolder?.invoke(position)
            // Runs after the callback so that a reset done by the owner cannot undo this
            // highlight.
            holder.focusOnQuantity(it, items[position].type)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.bonification_quantity_cardview, parent, false
        )
    )

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val defaultBackground = itemView.background
        private val defaultQuantityColors = itemView.findViewById<TextView>(R.id.quantity).textColors
        private val defaultDescColors = itemView.findViewById<TextView>(R.id.quantity_desc).textColors

        fun bindQuantity(bQuantity: BonificationQuantity) {
            this.itemView.findViewById<TextView>(R.id.quantity).text = bQuantity.quantity
            this.itemView.findViewById<TextView>(R.id.quantity_desc).text = bQuantity.text
            // Cards that are not selected get back the background and text colours of the layout.
            if (bQuantity.isSelected) focusOnQuantity(this.itemView, bQuantity.type)
            else {
                this.itemView.background = defaultBackground
                this.itemView.findViewById<TextView>(R.id.quantity).setTextColor(defaultQuantityColors)
                this.itemView.findViewById<TextView>(R.id.quantity_desc).setTextColor(defaultDescColors)
            }
        }

        fun focusOnQuantity(itemView: View, bonificationType: BonificationType) {
            GradientDrawable().apply {
                cornerRadius = 20f
                itemView.context.run {
                    // AVAILABLE is green, USED is dark grey and EXPIRED uses the error colour. Any
                    // other type leaves the drawable without a colour set, though it still gets
                    // the rounded corners and white text.
                    when (bonificationType) {
                        BonificationType.AVAILABLE -> setColor(ContextCompat.getColor(this, R.color.green))

                        BonificationType.USED -> setColor(ContextCompat.getColor(this, R.color.dark_grey))

                        BonificationType.EXPIRED -> setColor(
                            ContextCompat.getColor(
                                this,
                                R.color.alert_jalrevel_text_color_error
                            )
                        )

                        else -> {
                        }
                    }
                }
            }.run {
                itemView.background = this
            }
            itemView.findViewById<TextView>(R.id.quantity)
                .setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            itemView.findViewById<TextView>(R.id.quantity_desc)
                .setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
        }
    }

}
