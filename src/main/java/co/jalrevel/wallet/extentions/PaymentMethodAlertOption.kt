/*
 * Alert outcomes for payment-method checks: only the first case carries data, a list of promotion
 * payment-method settings, while the other three are stateless singletons.
 */
package co.jalrevel.wallet.extentions

import co.jalrevel.wallet.entities.Promotion

sealed class PaymentMethodAlertOption {
    class UserWithoutPaymentMethodAllowedAndNotCreatableIntoPyos(val creatables: List<Promotion.PaymentMethodSettings>): PaymentMethodAlertOption()
    data object PyosWithoutPaymentMethod : PaymentMethodAlertOption()
    data object UnCreatablePaymentMethod : PaymentMethodAlertOption()
    data object None : PaymentMethodAlertOption()
}
