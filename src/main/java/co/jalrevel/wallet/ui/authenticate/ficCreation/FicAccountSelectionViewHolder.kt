/*
 * Shows one account row: a label built from the account identification, and the balance formatted
 * as currency inside a localized balance string.
 */
package co.jalrevel.wallet.ui.authenticate.ficCreation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.AyvAccount
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.view.BaseViewHolder

open class FicAccountSelectionViewHolder(parent: ViewGroup) : BaseViewHolder<AyvAccount>(
    LayoutInflater.from(parent.context).inflate(resource, parent, false)
) {

    override fun bind(item: AyvAccount) {
        super.bind(item)
        val accountTypeText = itemView.resources.getString(R.string.fic_accival_vista)
        val name = item.identification
        // Gives two lines in one view: the account-type string, then a line break, then "No. "
        // with the identification.
        itemView.findViewById<TextView>(R.id.name_text_view).text = accountTypeText + "\nNo. " + name
        val balance = Tools.getFormatedCurrency(item.balance)
        val balanceText = itemView.resources.getString(R.string.ayv_account_balance)
        // The currency-formatted balance fills the placeholder of the balance string resource.
        itemView.findViewById<TextView>(R.id.balance_text_view).text =
            String.format(balanceText, balance)
    }

    companion object {
        const val resource = R.layout.fic_account_selection_item
    }
}
