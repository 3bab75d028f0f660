/*
 * Shows a RecyclerView list of account sections as header rows and expandable account cards. The
 * sections come from the accounts property, and getItemViewType picks header or card by isHeader.
 * onCreateViewHolder then inflates the matching layout, and onBindViewHolder fills it in. A card's
 * buttons and its body are wired to the single OnItemClickListener, and the body click expands or
 * collapses panels based on the payment method. prevHolder keeps the last clicked card between
 * clicks so that only one card stays expanded. The show-in-home switch saves its choice to
 * UserStorage on every click.
 */
package co.jalrevel.wallet.util.view

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.PaymentAccount
import co.jalrevel.wallet.extentions.inflater
import co.jalrevel.wallet.ui.menu.accounts.AccountCardViewHolder
import co.jalrevel.wallet.ui.menu.accounts.AccountsSection
import co.jalrevel.wallet.ui.menu.accounts.HeaderViewHolder
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.system.UserStorage

class ListAccountsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The card holder clicked last; a click on a different card first collapses this one's three
     * panels.
     */
    private var prevHolder: AccountCardViewHolder? = null
    /**
     * Null until setOnItemClickListener is called, so button taps and action clicks do nothing
     * before then.
     */
    private var mOnItemClickListener: OnItemClickListener<Account>? = null

    enum class ViewType {
        VIEW_HEADER, VIEW_ITEM
    }

    /**
     * Any new list redraws the whole RecyclerView, because notifyDataSetChanged gives no finer
     * change information.
     */
    var accounts: List<AccountsSection> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The view type matches the ordinal returned by getItemViewType; any value other than the
     * header ordinal gets a card layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ViewType.VIEW_HEADER.ordinal) {
            return HeaderViewHolder(viewGroup.inflater(R.layout.section_list_item))
        }
        return AccountCardViewHolder(viewGroup.inflater(R.layout.account_item_card_view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val accountSection = accounts[position]
        // Non-card holders are cast to HeaderViewHolder and given the section as it is.
        when (holder) {
            is AccountCardViewHolder -> {
                // Only PaymentAccount sections get card content and listeners bound.
                if (accountSection is PaymentAccount) {
                    holder.bind(accountSection)
                    accountSection.account?.let { account ->
                        account.source = "pmv"

                        // All five controls report the same account; the listener tells them apart
                        // by the View passed as control.
                        holder.validateCardButton.setOnClickListener { control ->
                            mOnItemClickListener?.onItemSelected(account, control)
                        }

                        holder.validateCardLabel.setOnClickListener { control ->
                            mOnItemClickListener?.onItemSelected(account, control)
                        }

                        holder.deleteCardButton.setOnClickListener { control ->
                            mOnItemClickListener?.onItemSelected(account, control)
                        }

                        holder.expiredCardButton.setOnClickListener { control ->
                            mOnItemClickListener?.onItemSelected(account, control)
                        }

                        holder.expiredCardLabel.setOnClickListener { control ->
                            mOnItemClickListener?.onItemSelected(account, control)
                        }

                        holder.showInHomeSwitch.setOnClickListener {
                            // The stored list is read fresh on every click. The account's
                            // paymentMethod is then added or removed, and the whole list is
                            // written back.
                            val listBalances = UserStorage.getHomeBalances()
                            // The switch has already toggled by the time the click listener runs,
                            // so isChecked holds the new state.
                            if (holder.showInHomeSwitch.isChecked) {
                                holder.showInHomeSwitch.context?.let {
                                    EventsTracker.trackUserClicksBtn(it.applicationContext, "check_show_balance_home", "list_accounts_adapter")
                                }
                                holder.showInHomeSwitch.isChecked = true
                                listBalances.add(account.paymentMethod)
                                UserStorage.setHomeBalances(listBalances)
                            } else {
                                holder.showInHomeSwitch.isChecked = false
                                holder.showInHomeSwitch.context?.let {
                                    EventsTracker.trackUserClicksBtn(it.applicationContext, "uncheck_show_balance_home", "list_accounts_adapter")
                                }
                                listBalances.remove(account.paymentMethod)
                                UserStorage.setHomeBalances(listBalances)
                            }
                        }

                        holder.itemView.setOnClickListener {
                            //Track desplegar información de saldo disponible
                            holder.itemView.context?.let {
                                EventsTracker.trackLeadOpensAccountInfo(it.applicationContext)
                            }

                            // Collapsing the previous card first keeps only one card expanded at a
                            // time.
                            if (prevHolder != null && prevHolder != holder) {
                                collapsedCell(prevHolder!!.showInHomeContainer)
                                collapsedCell(prevHolder!!.ficDetailContainer)
                                collapsedCell(prevHolder!!.creaditCardOptionsContainer)
                            }

                            // A card counts as expanded when either panel is visible. For example,
                            // a CreditCard card opens only its options panel, so its next click
                            // sees that panel and collapses it.
                            if (holder.showInHomeContainer.visibility == VISIBLE || holder.creaditCardOptionsContainer.visibility == VISIBLE) {
                                collapsedCell(holder.showInHomeContainer)
                                if (account.paymentMethod == "FIC-AccionesYValores") {
                                    collapsedCell(holder.ficDetailContainer)
                                }
                                if (account.paymentMethod == "CreditCard") {
                                    collapsedCell(holder.creaditCardOptionsContainer)
                                }
                                if (account.paymentMethod == "Coopcentral") {
                                    collapsedCell(holder.ficDetailContainer)
                                }

                            } else {
                                // Default expansion shows the show-in-home panel. For CreditCard
                                // it is hidden again right after, leaving only the options panel.
                                expandedCell(holder.showInHomeContainer)
                                if (account.paymentMethod == "FIC-AccionesYValores") {
                                    expandedCell(holder.ficDetailContainer)
                                }
                                if (account.paymentMethod == "CreditCard") {
                                    expandedCell(holder.creaditCardOptionsContainer)
                                    collapsedCell(holder.showInHomeContainer)
                                }
                                if (account.paymentMethod == "BonificationsDetails") {
                                    val colorThumbOff = Color.LTGRAY
                                    val colorTrackOff = Color.GRAY
                                    val colorThumbOn = Color.WHITE
                                    val colorTrackOn = Color.rgb(135, 200, 242)
                                    // ColorStateList takes the first matching state set. Unchecked
                                    // (the negated state_checked) gives a light gray thumb and
                                    // gray track; checked gives a white thumb and a light blue
                                    // track.
                                    val colorThumbSelector = ColorStateList(
                                        arrayOf(
                                            intArrayOf(-android.R.attr.state_checked),
                                            intArrayOf(android.R.attr.state_checked)
                                        ),
                                        intArrayOf(colorThumbOff, colorThumbOn)
                                    )

                                    val colorTrackSelector = ColorStateList(
                                        arrayOf(
                                            intArrayOf(-android.R.attr.state_checked),
                                            intArrayOf(android.R.attr.state_checked)
                                        ),
                                        intArrayOf(colorTrackOff, colorTrackOn)
                                    )

                                    // DrawableCompat.wrap gives a drawable that setTintList can
                                    // tint on every API level. The tint is applied again each time
                                    // this card expands.
                                    val colorScheme = DrawableCompat.wrap(holder.showInHomeSwitch.thumbDrawable)
                                    DrawableCompat.setTintList(colorScheme, colorThumbSelector)
                                    holder.showInHomeSwitch.thumbDrawable = colorScheme

                                    val colorSchemeTrack = DrawableCompat.wrap(holder.showInHomeSwitch.trackDrawable)
                                    DrawableCompat.setTintList(colorSchemeTrack, colorTrackSelector)
                                    holder.showInHomeSwitch.trackDrawable = colorSchemeTrack
                                }
                                if (account.paymentMethod == "Coopcentral") {
                                    expandedCell(holder.ficDetailContainer)
                                }
                            }
                            // The holder is remembered so the next click on another card can
                            // collapse this one.
                            prevHolder = holder
                        }
                    }

                    // A view holds one click listener, so when a section has both an account and
                    // an action, this one replaces the expand handler.
                    accountSection.action?.let { action ->
                        holder.itemView.setOnClickListener {
                            mOnItemClickListener?.onActionSelected(action)
                        }
                    }
                }
            }
            else -> (holder as HeaderViewHolder).bind(accountSection)
        }
    }

    /**
     * VISIBLE shows the panel and gives it layout space again.
     */
    private fun expandedCell(container: View) {
        container.visibility = VISIBLE
    }

    /**
     * GONE removes the panel from layout, so the card shrinks instead of leaving a blank gap.
     */
    private fun collapsedCell(container: View) {
        container.visibility = GONE
    }

    /**
     * Returns the enum ordinal, 0 for headers and 1 for cards, and onCreateViewHolder compares
     * against the same ordinal.
     */
    override fun getItemViewType(position: Int): Int {
        return if (accounts[position].isHeader) ViewType.VIEW_HEADER.ordinal else ViewType.VIEW_ITEM.ordinal
    }

    override fun getItemCount(): Int = accounts.size

    /**
     * Assigning through the accounts property setter also triggers a redraw.
     */
    fun setAccounts(items: ArrayList<AccountsSection>) {
        this.accounts = items
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(mItemClickListener: OnItemClickListener<Account>) {
        this.mOnItemClickListener = mItemClickListener
    }
}
