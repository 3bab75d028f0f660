/*
 * Holds the state of the FIC enrollment flow in one shared, mutable companion instance: the loaded
 * questionnaire or its error, the enrollment account list or its error, the created account, and a
 * flag for resetting the expedition date.
 */
package co.jalrevel.wallet.ui.authenticate.paymentAccountAlert

import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.AyvEnrollResponse
import co.jalrevel.wallet.entities.Questionnaire
import co.jalrevel.wallet.util.network.Resource

class FICResources(
        var questionnaire:Resource<Questionnaire>?,
        var questionnaireError: Resource<Questionnaire>?,
        var ayvAccountList: AyvEnrollResponse?,
        var accountCreated: Account?,
        var enrollError: Resource<AyvEnrollResponse>?,
        var resetExpeditionDate: Boolean) {

    companion object {
        fun getFicInstance() = ficInstance
        @get:JvmName("ficInstance") var ficInstance = FICResources(
                questionnaire = null,
                questionnaireError = null,
                ayvAccountList = null,
                accountCreated = null,
                enrollError = null,
                resetExpeditionDate = false
        )

        /**
         * Resets the fields of the existing instance instead of replacing it, so any code holding
         * ficInstance sees the cleared values.
         */
        fun clear() {
            ficInstance.questionnaire = null
            ficInstance.questionnaireError = null
            ficInstance.ayvAccountList = null
            ficInstance.accountCreated = null
            ficInstance.enrollError = null
            ficInstance.resetExpeditionDate = false
        }
    }
}
