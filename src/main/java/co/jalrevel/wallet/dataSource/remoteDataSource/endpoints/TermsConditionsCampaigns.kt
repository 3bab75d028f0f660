/*
 * Declares one Retrofit GET for campaign terms and conditions; it returns an unsent Call whose
 * reply is parsed into Resource.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.endpoints

import co.jalrevel.wallet.entities.terms_conditions_campaigns.TermsConditionsCampaignsResponse
import co.jalrevel.wallet.util.network.Resource
import retrofit2.Call
import retrofit2.http.GET

interface TermsConditionsCampaigns {

    @GET("terms_and_conditions")
    fun getTermsConditionsCampaigns(): Call<Resource<TermsConditionsCampaignsResponse>>
}
