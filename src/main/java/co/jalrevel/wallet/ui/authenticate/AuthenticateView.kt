/*
 * Defines what the authentication presenter needs from its screen: phone input and its validity, a
 * loader, and one display method for each kind of request outcome.
 */
package co.jalrevel.wallet.ui.authenticate

import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.entities.GenericResponse
import co.jalrevel.wallet.entities.PhoneResponse
import co.jalrevel.wallet.entities.VerifyCodeResponse

/**
 * The presenter calls showLoader before each request and dismissLoader first in each callback,
 * then at most one outcome method. A 404 from code verification can be followed by another
 * showLoader for the resend.
 */
interface AuthenticateView {
    /**
     * Get phone number object
     * @return Object with the information of the user
     */
    fun getPhoneNumber(): DevicePhone?

    /**
     * Validate if the data that the user entered is valid
     * @return true if is valid the phone else false
     */
    fun isPhoneValid(): Boolean

    /**
     * Show the loader screen
     * @param loader_validate_phone String resource with the message to show in loader
     */
    fun showLoader(loader_validate_phone: Int)

    /**
     * Dismiss loader screen
     */
    fun dismissLoader()

    /**
     * Show the successful response from endpoint send sms
     * @param body Object with success response information
     */
    fun showValidatePhoneResponseSuccess(body: PhoneResponse)

    /**
     * Show the successful response from verify code
     * @param codeResponse Object with success response information
     */
    fun showValidateSmsResponseSuccess(codeResponse: VerifyCodeResponse)

    /**
     * Show the error response from endpoint
     * @param genericResponse Object with information of the error response
     */
    fun showError(genericResponse: GenericResponse?)

    /**
     * Show the error response from endpoint
     * @param t Throwable with the error object to show
     */
    fun showResponseError(t: Throwable?)

    /**
     * Show response failure
     * @param error Throwable with the failure reason
     */
    fun showResponseFailureValidatePhone(error: Throwable)

    /**
     * Show activity to restart app
     */
    fun showRestartAppActivity()
}
