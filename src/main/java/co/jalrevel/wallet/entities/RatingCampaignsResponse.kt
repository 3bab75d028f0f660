/*
 * Maps the JSON campaigns array; when built with defaults, the list holds one default entry rather
 * than none.
 */
package co.jalrevel.wallet.entities

import com.google.gson.annotations.SerializedName

data class RatingCampaignsResponse(
    @SerializedName("campaigns")
    val campaigns: ArrayList<RatingCampaignsDataResponse> = arrayListOf(RatingCampaignsDataResponse())
)
