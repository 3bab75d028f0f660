/*
 * Lists option rows, each with a title, a left icon and a right icon, and reports taps through the
 * onPressPlan callback. The callback gets only the row index, so the caller maps that index back
 * to its own list. Binding reads items straight from the list passed to the constructor, by
 * position.
 */
package co.jalrevel.wallet.ui.referrals.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.referrals.CashbackOptionsEntitiesList

import java.util.ArrayList

class CashbackOptionsAdapter(
    val list: ArrayList<CashbackOptionsEntitiesList>,
    private val onPressPlan: (Int) -> Unit
) : RecyclerView.Adapter<CashbackOptionsAdapter.ViewHolder>() {

    /**
     * The ConstraintLayout covers the whole row and is the only view given a click listener.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val constraintLayout =
            itemView.findViewById<ConstraintLayout>(R.id.cashbackReferralsItemOptionCly)
        val title = itemView.findViewById<TextView>(R.id.cashbackReferralsItemOptionTv)
        val leftIcon = itemView.findViewById<ImageView>(R.id.cashbackReferralsItemOptionIv)
        val rightIcon = itemView.findViewById<ImageView>(R.id.cashbackReferralsItemOptionIvArrow)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashbackOptionsAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cashback_referrals_item_option, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: CashbackOptionsAdapter.ViewHolder, position: Int) {
        val listItem = list[position]
        // The listener captures the position passed at bind time, so after items are added or
        // removed the rows must be rebound for the reported index to match the list.
        holder.constraintLayout.setOnClickListener { onPressPlan(position) }
        holder.apply {
            title.text = listItem.title
            leftIcon.setImageDrawable(listItem.leftIcon)
            rightIcon.setImageDrawable(listItem.rightIcon)
        }
    }

    /**
     * Counts the list passed to the constructor, so callers that change that list must notify the
     * adapter for the count to refresh.
     */
    override fun getItemCount() = list.size

}
