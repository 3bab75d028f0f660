/*
 * Adapts an in-memory list of accounts to a list view on the home screen. Each row shows the
 * account's name and formatted balance, and a click reports that account through onSelected. Rows
 * are recycled through a ViewHolder kept in the view's tag.
 */
package co.jalrevel.wallet.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import co.jalrevel.wallet.util.system.Tools

class ListAccountsHomeAdapter(
    private var activity: Activity,
    private var items: ArrayList<Account>,
    val onSelected: (Account) -> Unit
) :
    BaseAdapter() {

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(i: Int): Account {
        return items[i]
    }

    /**
     * The item id is just the position, so ids are not stable when the list changes.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    /**
     * Inflating with a null parent discards the layout's root layout params, which the suppressed
     * lint warning refers to.
     */
    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var row: View
        val holder: ViewHolder
        // A fresh row is inflated only when no recycled view is offered. Otherwise the holder
        // stored in its tag avoids repeated view lookups.
        if (convertView == null) {
            val inflater =
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            row = inflater.inflate(R.layout.home_accounts_list_view, null)
            holder = ViewHolder(row)
            row.tag = holder
        } else {
            row = convertView
            holder = convertView.tag as ViewHolder
        }
        val account = items[position]

        holder.txtName?.apply {
            // An empty display name falls back to the raw name. For example, displayName "" with
            // name "Savings" shows "Savings:".
            val displayName = if (account.displayName.isNotEmpty()) {
                account.displayName
            } else {
                account.name
            }
            text = "$displayName:"
        }

        holder.txtComment?.run {
            text = Tools.getFormatedCurrency(account.balance.toString())
        }
        // The listener is replaced on every bind, so a recycled row always reports the account it
        // currently shows.
        row.setOnClickListenerDebounce {
            onSelected(account)
        }
        return row
    }

    private class ViewHolder(row: View?) {
        var txtName: TextView? = row?.findViewById(R.id.show_home_balance_title_label)
        var txtComment: TextView? = row?.findViewById(R.id.show_home_balance_label)
    }
}
