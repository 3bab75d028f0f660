/*
 * Fetches the user profile, logs the user out and loads promotions, each through an asynchronous
 * call on the shared WalletApplication.api. Each call returns a fresh MutableLiveData right away;
 * it holds no value until the callback fires. Every response goes through the same sorting: a 2xx
 * body is marked SUCCESS, a status below 500 has its error body converted by api.errorResource and
 * its status chosen by ResourceStatus.applicationOrSessionError, 500 and above becomes
 * SERVER_ERROR with no data, and a transport failure becomes NETWORK_ERROR carrying the Throwable.
 * Profile and promotion successes are written into UserStorage and SystemStorage before the result
 * is published, so storage is current when observers run.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.repositories

import androidx.lifecycle.MutableLiveData

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.LogoutResponse
import co.jalrevel.wallet.entities.Promotions
import co.jalrevel.wallet.entities.Qualified
import co.jalrevel.wallet.entities.RateResponse
import co.jalrevel.wallet.entities.RatingCampaignsResponse
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.UserStorage

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken

import io.sentry.Sentry
import io.sentry.event.UserBuilder

import javax.inject.Singleton

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk

@Singleton
class MainRepository {

    fun getUserData(): MutableLiveData<Resource<UserData>> {
        // Builds the location query from the stored user location; with no stored location, or a
        // null coordinate or city, the matching entry is sent as an empty string, so the request
        // always carries all three keys.
        val userLocation = UserStorage.getUserLocation()
        val latitudeStr = userLocation?.latitude?.toString() ?: ""
        val longitudeStr = userLocation?.longitude?.toString() ?: ""
        val cityStr = userLocation?.city ?: ""
        val locationMap =
            hashMapOf<String, Any>("latitude" to latitudeStr, "longitude" to longitudeStr, "city" to cityStr)
        // A new LiveData is created per call, so each caller observes only its own request and
        // nothing is cached between calls.
        val userData = MutableLiveData<Resource<UserData>>()
        val call = WalletApplication.api.getProfile(locationMap)
        call.enqueue(object : Callback<Resource<UserData>> {
            override fun onResponse(
                call: Call<Resource<UserData>>,
                response: Response<Resource<UserData>>
            ) {
                // Assigning value rather than posting it requires this callback to run on the main
                // thread, where observers then receive the sorted Resource.
                userData.value = getUserSuccess(response)
            }

            override fun onFailure(call: Call<Resource<UserData>>, t: Throwable) {
                userData.value = getUserFailure(t)
            }
        })
        return userData
    }

    private fun getUserSuccess(response: Response<Resource<UserData>>): Resource<UserData> {
        // Storage is written before the body is returned, so UserStorage already holds the new
        // token and accounts when observers react.
        if (response.isSuccessful) {
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            updateStorage(response.body()!!.data!!)
            // Feature flags are replaced only when the server sends them; a null value keeps
            // whatever flags SystemStorage already had.
            if (response.body()!!.data!!.featureFlags != null) {
                SystemStorage.setFeatureFlags(response.body()!!.data!!.featureFlags!!)
            }
            return response.body()!!
        } else if (response.code() < 500) {
            // The anonymous TypeToken subclass keeps the full generic type, which erasure would
            // drop from a plain class reference, so the error body can be parsed as
            // Resource<UserData>.
            val resourceType = object : TypeToken<Resource<UserData>>() {}.type
            val resultResource = WalletApplication.api.errorResource<UserData>(response.errorBody(),resourceType)
            resultResource.resourceStatus =
                ResourceStatus.applicationOrSessionError(response.code())
            return resultResource
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }

    private fun getUserFailure(t: Throwable): Resource<UserData> {
        return Resource(ResourceStatus.NETWORK_ERROR, t)
    }

    /**
     * The profile goes into UserStorage first because the Crashlytics and Sentry ids below are
     * read back through UserStorage.getPhoneAndArea rather than taken from userData.
     */
    private fun updateStorage(userData: UserData) {
        UserStorage.setAuthToken(userData.authToken)
        UserStorage.setUserData(userData)
        UserStorage.setOtpCode(userData.otpCode)
        UserStorage.setAccounts(userData.accounts)
        UserStorage.setBonificationDetail(userData.bonificationsDetails)

        val identity = AnonymousIdentity.Builder()
            .withNameIdentifier(userData.firstName + " " + userData.lastName + " " + userData.phoneNumber)
            .withEmailIdentifier(userData.email).build()
        // The support-desk identity is anonymous but named by first name, last name and phone
        // number joined with spaces, plus the email.
        Zendesk.INSTANCE.setIdentity(identity)
        // Crashlytics and Sentry both receive the same phone-and-area id, so reports from the two
        // tools point to the same user.
        FirebaseCrashlytics.getInstance().setUserId(UserStorage.getPhoneAndArea())
        val sentryContext = Sentry.getContext()
        sentryContext.user = UserBuilder().setId(UserStorage.getPhoneAndArea()).build()
    }

    /**
     * Logout only reports the outcome; unlike getUserData, it writes nothing to UserStorage or
     * SystemStorage in this method.
     */
    fun logoutProfile(): MutableLiveData<Resource<LogoutResponse>> {
        val logoutResponse = MutableLiveData<Resource<LogoutResponse>>()
        val call = WalletApplication.api.logoutProfile()
        call.enqueue(object : Callback<Resource<LogoutResponse>> {
            override fun onResponse(
                call: Call<Resource<LogoutResponse>>,
                response: Response<Resource<LogoutResponse>>
            ) {
                logoutResponse.value = logoutSuccess(response)
            }

            override fun onFailure(call: Call<Resource<LogoutResponse>>, t: Throwable) {
                logoutResponse.value = logoutFailure(t)
            }

        })
        return logoutResponse
    }

    /**
     * Uses the same three-way split on status code as getUserSuccess, but returns the body without
     * touching storage.
     */
    private fun logoutSuccess(response: Response<Resource<LogoutResponse>>): Resource<LogoutResponse> {
        if (response.isSuccessful) {
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            return response.body()!!
        } else if (response.code() < 500) {
            val resourceType = object : TypeToken<Resource<LogoutResponse>>() {}.type
            val resultResource = WalletApplication.api.errorResource<LogoutResponse>(response.errorBody(),resourceType)
            resultResource.resourceStatus =
                ResourceStatus.applicationOrSessionError(response.code())
            return resultResource
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }

    private fun logoutFailure(t: Throwable): Resource<LogoutResponse> {
        return Resource(ResourceStatus.NETWORK_ERROR, t)
    }

    fun getPromotions(): MutableLiveData<Resource<Promotions.Data>> {
        val promotionsResponse = MutableLiveData<Resource<Promotions.Data>>()
        val call = WalletApplication.api.getPromotions()
        call.enqueue(object : Callback<Resource<Promotions.Data>> {
            override fun onResponse(
                call: Call<Resource<Promotions.Data>>,
                response: Response<Resource<Promotions.Data>>
            ) {
                promotionsResponse.value = getPromotionsSuccess(response)
            }

            override fun onFailure(call: Call<Resource<Promotions.Data>>, t: Throwable) {
                promotionsResponse.value = getPromotionsFailure(t)
            }
        })
        return promotionsResponse
    }

    /**
     * Promotions follow the profile's sorting; on success the promotion list is stored before the
     * body is returned.
     */
    private fun getPromotionsSuccess(response: Response<Resource<Promotions.Data>>): Resource<Promotions.Data> {
        if (response.isSuccessful) {
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            updatePromotionsStorage(response.body()!!.data!!)
            return response.body()!!
        } else if (response.code() < 500) {
            val resourceType = object : TypeToken<Resource<Promotions.Data>>() {}.type
            val resultResource = WalletApplication.api.errorResource<Promotions.Data>(response.errorBody(), resourceType)
            resultResource.resourceStatus =
                ResourceStatus.applicationOrSessionError(response.code())
            return resultResource
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }

    private fun getPromotionsFailure(t: Throwable): Resource<Promotions.Data> {
        return Resource(ResourceStatus.NETWORK_ERROR, t)
    }

    private fun updatePromotionsStorage(promotions: Promotions.Data) {
        UserStorage.setPromotions(promotions.promotions)
        UserStorage.setCatPromotions(promotions.categories)
        // A null otp_spec leaves any OTP spec already in UserStorage untouched, while the
        // promotion list above is always replaced.
        if (promotions.otp_spec != null) {
            UserStorage.setOTPSpec(promotions.otp_spec)
        }
    }

    fun rateApp(userRateApp: Boolean): MutableLiveData<Resource<RateResponse>> {
        val rateResponse = MutableLiveData<Resource<RateResponse>>()
        WalletApplication.api.rateApp(Qualified(userRateApp)).enqueue(object : Callback<Resource<RateResponse>> {
            override fun onResponse(call: Call<Resource<RateResponse>>, response: Response<Resource<RateResponse>>) {
                rateResponse.value = resourceOf(response, object : TypeToken<Resource<RateResponse>>() {}.type)
            }

            override fun onFailure(call: Call<Resource<RateResponse>>, t: Throwable) {
                rateResponse.value = Resource(ResourceStatus.NETWORK_ERROR, t)
            }
        })
        return rateResponse
    }

    fun getRatingCampaigns(): MutableLiveData<Resource<RatingCampaignsResponse>> {
        val campaignsResponse = MutableLiveData<Resource<RatingCampaignsResponse>>()
        WalletApplication.api.getRatingCampaigns().enqueue(object : Callback<Resource<RatingCampaignsResponse>> {
            override fun onResponse(call: Call<Resource<RatingCampaignsResponse>>, response: Response<Resource<RatingCampaignsResponse>>) {
                campaignsResponse.value = resourceOf(response, object : TypeToken<Resource<RatingCampaignsResponse>>() {}.type)
            }

            override fun onFailure(call: Call<Resource<RatingCampaignsResponse>>, t: Throwable) {
                campaignsResponse.value = Resource(ResourceStatus.NETWORK_ERROR, t)
            }
        })
        return campaignsResponse
    }

    /**
     * The same sorting as the other replies, for the ones that touch no storage.
     */
    private fun <T> resourceOf(response: Response<Resource<T>>, resourceType: java.lang.reflect.Type): Resource<T> {
        if (response.isSuccessful) {
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            return response.body()!!
        } else if (response.code() < 500) {
            val resultResource = WalletApplication.api.errorResource<T>(response.errorBody(), resourceType)
            resultResource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
            return resultResource
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }
}
