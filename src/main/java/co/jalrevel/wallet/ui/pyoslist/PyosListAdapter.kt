/*
 * Shows a scrollable list of promotions as cards with a name and an image, hosted by a
 * PromotionDetailActivity. setPyos swaps in the whole list and redraws it. onBindViewHolder fills
 * each card and sets a click that runs a PaymentMethodAlert check for that promotion. One outcome
 * of the check sends the user to the accounts screen of MainActivity and closes the host. The
 * other logs an analytics event and opens PyosListDetailActivity for the promotion.
 */
package co.jalrevel.wallet.ui.pyoslist

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.PaymentMethodAlert
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.ui.menu.accounts.AccountsFragment

import co.jalrevel.wallet.util.analytics.EventsTracker

import com.squareup.picasso.Picasso

class PyosListAdapter(val context: PromotionDetailActivity) :
    RecyclerView.Adapter<PyosListAdapter.PyosViewHolder>() {

    /**
     * Replaced as a whole by setPyos, so the adapter holds the caller's list object itself rather
     * than a copy made here.
     */
    private var items = mutableListOf<Promotion>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
        PyosViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_pyos_list, parent, false)

        return PyosViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PyosViewHolder, position: Int) {
        val promotion = items[position]
        // Kept on the holder so the click callback reads this row's promotion; rebinding a
        // recycled holder overwrites both this field and the click listener.
        holder.promotion = promotion
        holder.mTitle.text = promotion.name

        // If Picasso throws IllegalArgumentException for the given imageUrl, the catch loads the
        // placeholder drawable instead, so the card still gets an image.
        try {
            Picasso.get()
                .load(promotion.imageUrl)
                .placeholder(R.drawable.promotion_place_holder)
                .error(R.drawable.promotion_place_holder)
                .fit()
                .into(holder.mIcon)
        } catch (ex: IllegalArgumentException) {
            Picasso.get()
                .load(R.drawable.promotion_place_holder)
                .error(R.drawable.promotion_place_holder)
                .placeholder(R.drawable.promotion_place_holder)
                .fit()
                .into(holder.mIcon)
        }

        // The first callback receives a list of account types and routes to account creation; the
        // second runs when the alert lets the user continue to the promotion.
        holder.mView.setOnClickListener {
            val paymentMethodAlert = PaymentMethodAlert(
                { _, method ->
                    navigateToFragmentAccounts(method)
                },
                {
                    val promotionSlug = holder.promotion.slug
                    EventsTracker.trackLeadSelectsPyosFromList(context.applicationContext, promotionSlug)
                    PyosListDetailActivity.startFromCompletePromotion(
                        context,
                        holder.promotion
                    )
                }
            )
            paymentMethodAlert.evaluate(context, promotion)
        }
    }

    /**
     * Opens MainActivity with the OPEN_ACCOUNTS extra and the allowed creatable types, then
     * finishes the host activity so Back does not return to the list.
     */
    fun navigateToFragmentAccounts(limitCreatablesTo: ArrayList<String>) {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("OPEN_ACCOUNTS", "OPEN_ACCOUNTS")
        intent.putExtra(AccountsFragment.LIMIT_CREATABLES_TO, limitCreatablesTo)
        context.startActivity(intent)
        context.finish()
    }

    /**
     * No diff is computed, so notifyDataSetChanged redraws every row.
     */
    fun setPyos(promotions: MutableList<Promotion>) {
        this.items = promotions
        notifyDataSetChanged()
    }

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    inner class PyosViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        lateinit var promotion: Promotion
        val mTitle: TextView = mView.findViewById<View>(R.id.pyos_name) as TextView
        val mIcon: ImageView = mView.findViewById<View>(R.id.pyos_image) as ImageView
    }
}
