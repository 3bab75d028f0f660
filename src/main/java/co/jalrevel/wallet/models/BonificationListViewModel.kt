package co.jalrevel.wallet.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.BonificationListRepository
import co.jalrevel.wallet.entities.Bonifications
import co.jalrevel.wallet.util.network.Resource
import javax.inject.Inject

class BonificationListViewModel @Inject constructor(
    bonificationListRepository: BonificationListRepository
) : ViewModel() {

    /**
     * Asked for once, when the model is created; observers see that one reply.
     */
    val bonificationList: MutableLiveData<Resource<Bonifications>> =
        bonificationListRepository.getBonificationList()
}
