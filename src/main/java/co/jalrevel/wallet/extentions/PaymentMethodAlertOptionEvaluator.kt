/*
 * Chooses which payment-method alert a promotion should trigger. It looks at the promotion type
 * and payment methods, then at the user's stored accounts. Checks run in order and the first one
 * that applies decides the result.
 */
package co.jalrevel.wallet.extentions

import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.availableForSelectOrVerificationPaymentAccounts
import co.jalrevel.wallet.entities.creatablesPaymentAccountTypesFromPyosAlert
import co.jalrevel.wallet.util.system.UserStorage

class PaymentMethodAlertOptionEvaluator {
    
    fun paymentMethodAlertOption(promotion: Promotion): PaymentMethodAlertOption {
        
        // Instruction and list promotions never raise a payment-method alert, whatever accounts
        // the user holds.
        return when (promotion.promotionType) {
            "INSTRUCTIONS",
            "PYOS_LIST" -> PaymentMethodAlertOption.None
            else -> {
                if (promotion.paymentMethods.isEmpty()) {
                    return PaymentMethodAlertOption.PyosWithoutPaymentMethod
                }
                // Reached only when the promotion names payment methods; the stored accounts are
                // read again on the next line, not reused.
                if (UserStorage.getAccounts().availableForSelectOrVerificationPaymentAccounts(promotion).isEmpty()) {
                    val creatablesPaymentAccountTypes =
                        UserStorage.getAccounts().creatablesPaymentAccountTypesFromPyosAlert(promotion)
                    // With no usable account, the result depends on whether any allowed account
                    // type can still be created; the creatable types travel with the alert.
                    return if (creatablesPaymentAccountTypes.isEmpty()) {
                        PaymentMethodAlertOption.UnCreatablePaymentMethod
                    } else {
                        PaymentMethodAlertOption.UserWithoutPaymentMethodAllowedAndNotCreatableIntoPyos(creatablesPaymentAccountTypes)

                    }

                }
                // A usable account exists, so no alert is needed.
                PaymentMethodAlertOption.None
            }
        }
    }
}
