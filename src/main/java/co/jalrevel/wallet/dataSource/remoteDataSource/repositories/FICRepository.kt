/*
 * Wraps several remote calls, and each public method returns a fresh LiveData that receives
 * exactly one Resource when its call finishes. Every public method enqueues its Retrofit call and
 * routes the reply to a private pair of handlers. The failure handler wraps the throwable as
 * NETWORK_ERROR. The response handler picks a ResourceStatus from the HTTP code and sets it on the
 * parsed body, or on the parsed error body. No state is kept between calls, so concurrent requests
 * cannot overwrite each other. Callers must observe the returned LiveData rather than expect a
 * synchronous result.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.repositories

import androidx.lifecycle.MutableLiveData

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.AyvEnrollResponse
import co.jalrevel.wallet.entities.FicAccountAssociateRequest
import co.jalrevel.wallet.entities.GradeQuestionnaireRequest
import co.jalrevel.wallet.entities.Questionnaire
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus

import com.google.gson.reflect.TypeToken

import javax.inject.Singleton

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Marked for a single instance under dependency injection. The class keeps no fields, so each
 * call's state lives only in its own LiveData.
 */
@Singleton
class FICRepository {

    fun createQuestionnaire(): MutableLiveData<Resource<Questionnaire>> {
        // A new LiveData is created per call, so two questionnaire requests never overwrite each
        // other's results. Its value stays unset until the reply arrives.
        val ticketResource = MutableLiveData<Resource<Questionnaire>>()

        WalletApplication.api.createFIXQuestionnaire().enqueue(object : Callback<Resource<Questionnaire>> {
            override fun onResponse(call: Call<Resource<Questionnaire>>, response: Response<Resource<Questionnaire>>) {
                ticketResource.value = onRequestCreateQuestionnaireSuccess(response)
            }

            override fun onFailure(call: Call<Resource<Questionnaire>>, t: Throwable) {
                ticketResource.value = onRequestCreateQuestionnaireFailure(t)
            }
        })

        return ticketResource
    }

    private fun onRequestCreateQuestionnaireFailure(t: Throwable): Resource<Questionnaire> {
        return Resource(ResourceStatus.NETWORK_ERROR, t)
    }

