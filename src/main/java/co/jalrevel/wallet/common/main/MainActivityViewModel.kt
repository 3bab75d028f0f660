/*
 * Exposes repository calls for the main activity as LiveData of Resource. The refresh and rate
 * calls replace the stored LiveData field with the repository's result, so observers must attach
 * to the object returned or stored after each call. Logout and rating campaigns are passed
 * straight through and not kept.
 */
package co.jalrevel.wallet.common.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.MainRepository
import co.jalrevel.wallet.entities.LogoutResponse
import co.jalrevel.wallet.entities.Promotions
import co.jalrevel.wallet.entities.RateResponse
import co.jalrevel.wallet.entities.RatingCampaignsResponse
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.util.network.Resource

import javax.inject.Inject

class MainActivityViewModel @Inject constructor(private val mainRepository: MainRepository): ViewModel() {
    var userData = MutableLiveData<Resource<UserData>>()
    var promotions = MutableLiveData<Resource<Promotions.Data>>()
    var rateAppResponse = MutableLiveData<Resource<RateResponse>>()

    fun refreshUserData(): MutableLiveData<Resource<UserData>> {
        userData = mainRepository.getUserData()
        return userData
    }

    fun refreshPromotions(){
        // Returns nothing, so callers read promotions after this call to get the new object.
        promotions = mainRepository.getPromotions()
    }

    fun logoutProfile(): MutableLiveData<Resource<LogoutResponse>> {
        return mainRepository.logoutProfile()
    }

    fun rateApp(userRateApp: Boolean): MutableLiveData<Resource<RateResponse>>{
        rateAppResponse = mainRepository.rateApp(userRateApp)
        return rateAppResponse
    }

    fun getRatingCampaigns(): MutableLiveData<Resource<RatingCampaignsResponse>>{
        return mainRepository.getRatingCampaigns()
    }
}
