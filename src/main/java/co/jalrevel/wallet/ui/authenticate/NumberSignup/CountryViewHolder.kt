/*
 * Holds the text and image views of a country row, together with the CountryCode entry currently
 * bound to it.
 */
package co.jalrevel.wallet.ui.authenticate.NumberSignup

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.jalrevel.wallet.R

class CountryViewHolder(row: View) : RecyclerView.ViewHolder(row) {
    val operatorName: TextView = itemView.findViewById(R.id.item_text)
    var operatorIcon: ImageView = itemView.findViewById(R.id.item_image)
    var operatorObject: CountryCodesAdapter.CountryCode? = null
}
