/*
 * Declares what a sign-up screen offers its presenter: supplying the SignUp data and whether the
 * fields are valid, showing or dismissing a loader, and reporting success, failures or form
 * errors.
 */
package co.jalrevel.wallet.ui.authenticate.signUp

import co.jalrevel.wallet.entities.GenericResponse
import co.jalrevel.wallet.entities.SignUp
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.util.network.Resource

interface SignUpView {
    fun signup(): SignUp?

    fun isFieldsValid(): Boolean

    fun showResponseSuccessUpdate(userData: Resource<UserData>?)

    fun showResponseFailure(error: Throwable?)

    fun showLoader(msgLoader: Int)

    fun dismissLoader()

    fun showRestartAppActivity()

    fun showRegistrationFormError(response: Resource<*>?)

    fun showError(genericResponse: GenericResponse?)

    /**
     * Receives the SignUp data so the flow can move on to setting a PIN.
     */
    fun startRegisterPin(signup: SignUp?)

}
