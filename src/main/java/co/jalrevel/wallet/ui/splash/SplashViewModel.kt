/*
 * Holds the splash screen's startup state. initializeApplication sends the app info to the
 * backend, turns every outcome into a Resource with a status, and publishes it through appData. On
 * success it also stores any feature flags that came back. requestFcmToken builds a receiver that
 * pushes the notification token into fcmToken. The repository is created in init, so
 * updateUserData can expose its live data as soon as the view model exists.
 */
package co.jalrevel.wallet.ui.splash

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.MainRepository
import co.jalrevel.wallet.entities.AppInfo
import co.jalrevel.wallet.entities.ApplicationData
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.SystemStorage

import com.google.common.annotations.VisibleForTesting
import com.google.gson.reflect.TypeToken

import java.net.HttpURLConnection

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashViewModel : ViewModel() {

    /**
     * Minimum splash delay in milliseconds; 1500 is 1.5 s, waited before any HTTP response is
     * published.
     */
    private val SLEEP_TIME: Long = 1500
    private lateinit var mainRepository: MainRepository
    /**
     * Set only by the receiver from requestFcmToken, and stays unset until a registrationComplete
     * broadcast arrives.
     */
    val fcmToken = MutableLiveData<String>()
    /**
     * Observers tell the outcomes apart by resourceStatus, because the data can be null on error
     * paths.
     */
    @VisibleForTesting
    val appData = MutableLiveData<Resource<ApplicationData>>()
    /**
     * Assigned only in requestFcmToken, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRegistrationBroadcastReceiver : BroadcastReceiver

    init {
        initialize()
    }

    private fun initialize() {
        mainRepository = MainRepository()
    }

    fun initializeApplication(appInfo: AppInfo) {
        WalletApplication.api.initializeInformation(appInfo).enqueue(object :
            Callback<Resource<ApplicationData>> {
            override fun onResponse(
                call: Call<Resource<ApplicationData>>,
                response: Response<Resource<ApplicationData>>
            ) {
                // Keep the splash screen visible for a minimum time
                Handler(Looper.getMainLooper()).postDelayed({
                // On success the parsed body gets the SUCCESS status; if the body is null, appData
                // receives null.
                if (response.isSuccessful) {
                    response.body()?.resourceStatus = ResourceStatus.SUCCESS
                    appData.value = response.body()
                    // Flags are stored only when present, so a response without them leaves the
                    // earlier stored flags unchanged.
                    response.body()?.data?.featureFlags?.let { featureFlags ->
                        SystemStorage.setFeatureFlags(featureFlags)
                    }
                    return@postDelayed
                }
                // Codes below 500, e.g. 401, are parsed from the error body and given a status by
                // applicationOrSessionError; 500 and above fall through to SERVER_ERROR with no
                // data.
                if (response.code() < HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    // The TypeToken keeps the generic type so the error body can be deserialized
                    // as Resource<ApplicationData>.
                    val errorType = object : TypeToken<Resource<ApplicationData>?>() {}.type
                    val errorResource =
                        WalletApplication.api.errorResource<ApplicationData>(
                            response.errorBody(),
                            errorType
                        )
                    errorResource.resourceStatus =
                        ResourceStatus.applicationOrSessionError(response.code())
                    appData.value = errorResource
                    return@postDelayed
                }
                appData.value = Resource(ResourceStatus.SERVER_ERROR, null)
                }, SLEEP_TIME)
            }

            override fun onFailure(call: Call<Resource<ApplicationData>>, t: Throwable) {
                // Transport failures, such as no connection or a timeout, pass the Throwable along
                // as the Resource's second argument.
                appData.value = Resource(ResourceStatus.NETWORK_ERROR, t)
            }
        })
    }

    fun requestFcmToken(){
        mRegistrationBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A null intent also fails this check, so it is ignored.
                if (intent?.action != "registrationComplete") return
                LogJalreVel.e(
                    SplashViewModel::class.java.simpleName,
                    "Firebase Nofication registration complete"
                )
                // Falls back to the stored token when the broadcast carries no token extra.
                var fcmToken = SystemStorage.fcmToken
                if (intent.hasExtra("token")) {
                    fcmToken = intent.getStringExtra("token")
                }
                LogJalreVel.d(SplashViewModel::class.java.simpleName, "Firebase token: $fcmToken")
                this@SplashViewModel.fcmToken.value = fcmToken
            }
        }
    }

    /**
     * Returns the repository's own live data, so observers see its later updates; nothing here
     * starts a fetch.
     */
    fun updateUserData(): MutableLiveData<Resource<UserData>> {
        return mainRepository.getUserData()
    }
}
