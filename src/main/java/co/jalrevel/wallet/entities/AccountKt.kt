/*
 * Extension helpers on account lists decide what goes on the home screen, what can be picked for a
 * promotion and which account types can still be created. The promotion filters first keep
 * accounts whose paymentMethod is named in the promotion's settings. They then classify each
 * account with Account.validStatusBy to decide whether it is shown. The creation checks combine
 * the absence of an existing account of that type with a fresh TransferSource's permission.
 */
@file:JvmName("AccountKt")

package co.jalrevel.wallet.entities

import co.jalrevel.wallet.ui.menu.optionsPyosList.source.TransferSource

const val COOPCENTRAL_PAYMENT_METHOD_NAME = "Coopcentral"

/**
 * Drops accounts whose name is exactly one of two labels ending in a colon. The result is a new
 * ArrayList, so the receiver is not modified.
 */
fun ArrayList<Account>.accountHomeBalance(): ArrayList<Account> = ArrayList(filter {
    (it.name != Account.PROMOTIONAL_BALANCE + ":") &&
            (it.name != "Promos:")
})

fun ArrayList<Account>.coopcentralAccount() = find { it.isCoopcentral() }

fun ArrayList<Account>.isTDepositAlreadyCreated(): Boolean {
    return any { it.isJalrevelDeposit() }
}

fun ArrayList<Account>.isFICAlreadyCreated(): Boolean {
    return any { it.isFIC() }
}

/**
 * Settings with a null name are skipped, and an empty settings list matches no accounts.
 */
fun List<Account>.accountsBy(paymentMethods: List<Promotion.PaymentMethodSettings>) =
    filter { paymentMethods.mapNotNull { it.name }.contains(it.paymentMethod) }

/**
 * A null settings list yields an empty result, because accountsBy then matches nothing. The
 * accounts kept are those usable now or usable after in-app verification.
 */
fun List<Account>.availableForSelectOrVerificationPaymentAccounts(paymentMethods: List<Promotion.PaymentMethodSettings>?) =
    accountsBy(paymentMethods ?: listOf()).filter {
        val status = it.validStatusBy(paymentMethods)

        status is Account.ValidStatus.Valid || status is Account.ValidStatus.MustVerificate
    }

fun List<Account>.availableForSelectOrVerificationPaymentAccounts(promotion: Promotion?) =
    availableForSelectOrVerificationPaymentAccounts(promotion?.availablePaymentMethodsSettings)

fun List<Account>.addAccountAlertRequired(promotion: Promotion?): Boolean{
    // A null promotionPaymentMethods makes the credit-card check null rather than false, so no
    // alert is raised in that case.
    if (availableForSelectOrVerificationPaymentAccounts(promotion).isEmpty() &&
        promotion != null &&
        promotion.promotionPaymentMethods?.contains(Account.TYPE_CREDIT_CARD) == false &&
        promotion.promotionType != "INSTRUCTIONS" &&
        promotion.promotionType != "PYOS_LIST"
    )
        return true

    return false
}

/**
 * Stricter than the selection filter above. Only Valid accounts pass, plus HasExpired ones when
 * allowsExpired is true; accounts that still need verification are excluded.
 */
fun List<Account>.readyForAppearSelectedPaymentAccounts(promotion: Promotion?, allowsExpired: Boolean = false) =
    accountsBy(promotion?.availablePaymentMethodsSettings ?: listOf()).filter {
        val validStatus = it.validStatusBy(promotion?.availablePaymentMethodsSettings)

        when (validStatus) {
            is Account.ValidStatus.Valid -> true
            is Account.ValidStatus.HasExpired -> allowsExpired
            is Account.ValidStatus.MustVerificate -> false
            is Account.ValidStatus.CanNotVerificate -> false
            is Account.ValidStatus.NotSettings -> false
        }
    }

/**
 * The infix `and` evaluates both sides, so a new TransferSource is created and asked even when a
 * FIC account already exists.
 */
val List<Account>.canCreateFic get() = !any { it.isFIC() } and TransferSource().canCreateFIC()

val List<Account>.canCreateJalrevelDepositFromPaymentAccounts get() = !any { it.isJalrevelDeposit() } and TransferSource().canCreateTDeposit()

/**
 * Get all payment accounts types that the promotion has enabled and the user can use since the pyos alert.
 * @see Promotion.PaymentMethodSettings
 * @see Account
 * @return List<Promotion.PaymentMethodSettings> all types of payment account types available to select for create payments account since the pyos alert.
 */
fun List<Account>.creatablesPaymentAccountTypesFromPyosAlert(promotion: Promotion): List<Promotion.PaymentMethodSettings> {
    // Credit cards are always creatable. The other two types are added only when no such account
    // exists and TransferSource allows it. The result keeps the promotion's order and drops null
    // settings.
    val creatablesPaymentAccountsPaymentMethods = arrayListOf<String?>(
        Account.TYPE_CREDIT_CARD
    )

    if (canCreateJalrevelDepositFromPaymentAccounts)
        creatablesPaymentAccountsPaymentMethods.add(Account.TYPE_COOPCENTRAL)

    if (canCreateFic)
        creatablesPaymentAccountsPaymentMethods.add(Account.TYPE_FIC_AYV)

    return promotion.availablePaymentMethodsSettings.filterNotNull()
        .filter { creatablesPaymentAccountsPaymentMethods.contains(it.name) }
}
