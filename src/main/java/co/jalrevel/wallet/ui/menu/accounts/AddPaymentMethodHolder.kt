/*
 * Holds the views of an add-payment-method list row, typed to Account items and the row's
 * generated binding.
 */
package co.jalrevel.wallet.ui.menu.accounts

import android.view.View

import co.jalrevel.wallet.R
import co.jalrevel.wallet.databinding.AddPaymentMethodItemBinding
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.util.view.BaseViewHolder

class AddPaymentMethodHolder(override val binding: AddPaymentMethodItemBinding) :
    BaseViewHolder<Account, AddPaymentMethodItemBinding>(binding) {

    /**
     * Looked up once when the holder is built, so every bind reuses this view instead of searching
     * the row again.
     */
    val container: View = itemView.findViewById(R.id.container_add_payment_method_item)
}
