/*
 * Binds a list of promotion purchases to RecyclerView rows, and opens the purchase screen when a
 * row is tapped. For each row it chooses a month header, a title, a description and an icon. The
 * icon comes from the fic fields when a fic type is set, and from obtainTransactionImage
 * otherwise. It also sets a signed amount and a status label and colour, both driven by the
 * purchase's direction and status strings. Month headers come from comparing each item with the
 * one before it, so they rely on the list's order.
 */
package co.jalrevel.wallet.ui.menu.promotionPurchaseHistory;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.entities.PromotionPurchase;
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity;
import co.jalrevel.wallet.util.system.Tools;

import com.squareup.picasso.Picasso;

import java.util.List;

public class TransactionsAdapter extends RecyclerView.Adapter<TransactionViewHolder> {

    /**
     * Direction values, compared to transaction.direction ignoring case.
     */
    public static final String DEBIT = "debit";
    public static final String CREDIT = "credit";

    /**
     * Positions index straight into this list, and getShowSectionTitle also reads the previous
     * entry.
     */
    private List<PromotionPurchase> transactions;

    public TransactionsAdapter(List<PromotionPurchase> transactions) {
        this.transactions = transactions;
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_item, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        PromotionPurchase transaction = transactions.get(position);

        boolean showSectionTitle = getShowSectionTitle(position, transaction);
        if (showSectionTitle) {
            holder.sectionTitle.setText(Tools.formatDate(transaction.createdAt, "MMMM yyyy"));
            holder.sectionTitle.setVisibility(View.VISIBLE);
        } else {
            holder.sectionTitle.setVisibility(View.GONE);
        }
        holder.promotionPurchase = transaction;
        // A non-empty fic type selects the fic name and icon with an empty description, and the
        // image step below is skipped for it.
        if (transaction.ficTxType != null && !transaction.ficTxType.isEmpty()) {
            holder.title.setText(transaction.ficTxName);
            Picasso.get()
                    .load(transaction.ficTxIcon)
                    .error(R.drawable.promo_4_xmil)
                    .placeholder(R.drawable.promo_4_xmil)
                    .fit()
                    .into(holder.icon);
            holder.desc.setText("");
        } else {
            holder.title.setText(transaction.promotion.name);
            // The transaction id text is the fallback, and it is replaced whenever the description
            // is non-empty.
            holder.desc.setText(holder.view.getResources().getString(R.string.transaction_id_msg,
                    transaction.shortTxNumber()));
            if (!transaction.description.isEmpty()) {
                holder.desc.setText(transaction.description);
            }
        }

        // Debits show the cost and credits show the amount. The sign is added only for
        // "delivered", so a delivered debit reads "- " plus the formatted value, and any other
        // status gets a leading space instead.
        if (transaction.direction.equalsIgnoreCase(DEBIT)) {
            String amountPrefix = transaction.status.equals("delivered") ? "- %s" : " %s";
            holder.amount.setText(String.format(amountPrefix,
                    Tools.getFormatedCurrency(transaction.cost)));
        } else if (transaction.direction.equalsIgnoreCase(CREDIT)) {
            String amountPrefix = transaction.status.equals("delivered") ? "+ %s" : " %s";
            holder.amount.setText(String.format(amountPrefix,
                    Tools.getFormatedCurrency(transaction.amount)));
        }
        holder.date.setText(Tools.formatDate(transaction.createdAt));

        // Status decides the label and its colour. Delivered, failed and merchant_voided show no
        // label. Reverted shows the reverted label, and paid or any manual verification status
        // shows the review label.
        switch (transaction.status) {
            case "delivered": {
                holder.status.setText("");
                holder.status.setTextColor(holder.view.getResources().getColor(R.color.enabled_default_color));
                break;
            }
            case "reverted": {
                holder.status.setText(holder.view.getResources().getString(R.string.reverted));
                holder.status.setTextColor(holder.view.getResources().getColor(R.color.text_error_color));
                break;
            }
            case "manual_charge_verification_required":
            case "manual_refund_verification_required":
            case "manual_delivery_validation_required":
            case "paid": {
                holder.status.setText(holder.view.getResources().getString(R.string.review));
                holder.status.setTextColor(holder.view.getResources().getColor(R.color.state_review));
                break;
            }
            case "failed":
            case "merchant_voided": {
                holder.status.setText("");
                holder.status.setTextColor(holder.view.getResources().getColor(R.color.secondary_color));
                break;
            }
            // Any other status counts as pending. PSE payments get the payment pending text, and
            // every other payment method gets payment created.
            default: {
                if(transaction.paymentAccount.getPaymentMethod().equals("PSE")){
                    holder.status.setText(holder.view.getResources().getString(R.string.payment_pending));
                }else {
                    holder.status.setText(holder.view.getResources().getString(R.string.payment_created));
                }
                holder.status.setTextColor(holder.view.getResources().getColor(R.color.state_pending));
                break;
            }
        }

        // An IllegalArgumentException raised while Picasso builds the request is caught, and the
        // placeholder drawable is loaded in its place.
        if(transaction.ficTxType == null || transaction.ficTxType.isEmpty()) {
            try {
                Picasso.get()
                        .load(obtainTransactionImage(transaction))
                        .error(R.drawable.promotion_place_holder)
                        .placeholder(R.drawable.promotion_place_holder)
                        .fit()
                        .into(holder.icon);
            } catch (IllegalArgumentException iae) {
                Picasso.get()
                        .load(R.drawable.promotion_place_holder)
                        .error(R.drawable.promotion_place_holder)
                        .placeholder(R.drawable.promotion_place_holder)
                        .fit()
                        .into(holder.icon);
            }
        }
        // The listener reads holder.promotionPurchase only when the row is clicked. It therefore
        // sends whichever purchase the recycled holder is bound to at that moment.
        holder.view.setOnClickListener(view -> {
            Context context = view.getContext();
            Intent intent = new Intent(context, PromotionPurchaseActivity.class);
            intent.putExtra("CURRENT_VOUCHER", holder.promotionPurchase);
            context.startActivity(intent);
        });
    }

