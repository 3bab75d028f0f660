/*
 * Wraps the single code sent for redeeming; it stays null unless set.
 */
package co.jalrevel.wallet.entities.referrals

import com.google.gson.annotations.SerializedName

data class RedeemCodeRequest(
    @SerializedName("code")
    var code: String? = null
)
