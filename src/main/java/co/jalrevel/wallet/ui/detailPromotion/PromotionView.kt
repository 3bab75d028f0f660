/*
 * Callbacks a promotion screen receives: the found promotion, or an error whose status defaults to
 * null.
 */
package co.jalrevel.wallet.ui.detailPromotion

import co.jalrevel.wallet.common.BaseView
import co.jalrevel.wallet.entities.PromotionInfo
import co.jalrevel.wallet.entities.WalletStatusResponse

interface PromotionView: BaseView {

    fun loadTransfer(promotionInfo: PromotionInfo)

    fun transferError(status: WalletStatusResponse? = null)

}
