/*
 * Models a user's payment account as a serializable bean and derives its display text and
 * usability from plain string fields. paymentMethod decides how localName and the franchise are
 * built. Credit-card accounts pack their data into number as space-separated parts, which are read
 * through dataCC. validStatusBy combines hasExpired, status and optional per-method settings to
 * decide whether the account can be used. Identity depends on token alone, so accounts with the
 * same token count as one in sets and maps.
 */
package co.jalrevel.wallet.entities

import java.io.Serializable
import java.math.BigDecimal

class Account : Serializable {
    @JvmField
    var name: String = ""
    var displayName: String = ""
    var number: String = ""
    var paymentMethod: String = ""
    var pseBanks: ArrayList<PseBank>? = null
    var source: String? = null
    var cbr: Double = -1.0

    var token: String = ""
    var balance = 0.0
    var balanceLimit = 0.0
    var transferLimit = 0.0
    var totalTransferredAmount: BigDecimal? = null
    var hasExpired = false

    /**
     * Splits number on single spaces, recomputed on every read. Credit-card code reads index 0 as
     * the visible digits and index 1 as the franchise, so "4242 VISA" gives ["4242", "VISA"].
     */
    val dataCC: List<String>
        get() = number.split(" ").toTypedArray().toList()

    var status: String = ""
    var canBeDeleted = false
    var issuerCountryCode: String? = null
    var validationInfo: ValidationInfo? = null

    var showBalance: String = ""
    var showAtPaymentMethodsList = false

    companion object {
        const val TYPE_JALREVEL_DISPLAY_NAME = "Claro Pay"
        const val TYPE_JALREVEL = "ClaroPay"
        const val TYPE_COOPCENTRAL = "Coopcentral"
        const val TYPE_DAVIPLATA = "Daviplata"
        const val TYPE_FIC_AYV = "FIC-AccionesYValores"
        const val REFUND_PSE = "Reembolso PSE"
        const val TYPE_CREDIT_CARD = "CreditCard"
        const val TYPE_BONIFICATIONS = "BonificationsDetails"
        const val MASTERCARD_CREDITCARD = "MASTERCARD"
        const val PSE = "PSE"
        const val VISA_CREDITCARD = "VISA"
        const val DINERS = "DINERS"
        const val AMEX_CREDITCARD = "AMEX"
        const val PENDING_VERIFICATION = "pending_verification"
        const val VERIFIED = "verified"
        const val NATURAL = "NATURAL"
        const val LEGAL = "LEGAL"
        const val BANNED = "banned"
        const val PROMOTIONAL_BALANCE = "Saldo Promocional"
    }

    /**
     * Picks the label by payment method. Credit cards show a mask plus the first dataCC part, so
     * "4242 VISA" becomes "**** 4242". Two types use displayName, and every other type falls back
     * to name.
     */
    val localName: String
        get() = when (paymentMethod) {
            TYPE_CREDIT_CARD -> {
                "**** ${dataCC[0]}"
            }
            TYPE_FIC_AYV -> {
                displayName
            }
            TYPE_COOPCENTRAL -> {
                displayName
            }
            else -> {
                name
            }
        }

    override fun toString(): String {
        return localName
    }

    fun getFranchise(): String {
        return when (paymentMethod) {
            TYPE_CREDIT_CARD -> {
                dataCC[1]
            }
            else -> ""
        }
    }

    /**
     * For non-card accounts the franchise is empty, so the result begins with a space followed by
     * localName.
     */
    val franchiseAndNumber: String get() = "${getFranchise()} ${this}"

    fun isCoopcentral() = paymentMethod == TYPE_COOPCENTRAL

    /**
     * Only token is compared, which matches hashCode below; name, balance and every other field
     * are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? Account)?.token == token
    }

    override fun hashCode(): Int {
        return token.hashCode()
    }

    fun isJalrevel(): Boolean = paymentMethod == TYPE_JALREVEL
    /**
     * Matches the same payment method as isCoopcentral.
     */
    fun isJalrevelDeposit(): Boolean = paymentMethod == TYPE_COOPCENTRAL
    fun isFIC(): Boolean = paymentMethod == TYPE_FIC_AYV
    fun isCreditCardAccount(): Boolean = paymentMethod == TYPE_CREDIT_CARD
    fun isPSE(): Boolean = paymentMethod == PSE

    /**
     * A credit card counts as international when issuerCountryCode is anything other than "CO",
     * including null.
     */
    fun isInternationalCard(): Boolean = isCreditCardAccount() && issuerCountryCode != "CO"
    /**
     * True only for domestic credit cards whose status is still pending_verification.
     * validStatusBy uses it to choose between MustVerificate and CanNotVerificate.
     */
    val pendingVerificationInApp: Boolean
        get() = isCreditCardAccount() && status == PENDING_VERIFICATION && !isInternationalCard()

    /**
     * Every account is included on the first delivery.
     */
    fun isIncludedOnFirstDeliver() = true

    /**
     * The outcomes returned by validStatusBy; the helpers in AccountKt.kt decide visibility by
     * matching on them.
     */
    sealed class ValidStatus {
        /**
         * The account can use without problems.
         */
        object Valid: ValidStatus()

        /**
         * The account can not use beacause this payment account can not verification in the app.
         */
        object CanNotVerificate: ValidStatus()

        /**
         * Must be verificated for obtain valid status.
         */
        object MustVerificate: ValidStatus()

        /**
         * The account can not use beacause the validation info was expired.
         */
        object HasExpired: ValidStatus()

        /**
         * The campaign has not payments method settings, can not consult the status of the payments account.
         */
        class NotSettings(pendingVerificationInApp: Boolean): ValidStatus()
    }

    /** @return ValidStatus */
    fun validStatusBy(paymentSetting: List<Promotion.PaymentMethodSettings>?): ValidStatus {
        // The checks run in priority order. Expiry wins over verification, so an expired account
        // with status "verified" still returns HasExpired.
        if (hasExpired) return ValidStatus.HasExpired
        if (status == VERIFIED) return ValidStatus.Valid

        // When a setting exists for this paymentMethod, unverifiedAllowed lets an unverified
        // account pass. Otherwise a domestic pending card must verify, and any other account
        // cannot. For example, a pending "CO" card whose setting has unverifiedAllowed false
        // yields MustVerificate.
        paymentSetting?.settingBy(paymentMethod)?.let {
            return if (it.unverifiedAllowed)
                ValidStatus.Valid
            else if(pendingVerificationInApp)
                ValidStatus.MustVerificate
            else
                ValidStatus.CanNotVerificate
        } ?: run {

            // Reached when the settings list is null or has no entry for this paymentMethod.
            return ValidStatus.NotSettings(pendingVerificationInApp)
        }
    }

    data class PseBank(
        var code: String? = null,
        var name: String? = null
    ) : Serializable
}
