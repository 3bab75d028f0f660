/*
 * Gson-mapped single referral entry holding a name and an amount, both as strings.
 */
package co.jalrevel.wallet.entities.referrals

import com.google.gson.annotations.SerializedName

data class Referrals (
  @SerializedName("name")
  val name: String? = null,
  @SerializedName("amount")
  val amount: String? = null
)
