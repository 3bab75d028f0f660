/*
 * Holds one campaign's style from the JSON key style, defaulting to an all-empty style.
 */
package co.jalrevel.wallet.entities

import com.google.gson.annotations.SerializedName

data class RatingCampaignsDataResponse(
    @SerializedName("style")
    val style: RatingCampaignsStyleResponse = RatingCampaignsStyleResponse()
)
