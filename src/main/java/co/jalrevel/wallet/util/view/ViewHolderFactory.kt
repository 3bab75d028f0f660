/*
 * Picks a view holder class from the id of an item's root view, so the root id of each row layout
 * decides how that row is bound. The casts to BaseViewHolder<T> are unchecked, so if a holder's
 * data type does not match T, the error shows up only later, when the holder is used.
 */
package co.jalrevel.wallet.util.view

import android.view.View
import co.jalrevel.wallet.R
import co.jalrevel.wallet.ui.detailPromotion.p2p.PeerToPeerViewHolder
import co.jalrevel.wallet.ui.detailPromotion.phoneRecharge.OperatorViewHolder
import co.jalrevel.wallet.ui.menu.accounts.AccountCardViewHolder
import co.jalrevel.wallet.ui.menu.accounts.AccountViewHolder
import co.jalrevel.wallet.ui.menu.accounts.AccountWidgetPaymentMethodViewHolder
import co.jalrevel.wallet.ui.menu.accounts.AddPaymentMethodHolder

class ViewHolderFactory<T> {
    /**
     * An id not listed below throws NullPointerException with the id in its message. The failure
     * happens here at creation, not later when binding.
     */
    @Throws(NullPointerException::class)
    fun createViewHolder(view: View): BaseViewHolder<T> = when (view.id) {
        R.id.container_label_item -> LabelViewHolder(view) as BaseViewHolder<T>
        R.id.container_peerToPeer_item -> PeerToPeerViewHolder(view) as BaseViewHolder<T>
        R.id.operator_container -> OperatorViewHolder(view) as BaseViewHolder<T>
        R.id.container_account_item -> AccountViewHolder(view) as BaseViewHolder<T>
        R.id.container_account_item_card_view -> AccountCardViewHolder(view) as BaseViewHolder<T>
        R.id.container_account_item_widget_payment_method -> AccountWidgetPaymentMethodViewHolder(view) as BaseViewHolder<T>
        R.id.container_add_payment_method_item -> AddPaymentMethodHolder(view) as BaseViewHolder<T>
        else -> throw NullPointerException("View ${view.id} in ViewHolderFactory not found")
    }
}
