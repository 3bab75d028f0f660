/*
 * Forwards account creation to FinandinaRepository and returns its LiveData of Resource<Account>
 * as it is. The model holds only the injected repository and keeps no result of its own.
 */
package co.jalrevel.wallet.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.FinandinaRepository
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.util.network.Resource
import javax.inject.Inject

class FinandinaViewModel @Inject constructor(
    private val finandinaRepository: FinandinaRepository
) : ViewModel() {

    fun createFinandinaAccount(): MutableLiveData<Resource<Account>> {
        return finandinaRepository.createFinandinaAccount()
    }
}
