/*
 * Drives the sign-up and profile-update requests for a SignUpView. Each request checks the view's
 * fields, shows a loader, sends view.signup() through Retrofit asynchronously and routes the
 * outcome back to the view. Every callback dismisses the loader first. Responses of 500 and above
 * open the restart screen, other unsuccessful codes are shown when their body parses as an error,
 * and transport failures go to showResponseFailure.
 */
package co.jalrevel.wallet.ui.authenticate.signUp

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.dataSource.remoteDataSource.TPWalletApi
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.UserStorage
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignUpPresenter(private val view: SignUpView, private val api: TPWalletApi) {

    fun onSignUpButtonClick() {
        if (!view.isFieldsValid()) return
        view.showLoader(R.string.loader_update_user)

        // signup() must return non-null here; the !! throws before any request is sent.
        api.validateRegistrationForm(view.signup()!!).enqueue(object : Callback<Resource<UserData>> {
            override fun onResponse(call: Call<Resource<UserData>>, response: Response<Resource<UserData>>) {
                view.dismissLoader()
                if (response.isSuccessful) {
                    // signup() is called again, so the data handed on is rebuilt from the view
                    // when the response arrives.
                    view.startRegisterPin(view.signup())
                    if (SystemStorage.getFeatureFlagByName("mobileReferralsEnable")) {
                        UserStorage.setRedeemCodeWelcome(true)
                    }
                } else if (response.code() == 422) {
                    val type: Type = object : TypeToken<Resource<UserData>>() {}.type
                    val resource: Resource<UserData> = WalletApplication.api.errorResource(response.errorBody(), type)
                    view.showRegistrationFormError(resource)
                } else if (response.code() >= 500) {
                    view.showRestartAppActivity()
                } else {
                    // E.g. a 401 or 404 lands here; if errorResponse gives null, nothing is shown
                    // beyond dismissing the loader.
                    val errorResponse = api.errorResponse(response.errorBody())
                    errorResponse?.let { view.showError(it) }
                }
            }

            override fun onFailure(call: Call<Resource<UserData>>, t: Throwable) {
                view.dismissLoader()
                view.showResponseFailure(t)
            }
        })
    }

    fun onUpdateButtonClick() {
        if (!view.isFieldsValid()) return

        view.showLoader(R.string.loader_update_user)

        // Unlike sign-up, a 422 here falls through to the generic error branch.
        api.updateProfile(view.signup()).enqueue(object : Callback<Resource<UserData>> {
            override fun onResponse(call: Call<Resource<UserData>>, response: Response<Resource<UserData>>) {
                view.dismissLoader()
                if (response.isSuccessful) {
                    view.showResponseSuccessUpdate(response.body())
                } else if (response.code() >= 500) {
                    view.showRestartAppActivity()
                } else {
                    val errorResponse = api.errorResponse(response.errorBody())
                    errorResponse?.let {
                        view.showError(it)
                    }
                }
            }

            override fun onFailure(call: Call<Resource<UserData>>, t: Throwable) {
                view.dismissLoader()
                view.showResponseFailure(t)
            }
        })
    }
}