    /**
     * Shows a header for the first row and wherever the year and month differ from the previous
     * row. If rows 2 and 3 format to the same "yyyy MMM", row 3 gets no header. A list that is not
     * grouped by month can repeat a month's header.
     */
    private boolean getShowSectionTitle(int position, PromotionPurchase transaction) {
        if (position == 0) {
            return true; // First one is date-separator
        }
        PromotionPurchase prevTransaction = transactions.get(position - 1);
        String formatedNewTransaction = Tools.formatDate(transaction.createdAt, "yyyy MMM");
        String formatedPrevTransaction = Tools.formatDate(prevTransaction.createdAt, "yyyy MMM");
        return !formatedNewTransaction.equals(formatedPrevTransaction);
    }

    /**
     * For a debit, the purchase data image wins over the promotion image. For a credit, the origin
     * avatar is used. In every other case, including a debit with neither image, the result is
     * null.
     */
    public String obtainTransactionImage(PromotionPurchase promotionPurchase){
        if(promotionPurchase.direction.equalsIgnoreCase(DEBIT)) {
            if(promotionPurchase.promotionPurchaseData != null && promotionPurchase.promotionPurchaseData.purchaseImageUrl != null)
               return promotionPurchase.promotionPurchaseData.purchaseImageUrl;
            else if(promotionPurchase.promotion != null && promotionPurchase.promotion.imageUrl != null)
                return promotionPurchase.promotion.imageUrl;
        }
        if(promotionPurchase.direction.equalsIgnoreCase(CREDIT) &&
                promotionPurchase.creditDetails != null && promotionPurchase.creditDetails.originAvatarUrl != null)
            return promotionPurchase.creditDetails.originAvatarUrl;
        return null;
    }

    @Override
    public int getItemCount() {
        // This is the list's current size, so the list must not change without the adapter being
        // notified.
        return transactions.size();
    }
}
