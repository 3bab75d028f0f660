/*
 * Wraps the wallet API's PIN, support-ticket and identification-issue-date calls. Each public
 * method returns a fresh MutableLiveData to observe, and that LiveData gets one Resource when the
 * enqueued Retrofit call finishes. The private handlers build that Resource by stamping a
 * ResourceStatus: SUCCESS for 2xx, a status derived from the code for 4xx bodies parsed through
 * errorResource, and SERVER_ERROR for most 5xx codes. Transport failures become NETWORK_ERROR
 * carrying the Throwable. PIN create and disable responses, and PIN error bodies that include
 * settings, also overwrite the security settings cached in UserStorage, so the local copy follows
 * the server's latest answer.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.repositories

import androidx.lifecycle.MutableLiveData
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.IdentificationIssueDateRequest
import co.jalrevel.wallet.entities.PinRequest
import co.jalrevel.wallet.entities.SecuritySettings
import co.jalrevel.wallet.entities.TicketRequest
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.UserStorage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no state of its own; every call goes through WalletApplication.api and UserStorage, so a
 * single instance can serve all callers.
 */
@Singleton
class SecurityRepository {

    /**
     * Returns the LiveData before the request completes, so observers first see no value and later
     * get the Resource built by onRequestPinSuccess or onRequestPinFailure.
     */
    fun createPin(newPin: PinRequest): MutableLiveData<Resource<SecuritySettings>> {
        val securitySettingsResource = MutableLiveData<Resource<SecuritySettings>>()

        val request = WalletApplication.api.createPin(newPin)
        request.enqueue(object : Callback<Resource<SecuritySettings>> {
            override fun onResponse(call: Call<Resource<SecuritySettings>>, response: Response<Resource<SecuritySettings>>) {
                securitySettingsResource.value = onRequestPinSuccess(response)
            }

            override fun onFailure(call: Call<Resource<SecuritySettings>>, t: Throwable) {
                securitySettingsResource.value = onRequestPinFailure(t)
            }
        })

        return securitySettingsResource
    }

    /**
     * Shares its response handling with createPin, so a successful disable also rewrites the
     * cached security settings.
     */
    fun disablePin(pin: PinRequest): MutableLiveData<Resource<SecuritySettings>> {
        val securitySettingsResource = MutableLiveData<Resource<SecuritySettings>>()
        val request = WalletApplication.api.disablePin(pin)
        request.enqueue(object : Callback<Resource<SecuritySettings>> {
            override fun onResponse(call: Call<Resource<SecuritySettings>>, response: Response<Resource<SecuritySettings>>) {
                securitySettingsResource.value = onRequestPinSuccess(response)
            }

            override fun onFailure(call: Call<Resource<SecuritySettings>>, t: Throwable) {
                securitySettingsResource.value = onRequestPinFailure(t)
            }
        })
        return securitySettingsResource
    }

    /**
     * Uses onValidatePinSuccess, which leaves storage untouched on success and has no 409 case, so
     * a rejected attempt surfaces as whatever applicationOrSessionError returns for that code.
     */
    fun validatePin(pin: PinRequest): MutableLiveData<Resource<SecuritySettings>> {
        val securitySettingsResource = MutableLiveData<Resource<SecuritySettings>>()
        val request = WalletApplication.api.validatePin(pin)

        request.enqueue(object : Callback<Resource<SecuritySettings>> {
            override fun onResponse(call: Call<Resource<SecuritySettings>>, response: Response<Resource<SecuritySettings>>) {
                securitySettingsResource.value = onValidatePinSuccess(response)
            }

            override fun onFailure(call: Call<Resource<SecuritySettings>>, t: Throwable) {
                securitySettingsResource.value = onRequestPinFailure(t)
            }
        })
        return securitySettingsResource
    }

    /**
     * Keeps the Throwable inside the Resource so observers can tell a transport failure apart from
     * an HTTP error status.
     */
    private fun onRequestPinFailure(t: Throwable): Resource<SecuritySettings> {
        return Resource(ResourceStatus.NETWORK_ERROR, t)
    }

    private fun onRequestPinSuccess(response: Response<Resource<SecuritySettings>>): Resource<SecuritySettings> {
        if (response.isSuccessful) {
            // Marks the parsed body SUCCESS in place and returns that same object; a 2xx response
            // without a body or without data throws through the !! operators.
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            // Stores the server's settings map before the Resource is published, so anything
            // reading UserStorage afterwards already sees the new PIN state; a null map is stored
            // as null.
            updateStorage(response.body()!!.data!!.securitySettings)
            return response.body()!!

        } else {
            // Only codes below 500 have their error body parsed. For example, 409 becomes
            // REJECTED_ATTEMPTS and 401 goes through applicationOrSessionError(401), while 503
            // skips parsing and returns SERVER_ERROR with no payload.
            if (response.code() < 500) {
                val type = object : TypeToken<Resource<SecuritySettings>>() {}.type
                val resource = WalletApplication.api.errorResource<SecuritySettings>(response.errorBody(), type)
                if (response.code() == 409) {
                    resource.resourceStatus = ResourceStatus.REJECTED_ATTEMPTS
                } else {
                    resource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
                }
                if (resource.data != null) {
                    // The error data arrives without its SecuritySettings type, so it is turned
                    // into text and parsed again. Only a non-null settings map is written, leaving
                    // the cached map as it was when the error carries none.
                    var securitySettings = Gson().fromJson(resource.data!!.toString(), SecuritySettings::class.java)
                    if (securitySettings.securitySettings != null) {
                        updateStorage(securitySettings.securitySettings!!)
                    }
                }
                return resource
            } else {
                return Resource(ResourceStatus.SERVER_ERROR, null)
            }
        }
    }

