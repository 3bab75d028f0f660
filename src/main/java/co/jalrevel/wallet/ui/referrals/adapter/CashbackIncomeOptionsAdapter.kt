/*
 * Fills a RecyclerView with one row per Referrals entry, showing its amount as formatted currency
 * and the referred person's name inside a string resource. Both texts are parsed as HTML, so
 * markup in the formatted values is rendered. A null list is treated as empty.
 */
package co.jalrevel.wallet.ui.referrals.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
import androidx.recyclerview.widget.RecyclerView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.referrals.Referrals
import co.jalrevel.wallet.util.system.Tools

import java.util.ArrayList

/**
 * The list may be null, and context is used only to read the string resource for each row.
 */
class CashbackIncomeOptionsAdapter(
    val list: ArrayList<Referrals>?,
    val context: Context
) : RecyclerView.Adapter<CashbackIncomeOptionsAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per holder and reused on every rebind.
         */
        val textValue = itemView.findViewById<TextView>(R.id.cashbackReferralsItemIncomeOptionTvValue)
        val textReferred = itemView.findViewById<TextView>(R.id.cashbackReferralsItemIncomeOptionTvReferred)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashbackIncomeOptionsAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cashback_referrals_income_option, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: CashbackIncomeOptionsAdapter.ViewHolder, position: Int) {
        val income = list?.get(position)
        // A missing item or amount falls back to "0" before currency formatting, so the row never
        // shows an empty value.
        holder.textValue.text = HtmlCompat.fromHtml(Tools.getFormatedCurrency(income?.amount ?: "0"), FROM_HTML_MODE_LEGACY)
        // A missing name becomes an empty string inside the resource, which is then parsed as
        // HTML.
        holder.textReferred.text =
            HtmlCompat.fromHtml(
                context.getString(R.string.cashback_referrals_history_name_referred, income?.name ?: ""),
                FROM_HTML_MODE_LEGACY
            )
    }

    /**
     * A null list gives zero rows, so onBindViewHolder is only called when the list is present.
     */
    override fun getItemCount() = list?.size ?: 0

}
