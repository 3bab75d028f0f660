package co.jalrevel.wallet.ui.otp

import co.jalrevel.wallet.common.BaseView
import co.jalrevel.wallet.entities.PromotionData
import co.jalrevel.wallet.entities.QRResponse

/**
 * The screen that OtpPresenter reports a payment code request to: loader, errors and the created code.
 */
interface OtpCreationResponseHandler : BaseView {

    fun onSuccessfulOtpCreation(qrData: QRResponse.Data, data: PromotionData?, promotionName: String?)
}
