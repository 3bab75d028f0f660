/*
 * Sends the phone's password recovery request through TPWalletApi and passes the outcome to
 * RecoverPasswordView. The call runs asynchronously, and for each request exactly one of the
 * view's two methods is called.
 */
package co.jalrevel.wallet.ui.authenticate.login

import co.jalrevel.wallet.dataSource.remoteDataSource.TPWalletApi
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.entities.RecoveryPasswordEmailResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks the API to send the password reset for the phone, and hands the response or the failure
 * to the view.
 */
class EmailPasswordRecoveryPresenter(
    private val view: RecoverPasswordView,
    private val interactor: TPWalletApi
) {

    fun sendRecoveryPasswordEmail(phone: DevicePhone) {
        // enqueue returns at once and nothing keeps the Call, so a request cannot be cancelled
        // from here.
        interactor.sendRecoveryPasswordEmail(phone)
            .enqueue(object : Callback<RecoveryPasswordEmailResponse> {
                override fun onResponse(
                    call: Call<RecoveryPasswordEmailResponse>,
                    response: Response<RecoveryPasswordEmailResponse>
                ) {
                    // Called for every HTTP answer, error statuses included, so the view must
                    // check response.isSuccessful itself.
                    view.onRecoveryPasswordEmailResponse(response)
                }

                override fun onFailure(call: Call<RecoveryPasswordEmailResponse>, t: Throwable) {
                    view.onRecoveryPasswordEmailFailure(t)
                }
            })
    }
}
