/*
 * Wraps the wallet's profile, sign-up, login, PIN and referral endpoints in methods that each
 * return a LiveData filled once the Retrofit call ends. Every request method builds a fresh
 * MutableLiveData and enqueues a call on WalletApplication.api. Its callback passes the Response
 * to a private success handler, or the Throwable to a failure handler, and that handler's Resource
 * becomes the LiveData value. All success handlers map HTTP codes to a ResourceStatus the same
 * way. The sign-up, login and PIN-recovery paths also write the returned user into UserStorage and
 * SystemStorage. The class holds no fields, so those stores and the api object are its only shared
 * state.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.repositories

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.dataSource.remoteDataSource.externals.AttributionDeepLinksManager
import co.jalrevel.wallet.entities.AccountToKeepRequest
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
import co.jalrevel.wallet.entities.isFICAlreadyCreated
import co.jalrevel.wallet.entities.isTDepositAlreadyCreated
import co.jalrevel.wallet.ui.ado.entities.UserValidationResponse
import co.jalrevel.wallet.entities.saveAuthData
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.UserStorage
import com.google.gson.reflect.TypeToken
import io.branch.referral.BranchError
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit services and requests about userProfile
 */

@Singleton
class ProfileServices {

    /**
     * Sign up migration user request
     *
     * @param pinRequest deviceId and newPin attributes
     * @return The sign up migration user live data
     */
    @Suppress("MagicNumber")
    fun authMigration(
        pinRequest: PinRequest
    ): MutableLiveData<Resource<UserData>> {

        // Each call makes a new LiveData, so calling this twice sends two independent requests,
        // and observers of one never see the other's result.
        val result: MutableLiveData<Resource<UserData>> = MutableLiveData()
        // Shares its success and failure handlers with createProfile, so a migrated user ends up
        // with the same stored profile and auth data as a newly registered one.
        WalletApplication.api.authMigration(pinRequest).enqueue(object : Callback<Resource<UserData>> {
            override fun onResponse(call: Call<Resource<UserData>>, response: Response<Resource<UserData>>) {
                // This assigns value rather than calling postValue, which relies on Retrofit
                // delivering callbacks on the Android main thread, its default on that platform.
                result.value = onCreateProfileSuccess(response)
            }

            // Retrofit calls onFailure when no HTTP response could be read or converted, so this
            // branch never has a status code and always reports NETWORK_ERROR carrying the
            // Throwable.
            override fun onFailure(call: Call<Resource<UserData>>, t: Throwable) {
                result.value = onCreateProfileFailure(t)
            }
        })
        // Returned before the request finishes, so the LiveData holds null until a callback sets
        // it, and observers should treat the first value delivered as the result.
        return result
    }

    /**
     * Sign up user request
     *
     * @param signUp contains the user personal data and expected pin
     * @return The sign up user live data
     */
    @Suppress("MagicNumber")
    fun createProfile(
        signUp: SignUp
    ): MutableLiveData<Resource<UserData>> {

        val result: MutableLiveData<Resource<UserData>> = MutableLiveData()

        // Posts to the same endpoint as onValidateRegistrationForm, but goes through
        // onCreateProfileSuccess and therefore persists the user and its auth data.
        WalletApplication.api.registerUser(signUp).enqueue(object : Callback<Resource<UserData>> {
            override fun onResponse(call: Call<Resource<UserData>>, response: Response<Resource<UserData>>) {
                result.value = onCreateProfileSuccess(response)
            }

            override fun onFailure(call: Call<Resource<UserData>>, t: Throwable) {
                result.value = onCreateProfileFailure(t)
            }
        })
        return result
    }

