/*
 * Exposes four FICRepository calls to the UI: creating and grading a questionnaire, ayvEnroll, and
 * associating an account. Each method forwards its arguments and returns the repository's LiveData
 * as it is; the model keeps no state. Grading returns Resource<Void>, so its observers receive
 * status but no body.
 */
package co.jalrevel.wallet.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.FICRepository
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.AyvEnrollResponse
import co.jalrevel.wallet.entities.FicAccountAssociateRequest
import co.jalrevel.wallet.entities.GradeQuestionnaireRequest
import co.jalrevel.wallet.entities.Questionnaire
import co.jalrevel.wallet.util.network.Resource
import javax.inject.Inject

class FICViewModel @Inject constructor(
    private val ficRepository: FICRepository
) : ViewModel() {

    fun createQuestionnaire(): MutableLiveData<Resource<Questionnaire>> {
        return ficRepository.createQuestionnaire()
    }

    fun gradeQuestionnaire(request: GradeQuestionnaireRequest): MutableLiveData<Resource<Void>> {
        return ficRepository.gradeQuestionnaire(request)
    }

    fun ayvEnroll(): MutableLiveData<Resource<AyvEnrollResponse>> {
        return ficRepository.ayvEnroll()
    }

    fun ficAssociate(request: FicAccountAssociateRequest): MutableLiveData<Resource<Account>> {
        return ficRepository.ficAssociate(request)
    }
}
