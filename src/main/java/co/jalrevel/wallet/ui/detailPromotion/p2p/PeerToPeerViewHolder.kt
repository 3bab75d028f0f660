/*
 * Binds one allowed peer-to-peer payment method into a list row. The title starts as the method's
 * destinationPaymentMethod name, and two names that equal string resources are replaced with
 * display titles. The icon comes from an exact, case-sensitive match on the same raw name. Any
 * name not in that table falls back to the generic pocket icon.
 */
package co.jalrevel.wallet.ui.detailPromotion.p2p

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.util.view.BaseViewHolder

class PeerToPeerViewHolder(val view: View) : BaseViewHolder<Promotion.AllowedP2pPaymentMethod>(view) {
    /**
     * Fields
     */
    val title: TextView = view.findViewById(R.id.peer_to_peer_title)
    val image: ImageView = view.findViewById(R.id.peer_to_peer_img_frachise)

    @SuppressLint("SetTextI18n")
    override fun bind(item: Promotion.AllowedP2pPaymentMethod) {
        super.bind(item)

        with(item) {
            title.text = destinationPaymentMethod

            // The comparison is against a resource string, so whether it matches depends on the
            // value resolved for the current configuration. If both checks matched, the later
            // assignment would win.
            if (destinationPaymentMethod == itemView.resources.getString(R.string.fic_origin_name_av)) {
                title.text = itemView.resources.getString(R.string.fic_accival_vista)
            }
            if (destinationPaymentMethod == itemView.resources.getString(R.string.origin_coopcentral)) {
                title.text = itemView.resources.getString(R.string.coopcentral_title)
            }
            // The icon lookup uses the original name, not the replaced title. For example, "visa"
            // in lower case gets the pocket icon, not the VISA one.
            image.setImageResource(getFranchiseIconResource(destinationPaymentMethod))
        }
    }

    /**
     * This method is in charge of changing the images that are used in the different incomes associated to each
     * platform.
     */
    fun getFranchiseIconResource(account: String) =
            when (account) {
                "Saldo Promocional" ->  R.drawable.icon_promocional_transparent_background
                "VISA" -> R.drawable.icon_visa_white_background
                "AMEX" -> R.drawable.icon_amex_white_background
                "DINERS" -> R.drawable.icon_diners_white_background
                "MASTERCARD" -> R.drawable.icon_mastercard_white_background
                "PSE" -> R.drawable.icon_pse_white_background
                "FIC-AccionesYValores" -> R.drawable.icon_fic_white_background
                "ClaroPay" -> R.drawable.icon_jalrevel_white_background
                "Reembolso PSE" -> R.drawable.ic_refund_pse
                "Coopcentral" -> R.drawable.ic_depositotpaga
                else -> R.drawable.icon_pocket_transparent_background
            }
}
