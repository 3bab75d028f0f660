/*
 * Derives what the wallet shows for an account (brand or type, icon, title and description) and
 * checks the stored user's identification data. getDrawable builds on getAccountType, and the card
 * paths of getAccountType, getTitle and getDescription read card details positionally from dataCC.
 * The identification checks query UserStorage.getUserData on every call, so they always reflect
 * the current stored user.
 */
package co.jalrevel.wallet.util

import android.content.Context
import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import org.apache.commons.lang3.text.WordUtils

object AccountUtils {
    /**
     * Requires that credit-card accounts hold their brand string at index 1 of dataCC; all other
     * accounts are identified by name.
     */
    fun getAccountType(account: Account): String {
        var accountType = account.name
        if (account.paymentMethod == "CreditCard") {
            accountType = account.dataCC?.get(1) as String
        }
        return accountType
    }

    /**
     * Example: a card whose brand is "DISCOVER" gets icon_generic_tc_transparent_background when
     * source is set and icon_creditcard_white_background otherwise. A non-card account named
     * "Coopcentral" gets ic_deposito_jalrevel, and an unlisted name gets the pocket icon.
     */
    fun getDrawable(account: Account): Int {
        val accountType = getAccountType(account)
        // Unknown card brands fall back to a generic icon, which differs depending on whether the account has a source
        val draw = if (account.source != null) {
            if (account.paymentMethod == "CreditCard" && accountType != "VISA" && accountType != "AMEX" && accountType != "MASTERCARD" && accountType != "DINERS") {
                R.drawable.icon_generic_tc_transparent_background
            } else {
                // Matching is exact and case-sensitive, and the two when blocks are identical, so
                // any new account type must be added to both.
                when (accountType) {
                    "Saldo Promocional" -> R.drawable.icon_promocional_transparent_background
                    "PSE" -> R.drawable.icon_pse_white_background
                    "AMEX" -> R.drawable.icon_amex_transparent_background
                    "VISA" -> R.drawable.icon_visa_transparent_background
                    "Reembolso PSE" -> R.drawable.ic_refund_pse
                    "ClaroPay" -> R.drawable.icon_jalrevel_transparent_background
                    "DINERS" -> R.drawable.icon_diners_transparent_background
                    "BonificationsDetails" -> R.drawable.icon_creditcard_white_background
                    "MASTERCARD" -> R.drawable.icon_mastercard_transparent_background
                    "FIC-AccionesYValores" -> R.drawable.icon_fic_transparent_background
                    "Coopcentral" -> R.drawable.ic_deposito_jalrevel
                    else -> R.drawable.icon_pocket_transparent_background
                }
            }
        } else {
            if (account.paymentMethod == "CreditCard" && accountType != "VISA" && accountType != "AMEX" && accountType != "MASTERCARD" && accountType != "DINERS") {
                R.drawable.icon_creditcard_white_background
            } else {
                when (accountType) {
                    "Saldo Promocional" -> R.drawable.icon_promocional_transparent_background
                    "PSE" -> R.drawable.icon_pse_white_background
                    "AMEX" -> R.drawable.icon_amex_transparent_background
                    "VISA" -> R.drawable.icon_visa_transparent_background
                    "Reembolso PSE" -> R.drawable.ic_refund_pse
                    "ClaroPay" -> R.drawable.icon_jalrevel_transparent_background
                    "DINERS" -> R.drawable.icon_diners_transparent_background
                    "BonificationsDetails" -> R.drawable.icon_creditcard_white_background
                    "MASTERCARD" -> R.drawable.icon_mastercard_transparent_background
                    "FIC-AccionesYValores" -> R.drawable.icon_fic_transparent_background
                    "Coopcentral" -> R.drawable.ic_deposito_jalrevel
                    else -> R.drawable.icon_pocket_transparent_background
                }
            }
        }

        return draw
    }

    fun getTitle(context: Context, account: Account): String {
        // Unlike getAccountType, this comparison ignores case. The brand is passed through
        // capitalizeFully, so "MASTERCARD" becomes "Mastercard" inside the credit_card string.
        return if (account.paymentMethod.equals("CreditCard", true)) {
            context.resources.getString(R.string.credit_card, WordUtils.capitalizeFully(account.dataCC?.get(1) as String))
        } else {
            // Jalrevel accounts get the fixed balance title; every other account uses its own local
            // name.
            if (account.isJalrevel()) {
                context.getString(R.string.balance_title, "Claro Pay")
            } else {
                account.localName
            }
        }
    }

    /**
     * The storage lookup runs before the "CreditCard" check, but for that name its result is not
     * used and a fixed string is returned instead.
     */
    fun getLocalName(name: String, context: Context): String {
        val accountsList = UserStorage.getAccount(name)
        if (name == "CreditCard") {
            return context.getString(R.string.credit_card_text)
        }
        return (accountsList.localName)
    }

    fun getDescription(context: Context, account: Account): String {
        // Cards show the index 0 entry of dataCC behind "**** ", PSE shows an empty string, and
        // everything else shows the formatted balance.
        return if (account.paymentMethod.equals("CreditCard", true)) {
            "**** " + account.dataCC?.get(0) as String
        } else {
            if (account.paymentMethod.equals("PSE", true)) {
                ""
            } else {
                context.resources.getString(R.string.balance,
                    Tools.getFormatedCurrency(account.balance.toString()))
            }
        }
    }

    /**
     * When no user data is stored, this returns true. Only a stored user whose field is null or
     * empty yields false; the same holds for userHasIdentificationIssuedAt.
     */
    fun userHasIdentificationNumber(): Boolean {
        if (UserStorage.getUserData() != null) {
            return !UserStorage.getUserData().identificationNumber.isNullOrEmpty()
        }
        return true
    }

    fun userHasIdentificationIssuedAt(): Boolean {
        if (UserStorage.getUserData() != null) {
            return !UserStorage.getUserData().identificationIssuedAt.isNullOrEmpty()
        }
        return true
    }

    /**
     * Unlike the checks above, a missing user or a missing identification type yields false.
     */
    fun userHasValidIdForAccount(): Boolean {
        if (UserStorage.getUserData() != null) {
            if (!UserStorage.getUserData().identificationType.isNullOrEmpty()) {
                return compareValidIdentificationType(UserStorage.getUserData().identificationType)
            }
        }
        return false
    }
    fun compareValidIdentificationType(identificationType: String): Boolean {
        // Only the exact, case-sensitive codes "CC" and "CE" qualify.
        return identificationType == "CC" || identificationType == "CE"
    }
    fun userHasValidIdForDE(): Boolean {
        if (UserStorage.getUserData() != null) {
            if (!UserStorage.getUserData().identificationType.isNullOrEmpty()) {
                return compareValidIdentificationTypeDE(UserStorage.getUserData().identificationType)
            }
        }
        return false
    }

    /**
     * The accepted list comes from UserStorage, so the result depends on whatever types were
     * stored there.
     */
    fun compareValidIdentificationTypeDE(identificationType: String): Boolean {
        return UserStorage.getValidDocumentTypes().contains(identificationType)
    }
}
