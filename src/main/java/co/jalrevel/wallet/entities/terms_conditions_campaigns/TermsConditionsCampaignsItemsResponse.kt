/*
 * Gson-mapped campaign terms entry; start and end dates and the URL stay raw strings, and each
 * field's Kotlin default is an empty string.
 */
package co.jalrevel.wallet.entities.terms_conditions_campaigns

import com.google.gson.annotations.SerializedName

data class TermsConditionsCampaignsItemsResponse(
    @SerializedName("campaignName")
    var campaignName: String? = "",
    @SerializedName("description")
    var description: String? = "",
    @SerializedName("startDate")
    var startDate: String? = "",
    @SerializedName("endDate")
    var endDate: String? = "",
    @SerializedName("url")
    var url: String? = ""
)
