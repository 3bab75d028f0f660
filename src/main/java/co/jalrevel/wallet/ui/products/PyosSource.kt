/*
 * Holds the promotion and category-promotion lists as LiveData and updates the main activity when
 * promotion data arrives. onResume fills both lists from UserStorage. observePromotions subscribes
 * observerPromotions to the activity view model's promotions stream. Each result first dismisses
 * the loader, then either goes to getPromotionsSuccess or sends the error to the activity. The
 * activity is fetched through the lambda each time it is used.
 */
package co.jalrevel.wallet.ui.products

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.CategoryPromotion
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.Promotions
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.UserStorage

import java.util.ArrayList

class PyosSource(private val activity: () -> MainActivity) {

    val allPyosList = MutableLiveData<List<Promotion>>()
    val allCatPyosList = MutableLiveData<List<CategoryPromotion>>()

    val pyosSourceResponse = MutableLiveData<PyosSourceResponse>()
    fun onResume() {
        val allList = UserStorage.getPromotions()
        val allCategoryList = UserStorage.getCatPromotions()

        allPyosList.value = allList
        allCatPyosList.value = allCategoryList
    }
    fun observePromotions() {
        // Must run only once the activity's view model exists, since the !! throws if it is null.
        // Because the activity is the lifecycle owner, updates follow its lifecycle.
        activity().mainActivityViewModel!!.promotions.observe(activity(), observerPromotions)
    }
    val observerPromotions = Observer { promotionsResource: Resource<Promotions.Data> ->
        activity().dismissLoaderWallet()
        when(promotionsResource.resourceStatus) {
            ResourceStatus.SUCCESS -> getPromotionsSuccess(promotionsResource.data)
            // The !! requires an application-error resource to carry a status.
            ResourceStatus.APPLICATION_ERROR -> activity().showError(promotionsResource.status!!)
            ResourceStatus.SERVER_ERROR -> activity().showRestartAppActivity()
            ResourceStatus.NETWORK_ERROR -> activity().showResponseError(promotionsResource.error)
            else -> {}
        }
    }

    fun getPromotionsSuccess(promotions: Promotions.Data?) {
        activity().showLoaderWallet(R.string.msg_loading_promotions)
        // A null payload gives empty lists instead of null, so observers always get a list.
        allCatPyosList.value = promotions?.categories ?: ArrayList()
        allPyosList.value = promotions?.promotions ?: ArrayList()

        activity().refreshTabs(promotions?.promotions ?: ArrayList())

        activity().thereIsDeeplink()
        activity().configPyos()
        // The tutorial and the banner/pop-up setup are exclusive on each call. Banners are
        // configured only when the stored flag is not false.
        if (UserStorage.getShowedTutorialHome() == false) {
            activity().showTutorial()
        } else {
            activity().configBannersAndPopUps()
        }
        // Closes the loader opened at the start of this method, after the activity setup steps
        // have run in order.
        activity().dismissLoaderWallet()
    }

}
