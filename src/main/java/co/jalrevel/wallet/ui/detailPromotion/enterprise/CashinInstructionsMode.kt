package co.jalrevel.wallet.ui.detailPromotion.enterprise

import co.jalrevel.wallet.entities.EnterpriseResponse
import co.jalrevel.wallet.entities.UserCashin
import java.io.Serializable

/**
 * Which cash-in reference CashInInstructions shows: a company's or the user's own. Passed as an
 * intent extra.
 */
sealed class CashinInstructionsMode : Serializable {
    class Enterprise(val reference: EnterpriseResponse) : CashinInstructionsMode()
    class User(val reference: UserCashin) : CashinInstructionsMode()
}
