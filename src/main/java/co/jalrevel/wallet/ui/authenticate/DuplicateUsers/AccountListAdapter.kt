/*
 * Shows account strings as rows with a radio button and tracks one selected position. Tapping a
 * row or its radio button goes through checkNumber, which stores the new position, redraws the
 * rows and hands the account string to the caller's listener.
 */
package co.jalrevel.wallet.ui.authenticate.DuplicateUsers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.R

class AccountListAdapter(
    private val context: Context,
    private val accounts: List<String>,
    private val listener: (String) -> Unit
) : RecyclerView.Adapter<AccountListAdapter.AccountListViewHolder>() {

    /**
     * A value of -1 means nothing is selected yet; no position equals it, so every radio button
     * starts unchecked.
     */
    private var selectedItemIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountListViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.list_item_with_radio, parent, false)
        return AccountListViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AccountListViewHolder, position: Int) {
        val account = accounts[position]
        holder.textView.text = account
        // Holders are recycled, so the checked state is reset on every bind from the stored index
        // rather than kept from whichever row the view showed before.
        holder.radioButton.isChecked = position == selectedItemIndex

        holder.containerLinearLayout.setOnClickListener {
            // The row container and the radio button both route to the same handler, so either tap
            // gives the same result.
            checkNumber(position, account)
        }

        holder.radioButton.setOnClickListener {
            checkNumber(position, account)
        }
    }

    private fun checkNumber(position: Int, item: String) {
        if (position != selectedItemIndex) {
            selectedItemIndex = position
            // A full refresh rebinds every row, which unchecks the previously selected one and
            // checks the new one.
            notifyDataSetChanged()
            listener(accounts[position])
        }
        // This call runs on every tap, including a repeated tap on the row that is already
        // selected.
        listener(item)
    }

    override fun getItemCount(): Int {
        return accounts.size
    }

    class AccountListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.accountTextView)
        val radioButton: RadioButton = itemView.findViewById(R.id.radioButton)
        val containerLinearLayout: ConstraintLayout = itemView.findViewById(R.id.constraintLayoutContainer)
    }
}
