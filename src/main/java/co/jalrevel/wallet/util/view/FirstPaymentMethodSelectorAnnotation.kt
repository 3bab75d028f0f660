/*
 * Decides how a payment flow should start: select the first stored payment account, offer to add a
 * credit card, or let the user choose. It combines the accounts resource, the promotion's allowed
 * payment methods, a caller-supplied promotional-balance test and the bonification balance read
 * from UserStorage. The result is always one of three string constants. The nested annotation is
 * kept only in source.
 */
package co.jalrevel.wallet.util.view

import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.Accounts
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.allowCreditCard
import co.jalrevel.wallet.util.system.UserStorage

import java.math.BigDecimal

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

class FirstPaymentMethodSelectorAnnotation constructor(private val accountsResource: Accounts?,
                                                       private val availablePaymentMethods:List<Promotion.PaymentMethodSettings>,
                                                       private val isPromotionalBalance: (Account) -> Boolean) {

    companion object {
        const val SELECT_FIRST = "SELECT_FIRST"
        const val ADD_NEW_CREDIT_CARD = "ADD_NEW_CREDIT_CARD"
        const val CHOICE_PAYMENT_METHOD = "CHOICE_PAYMENT_METHOD"
    }

    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.LOCAL_VARIABLE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class FirstPaymentMethodSelector

    fun firstPaymentMethodStatus(): String {
        val paymentAccounts = accountsResource?.paymentAccounts
        val firstPaymentAccount = paymentAccounts?.firstOrNull()

        // A missing resource, a null account list or an empty list all fall back to letting the
        // user choose.
        if (accountsResource == null || paymentAccounts == null || firstPaymentAccount == null) {
            return CHOICE_PAYMENT_METHOD
        } else {
            val claroPayPaymentAccount = paymentAccounts.find {
                it.paymentMethod == "ClaroPay"
            }
            // A missing ClaroPay account counts as a balance of 0.0, so this is true only for a
            // strictly positive balance.
            val hasMoneyPlace =
                0.0 < (claroPayPaymentAccount?.balance ?: 0.0)
            val lastPaidPaymentAccountExists =
                accountsResource.lastUsedPaymentAccountToken != null

            // With several accounts, a funded ClaroPay account and no remembered last-used
            // account, the user must pick rather than get a default.
            if (paymentAccounts.size > 1
                && hasMoneyPlace
                && !lastPaidPaymentAccountExists
                && claroPayPaymentAccount != null
            ) {
                return CHOICE_PAYMENT_METHOD
            }

            val balance = UserStorage.getBonificationDetail().totalBalance.toBigDecimal()

            val hasPromotionalPendingNeedToBeFull =
                isPromotionalBalance(firstPaymentAccount) && balance > BigDecimal.ZERO

            // The first account is auto-selected unless its balance is zero or negative (but not
            // exactly -1.0) and no promotional balance is pending. For example, balance 0.0 with a
            // bonification total of 0 goes to the when below.
            return if (firstPaymentAccount.balance <= 0 && firstPaymentAccount.balance != -1.0 && !hasPromotionalPendingNeedToBeFull) {
                when {
                    accountsResource.lastUsedPaymentAccountToken == firstPaymentAccount.token -> CHOICE_PAYMENT_METHOD
                    paymentAccounts.size > 1 -> CHOICE_PAYMENT_METHOD
                    availablePaymentMethods.allowCreditCard -> ADD_NEW_CREDIT_CARD
                    else -> CHOICE_PAYMENT_METHOD
                }
            } else {
                SELECT_FIRST
            }
        }
    }
}
