/*
 * Wraps the identity-validation URL that Gson reads under key urlIdentityValidation.
 */
package co.jalrevel.wallet.ui.ado.entities

import com.google.gson.annotations.SerializedName

data class UserValidationResponse(
    @SerializedName("urlIdentityValidation")
    var urlIdentityValidation: String
)
