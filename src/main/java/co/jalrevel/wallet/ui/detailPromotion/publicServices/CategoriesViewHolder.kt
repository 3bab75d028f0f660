/*
 * Holds the views of one category cell so the adapter can fill in a category's title and icon
 * without looking the views up again, and keeps the category that was last bound.
 */
package co.jalrevel.wallet.ui.detailPromotion.publicServices

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.Promotion

class CategoriesViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Starts as an empty category and is replaced each time the holder is bound.
     */
    var category: Promotion.Category = Promotion.Category()
    val title: TextView = view.findViewById(R.id.category_name)
    val icon: ImageView = view.findViewById(R.id.category_icon)
    val parent: LinearLayout = view.findViewById(R.id.linear_layout_parent)
}