    /**
     * Follows the same branches as onRequestPinSuccess, minus the storage write on success and the
     * special 409 status.
     */
    private fun onValidatePinSuccess(response: Response<Resource<SecuritySettings>>): Resource<SecuritySettings> {
        if (response.isSuccessful) {
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            return response.body()!!

        } else {
            if (response.code() < 500) {
                val type = object : TypeToken<Resource<SecuritySettings>>() {}.type
                val resource = WalletApplication.api.errorResource<SecuritySettings>(response.errorBody(), type)
                resource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
                if (resource.data != null) {
                    var securitySettings = Gson().fromJson(resource.data!!.toString(), SecuritySettings::class.java)
                    if (securitySettings.securitySettings != null) {
                        updateStorage(securitySettings.securitySettings!!)
                    }
                }
                return resource
            } else {
                return Resource(ResourceStatus.SERVER_ERROR, null)
            }
        }
    }


    /**
     * Reads the whole UserData, replaces only its securitySettings and writes it back, so other
     * cached user fields survive the update.
     */
    private fun updateStorage(securitySettings: HashMap<String, Boolean>?) {
        val userData = UserStorage.getUserData()
        userData.securitySettings = securitySettings
        UserStorage.setUserData(userData)
    }


    /**
     * Same one-shot LiveData pattern with a Void payload, so observers can only use the status,
     * and no storage is touched.
     */
    fun createTicket(ticketRequest: TicketRequest): MutableLiveData<Resource<Void>> {
        val ticketResource = MutableLiveData<Resource<Void>>()

        val request = WalletApplication.api.createTicket(ticketRequest)
        request.enqueue(object : Callback<Resource<Void>> {
            override fun onResponse(call: Call<Resource<Void>>, response: Response<Resource<Void>>) {
                ticketResource.value = onTicketCreated(response)
            }

            override fun onFailure(call: Call<Resource<Void>>, t: Throwable) {
                ticketResource.value = onCreateTicketFailure(t)
            }
        })

        return ticketResource
    }

    private fun onCreateTicketFailure(t: Throwable): Resource<Void> {
        return Resource(ResourceStatus.NETWORK_ERROR, t)
    }


    /**
     * Every 4xx maps through applicationOrSessionError with no special codes; 5xx returns
     * SERVER_ERROR without reading the error body.
     */
    private fun onTicketCreated(response: Response<Resource<Void>>): Resource<Void> {

        if (response.isSuccessful) {
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS

            return response.body()!!
        } else {
            if (response.code() < 500) {
                val type = object : TypeToken<Resource<Void>>() {}.type
                val resource = WalletApplication.api.errorResource<Void>(response.errorBody(), type)

                resource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())

                return resource
            } else {
                return Resource(ResourceStatus.SERVER_ERROR, null)
            }
        }
    }

    /**
     * Checks 409 and 422 before the generic 4xx branch, so their order matters. 409 gives
     * REJECTED_ATTEMPTS, 422 gives WRONG_SENDED_DATA, any other code below 500 gives
     * applicationOrSessionError, 502 gives COMMUNICATION_TU_ERROR, and any other code of 500 or
     * above gives SERVER_ERROR.
     */
    private fun onRequestIdentificationIssueDatesSuccess(response: Response<Resource<UserData>>): Resource<UserData> {
        if (response.isSuccessful) {
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            return response.body()!!

        } else {
            val type = object : TypeToken<Resource<UserData>>() {}.type

            if (response.code() == 409) {
                val resource = WalletApplication.api.errorResource<UserData>(response.errorBody(), type)
                resource.resourceStatus = ResourceStatus.REJECTED_ATTEMPTS
                resource.data = response.body()?.data ?: resource.data
                return resource
            } else if (response.code() == 422) {
                val resource = WalletApplication.api.errorResource<UserData>(response.errorBody(), type)
                resource.resourceStatus = ResourceStatus.WRONG_SENDED_DATA
                resource.data = response.body()?.data ?: resource.data
                return resource
            } else {
                if (response.code() < 500) {
                    val resource = WalletApplication.api.errorResource<UserData>(response.errorBody(), type)
                    resource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
                    resource.data = response.body()?.data ?: resource.data
                    return resource
                } else {
                    // 502 is the only code of 500 or above whose error body is parsed, so its
                    // message can reach the observer.
                    if (response.code() == 502) {

                        val resource = WalletApplication.api.errorResource<UserData>(response.errorBody(), type)
                        resource.resourceStatus = ResourceStatus.COMMUNICATION_TU_ERROR

                        return resource
                    }
                    return Resource(ResourceStatus.SERVER_ERROR, null)
                }
            }
        }
    }

    /**
     * Sends the issue date and publishes the resulting UserData Resource; unlike the PIN calls, it
     * writes nothing to UserStorage.
     */
    fun setIdentificationIssueDate(identificationIssueDate: IdentificationIssueDateRequest): MutableLiveData<Resource<UserData>> {
        val accountResource = MutableLiveData<Resource<UserData>>()
        val request = WalletApplication.api.setIdentificationIssueAt(identificationIssueDate)

        request.enqueue(object : Callback<Resource<UserData>> {
            override fun onResponse(call: Call<Resource<UserData>>, response: Response<Resource<UserData>>) {
                accountResource.value = onRequestIdentificationIssueDatesSuccess(response)
            }

            override fun onFailure(call: Call<Resource<UserData>>, t: Throwable) {
                accountResource.value = onRequestIdentificationIssueDatesFailure(t)
            }
        })
        return accountResource
    }

    private fun onRequestIdentificationIssueDatesFailure(t: Throwable): Resource<UserData> {
        return Resource(ResourceStatus.NETWORK_ERROR, t)
    }
}
