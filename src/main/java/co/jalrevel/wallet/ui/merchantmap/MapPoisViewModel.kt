/*
 * Loads points of interest for a promotion near a location and exposes the result as LiveData of
 * Resource. init stores the API, creates the LiveData and fires one asynchronous Retrofit request,
 * but only on its first call. Later calls return the same LiveData without refetching, even when
 * given different arguments. The callback routes to onResponse or onFailure, which publish
 * SUCCESS, SERVER_ERROR or NETWORK_ERROR.
 */
package co.jalrevel.wallet.ui.merchantmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.jalrevel.wallet.dataSource.remoteDataSource.TPWalletApi
import co.jalrevel.wallet.entities.PoisResponse
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus

import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MapPoisViewModel : ViewModel() {

    /**
     * Null until the first init; being non-null is what marks the request as already launched.
     */
    var poisWrapper: MutableLiveData<Resource<PoisResponse>>? = null
    /**
     * Reassigned on every init; requestPois needs it set before use.
     */
    lateinit var api: TPWalletApi

    fun init(
            api: TPWalletApi, promotionSlug: String, latitude: Double, longitude: Double
    ): LiveData<Resource<PoisResponse>> {
        this.api = api
        // Slug and coordinates from repeat calls are ignored here.
        if (poisWrapper != null) {
            return poisWrapper as LiveData<Resource<PoisResponse>>
        }
        poisWrapper = MutableLiveData()
        requestPois(promotionSlug, latitude, longitude)
        return poisWrapper as MutableLiveData<Resource<PoisResponse>>
    }

    private fun requestPois(promotionSlug: String, latitude: Double, longitude: Double) {
        LogJalreVel.i(MapPoisViewModel::class.java.simpleName, "LAUNCHING REQUEST")
        // The values are typed Any so the string slug and the double coordinates fit in one map.
        val query = HashMap<String, Any>()
        query["promotionSlug"] = promotionSlug
        query["latitude"] = latitude
        query["longitude"] = longitude
        val poisRequest = api.getPois(query)
        poisRequest.enqueue(object : Callback<Resource<PoisResponse>> {
            override fun onResponse(
                call: Call<Resource<PoisResponse>>,
                response: Response<Resource<PoisResponse>>
            ) {
                // On Android, Retrofit delivers callbacks on the main thread, which is why the
                // handlers can set .value directly rather than use postValue.
                this@MapPoisViewModel.onResponse(call, response)
            }

            override fun onFailure(call: Call<Resource<PoisResponse>>, t: Throwable) {
                this@MapPoisViewModel.onFailure(call, t)
            }
        })
    }

    fun onResponse(call: Call<Resource<PoisResponse>>, response: Response<Resource<PoisResponse>>) {
        // Request was not successful
        if (response.code() != 200) {
            onFailure(call, null)
            return
        }

        LogJalreVel.i(MapPoisViewModel::class.java.simpleName, "RECEIVED RESPONSE")

        val poisResponse = response.body()
        // The status is stamped on the body object itself, and that same object is then published;
        // a null body publishes null.
        poisResponse?.resourceStatus = ResourceStatus.SUCCESS
        poisWrapper?.value = response.body()

    }

    fun onFailure(call: Call<Resource<PoisResponse>>, t: Throwable?) {
        LogJalreVel.i(MapPoisViewModel::class.java.simpleName, "REQUEST FAILURE")
        val poisWrapperValue: Resource<PoisResponse>

        // A non-null throwable means a transport failure; null means the server answered with a
        // non-200 code.
        if (t != null) {
            LogJalreVel.i(MapPoisViewModel::class.java.simpleName, t.message)
            poisWrapperValue = Resource(
                    ResourceStatus.NETWORK_ERROR,
                    t
            )
        } else {
            LogJalreVel.i(
                    MapPoisViewModel::class.java.simpleName,
                    "GOT RESPONSE BUT NOT SUCCESFUL HTTP RESPONSE CODE"
            )
            // Server errors carry no exception.
            poisWrapperValue = Resource(ResourceStatus.SERVER_ERROR, null)
        }
        poisWrapper?.value = poisWrapperValue
    }
}
