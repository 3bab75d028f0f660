/*
 * Pairs a value with a referred user; each starts as an empty string, not null.
 */
package co.jalrevel.wallet.entities.referrals

import com.google.gson.annotations.SerializedName

data class CashbackIncomeOptionsList(
    @SerializedName("value")
    var value: String = "",

    @SerializedName("referred_user")
    var referredUser: String = ""
)
