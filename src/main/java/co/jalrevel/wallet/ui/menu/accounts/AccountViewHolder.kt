/*
 * Binds one PaymentAccount row in the accounts menu. The row shows either a saved account (card,
 * FIC fund, Coopcentral deposit or bonifications) or an action entry that offers to add an account
 * type. bind first resets the shared widgets and fills in the common title, description and icon.
 * It then sends each paymentMethod to its own private setup helper. setTypeSection decides which
 * of the two CardViews is visible, and it runs again for the action branch, so a later call
 * overrides an earlier one.
 */
package co.jalrevel.wallet.ui.menu.accounts

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.PaymentAccount
import co.jalrevel.wallet.entities.TypeAccount
import co.jalrevel.wallet.util.AccountUtils
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.BaseViewHolder

import java.math.BigDecimal

/**
 * Caches the views that the helpers toggle; other views are looked up by id on each bind.
 */
open class AccountViewHolder(itemView: View) : BaseViewHolder<PaymentAccount>(itemView) {

    val container = itemView.findViewById<View>(R.id.container_account_item)
    val showInHomeContainer = itemView.findViewById<View>(R.id.show_in_home_container)
    val showInHomeSwitch = itemView.findViewById<SwitchCompat>(R.id.show_in_home_switch)
    val creaditCardOptionsContainer = itemView.findViewById<View>(R.id.creadit_card_options_container)
    val validateCardButton = itemView.findViewById<ImageView>(R.id.validate_card_button)
    val expiredCardButton = itemView.findViewById<ImageView>(R.id.expired_card_button)
    val validateCardLabel = itemView.findViewById<TextView>(R.id.validate_card_label)
    val expiredCardLabel = itemView.findViewById<TextView>(R.id.expired_card_label)
    val deleteCardButton = itemView.findViewById<ImageButton>(R.id.delete_card_button)
    val ficDetailContainer = itemView.findViewById<View>(R.id.fic_detail_container)
    private val defaultTitleColors = itemView.findViewById<TextView>(R.id.tv_account_title).textColors
    private val defaultDescColors = itemView.findViewById<TextView>(R.id.tv_account_desc).textColors
    private val defaultShowInHomeColors = itemView.findViewById<TextView>(R.id.show_in_home_lbl).textColors

    /**
     * The account part runs before the action part. If an item carries both, the action card's
     * visibility wins, unless an international card returns early first.
     */
    override fun bind(item: PaymentAccount?) {
        super.bind(item)
        item?.run {
            account?.run {
                // Hides the international icon and delete button up front, so that only the
                // credit-card branches below turn them back on.
                disableInternationalCreditCard()
                setTypeSection(true);
                // Coopcentral gets a fixed deposit icon; every other method asks AccountUtils for
                // a drawable based on the account.
                if(paymentMethod == "Coopcentral") {
                    itemView.findViewById<ImageView>(R.id.iv_img_frachise).setImageResource(R.drawable.ic_deposito_jalrevel)
                }else{
                    itemView.findViewById<ImageView>(R.id.iv_img_frachise).setImageResource(
                        AccountUtils.getDrawable(this)
                    )
                }
                // An empty displayName falls back to name.
                itemView.findViewById<TextView>(R.id.tv_account_title).text =
                    if (displayName.isNotEmpty()) displayName else name
                itemView.findViewById<TextView>(R.id.tv_account_desc).text = AccountUtils.getDescription(
                    container.context,
                    this
                )
                itemView.findViewById<TextView>(R.id.tv_account_title).setTextColor(defaultTitleColors)
                itemView.findViewById<TextView>(R.id.tv_account_desc).setTextColor(defaultDescColors)
                itemView.findViewById<TextView>(R.id.show_in_home_lbl).setTextColor(defaultShowInHomeColors)
                // Hidden by default; only validateExpired can make the verification shield visible
                // again.
                itemView.findViewById<ImageView>(R.id.verification_status_icon).visibility =
                    View.GONE
                validateCardLabel.visibility = View.GONE
                validateCardButton.visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.expired_status_icon).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.label_expired_status_icon).visibility = View.GONE
                expiredCardButton.visibility = View.GONE
                expiredCardLabel.visibility = View.GONE
                // Selected rows get the divider colour as background. A bonifications row later
                // replaces this with blue.
                if (isSelected()) {
                    container.setBackgroundColor(
                        container.context.resources.getColor(R.color.divider)
                    )
                } else{
                    container.setBackgroundColor(
                        container.context.resources.getColor(R.color.transparent)
                    )
                }

                // Cards not issued in Colombia are shown as international
                if (paymentMethod == "CreditCard" && (issuerCountryCode == null || issuerCountryCode != "CO")) {
                    // A card counts as international unless issuerCountryCode is exactly "CO". For
                    // example, "US" and null both land here, and "CO" goes on to setUpCreditCard.
                    setUpInternationalCreditCard()
                    showInHomeSwitch.isChecked =
                        UserStorage.checkIfHomeBalancesExists(this.paymentMethod)
                    // run is inline, so this returns from bind itself. International cards
                    // therefore skip validateExpired and the whole
                    // action block.
                    return
                }
                if (paymentMethod == "CreditCard") {
                    setUpCreditCard()
                    validateExpired(this)
                } else if (paymentMethod == "FIC-AccionesYValores") {
                    // FIC and Coopcentral share the limits-and-progress layout and differ only in
                    // the fund-number label text.
                    setupAccountWithProgress(this)
                    itemView.findViewById<TextView>(R.id.fund_number_label).text =
                        container.context.resources.getString(R.string.found_number_fic)
                } else if ( paymentMethod == "BonificationsDetails" ) {
                    setupBonificationsAccount()
                } else if(paymentMethod == "Coopcentral") {
                    setupAccountWithProgress(this)
                    itemView.findViewById<TextView>(R.id.fund_number_label).text =
                        container.context.resources.getString(R.string.found_number)
                }
                // The switch reflects whether UserStorage already holds a home balance for this
                // paymentMethod. Items whose account is null leave it untouched.
                showInHomeSwitch.isChecked =
                    UserStorage.checkIfHomeBalancesExists(this.paymentMethod)
            }

