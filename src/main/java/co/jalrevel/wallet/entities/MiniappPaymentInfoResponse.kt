package co.jalrevel.wallet.entities

/**
 * A miniapp's payment request: what it costs, what it buys, the PYOS that pays it and how the
 * payment screen looks.
 */
class MiniappPaymentInfoResponse {
    var token: String? = null
    var cost: String? = null
    var purchaseDescription: String? = null
    var purchaseDetailsUrl: String? = null
    lateinit var pyos: Promotion
    var style: Style? = null

    class Style {
        var backgroundColor: String? = null
        var iconUrl: String? = null
    }
}
