/*
 * Passes a fee values request straight to BillPaymentsServices and returns that service's LiveData
 * unchanged. The model keeps no state of its own, so results live only in the LiveData the service
 * returns for each call.
 */
package co.jalrevel.wallet.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.BillPaymentsServices
import co.jalrevel.wallet.entities.FeeValue
import co.jalrevel.wallet.entities.GetFeeValuesRequest
import co.jalrevel.wallet.util.network.Resource
import javax.inject.Inject

class BillPaymentsViewModel @Inject constructor(
    private val billPaymentsServices: BillPaymentsServices
) : ViewModel() {

    fun getFeeValues(feeValuesRequest: GetFeeValuesRequest): MutableLiveData<Resource<FeeValue>> {
        return billPaymentsServices.getFeeValues(feeValuesRequest)
    }
}