            // An action item shows the "add account" card instead of account details.
            action?.let {
                setTypeSection(false);
                // Any TypeAccount other than Credit, Fic and Coopcentral falls to the cats image
                // and title.
                when(it){
                    TypeAccount.Credit -> {
                        itemView.findViewById<ImageView>(R.id.item_image).setImageResource(
                            R.drawable.icon_creditcard_white_background
                        )
                        itemView.findViewById<TextView>(R.id.item_text).text = container
                            .context.resources.getString(R.string.fab_title_secondary)
                    }
                    TypeAccount.Fic -> {
                        itemView.findViewById<ImageView>(R.id.item_image).setImageResource(
                            R.drawable.fic_payment_method
                        )
                        itemView.findViewById<TextView>(R.id.item_text).text = container
                            .context.resources.getString(R.string.fic_accival)
                    }
                    TypeAccount.Coopcentral -> {
                        itemView.findViewById<ImageView>(R.id.item_image).setImageResource(
                            R.drawable.ic_depositotpaga
                        )
                        itemView.findViewById<TextView>(R.id.item_text).text = container
                            .context.resources.getString(R.string.coopcentral_title)
                    }
                    else -> {
                        itemView.findViewById<ImageView>(R.id.item_image).setImageResource(
                            R.drawable.cats_payment_method
                        )
                        itemView.findViewById<TextView>(R.id.item_text).text = container
                            .context.resources.getString(R.string.cats_advantages_title)
                    }
                }
            }
        }
    }

    /**
     * An expired card shows the expired state whatever its status. Otherwise the status picks the
     * shield. "pending_verification" shows the yellow shield and the validate button, "banned"
     * shows the red shield, and "verified" hides the shield and the validate controls.
     */
    private fun validateExpired(item: Account) {
        if(item.hasExpired) {
            this.setUpExpired()
        } else {
            when (item.status) {
                "pending_verification" -> {
                    itemView.findViewById<ImageView>(R.id.validate_card_button).visibility =
                         View.VISIBLE
                    validateCardLabel.visibility = View.VISIBLE
                    validateCardButton.visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.verification_status_icon).setImageResource(
                        R.drawable.new_mini_shield_yellow
                    )
                }
                "banned" -> {
                    itemView.findViewById<ImageView>(R.id.verification_status_icon).setImageResource(
                        R.drawable.mini_shield_red
                    )
                }
                "verified" -> {
                    itemView.findViewById<ImageView>(R.id.verification_status_icon).visibility =
                         View.GONE
                    validateCardLabel.visibility = View.GONE
                    validateCardButton.visibility = View.GONE
                    return
                }
            }
            // Reached for pending, banned and any unlisted status. An unlisted status shows the
            // shield with whatever image it last held.
            itemView.findViewById<ImageView>(R.id.verification_status_icon).visibility =
                 View.VISIBLE
        }
    }

    /**
     * Runs after the selection background is set, so a bonifications row is always blue with white
     * title, description and show-in-home label.
     */
    private fun setupBonificationsAccount() {
        val resources = itemView.findViewById<ConstraintLayout>(R.id.container_account_item).context.resources
        itemView.findViewById<ConstraintLayout>(R.id.container_account_item).setBackgroundColor(
            resources.getColor(R.color.blue)
                                                                                               )
        itemView.findViewById<TextView>(R.id.tv_account_title).setTextColor(resources.getColor(R.color.white))
        itemView.findViewById<TextView>(R.id.tv_account_desc).setTextColor(resources.getColor(R.color.white))
        itemView.findViewById<TextView>(R.id.show_in_home_lbl).setTextColor(resources.getColor(R.color.white))
    }

    /**
     * Needs both transferLimit and balanceLimit above zero to show the progress layout. With
     * transferLimit 0 and balanceLimit 500, only the fund number shows and the config card is
     * hidden.
     */
    private fun setupAccountWithProgress(account: Account) {
        // Without both limits only the fund number is shown
        if (!(account.transferLimit > 0 && account.balanceLimit > 0)) {
            itemView.findViewById<TextView>(R.id.fund_number_label).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.fund_number).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.fund_number).text = account.number
            itemView.findViewById<ConstraintLayout>(R.id.container_config_card).visibility = View.GONE
            return
        }
        itemView.findViewById<TextView>(R.id.fic_balance).text =
            Tools.getFormatedCurrency(String.format("%s", account.balance))
        itemView.findViewById<TextView>(R.id.fic_max_balance).text =
            Tools.getFormatedCurrency(String.format("%s", account.balanceLimit))
        itemView.findViewById<TextView>(R.id.fund_number).text = account.number
        itemView.findViewById<ConstraintLayout>(R.id.container_config_card).visibility = View.VISIBLE
        // ProgressBar takes whole numbers, so limits and balance drop any fraction. A balanceLimit
        // of 1500.75 gives a max of 1500.
        itemView.findViewById<ProgressBar>(R.id.progressBar_balance).max =
            account.balanceLimit.toDouble().toInt()
        itemView.findViewById<ProgressBar>(R.id.progressBar_balance).progress =
            account.balance.toDouble().toInt()
        // Writes zero into the account itself, so later reads of this Account see 0 instead of
        // null.
        if(account.totalTransferredAmount == null) {
            account.totalTransferredAmount = BigDecimal(0)
        }
        itemView.findViewById<TextView>(R.id.fic_current_balance).text =
            Tools.getFormatedCurrency(String.format("%s", account.totalTransferredAmount))
        itemView.findViewById<TextView>(R.id.fic_limit_balance).text =
            Tools.getFormatedCurrency(String.format("%s", account.transferLimit))
        itemView.findViewById<ProgressBar>(R.id.progressBar_transactions).max =
            account.transferLimit.toDouble().toInt()
        // Always non-null at this point because of the default above.
        account.totalTransferredAmount?.let {
            itemView.findViewById<ProgressBar>(R.id.progressBar_transactions).progress =
                it.toInt()
        }
    }

    private fun setUpCreditCard() {
        deleteCardButton.visibility = View.VISIBLE
    }

    /**
     * International cards show the globe-style icon and can be deleted, but no verification or
     * expiry state is set for them.
     */
    private fun setUpInternationalCreditCard(){
        itemView.findViewById<ImageView>(R.id.international_icon).visibility = View.VISIBLE
        deleteCardButton.visibility = View.VISIBLE
    }

    /**
     * Only disableInternationalCreditCard hides these two views. It runs at the start of every
     * account bind.
     */
    private fun disableInternationalCreditCard(){
        itemView.findViewById<ImageView>(R.id.international_icon).visibility = View.GONE
        deleteCardButton.visibility = View.GONE
    }

    /**
     * Replaces the verification shield and validate controls with the expired icon, label and
     * button.
     */
    private fun setUpExpired() {
        itemView.findViewById<ImageView>(R.id.verification_status_icon).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.expired_status_icon).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.label_expired_status_icon).visibility = View.VISIBLE
        itemView.findViewById<ImageView>(R.id.validate_card_button).visibility = View.GONE
        validateCardLabel.visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.expired_card_button).visibility = View.VISIBLE
        expiredCardLabel.visibility = View.VISIBLE
    }

    /**
     * true shows the account details card, and false shows the action card (container_account).
     * Exactly one of the two is visible after each call.
     */
    private fun setTypeSection(isAvailableAccounts: Boolean) {
        if(isAvailableAccounts) {
            itemView.findViewById<CardView>(R.id.container_account).visibility =  View.GONE
            itemView.findViewById<CardView>(R.id.container_account_item_card_view).visibility =  View.VISIBLE
        }else{
            itemView.findViewById<CardView>(R.id.container_account).visibility =  View.VISIBLE
            itemView.findViewById<CardView>(R.id.container_account_item_card_view).visibility =  View.GONE
        }
    }
}
