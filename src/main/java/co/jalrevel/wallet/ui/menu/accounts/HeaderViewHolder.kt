/*
 * Binds an AccountsSection header row of a RecyclerView: bind writes the section's name into the
 * text_title view and sets that view's background from a color resource, with a branch on whether
 * the section is principal.
 */
package co.jalrevel.wallet.ui.menu.accounts

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.jalrevel.wallet.R

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(header: AccountsSection) {
        itemView.findViewById<TextView>(R.id.text_title).text = header.name

        if (header.isPrincipal) {
            itemView.findViewById<TextView>(R.id.text_title).setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.grey_dark))
        } else {
            itemView.findViewById<TextView>(R.id.text_title).setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.grey_dark))
        }
    }
}
