package co.jalrevel.wallet.ui.completePayment

import co.jalrevel.wallet.common.BaseView
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.util.network.Resource

/**
 * The screen that CompletePaymentPresenter reads the purchase from and reports the payment to.
 */
interface CompletePaymentView : BaseView {

    fun isValidData(): Boolean
    fun showMsg(msg: Int)
    fun getPromotionToken(): String
    fun getPromotionPurchaseRequest(): PromotionPurchaseRequest
    fun promotionPaymentSuccess(response: Resource<PromotionPurchase>)
    /** A fixed identifier of the screen. */
    fun hashIdentifier(): String
}
