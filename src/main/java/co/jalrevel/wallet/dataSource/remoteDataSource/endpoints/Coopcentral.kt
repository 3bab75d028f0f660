/*
 * Declares three Retrofit overloads that post to the same account-creation path: one sends an
 * identification issue date, one the issue date with sex and birth date, and one sends no body. Both return a Resource-wrapped enroll response.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.endpoints

import co.jalrevel.wallet.entities.CoopcentralEnrollRequest
import co.jalrevel.wallet.entities.CoopcentralEnrollResponse
import co.jalrevel.wallet.entities.IdentificationIssueDateRequest
import co.jalrevel.wallet.util.network.Resource

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface Coopcentral {

    @POST("accounts/coopcentral/create")
    fun coopcentralEnroll(
        @Body identificationIssueDate: IdentificationIssueDateRequest
    ): Call<Resource<CoopcentralEnrollResponse>>

    @POST("accounts/coopcentral/create")
    fun coopcentralEnroll(): Call<Resource<CoopcentralEnrollResponse>>

    @POST("accounts/coopcentral/create")
    fun coopcentralEnroll(@Body request: CoopcentralEnrollRequest): Call<Resource<CoopcentralEnrollResponse>>
}
