/*
 * Shows campaign terms-and-conditions entries as RecyclerView rows. Each row gets the campaign
 * name, its start and end dates put into string resources, and one fixed image. Tapping a row
 * passes that item's url to the onPress callback given by the caller.
 */
package co.jalrevel.wallet.ui.myaccount.termsConditionsCampaigns

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.terms_conditions_campaigns.TermsConditionsCampaignsItemsResponse
import co.jalrevel.wallet.extentions.getDrawableCompat
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

/**
 * The list is read by index on each bind and for the count, so a caller that changes it must
 * notify the adapter.
 */
class TermsConditionsCampaignsAdapter(val list:ArrayList<TermsConditionsCampaignsItemsResponse>,val context: Context,
    private val onPress:(url:String)->Unit
): RecyclerView.Adapter<TermsConditionsCampaignsAdapter.ViewHolder>() {
    /**
     * Looks up the row's views once per holder, so binding does not repeat findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val clyMain:ConstraintLayout=itemView.findViewById<ConstraintLayout>(R.id.tccItemClyMain)
        val image:ImageView=itemView.findViewById<ImageView>(R.id.tcCItemIv)
        val title:TextView=itemView.findViewById<TextView>(R.id.tcCItemTvTitle)
        val initialDate:TextView=itemView.findViewById<TextView>(R.id.tcCItemTvInitialDate)
        val finalDate:TextView=itemView.findViewById<TextView>(R.id.tcCItemTvFinalDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.terms_conditions_campaigns_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // The listener captures this bind's item, and each rebind replaces it, so a recycled row
        // reports its current item.
        holder.clyMain.setOnClickListener {
            // A null or empty url makes the tap do nothing.
            if (!item.url.isNullOrEmpty()){
                onPress(item.url!!)
            }
        }
        holder.title.text = item.campaignName
        // The dates are passed unchanged as format arguments.
        holder.initialDate.text =
            context.resources.getString(R.string.terms_conditions_campaigns_initial_date_text,item.startDate)
        holder.finalDate.text = context.resources.getString(R.string.terms_conditions_campaigns_end_date_text,item.endDate)
        // Every row loads the same URL with disk and memory caching turned off, so each bind
        // fetches it again. If the load fails, the placeholder drawable is shown.
        Picasso.get().load(
            "https://wallet-resources.example/terminos-y-condiciones/gift.png")
            .error(context.getDrawableCompat(R.drawable.promotion_place_holder)!!)
            .networkPolicy(NetworkPolicy.NO_CACHE)
            .memoryPolicy(MemoryPolicy.NO_CACHE)
            .into(holder.image)

    }

    override fun getItemCount(): Int {
        return list.size
    }
}
