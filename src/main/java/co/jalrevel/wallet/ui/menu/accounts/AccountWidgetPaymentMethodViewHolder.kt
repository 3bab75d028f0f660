/*
 * Binds an Account into one row of the account widget's payment method list. The row's views are
 * looked up once at construction. Each bind call then fills the franchise icon, title and
 * description and picks which badges to show. The description depends on the payment method and
 * the balance text, and is cleared when the row is selected. Early returns make only one badge
 * group appear, with expired taking priority over international, which takes priority over the
 * verification shield.
 */
package co.jalrevel.wallet.ui.menu.accounts

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.util.AccountUtils
import co.jalrevel.wallet.util.view.BaseViewHolder

import co.jalrevel.wallet.R
import co.jalrevel.wallet.R as WalletR

class AccountWidgetPaymentMethodViewHolder(itemView: View) :
        BaseViewHolder<Account>(itemView) {

    lateinit var container: View
    lateinit var title: TextView
    lateinit var desc: TextView
    lateinit var franchiseIcon: ImageView
    lateinit var verificationStatusIcon: ImageView
    lateinit var expiredIcon: ImageView
    lateinit var expiredLabel: TextView
    lateinit var internationalIcon: ImageView

    /**
     * initialize runs from init, so every lateinit view is assigned before the first bind call.
     */
    init {
        initialize()
    }

    private val defaultTitleColors: ColorStateList = title.textColors
    private val defaultDescColors: ColorStateList = desc.textColors

    fun initialize() {
        title = itemView.findViewById(R.id.tv_account_title)
        desc = itemView.findViewById(R.id.tv_account_desc)
        franchiseIcon = itemView.findViewById(R.id.iv_img_frachise)
        verificationStatusIcon = itemView.findViewById(R.id.verification_status_icon)
        expiredIcon = itemView.findViewById(WalletR.id.expired_icon)
        expiredLabel = itemView.findViewById(R.id.label_expired_status_icon)
        internationalIcon = itemView.findViewById(R.id.international_icon)
        container = itemView.findViewById(WalletR.id.container_account_item_widget_payment_method)
    }

    override fun bind(account: Account) {
        super.bind(account)
        franchiseIcon.setImageResource(AccountUtils.getDrawable(account))
        // An empty displayName falls back to the plain account name.
        title.text = if (account.displayName.isNotEmpty()) account.displayName else account.name
        title.setTextColor(defaultTitleColors)
        desc.setTextColor(defaultDescColors)

        // Credit cards and PSE (matched ignoring case) always use the AccountUtils description.
        // Other methods show nothing while showBalance is empty, show the localized loading text
        // while showBalance equals that text, and show the full description otherwise.
        if (account.paymentMethod.equals("CreditCard", ignoreCase = true) || account.paymentMethod.equals("PSE", ignoreCase = true)) {
            desc.text = AccountUtils.getDescription(container.context, account)
        } else {
            if (account.showBalance.isEmpty()) {
                desc.text = ""
            } else if (account.showBalance.equals(container.context.getString(WalletR.string.loading))) {
                desc.text = container.context.getString(WalletR.string.loading)
            } else {
                desc.text = AccountUtils.getDescription(container.context, account)
            }
        }

        // isSelected comes from BaseViewHolder. A selected row gets the divider background, and
        // its description is blanked, overriding the text chosen above.
        if (isSelected) {
            container.setBackgroundColor(container.context.resources.getColor(WalletR.color.divider))
            desc.text = ""
        } else {
            container.setBackgroundColor(container.context.resources.getColor(WalletR.color.transparent))
        }

        // All badges are hidden first so that each bind starts from a known state before the
        // checks below turn one group on.
        internationalIcon.visibility = View.GONE

        verificationStatusIcon.visibility = View.GONE
        expiredIcon.visibility = View.GONE
        expiredLabel.visibility = View.GONE

        // Expired accounts show only the expired icon and label, and returning here skips the
        // international and verification badges.
        if (account.hasExpired) {
            expiredIcon.visibility = View.VISIBLE
            expiredLabel.visibility = View.VISIBLE
            return
        }

        // Credit cards not issued in Colombia are marked as international
        if (account.paymentMethod == "CreditCard" && (account.issuerCountryCode == null || account.issuerCountryCode != "CO")) {
            // This check compares the method name case-sensitively, and a null issuer country also
            // counts as international.
            internationalIcon.visibility = View.VISIBLE
            return
        }

        // Bonification rows do not return, so they still go through the verification check below.
        if (account.paymentMethod == "BonificationsDetails") {
            setupBonificationsAccount()
        }

        // Any account with validationInfo gets a visible shield: green for verified, red for
        // banned, and yellow for pending_verification only on credit cards. Any other status
        // shows no image.
        if (account.validationInfo != null) {
            verificationStatusIcon.setImageDrawable(null)

            if (account.status == "verified") {
                verificationStatusIcon.setImageResource(WalletR.drawable.mini_shield_green)
            }
            if (account.status == "pending_verification" && account.paymentMethod == "CreditCard") {
                verificationStatusIcon.setImageResource(WalletR.drawable.new_mini_shield_yellow)
            }
            if (account.status == "banned") {
                verificationStatusIcon.setImageResource(WalletR.drawable.mini_shield_red)
            }
            verificationStatusIcon.visibility = View.VISIBLE

        }
    }

    /**
     * Paints the whole row blue with white title and description text, reading colors through the
     * container's resources.
     */
    private fun setupBonificationsAccount() {
        val resources = container.context.resources

        container.setBackgroundColor(resources.getColor(WalletR.color.blue))
        title.setTextColor(resources.getColor(WalletR.color.white))
        desc.setTextColor(resources.getColor(WalletR.color.white))
    }

}
