/*
 * Shows a header row for the account selection list by putting the model's title and detail into
 * two text views of the inflated header layout.
 */
package co.jalrevel.wallet.ui.authenticate.ficCreation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.util.view.BaseViewHolder

open class FicAccountSelectionHeaderViewHolder(parent: ViewGroup) :
    BaseViewHolder<FicAccountSelectionHeaderModel>(
        LayoutInflater.from(parent.context).inflate(resource, parent, false)
    ) {

    override fun bind(item: FicAccountSelectionHeaderModel) {
        super.bind(item)
        itemView.findViewById<TextView>(R.id.title_text_view).text = item.title
        itemView.findViewById<TextView>(R.id.detail_text_view).text = item.detail
    }

    companion object {
        /**
         * Inflated with the parent only for layout params and not attached, since the list
         * attaches the view itself.
         */
        const val resource = R.layout.fic_account_selection_header
    }
}
