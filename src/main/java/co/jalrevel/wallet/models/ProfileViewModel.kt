/*
 * Gives the UI profile, session, referral and push-registration operations by delegating to
 * ProfileServices. Most methods return the service's LiveData unchanged, so callers observe the
 * result directly and the view model keeps no state for them. The validation call differs: it runs
 * in viewModelScope and writes either the data or an error text into two LiveData fields, which
 * keep the latest outcome for observers.
 */
package co.jalrevel.wallet.models

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.ProfileServices
import co.jalrevel.wallet.entities.AccountToKeepResponse
import co.jalrevel.wallet.entities.AlertDataMessage
import co.jalrevel.wallet.entities.BiometryRequest
import co.jalrevel.wallet.entities.Credentials
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.entities.ForgotPinRequest
import co.jalrevel.wallet.entities.GetDuplicatedAccountsResponse
import co.jalrevel.wallet.entities.PinRequest
import co.jalrevel.wallet.entities.PushIdentificationRequest
import co.jalrevel.wallet.entities.PushIdentificationResponse
import co.jalrevel.wallet.entities.RecoveryPinEmailResponse
import co.jalrevel.wallet.entities.ReferralInfo
import co.jalrevel.wallet.entities.RefreshSessionToken
import co.jalrevel.wallet.entities.SignUp
import co.jalrevel.wallet.entities.TicketRequest
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.ui.ado.entities.ErrorResponse
import co.jalrevel.wallet.ui.ado.entities.UserValidationResponse
import co.jalrevel.wallet.util.network.Resource

import com.google.gson.Gson

import io.branch.referral.BranchError

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * profileServices is the only dependency, and every operation here goes through it.
 */
class ProfileViewModel @Inject constructor(
    private val profileServices: ProfileServices
): ViewModel() {

    /**
     * Receives only non-null validation data from the coroutine below.
     */
    private var _idClaroValidatorResponse = MutableLiveData<UserValidationResponse>()

    val idClaroValidatorResponse: MutableLiveData<UserValidationResponse>
        get() = _idClaroValidatorResponse

    /**
     * Holds the text of the last failed validation: the service's error as toString, or a network
     * message built from the exception.
     */
    private val _errorMessage = MutableLiveData<String?>()

    val errorMessage: LiveData<String?>
        get() = _errorMessage

    /**
     * Like most methods here, passes the request straight through and returns the service's
     * LiveData, whose Resource values the caller observes.
     */
    fun authMigration(pinRequest: PinRequest): MutableLiveData<Resource<UserData>>{
        return profileServices.authMigration(pinRequest)
    }

    fun createProfile(signUp: SignUp): MutableLiveData<Resource<UserData>>{
        return profileServices.createProfile(signUp)
    }

    fun login(credentials: Credentials): MutableLiveData<Resource<UserData>>{
        return profileServices.login(credentials)
    }

    fun createTicket(ticketRequest: TicketRequest): MutableLiveData<Resource<Void>>{
        return profileServices.createTicket(ticketRequest)
    }

    fun refreshToken(pinRequest: PinRequest): MutableLiveData<Resource<RefreshSessionToken>>{
        return profileServices.refreshToken(pinRequest)
    }

    fun refreshBiometry(biometryRequest: BiometryRequest): MutableLiveData<Resource<RefreshSessionToken>>{
        return profileServices.refreshBiometry(biometryRequest)
    }

    fun askForgotPin(phoneNumber: DevicePhone): MutableLiveData<Resource<RecoveryPinEmailResponse>>{
        return profileServices.askForgotPin(phoneNumber)
    }

    fun forgotPin(forgotPinRequest: ForgotPinRequest): MutableLiveData<Resource<UserData>>{
        return profileServices.forgotPin(forgotPinRequest)
    }

    fun validateRegistrationForm(signUp: SignUp): MutableLiveData<Resource<UserData>> {
        return profileServices.onValidateRegistrationForm(signUp)
    }

    fun sendRedeemCode(referenceCode: String): MutableLiveData<Resource<AlertDataMessage>>  {
        return profileServices.sendRedeemCode(referenceCode)
    }

    fun getUserReferralInfo(): MutableLiveData<Resource<ReferralInfo>> {
        return profileServices.getUserReferralInfo()
    }

    /**
     * Returns nothing; the outcome arrives through callback as a link string and a BranchError,
     * either of which may be null.
     */
    fun getReferralDeepLink(context: Context, tittle: String, description: String, linkPrefix: String, callback: (String?, BranchError?) -> Unit) {
        profileServices.getReferralBonificationDeepLink(context, tittle, description, linkPrefix, callback)
    }

    fun getDuplicatedAccounts(): MutableLiveData<Resource<GetDuplicatedAccountsResponse>> {
        return profileServices.getDuplicatedAccounts()
    }

    fun setAccountToKeep(selectedPhoneToKeepInAccount: String): MutableLiveData<Resource<AccountToKeepResponse>> {
        return profileServices.setAccountToKeep(selectedPhoneToKeepInAccount)
    }
    fun sendPushNotificationIdentification(pushIdentificationRequest: PushIdentificationRequest): MutableLiveData<Resource<PushIdentificationResponse>> {
        return profileServices.sendPushNotificationsIdentification(pushIdentificationRequest)
    }

    /**
     * Runs in viewModelScope, so it is cancelled when the view model is cleared; setting value
     * directly works because that scope runs on the main dispatcher.
     */
    fun getIDClaroValidator() {
        viewModelScope.launch {
            try {
                val response = profileServices.getIDClaroValidator()

                // Data takes priority: a response carrying both data and error only updates the
                // validation result.
                if (response.data != null) {
                    _idClaroValidatorResponse.value = response.data

                } else {
                    // When the response has neither data nor error, this posts null, and observers
                    // still receive it.
                    _errorMessage.value = response.error?.toString()
                }
            } catch (e: Throwable) {
                // Any exception thrown by the service call ends here, with its localized message
                // appended to a fixed Spanish prefix.
                _errorMessage.value = "Error de red: ${e.localizedMessage}"
            }
        }
    }

    /**
     * Parses an error body into ErrorResponse with a new Gson instance; a null body and malformed
     * JSON both give null instead of throwing.
     */
    private fun parseError(errorBody: String?): ErrorResponse? {
        return try {
            errorBody?.let { Gson().fromJson(it, ErrorResponse::class.java) }
        } catch (e: Exception) {
            null
        }
    }
}
