package co.jalrevel.wallet.ui.authenticate.login

import co.jalrevel.wallet.common.BaseView
import co.jalrevel.wallet.entities.RecoveryPasswordEmailResponse

import retrofit2.Response

/**
 * Receives the outcome of the password recovery request.
 */
interface RecoverPasswordView : BaseView {
    fun onRecoveryPasswordEmailResponse(response: Response<RecoveryPasswordEmailResponse>)
    fun onRecoveryPasswordEmailFailure(t: Throwable)
}
