/*
 * Gson-mapped wrapper whose termsAndConditions list holds the campaign entries, defaulting to an
 * empty list.
 */
package co.jalrevel.wallet.entities.terms_conditions_campaigns

import com.google.gson.annotations.SerializedName

data class TermsConditionsCampaignsResponse(
    @SerializedName("termsAndConditions")
    var termsAndConditions: ArrayList<TermsConditionsCampaignsItemsResponse>? = arrayListOf()
)
