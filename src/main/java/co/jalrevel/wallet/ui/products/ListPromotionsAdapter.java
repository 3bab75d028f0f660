/*
 * Shows promotions as cards in a RecyclerView and lets them be reordered by drag or removed by
 * swipe through ItemTouchHelperAdapter. The constructor resolves the theme's selectable background
 * once and applies it to every inflated card. Each bind fills the title and image, and styles the
 * card by the completeItem flag. A tap hands the bound promotion to MainActivity.onSelectedPyos.
 * Moves and dismissals change the list the adapter was built with, and then notify RecyclerView.
 */
package co.jalrevel.wallet.ui.products;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.common.main.MainActivity;
import co.jalrevel.wallet.entities.Promotion;
import co.jalrevel.wallet.util.view.ItemTouchHelperAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListPromotionsAdapter extends RecyclerView.Adapter<ListPromotionsAdapter.PromotionViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Replaced by the caller's list in the constructor, so reorders and removals done here are
     * visible through that same list and through getPromotions.
     */
    private List<Promotion> promotions = new ArrayList<>();
    /**
     * Scratch holder for resolving the theme attribute. Only its resourceId is kept, in
     * mBackground.
     */
    private final TypedValue mTypedValue = new TypedValue();
    private int mBackground;
    private MainActivity mMainActivity;
    private Context context;
    /**
     * True gives a white card with a regular title. False gives a secondary_color card with a bold
     * title. Both use black title text and the same size.
     */
    private Boolean completeItem;

    public ListPromotionsAdapter(MainActivity main_activity, Context context, List<Promotion> promotions, Boolean completeItem) {
        super();
        mMainActivity = main_activity;
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
        mBackground = mTypedValue.resourceId;
        this.promotions = promotions;
        this.context = context;
        this.completeItem = completeItem;

    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    @Override
    public PromotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promotion_item, parent, false);
        view.setBackgroundResource(mBackground);
        return new PromotionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PromotionViewHolder holder, final int position) {
        holder.promotion =promotions.get(position);
        holder.mTitle.setText(holder.promotion.name);
        int color= 0;
        float textSize= 0f;
        if (completeItem) {
            color = context.getResources().getColor(R.color.white);
            textSize = context.getResources().getDimensionPixelSize(R.dimen.purchases_size);
            holder.mTitle.setTextColor(context.getResources().getColor(R.color.black));
        }else{
            color = context.getResources().getColor(R.color.secondary_color);
            textSize = context.getResources().getDimensionPixelSize(R.dimen.purchases_size);
            holder.mTitle.setTypeface(holder.mTitle.getTypeface(),Typeface.BOLD);
            holder.mTitle.setTextColor(context.getResources().getColor(R.color.black));

        }
        holder.container.setCardBackgroundColor(color);
        // The dimension is already in pixels, so the unit is set to PX to keep it from being
        // scaled a second time as sp.
        holder.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // If Picasso rejects the image URL with IllegalArgumentException, the placeholder drawable
        // is loaded in its place, so the icon is never left unset.
        try {
            Picasso.get().load(holder.promotion.imageUrl)
                    .placeholder(R.drawable.promotion_place_holder)
                    .error(R.drawable.promotion_place_holder).fit().into(holder.mIcon);
        }catch (IllegalArgumentException ex){
            Picasso.get().load(R.drawable.promotion_place_holder)
                    .error(R.drawable.promotion_place_holder).placeholder(R.drawable.promotion_place_holder).fit().into(holder.mIcon);
        }

        // Reads holder.promotion when the click happens, so it reports the promotion most recently
        // bound to this holder.
        holder.mView.setOnClickListener(view -> {
                mMainActivity.onSelectedPyos(holder.promotion);
        });
    }

    /**
     * Each distinct priority value becomes its own view type, so holders are recycled only among
     * promotions of the same priority. onCreateViewHolder ignores the type and inflates the same
     * layout for all of them.
     */
    @Override
    public int getItemViewType(int position) {
        return promotions.get(position).priority;
    }

    @Override
    public int getItemCount() {
        return promotions.size();
    }


    /**
     * Moves one item by swapping neighbours step by step. Moving from 1 to 4 swaps (1,2), (2,3)
     * and (3,4), so the item ends at 4 and the items that were at 2 to 4 shift up by one. A single
     * notifyItemMoved then describes the whole change.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(promotions, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(promotions, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDisable(int position, boolean isChecked) {
    }

    /**
     * Removes the item from the shared list and tells RecyclerView which position left, so the
     * other items animate into place.
     */
    @Override
    public void onItemDismiss(int position) {
        promotions.remove(position);
        notifyItemRemoved(position);
    }

    public class PromotionViewHolder extends RecyclerView.ViewHolder  {
        private final CardView container;
        private final View mView;
        protected final TextView mTitle;
        protected final ImageView mIcon;
        /**
         * Starts as an empty Promotion and is replaced on every bind.
         */
        private Promotion promotion = new Promotion();

        public PromotionViewHolder(View view) {
            super(view);
            mView = view;
            mTitle = mView.findViewById(R.id.promotion_name);
            mIcon = mView.findViewById(R.id.promotion_icon);
            container = view.findViewById(R.id.cardContainer);

        }

    }


}
