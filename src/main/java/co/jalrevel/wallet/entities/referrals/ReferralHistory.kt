/*
 * Gson-mapped referral summary: a total amount as a string plus the individual referral entries.
 */
package co.jalrevel.wallet.entities.referrals

import com.google.gson.annotations.SerializedName

data class ReferralHistory (
  @SerializedName("total_amount")
  val totalAmount: String? = null,
  @SerializedName("referrals")
  val referrals: ArrayList<Referrals>? = null
)
