/*
 * Exposes SecurityRepository calls for creating and disabling the PIN and for setting the identity
 * document's issue date. Each call forwards its request untouched and returns the repository's
 * LiveData: the PIN calls yield SecuritySettings, and the date call yields UserData. The model's
 * method is setIdentityIssueDate, while the repository's method is setIdentificationIssueDate.
 */
package co.jalrevel.wallet.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.SecurityRepository
import co.jalrevel.wallet.entities.IdentificationIssueDateRequest
import co.jalrevel.wallet.entities.PinRequest
import co.jalrevel.wallet.entities.SecuritySettings
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.util.network.Resource
import javax.inject.Inject

class SecurityViewModel @Inject constructor(
    private val securityRepository: SecurityRepository
) : ViewModel() {

    fun createPin(pinRequest: PinRequest): MutableLiveData<Resource<SecuritySettings>> {
        return securityRepository.createPin(pinRequest)
    }

    fun disablePin(pinRequest: PinRequest): MutableLiveData<Resource<SecuritySettings>> {
        return securityRepository.disablePin(pinRequest)
    }

    fun setIdentityIssueDate(identificationIssueDate: IdentificationIssueDateRequest): MutableLiveData<Resource<UserData>> {
        return securityRepository.setIdentificationIssueDate(identificationIssueDate)
    }
}