    /**
     * Despite its name, this handles every HTTP reply, errors included. Only transport failures
     * reach the failure handler.
     */
    private fun onRequestCreateQuestionnaireSuccess(response: Response<Resource<Questionnaire>>): Resource<Questionnaire> {
        return when {
            response.isSuccessful -> {
                when {
                    // 208 is inside the 2xx range, so isSuccessful is true for it. It is checked
                    // first so that it becomes ALREADY_REPORTED instead of SUCCESS: a 200 yields
                    // SUCCESS and a 208 yields ALREADY_REPORTED.
                    response.code() == 208 -> {
                        response.body()!!.resourceStatus = ResourceStatus.ALREADY_REPORTED
                        response.body()!!
                    }
                    else -> {
                        response.body()!!.resourceStatus = ResourceStatus.SUCCESS
                        response.body()!!
                    }
                }
            }
            else -> {
                // The TypeToken captures the generic type, so Gson can parse the error body as
                // Resource<Questionnaire> despite erasure.
                val type = object : TypeToken<Resource<Questionnaire>>() {}.type
                val resource = when {
                    response.code() < 500 -> {
                        val resource = WalletApplication.api.errorResource<Questionnaire>(response.errorBody(), type)
                        when (response.code()) {
                            // Only 409 is singled out, as REJECTED_ATTEMPTS. A 400 or 401, for
                            // example, goes through applicationOrSessionError instead.
                            409 -> {
                                // The !! requires the error body to parse. An empty or unparseable
                                // body throws here, inside the callback.
                                resource!!.resourceStatus = ResourceStatus.REJECTED_ATTEMPTS

                                resource
                            }
                            else -> {
                                resource!!.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())

                                resource
                            }
                        }
                    }
                    response.code() >= 500 -> {
                        val resource = WalletApplication.api.errorResource<Questionnaire>(response.errorBody(), type)
                        resource!!.resourceStatus = ResourceStatus.SERVER_ERROR

                        resource
                    }
                    else -> {
                        Resource(ResourceStatus.SERVER_ERROR, null)
                    }
                }
                resource
            }
        }
    }

    /**
     * Uses Void as the payload type, so callers read only the status and any error data of the
     * returned Resource.
     */
    fun gradeQuestionnaire(request: GradeQuestionnaireRequest): MutableLiveData<Resource<Void>> {
        val ticketResource = MutableLiveData<Resource<Void>>()
        WalletApplication.api.gradeFIXQuestionnaire(request).enqueue(object : Callback<Resource<Void>> {
            override fun onResponse(call: Call<Resource<Void>>, response: Response<Resource<Void>>) {
                ticketResource.value = onGradeQuestionnaireSuccess(response)
            }

            override fun onFailure(call: Call<Resource<Void>>, t: Throwable) {
                ticketResource.value = onGradeQuestionnaireFailure(t)
            }
        })

        return ticketResource
    }

    private fun onGradeQuestionnaireFailure(t: Throwable): Resource<Void> {
        return Resource(ResourceStatus.NETWORK_ERROR, t)
    }

    /**
     * Applies the same mapping as questionnaire creation but has no special 409 case. Every code
     * below 500, 409 included, goes through applicationOrSessionError.
     */
    private fun onGradeQuestionnaireSuccess(response: Response<Resource<Void>>): Resource<Void> {
        return when {
            response.isSuccessful -> {
                when {
                    response.code() == 208 -> {
                        response.body()!!.resourceStatus = ResourceStatus.ALREADY_REPORTED
                        response.body()!!
                    }
                    else -> {
                        response.body()!!.resourceStatus = ResourceStatus.SUCCESS
                        response.body()!!
                    }
                }
            }
            else -> {
                val type = object : TypeToken<Resource<Void>>() {}.type
                val resource = when {
                    response.code() < 500 -> {
                        val resource = WalletApplication.api.errorResource<Void>(response.errorBody(), type)
                        resource!!.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())

                        resource
                    }
                    response.code() >= 500 -> {
                        val resource = WalletApplication.api.errorResource<Void>(response.errorBody(), type)
                        resource!!.resourceStatus = ResourceStatus.SERVER_ERROR

                        resource
                    }
                    else -> {
                        Resource(ResourceStatus.SERVER_ERROR, null)
                    }
                }

                resource
            }
        }
    }

    fun ayvEnroll(): MutableLiveData<Resource<AyvEnrollResponse>> {
        val ticketResource = MutableLiveData<Resource<AyvEnrollResponse>>()
        WalletApplication.api.ayvEnroll().enqueue(object : Callback<Resource<AyvEnrollResponse>> {
            override fun onResponse(call: Call<Resource<AyvEnrollResponse>>, response: Response<Resource<AyvEnrollResponse>>) {
                ticketResource.value = onAyvEnrollSuccess(response)
            }

            override fun onFailure(call: Call<Resource<AyvEnrollResponse>>, t: Throwable) {
                ticketResource.value = onAyvCreateFailure(t)
            }
        })

        return ticketResource
    }

    private fun onAyvCreateFailure(t: Throwable): Resource<AyvEnrollResponse> {
        return Resource(ResourceStatus.NETWORK_ERROR, t)
    }

    private fun onAyvEnrollSuccess(response: Response<Resource<AyvEnrollResponse>>): Resource<AyvEnrollResponse> {
        return when {
            response.isSuccessful -> {

                // Unlike the other handlers, this keeps the exact 2xx code: 200 becomes OK, 201
                // becomes CREATED and 208 becomes ALREADY_REPORTED. Any other 2xx, such as 202,
                // falls back to SUCCESS.
                when (response.code()) {
                    200 -> {
                        response.body()!!.resourceStatus = ResourceStatus.OK
                    }
                    201 -> {
                        response.body()!!.resourceStatus = ResourceStatus.CREATED
                    }
                    208 -> {
                        response.body()!!.resourceStatus = ResourceStatus.ALREADY_REPORTED
                    }
                    else -> {
                        response.body()!!.resourceStatus = ResourceStatus.SUCCESS
                    }
                }

                // Every 2xx branch needs a non-null body. The status is set on that same object
                // before it is returned.
                response.body()!!
            }

            else -> {
                val type = object : TypeToken<Resource<AyvEnrollResponse>>() {}.type
                val resource = when {
                    response.code() < 500 -> {
                        val resource = WalletApplication.api.errorResource<AyvEnrollResponse>(response.errorBody(), type)
                        // Example: a 403 gets whatever status applicationOrSessionError(403)
                        // returns, set on the parsed error body.
                        resource!!.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())

                        resource
                    }
                    response.code() >= 500 -> {
                        val resource = WalletApplication.api.errorResource<AyvEnrollResponse>(response.errorBody(), type)
                        resource!!.resourceStatus = ResourceStatus.SERVER_ERROR

                        resource
                    }
                    else -> {
                        Resource(ResourceStatus.SERVER_ERROR, null)
                    }
                }

                resource
            }
        }
    }

    fun ficAssociate(request: FicAccountAssociateRequest): MutableLiveData<Resource<Account>> {
        val ticketResource = MutableLiveData<Resource<Account>>()
        WalletApplication.api.ficAssociate(request).enqueue(object : Callback<Resource<Account>> {
            override fun onResponse(call: Call<Resource<Account>>, response: Response<Resource<Account>>) {
                ticketResource.value = onFicAssociateSuccess(response)
            }

            override fun onFailure(call: Call<Resource<Account>>, t: Throwable) {
                ticketResource.value = onFicAssociateFailure(t)
            }
        })

        return ticketResource
    }

    private fun onFicAssociateFailure(t: Throwable): Resource<Account> {
        return Resource(ResourceStatus.NETWORK_ERROR, t)
    }

    /**
     * Every 2xx code maps to SUCCESS here, with no distinction for 201 or 208.
     */
    private fun onFicAssociateSuccess(response: Response<Resource<Account>>): Resource<Account> {
        return when {
            response.isSuccessful -> {
                response.body()!!.resourceStatus = ResourceStatus.SUCCESS
                response.body()!!
            }

            else -> {
                val type = object : TypeToken<Resource<Account>>() {}.type
                val resource = when {
                    response.code() < 500 -> {
                        val resource = WalletApplication.api.errorResource<Account>(response.errorBody(), type)
                        resource!!.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())

                        resource
                    }
                    response.code() >= 500 -> {
                        // Server errors keep the parsed error body but always carry SERVER_ERROR.
                        val resource = WalletApplication.api.errorResource<Account>(response.errorBody(), type)
                        resource!!.resourceStatus = ResourceStatus.SERVER_ERROR

                        resource
                    }
                    else -> {
                        Resource(ResourceStatus.SERVER_ERROR, null)
                    }
                }

                resource
            }
        }
    }
}
