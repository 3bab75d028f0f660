/*
 * Contract for a bill-payment screen: it supplies context, a promotion token and request data, and
 * checks its input; it receives an error message, the purchase result, or a URL for a web view.
 */
package co.jalrevel.wallet.ui.detailPromotion.publicServices

import android.content.Context

import co.jalrevel.wallet.common.BaseView
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.util.network.Resource

interface BillPaymentsView: BaseView {

    val context: Context
    val promotionToken: String
    val billData: PromotionPurchaseRequest

    fun validateFields(): Boolean
    fun showError(message: String)
    fun billPaymentSuccess(body: Resource<PromotionPurchase>)
    fun displayWebView(responseUrl: String)
}
