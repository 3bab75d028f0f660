package co.jalrevel.wallet.ui.detailPromotion.publicServices

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.view.ItemTouchHelperAdapter

import com.squareup.picasso.Picasso

import java.util.Collections

/**
 * Feeds a grid of promotion categories to a RecyclerView and reacts to taps and to drag or swipe
 * gestures. The adapter keeps the caller's list by reference, so moves and removals made here also
 * change the caller's list. Binding sets each cell's title and icon. A tap records an analytics
 * event and starts bill payments for the activity's current promotion.
 */
class ListCategoriesAdapter(
    promotionDetailActivity: PromotionDetailActivity,
    categories: MutableList<Promotion.Category>,
    val numberOfColums: Int
) : RecyclerView.Adapter<CategoriesViewHolder>(), ItemTouchHelperAdapter {
    private var categories: MutableList<Promotion.Category> = arrayListOf()
    private var promotionDetail: PromotionDetailActivity
    private var defaultTopMargin = 0

    init {
        this.categories = categories
        promotionDetail = promotionDetailActivity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriesViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.categories_item, parent, false)
        val holder = CategoriesViewHolder(view)
        (holder.parent.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            defaultTopMargin = it.topMargin
        }
        return holder
    }

    override fun onBindViewHolder(holder: CategoriesViewHolder, position: Int) {
        val category = categories[position]
        holder.category = category
        holder.title.text = category.style.title
        // Items in the first row get no top margin
        if (position < numberOfColums) {
            val params = holder.parent.layoutParams as? GridLayoutManager.LayoutParams
            params?.topMargin = 0
            holder.parent.layoutParams = params
        } else {
            (holder.parent.layoutParams as? GridLayoutManager.LayoutParams)?.let {
                it.topMargin = defaultTopMargin
                holder.parent.layoutParams = it
            }
        }
        // If building the request throws IllegalArgumentException, the icon is loaded from the
        // placeholder drawable instead.
        try {
            Picasso.get()
                .load(category.style.iconUrl)
                .placeholder(R.drawable.promotion_place_holder)
                .fit()
                .error(R.drawable.promotion_place_holder)
                .into(holder.icon)
        } catch (e: IllegalArgumentException) {
            Picasso.get()
                .load(R.drawable.promotion_place_holder)
                .error(R.drawable.promotion_place_holder)
                .placeholder(R.drawable.promotion_place_holder)
                .fit()
                .into(holder.icon)
        }
        holder.view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                EventsTracker.trackClickCategory(promotionDetail.applicationContext, category)
                // When the activity has no promotion, a tap does nothing more, but the analytics
                // event above is still recorded.
                promotionDetail.promotion?.let {
                    startBillPayments(promotionDetail as Context, it, category, null, null)
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    fun getItem(position: Int): Promotion.Category {
        return categories[position]
    }

    /**
     * Moves an item by swapping it one step at a time, so the items in between each shift by one.
     * Example: moving from 1 to 3 swaps (1,2) and then (2,3), which turns A B C D into A C D B.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(categories, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(categories, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Removes the item from the shared list and tells the view that only this position went away,
     * so the items below it move up.
     */
    override fun onItemDismiss(position: Int) {
        categories.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onItemDisable(position: Int, enable: Boolean) {
    }
}
