/*
 * Looks up a transaction row's views once, when the holder is created, so binding a recycled row
 * only sets values on these fields.
 */
package co.jalrevel.wallet.ui.menu.promotionPurchaseHistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.entities.PromotionPurchase;

/**
 * Holds the views of a transaction_item row, and the purchase that the row is bound to.
 */
public class TransactionViewHolder extends RecyclerView.ViewHolder {

    public final View view;
    public final TextView title;
    public final TextView desc;
    public final TextView amount;
    public final TextView date;
    public final ImageView icon;
    public final TextView status;
    public final TextView sectionTitle;
    /**
     * Left null by the constructor; whoever binds the row sets it.
     */
    public PromotionPurchase promotionPurchase;

    /**
     * findViewById returns null when the row layout has no view with that id, so a layout without,
     * for example, section_title leaves that field null.
     */
    public TransactionViewHolder(View view) {
        super(view);
        this.view = view;
        title = view.findViewById(R.id.tv_transaction_title);
        desc = view.findViewById(R.id.tv_transaction_desc);
        amount = view.findViewById(R.id.tv_transaction_amount);
        date = view.findViewById(R.id.tv_transaction_date);
        icon = view.findViewById(R.id.iv_transaction_icon);
        status = view.findViewById(R.id.transaction_state);
        sectionTitle = view.findViewById(R.id.section_title);
    }
}
