/*
 * Holds the list row for adding a payment method, looking up its container view once at
 * construction so callers can reach it directly.
 */
package co.jalrevel.wallet.ui.menu.accounts;

import android.view.View;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.entities.Account;
import co.jalrevel.wallet.util.view.BaseViewHolder;

public class AddPaymentMethodHolder extends BaseViewHolder<Account> {
    public final View container;

    public AddPaymentMethodHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container_add_payment_method_item);
    }
}
