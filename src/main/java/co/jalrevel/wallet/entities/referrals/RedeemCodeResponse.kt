/*
 * Carries only a nullable status from the redeem reply, which is null by default.
 */
package co.jalrevel.wallet.entities.referrals

import com.google.gson.annotations.SerializedName

data class RedeemCodeResponse(
    @SerializedName("status")
    val status: String? = null
)