    /**
     * Sign up user success response
     *
     * @param response server response with a User instance
     * @return user data result wrapped into a Resource
     *
     * @see Resource
     */
    @Suppress("LongMethod")
    @VisibleForTesting
    private fun onCreateProfileSuccess(
        response: Response<Resource<UserData>>
    ): Resource<UserData> {

        // isSuccessful covers codes 200 to 299, so anything else, including a 3xx, falls through
        // to the error branch.
        if (response.isSuccessful) {
            // The server's own body is reused as the result, and only its status is overwritten; a
            // 2xx reply is expected to carry a body here.
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            val resource = response.body() as Resource<UserData>
            // Here storage is written before saveAuthData, the reverse of onLoginSuccess. In both
            // handlers every write finishes before observers hear of the result, because the
            // LiveData is set only after this method returns.
            updateStorage(resource.data)
            // When data is null, saveAuthData is skipped, but updateStorage above has already run
            // with null.
            resource.data?.let {
                it.saveAuthData()
            }
            return response.body() as Resource<UserData>
        } else {
            // For codes below 500 the JSON error body is parsed into the same Resource shape, so
            // callers can read the server's message. For example, a 401 becomes that parsed body
            // with whatever status applicationOrSessionError gives for 401.
            if (response.code() < 500) {
                // The anonymous TypeToken subclass keeps the generic Resource<UserData> type at
                // runtime, which Gson needs because plain generics are erased.
                val resourceType = object : TypeToken<Resource<UserData>>() {}.type
                val errorResource =
                    WalletApplication.api.errorResource<UserData>(response.errorBody(), resourceType)
                errorResource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
                return errorResource
            }
        }
        // Reached only for codes of 500 and above; for example, a 503 yields SERVER_ERROR with no
        // data and no Throwable.
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }

    /**
     * Sign up user failure response
     *
     * @param t server network error throwable
     * @return user data result wrapped into a Resource
     *
     * @see Resource
     * @see Throwable
     */
    @VisibleForTesting
    private fun onCreateProfileFailure(t: Throwable): Resource<UserData> = Resource(ResourceStatus.NETWORK_ERROR, t)

    /**Login request
     *
     * @param creds User's credentials
     * @return The login live data
     */
    @Suppress("MagicNumber")
    fun login(creds: Credentials): MutableLiveData<Resource<UserData>> {

        val result: MutableLiveData<Resource<UserData>> = MutableLiveData()
        // On success the result goes through onLoginSuccess, which persists the user; a transport
        // failure leaves storage untouched.
        WalletApplication.api.login(creds).enqueue(object : Callback<Resource<UserData>> {

            override fun onResponse(call: Call<Resource<UserData>>, response: Response<Resource<UserData>>) {
                result.value = onLoginSuccess(response)
            }

            override fun onFailure(call: Call<Resource<UserData>>, t: Throwable) {
                result.value = onLoginFailure(t)
            }
        })
        return result
    }

