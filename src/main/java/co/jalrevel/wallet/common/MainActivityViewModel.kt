/*
 * Holds the main screen's user data and promotions as LiveData from MainRepository. Promotions
 * load as soon as the model is created, while user data waits for refreshUserData.
 */
package co.jalrevel.wallet.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.MainRepository
import co.jalrevel.wallet.entities.Promotions
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.util.network.Resource
import javax.inject.Inject

class MainActivityViewModel @Inject constructor(
    private val mainRepository: MainRepository
) : ViewModel() {
    var userData = MutableLiveData<Resource<UserData>>()
    var promotions = MutableLiveData<Resource<Promotions.Data>>()

    init {
        refreshPromotions()
    }

    /**
     * Each refresh replaces the LiveData object itself, so observers must re-read the property and
     * observe again to see new results.
     */
    fun refreshUserData() {
        userData = mainRepository.getUserData()
    }

    fun refreshPromotions() {
        promotions = mainRepository.getPromotions()
    }

    fun logoutProfile() = mainRepository.logoutProfile()
}
