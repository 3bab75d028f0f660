/*
 * Drives phone authentication by taking phone data from the view, calling the remote API
 * asynchronously through Retrofit and sending the outcome back to the view. Each request shows a
 * loader first, and each callback dismisses it before doing anything else. Outcomes split four
 * ways: a 2xx with a body goes to a success method, 500 and above asks for an app restart, other
 * HTTP errors show the parsed error body, and transport failures pass the Throwable on.
 * validateSmsCode can chain into resendSms when a 404 carries a particular status.
 */
package co.jalrevel.wallet.ui.authenticate

import co.jalrevel.wallet.R
import co.jalrevel.wallet.dataSource.remoteDataSource.TPWalletApi
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.entities.PhoneResponse
import co.jalrevel.wallet.entities.VerifyCodeResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The view is called from Retrofit callbacks after the request finishes, so it must still be able
 * to show results at that time.
 */
class AuthenticatePresenter(
    private val view: AuthenticateView,
    private val interactor: TPWalletApi
) {

    /**
     * Call endpoint to send sms with new code
     */
    fun sendSms() {
        // An invalid phone or a null getPhoneNumber ends the call without a loader or any request.
        if (!view.isPhoneValid()) return
        view.getPhoneNumber()?.let { phone ->
            view.showLoader(R.string.loader_validate_phone)
            interactor.validatePhone(phone).enqueue(object : Callback<PhoneResponse> {
                override fun onResponse(
                    call: Call<PhoneResponse>,
                    response: Response<PhoneResponse>
                ) {
                    view.dismissLoader()
                    // Success needs both a 2xx code and a non-null body. A 2xx with no body falls
                    // into the error branch and, being below 500, reaches showError.
                    if (response.isSuccessful && response.body() != null) {
                        view.showValidatePhoneResponseSuccess(response.body()!!)
                    } else {
                        // For example, 503 leads to showRestartAppActivity and 422 leads to
                        // showError with the parsed body.
                        if (response.code() >= 500)
                            view.showRestartAppActivity()
                        else
                            view.showError(interactor.errorResponse(response.errorBody()))
                    }
                }

                override fun onFailure(call: Call<PhoneResponse>, t: Throwable) {
                    view.dismissLoader()
                    view.showResponseError(t)
                }
            })
        }
    }

    /**
     * Call endpoint to resend sms with new code
     */
    fun resendSms() {
        // Same request and handling as sendSms but without the isPhoneValid check, so
        // validateSmsCode's callback can call it directly.
        view.getPhoneNumber()?.let { phone ->
            view.showLoader(R.string.loader_validate_phone)
            interactor.validatePhone(phone).enqueue(object : Callback<PhoneResponse> {
                override fun onResponse(
                    call: Call<PhoneResponse>,
                    response: Response<PhoneResponse>
                ) {
                    view.dismissLoader()
                    if (response.isSuccessful && response.body() != null) {
                        view.showValidatePhoneResponseSuccess(response.body()!!)
                    } else {
                        if (response.code() >= 500)
                            view.showRestartAppActivity()
                        else
                            view.showError(interactor.errorResponse(response.errorBody()))
                    }
                }

                override fun onFailure(call: Call<PhoneResponse>, t: Throwable) {
                    view.dismissLoader()
                    view.showResponseError(t)
                }
            })
        }
    }

    /**
     * Call endpoint to verify code
     * @param devicePhone object with the information of the user
     */
    fun validateSmsCode(devicePhone: DevicePhone) {
        // Validity is still read from the view even though the phone data comes in as devicePhone.
        if (!view.isPhoneValid()) return
        view.showLoader(R.string.loader_validate_phone)
        interactor.validateSms(devicePhone).enqueue(object : Callback<VerifyCodeResponse> {
            override fun onResponse(
                call: Call<VerifyCodeResponse>,
                response: Response<VerifyCodeResponse>
            ) {
                view.dismissLoader()
                if (response.isSuccessful && response.body() != null) {
                    view.showValidateSmsResponseSuccess(response.body()!!)
                } else {
                    // On a 404 the error is shown first. If its status has responseCode 1 and a
                    // non-empty message, resendSms then starts a new request and shows a fresh
                    // loader.
                    if (response.code() == 404) {
                        val responseError = interactor.errorResponse(response.errorBody())
                        view.showError(responseError)
                        responseError?.let {
                            if (responseError.status?.responseCode == 1 && responseError.status.responseMessage != "") {
                                resendSms()
                            }
                        }
                    } else {
                        if (response.code() >= 500)
                            view.showRestartAppActivity()
                        else
                            view.showError(interactor.errorResponse(response.errorBody()))
                    }
                }
            }

            override fun onFailure(call: Call<VerifyCodeResponse>, t: Throwable) {
                view.dismissLoader()
                // Transport failures here use showResponseFailureValidatePhone, not the
                // showResponseError used by the SMS calls.
                view.showResponseFailureValidatePhone(t)
            }
        })
    }

}
