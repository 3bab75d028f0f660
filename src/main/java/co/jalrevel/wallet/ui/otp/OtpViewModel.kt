/*
 * Splits the repository's single OTP response stream into one LiveData per outcome, so screens can
 * react to success, server errors, network errors and new-user alerts on their own. The observer
 * is attached in init with the LifecycleOwner passed in, so it follows that owner's lifecycle and
 * not the ViewModel's. expireCode only forwards the request, and its result comes back through the
 * same observed stream.
 */
package co.jalrevel.wallet.ui.otp

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.OtpRepository
import co.jalrevel.wallet.entities.ExpireOtp
import co.jalrevel.wallet.entities.OtpResponse
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus

class OtpViewModel(private val repository: OtpRepository, private val lifecycle: LifecycleOwner) :
    ViewModel() {

    /**
     * Unit carries no data; each success sets a new value so that observers fire again.
     */
    val successEnroll: MutableLiveData<Unit> = MutableLiveData()
    val serverError: MutableLiveData<Resource<OtpResponse>> = MutableLiveData()
    val networkError: MutableLiveData<Resource<OtpResponse>> = MutableLiveData()
    val alertError: MutableLiveData<Resource<OtpResponse>> = MutableLiveData()

    /**
     * Routes each response by status. Any status other than the four listed is dropped.
     */
    private val responseTicketResource = Observer<Resource<OtpResponse>> {
        when (it.resourceStatus) {
            ResourceStatus.SUCCESS -> successEnroll.value = Unit
            ResourceStatus.SERVER_ERROR -> serverError.value = it
            ResourceStatus.NETWORK_ERROR -> networkError.value = it
            ResourceStatus.SEND_MESSAGE_NEW_USER -> alertError.value = it
            else -> Unit
        }
    }

    init {
        repository.responseOtp.observe(lifecycle, responseTicketResource)
    }

    fun expireCode(expireOtp: ExpireOtp) {
        repository.expire(expireOtp)
    }
}