    /**
     * Login success response
     *
     * @param response server response with a User instance
     * @return user data result wrapped into a Resource
     *
     * @see Resource
     */
    @Suppress("LongMethod")
    @VisibleForTesting
    private fun onLoginSuccess(response: Response<Resource<UserData>>): Resource<UserData> {

        // Uses the same mapping as onCreateProfileSuccess: a 2xx returns the body marked SUCCESS,
        // a code below 500 returns the parsed error body, and 500 or more returns SERVER_ERROR.
        if (response.isSuccessful) {
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            val resource = response.body() as Resource<UserData>
            // Here auth data is saved before updateStorage runs, and both finish before the
            // resource is handed to the LiveData.
            resource.data?.let {
                it.saveAuthData()
            }
            // Runs even when data is null, so the storage setters are still called, with false
            // flags, null user data and an empty account list.
            updateStorage(resource.data)
            return response.body() as Resource<UserData>
        } else {
            if (response.code() < 500) {
                val resourceType = object : TypeToken<Resource<UserData>>() {}.type
                val errorResource =
                    WalletApplication.api.errorResource<UserData>(response.errorBody(), resourceType)
                errorResource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
                return errorResource
            }
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }

    /**
     * Update the app storage
     *
     * @param userData server response with a User instance
     */
    private fun updateStorage(userData: UserData?) {
        // Both account flags are set on every call, and set to false when the user or its accounts
        // list is null, so a true value from an earlier session is overwritten.
        if (userData?.accounts != null && userData.accounts!!.isFICAlreadyCreated()) {
            UserStorage.setUserHasFic(true)
        } else {
            UserStorage.setUserHasFic(false)
        }
        if (userData?.accounts != null && userData.accounts!!.isTDepositAlreadyCreated()) {
            UserStorage.setUserHasCOOPCENTRAL(true)
        } else {
            UserStorage.setUserHasCOOPCENTRAL(false)
        }
        // setUserData receives the user exactly as given, null included. setAccounts always
        // receives a non-null list, which is empty when the user or its accounts are missing.
        UserStorage.setUserData(userData)
        UserStorage.setAccounts(userData?.accounts ?: arrayListOf())
        // Feature flags are written only when present, so a reply without them leaves the
        // previously stored flags in place, unlike every other field set here.
        userData?.featureFlags?.let { SystemStorage.setFeatureFlags(it) }
        // Called on every call and passed null when either the user or its bonification details
        // are missing.
        UserStorage.setBonificationDetail(userData?.bonificationsDetails)
    }

    /**
     * Login failure response
     *
     * @param t server network error throwable
     * @return user data result wrapped into a Resource
     *
     * @see Resource
     * @see Throwable
     */
    @VisibleForTesting
    private fun onLoginFailure(t: Throwable): Resource<UserData> = Resource(ResourceStatus.NETWORK_ERROR, t)

    /**
     * Create support ticket request
     *
     * @param ticketRequest data about customer support
     * @return resource with a response content
     */
    @Suppress("MagicNumber")
    fun createTicket(ticketRequest: TicketRequest): MutableLiveData<Resource<Void>> {

        val ticketResult: MutableLiveData<Resource<Void>> = MutableLiveData()
        // Ticket creation has no payload, so the Resource<Void> carries only a status, plus the
        // parsed error body or the Throwable on errors.
        WalletApplication.api.createTicket(ticketRequest).enqueue(object : Callback<Resource<Void>> {

            override fun onResponse(call: Call<Resource<Void>>, response: Response<Resource<Void>>) {
                ticketResult.value = onTicketCreated(response)
            }

            override fun onFailure(call: Call<Resource<Void>>, t: Throwable) {
                ticketResult.value = onCreateTicketFailure(t)
            }
        })
        return ticketResult
    }

    /**
     * Create ticket failed response
     *
     * @param t server network error throwable
     * @return resource with a response content
     *
     * @see Resource
     * @see Throwable
     */
    @VisibleForTesting
    private fun onCreateTicketFailure(t: Throwable): Resource<Void> = Resource(ResourceStatus.NETWORK_ERROR, t)

    /**
     * Ticket created response
     *
     * @param response server success response
     * @return resource with a response content
     *
     * @see Resource
     */
    @VisibleForTesting
    @Suppress("LongMethod")
    private fun onTicketCreated(response: Response<Resource<Void>>): Resource<Void> {

        // Applies the same status mapping as the profile handlers but writes nothing to storage.
        if (response.isSuccessful) {
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            return response.body() as Resource<Void>
        } else {
            if (response.code() < 500) {
                val resourceType = object : TypeToken<Resource<Void>>() {}.type
                val errorResource = WalletApplication.api.errorResource<Void>(
                    response.errorBody(), resourceType
                )
                errorResource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
                return errorResource
            }
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }

    /**
     * On refresh token success response
     *
     * @param response server success response
     * @return resource with a response content
     *
     * @see Resource
     */
    @VisibleForTesting
    @Suppress("LongMethod")
    private fun onRefreshTokenSuccess(response: Response<Resource<RefreshSessionToken>>): Resource<RefreshSessionToken> {
        // Tokens are stored only on a 2xx; error replies leave the stored session untouched.
        if (response.isSuccessful) {
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            val resource = response.body() as Resource<RefreshSessionToken>
            // Each token is written only when present, so a reply missing one of them leaves that
            // stored token as it was.
            resource.data?.sessionToken?.let { UserStorage.setSessionToken(it) }
            resource.data?.userToken?.let { UserStorage.setUserToken(it) }
            return response.body() as Resource<RefreshSessionToken>
        } else {
            if (response.code() < 500) {
                val resourceType = object : TypeToken<Resource<RefreshSessionToken>>() {}.type
                val errorResource = WalletApplication.api.errorResource<RefreshSessionToken>(
                    response.errorBody(), resourceType
                )
                errorResource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
                return errorResource
            }
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }

    /**
     * Refresh session token request
     *
     * @param pinRequest user information to refresh token
     * @return resource with a response content
     */
    @Suppress("MagicNumber")
    fun refreshToken(pinRequest: PinRequest): MutableLiveData<Resource<RefreshSessionToken>> {
        val result: MutableLiveData<Resource<RefreshSessionToken>> = MutableLiveData()
        WalletApplication.api.refreshSessionToken(pinRequest).enqueue(
            object : Callback<Resource<RefreshSessionToken>> {
                override fun onResponse(
                    call: Call<Resource<RefreshSessionToken>>,
                    response: Response<Resource<RefreshSessionToken>>
                ) {
                    // Attaches the caller's PinRequest to the reply data before handling, so
                    // observers get back what they sent along with the new tokens. This happens
                    // only when both body and data are non-null, and on a non-2xx Retrofit gives
                    // no body, so error results never carry it.
                    response.body()?.data?.pinRequest = pinRequest
                    result.value = onRefreshTokenSuccess(response)
                }

                override fun onFailure(call: Call<Resource<RefreshSessionToken>>, t: Throwable) {
                    result.value = onRefreshTokenRequestFailure(t)
                }
            })
        return result
    }

    /**
     * Refresh token request failure
     *
     * @param t server error response
     * @return resource with a error content
     *
     * @see Resource
     * @see Throwable
     */
    @VisibleForTesting
    private fun onRefreshTokenRequestFailure(t: Throwable): Resource<RefreshSessionToken> =
        Resource(ResourceStatus.NETWORK_ERROR, t)

    /**
     * On refresh biometry success response
     *
     * @param response server success response
     * @return resource with a response content
     *
     * @see Resource
     */
    @VisibleForTesting
    @Suppress("LongMethod")
    private fun onRefreshBiometrySuccess(response: Response<Resource<RefreshSessionToken>>): Resource<RefreshSessionToken> {
        // Handles tokens the same way as onRefreshTokenSuccess; the only difference in this path
        // is that refreshBiometry attaches nothing to the reply.
        if (response.isSuccessful) {
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            val resource = response.body() as Resource<RefreshSessionToken>
            resource.data?.sessionToken?.let { UserStorage.setSessionToken(it) }
            resource.data?.userToken?.let { UserStorage.setUserToken(it) }
            return response.body() as Resource<RefreshSessionToken>
        } else {
            if (response.code() < 500) {
                val resourceType = object : TypeToken<Resource<RefreshSessionToken>>() {}.type
                val errorResource = WalletApplication.api.errorResource<RefreshSessionToken>(
                    response.errorBody(), resourceType
                )
                errorResource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
                return errorResource
            }
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }

    /**
     * Refresh session token request using biometry
     *
     * @param biometryRequest user information to refresh token
     * @return resource with a response content
     */
    @Suppress("MagicNumber")
    fun refreshBiometry(biometryRequest: BiometryRequest): MutableLiveData<Resource<RefreshSessionToken>> {
        val result: MutableLiveData<Resource<RefreshSessionToken>> = MutableLiveData()
        // This is the biometry counterpart of refreshToken: it sends a BiometryRequest to its own
        // endpoint but produces the same RefreshSessionToken result.
        WalletApplication.api.refreshSessionBiometry(biometryRequest).enqueue(
            object : Callback<Resource<RefreshSessionToken>> {
                override fun onResponse(
                    call: Call<Resource<RefreshSessionToken>>,
                    response: Response<Resource<RefreshSessionToken>>
                ) {
                    result.value = onRefreshBiometrySuccess(response)
                }

                override fun onFailure(call: Call<Resource<RefreshSessionToken>>, t: Throwable) {
                    result.value = onRefreshBiometryRequestFailure(t)
                }
            })
        return result
    }

    /**
     * Refresh biometry request failure
     *
     * @param t server error response
     * @return resource with a error content
     *
     * @see Resource
     * @see Throwable
     */
    @VisibleForTesting
    private fun onRefreshBiometryRequestFailure(t: Throwable): Resource<RefreshSessionToken> =
        Resource(ResourceStatus.NETWORK_ERROR, t)

    /**
     * Ask forgot pin success request
     *
     * @param response server success response
     * @return resource with a response content
     *
     * @see Resource
     */
    @VisibleForTesting
    @Suppress("LongMethod")
    private fun onAskForgotPinSuccess(response: Response<Resource<RecoveryPinEmailResponse>>):
        Resource<RecoveryPinEmailResponse> {

        // Only maps the status; the RecoveryPinEmailResponse body is passed through unchanged and
        // nothing is stored.
        if (response.isSuccessful) {
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            return response.body() as Resource<RecoveryPinEmailResponse>
        } else {
            if (response.code() < 500) {
                val resourceType = object : TypeToken<Resource<RecoveryPinEmailResponse>>() {}.type
                val errorResource = WalletApplication.api.errorResource<RecoveryPinEmailResponse>(
                    response.errorBody(), resourceType
                )
                errorResource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
                return errorResource
            }
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }

    /**
     * Ask forgot pin request
     *
     * @param phoneNumber user's phone number
     * @return resource with a response content
     */
    @Suppress("MagicNumber")
    fun askForgotPin(phoneNumber: DevicePhone): MutableLiveData<Resource<RecoveryPinEmailResponse>> {

        val askForgotPinResult: MutableLiveData<Resource<RecoveryPinEmailResponse>> = MutableLiveData()
        WalletApplication.api.sendRecoveryPinEmail(phoneNumber).enqueue(
            object : Callback<Resource<RecoveryPinEmailResponse>> {
                override fun onResponse(
                    call: Call<Resource<RecoveryPinEmailResponse>>,
                    response: Response<Resource<RecoveryPinEmailResponse>>
                ) {
                    askForgotPinResult.value = onAskForgotPinSuccess(response)
                }

                override fun onFailure(call: Call<Resource<RecoveryPinEmailResponse>>, t: Throwable) {
                    askForgotPinResult.value = onAskForgotPinFailure(t)
                }
            })
        return askForgotPinResult
    }

    /**
     * Ask forgot pin request failure
     *
     * @param t server error response
     * @return resource with a error content
     *
     * @see Resource
     * @see Throwable
     */
    @VisibleForTesting
    private fun onAskForgotPinFailure(t: Throwable): Resource<RecoveryPinEmailResponse> =
        Resource(ResourceStatus.NETWORK_ERROR, t)

    /**
     * Forgot pin success response
     *
     * @param response server success response
     * @return resource with a response content
     *
     * @see Resource
     */
    @VisibleForTesting
    @Suppress("LongMethod")
    private fun onForgotPinSuccess(response: Response<Resource<UserData>>): Resource<UserData> {

        // On a 2xx the returned user replaces the stored profile through updateStorage, but unlike
        // the login and sign-up paths, saveAuthData is not called.
        if (response.isSuccessful) {
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            // body()?.data passes null when data is missing, so updateStorage still runs and
            // resets the flags and the account list.
            updateStorage(response.body()?.data)
            return response.body() as Resource<UserData>
        } else {
            if (response.code() < 500) {
                val resourceType = object : TypeToken<Resource<UserData>>() {}.type
                val errorResource = WalletApplication.api.errorResource<UserData>(
                    response.errorBody(), resourceType
                )
                errorResource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
                return errorResource
            }
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }

    /**
     * Forgot pin request
     *
     * @param forgotPinRequest necessary user data to send a change pin request
     * @return resource with a response content
     */
    @Suppress("MagicNumber")
    fun forgotPin(forgotPinRequest: ForgotPinRequest): MutableLiveData<Resource<UserData>> {

        val forgotPinResult: MutableLiveData<Resource<UserData>> = MutableLiveData()
        WalletApplication.api.recoveryPin(forgotPinRequest).enqueue(object : Callback<Resource<UserData>> {
            override fun onResponse(call: Call<Resource<UserData>>, response: Response<Resource<UserData>>) {
                forgotPinResult.value = onForgotPinSuccess(response)
            }

            override fun onFailure(call: Call<Resource<UserData>>, t: Throwable) {
                forgotPinResult.value = onForgotPinFailure(t)
            }
        })
        return forgotPinResult
    }

    /**
     * Forgot pin request failure
     *
     * @param t server error response
     * @return resource with a error content
     *
     * @see Resource
     * @see Throwable
     */
    @VisibleForTesting
    private fun onForgotPinFailure(t: Throwable): Resource<UserData> = Resource(ResourceStatus.NETWORK_ERROR, t)

    /**
     * Creates an observer on the server response of registration form
     *
     * @param signUp expected form
     * @return resource with a response content
     *
     * @see Resource
     * @see SignUp
     */
    fun onValidateRegistrationForm(signUp: SignUp): MutableLiveData<Resource<UserData>> {

        val result: MutableLiveData<Resource<UserData>> = MutableLiveData()
        // Posts to the same registerUser endpoint as createProfile. The difference is in handling:
        // onValidateRegistrationFormSuccess stores nothing and saves no auth data, so a successful
        // reply here leaves local session state unchanged.
        WalletApplication.api.registerUser(signUp).enqueue(object : Callback<Resource<UserData>> {
            override fun onResponse(call: Call<Resource<UserData>>, response: Response<Resource<UserData>>) {
                result.value = onValidateRegistrationFormSuccess(response)
            }

            override fun onFailure(call: Call<Resource<UserData>>, t: Throwable) {
                result.value = onValidateRegistrationFormFailure(t)
            }
        })
        return result
    }

    /**
     * Success response from server about registration form
     *
     * @param response server response
     * @return resource with a response content
     *
     * @see Resource
     */
    @Suppress("LongMethod")
    @VisibleForTesting
    private fun onValidateRegistrationFormSuccess(response: Response<Resource<UserData>>): Resource<UserData> {

        // Only maps the status; unlike onCreateProfileSuccess, there is no call to updateStorage
        // or saveAuthData.
        if (response.isSuccessful) {
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            return response.body() as Resource<UserData>
        } else {
            if (response.code() < 500) {
                val resourceType = object : TypeToken<Resource<UserData>>() {}.type
                val errorResource = WalletApplication.api.errorResource<UserData>(
                    response.errorBody(), resourceType
                )
                errorResource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
                return errorResource
            }
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }

    /**
     * Failure response from server about registration form
     *
     * @param t server network errors
     * @return resource with a error content
     *
     * @see Resource
     * @see Throwable
     */
    @VisibleForTesting
    private fun onValidateRegistrationFormFailure(t: Throwable): Resource<UserData> =
        Resource(ResourceStatus.NETWORK_ERROR, t)

    /**
     * Creates a request to redeem a referral code
     *
     * @param referenceCode referral code
     * @return resource with a response content
     *
     * @see Resource
     * @see AlertDataMessage
     */
    @Suppress("MagicNumber")
    fun sendRedeemCode(referenceCode: String): MutableLiveData<Resource<AlertDataMessage>> {

        val result = MutableLiveData<Resource<AlertDataMessage>>()

        WalletApplication.api.sendRedeemCode(referenceCode).enqueue(object : Callback<Resource<AlertDataMessage>> {

            override fun onResponse(
                call: Call<Resource<AlertDataMessage>>,
                response: Response<Resource<AlertDataMessage>>
            ) {
                result.value = onSendRedeemCodeSuccess(response)
            }

            override fun onFailure(call: Call<Resource<AlertDataMessage>>, t: Throwable) {
                result.value = onSendRedeemCodeFailure(t)
            }
        })
        return result
    }

    /**
     * Callback from referral code validation
     *
     * @return An Alert message instance
     */
    @VisibleForTesting
    private fun onSendRedeemCodeSuccess(response: Response<Resource<AlertDataMessage>>): Resource<AlertDataMessage> {

        // Unlike the other handlers, this one gives two specific error codes their own statuses
        // before applying the generic below-500 rule.
        if (response.isSuccessful) {
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            return response.body() as Resource<AlertDataMessage>
        } else {

            // Built once, before the branches, because three of them parse the error body into the
            // same type.
            val resourceType = object : TypeToken<Resource<AlertDataMessage>>() {}.type

            // 422 and 409 must be tested before the below-500 branch, because both are below 500
            // and would otherwise get the generic status. For example, 409 gives
            // REJECTED_ATTEMPTS, 404 gives applicationOrSessionError(404), and 502 gives
            // SERVER_ERROR.
            return if (response.code() == 422) {
                val errorResource = WalletApplication.api.errorResource<AlertDataMessage>(response.errorBody(), resourceType)
                errorResource.resourceStatus = ResourceStatus.WRONG_SENDED_DATA
                errorResource
            } else if (response.code() == 409) {
                val errorResource = WalletApplication.api.errorResource<AlertDataMessage>(response.errorBody(), resourceType)
                errorResource.resourceStatus = ResourceStatus.REJECTED_ATTEMPTS
                errorResource
            } else if (response.code() < 500) {
                val errorResource = WalletApplication.api.errorResource<AlertDataMessage>(response.errorBody(), resourceType)
                errorResource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
                errorResource
            } else {
                // For codes of 500 and above the error body is not parsed, so the result has no
                // data.
                Resource(ResourceStatus.SERVER_ERROR, null)
            }
        }
    }

    /**
     * Send redeem code failure response
     *
     * @param t server network error throwable
     * @return resource with a error content
     *
     * @see Resource
     * @see Throwable
     */
    @VisibleForTesting
    private fun onSendRedeemCodeFailure(t: Throwable): Resource<AlertDataMessage> =
        Resource(ResourceStatus.NETWORK_ERROR, t)

    /**
     * Requests the referral information of the user
     *
     * @return resource with a response content
     */
    fun getUserReferralInfo(): MutableLiveData<Resource<ReferralInfo>> {

        val result = MutableLiveData<Resource<ReferralInfo>>()

        // Sends no arguments and writes nothing to storage, so observers get the ReferralInfo only
        // through the returned LiveData.
        WalletApplication.api.getUserReferralInfo().enqueue(object : Callback<Resource<ReferralInfo>> {
            override fun onResponse(
                call: Call<Resource<ReferralInfo>>,
                response: Response<Resource<ReferralInfo>>
            ) {
                result.value = onReferralInfoSuccess(response)
            }

            override fun onFailure(call: Call<Resource<ReferralInfo>>, throwable: Throwable) {
                result.value = onReferralInfoFailed(throwable)
            }
        })
        return result
    }

    /**
     * Public for tests, unlike the other handlers, but it maps statuses the same way: 2xx to
     * SUCCESS, below 500 to the parsed error body, otherwise SERVER_ERROR.
     */
    @Suppress("LongMethod")
    @VisibleForTesting
    fun onReferralInfoSuccess(response: Response<Resource<ReferralInfo>>): Resource<ReferralInfo> {

        if (response.isSuccessful) {
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            return response.body() as Resource<ReferralInfo>
        } else {
            if (response.code() < 500) {
                val resourceType = object : TypeToken<Resource<ReferralInfo>>() {}.type
                val errorResource = WalletApplication.api.errorResource<ReferralInfo>(
                    response.errorBody(), resourceType
                )
                errorResource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
                return errorResource
            }
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }

    /**
     * Wraps any Throwable as NETWORK_ERROR with no data.
     */
    @VisibleForTesting
    fun onReferralInfoFailed(t: Throwable): Resource<ReferralInfo> =
        Resource(ResourceStatus.NETWORK_ERROR, t)

    /**
     * Generate deeplink
     *
     * @param context the context of your application
     * @param tittle the social content title
     * @param description the content description
     * @param linkPrefix the prefix of the link
     * @param callback this callback fires after the link is created
     */
    fun getReferralBonificationDeepLink(
        context: Context,
        tittle: String,
        description: String,
        linkPrefix: String,
        callback: (String?, BranchError?) -> Unit
    ) {
        // Creates a new AttributionDeepLinksManager on every call and caches nothing, so each call
        // builds its link independently.
        val attributionDeepLinksManager = AttributionDeepLinksManager()
        // The result arrives only through the callback, as a nullable link and a nullable
        // BranchError; this method returns at once and, unlike the others, gives back no LiveData.
        attributionDeepLinksManager.getBonificationDeepLink(context, tittle, description, linkPrefix, callback)
    }

    fun getDuplicatedAccounts(): MutableLiveData<Resource<GetDuplicatedAccountsResponse>> {
        val result = MutableLiveData<Resource<GetDuplicatedAccountsResponse>>()
        WalletApplication.api.getDuplicatedAccounts().enqueue(object : Callback<Resource<GetDuplicatedAccountsResponse>> {
            override fun onResponse(
                call: Call<Resource<GetDuplicatedAccountsResponse>>,
                response: Response<Resource<GetDuplicatedAccountsResponse>>
            ) {
                result.value = resourceOf(response, object : TypeToken<Resource<GetDuplicatedAccountsResponse>>() {}.type)
            }

            override fun onFailure(call: Call<Resource<GetDuplicatedAccountsResponse>>, t: Throwable) {
                result.value = Resource(ResourceStatus.NETWORK_ERROR, t)
            }
        })
        return result
    }

    fun setAccountToKeep(selectedPhoneToKeepInAccount: String): MutableLiveData<Resource<AccountToKeepResponse>> {
        val result = MutableLiveData<Resource<AccountToKeepResponse>>()
        WalletApplication.api.setAccountToKeep(AccountToKeepRequest(selectedPhoneToKeepInAccount))
            .enqueue(object : Callback<Resource<AccountToKeepResponse>> {
                override fun onResponse(
                    call: Call<Resource<AccountToKeepResponse>>,
                    response: Response<Resource<AccountToKeepResponse>>
                ) {
                    result.value = resourceOf(response, object : TypeToken<Resource<AccountToKeepResponse>>() {}.type)
                }

                override fun onFailure(call: Call<Resource<AccountToKeepResponse>>, t: Throwable) {
                    result.value = Resource(ResourceStatus.NETWORK_ERROR, t)
                }
            })
        return result
    }

    fun sendPushNotificationsIdentification(
        pushIdentificationRequest: PushIdentificationRequest
    ): MutableLiveData<Resource<PushIdentificationResponse>> {
        val result = MutableLiveData<Resource<PushIdentificationResponse>>()
        WalletApplication.api.sendPushIdentification(pushIdentificationRequest)
            .enqueue(object : Callback<Resource<PushIdentificationResponse>> {
                override fun onResponse(
                    call: Call<Resource<PushIdentificationResponse>>,
                    response: Response<Resource<PushIdentificationResponse>>
                ) {
                    result.value = resourceOf(response, object : TypeToken<Resource<PushIdentificationResponse>>() {}.type)
                }

                override fun onFailure(call: Call<Resource<PushIdentificationResponse>>, t: Throwable) {
                    result.value = Resource(ResourceStatus.NETWORK_ERROR, t)
                }
            })
        return result
    }

    suspend fun getIDClaroValidator(): Resource<UserValidationResponse> =
        WalletApplication.api.getIDClaroValidator()

    /**
     * 2xx to SUCCESS, below 500 to the parsed error body, otherwise SERVER_ERROR.
     */
    private fun <T> resourceOf(response: Response<Resource<T>>, resourceType: java.lang.reflect.Type): Resource<T> {
        if (response.isSuccessful) {
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            return response.body()!!
        } else if (response.code() < 500) {
            val errorResource = WalletApplication.api.errorResource<T>(response.errorBody(), resourceType)
            errorResource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
            return errorResource
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }
}
