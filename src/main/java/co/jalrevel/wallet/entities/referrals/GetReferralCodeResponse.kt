/*
 * Carries the referral code reply (status, code and phone number), each nullable and null until
 * Gson sets it from JSON.
 */
package co.jalrevel.wallet.entities.referrals

import com.google.gson.annotations.SerializedName

data class GetReferralCodeResponse(
    @SerializedName("status")
    var status: String? = null,

    @SerializedName("referral_code")
    var referralCode: String? = null,

    @SerializedName("user_phone_number")
    var userPhoneNumber: String? = null
)
