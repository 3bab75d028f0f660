/*
 * Splits the repository's single ticket LiveData into one LiveData per enrollment outcome for the
 * screen to observe. The constructor subscribes to repository.ticketResource with the given
 * lifecycle owner, so results are delivered only while that owner is active. ayvEnroll only
 * triggers the repository request; its result arrives later through the same subscription and is
 * routed by status.
 */
package co.jalrevel.wallet.ui.authenticate.userIntention

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.CoopcentralRepository
import co.jalrevel.wallet.entities.CoopcentralEnrollRequest
import co.jalrevel.wallet.entities.CoopcentralEnrollResponse
import co.jalrevel.wallet.entities.IdentificationIssueDateRequest
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus

class CoopcentralAccountViewModel(private val repository: CoopcentralRepository,
                                  private val lifecycle: LifecycleOwner): ViewModel() {
    val successEnroll = MutableLiveData<Unit>()
    val serverError = MutableLiveData<Resource<CoopcentralEnrollResponse>>()
    val networkError = MutableLiveData<Resource<CoopcentralEnrollResponse>>()
    val alertError = MutableLiveData<Resource<CoopcentralEnrollResponse>>()
    val wrongDataError = MutableLiveData<Unit>()

    /**
     * SUCCESS and WRONG_SENDED_DATA emit Unit and drop the resource, while the error statuses pass
     * the whole resource so the screen can read its error; any other status is ignored.
     */
    private val resourceCardResponseTicket = Observer<Resource<CoopcentralEnrollResponse>> {
        when (it.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                successEnroll.value = Unit
            }
            ResourceStatus.SERVER_ERROR -> {
               serverError.value = it
            }
            ResourceStatus.NETWORK_ERROR -> {
               networkError.value = it
            }
            ResourceStatus.SEND_MESSAGE_NEW_USER -> {
                alertError.value = it
            }
            ResourceStatus.WRONG_SENDED_DATA -> {
                wrongDataError.value = Unit
            }
            else -> Unit
        }
    }

    init {
        repository.ticketResource.observe(lifecycle, resourceCardResponseTicket)
    }

    /**
     * A null argument means no issue date is sent with the request.
     */
    fun ayvEnroll(identityIssueDate: IdentificationIssueDateRequest?) {
        repository.enroll(identityIssueDate);
    }

    fun enroll(request: CoopcentralEnrollRequest) = repository.enroll(request)
}
