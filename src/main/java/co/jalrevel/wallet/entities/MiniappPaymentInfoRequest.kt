package co.jalrevel.wallet.entities

/**
 * Asks for the data of a payment request made by a miniapp (its token, and the PYOS it pays).
 */
class MiniappPaymentInfoRequest {
    @JvmField
    var paymentRequestToken: String? = null
    var pyosToken: String? = null
}
