/*
 * Holds a campaign type and redirect button text read from JSON, each defaulting to an empty
 * string.
 */
package co.jalrevel.wallet.entities

import com.google.gson.annotations.SerializedName

data class RatingCampaignsStyleResponse(
    @SerializedName("campaignType")
    val campaignType: String = "",
    @SerializedName("redirectButtonText")
    val redirectButtonText: String = ""
)
