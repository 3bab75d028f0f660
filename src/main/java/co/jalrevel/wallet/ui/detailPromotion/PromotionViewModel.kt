/*
 * Holds six LiveData streams that screens observe, each filled by an asynchronous call made
 * through WalletApplication.api. Every method follows the same path: it enqueues the call, then
 * turns the outcome into a Resource whose ResourceStatus tells observers what happened. A 2xx
 * response becomes SUCCESS with the server's body. A code below 500 becomes the parsed error body
 * with a status derived from the code, 500 and above becomes SERVER_ERROR with no data, and a
 * transport failure becomes NETWORK_ERROR. Some streams are shared by two methods, so an observer
 * sees whichever response arrived last, and no call order is required.
 */
package co.jalrevel.wallet.ui.detailPromotion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.EnterprisePromotion
import co.jalrevel.wallet.entities.EnterpriseRequest
import co.jalrevel.wallet.entities.EnterpriseResponse
import co.jalrevel.wallet.entities.EwalletGetFormResponse
import co.jalrevel.wallet.entities.PromotionInfo
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.entities.Promotions
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus

import com.google.gson.reflect.TypeToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Because this is a ViewModel, the streams outlive configuration changes, and LiveData hands the
 * latest Resource to any observer that subscribes again later.
 */
class PromotionViewModel: ViewModel() {
    /**
     * Written by both getAdditionalPromotionInfo and getTransfer, so observers cannot tell from
     * the value alone which request produced it.
     */
    var promotionInfo: MutableLiveData<Resource<PromotionInfo?>> = MutableLiveData()
    /**
     * Filled only by getPyosList.
     */
    var promotions: MutableLiveData<Resource<Promotions.Data?>> = MutableLiveData()
    /**
     * Filled only by getCompanies; both the list and its elements are typed nullable.
     */
    var enterprisePromotions: MutableLiveData<Resource<List<EnterprisePromotion?>?>> = MutableLiveData()
    /**
     * Filled only by cashInEnterprise.
     */
    var enterpriseReference: MutableLiveData<Resource<EnterpriseResponse?>> = MutableLiveData()
    /**
     * Written by both transfer and miniappPayment, which call the same promotionPayment endpoint,
     * so a screen using both reads one shared result.
     */
    var promotionPurchase: MutableLiveData<Resource<PromotionPurchase?>> = MutableLiveData()
    /**
     * The user's e-wallet form state. Each read asks the server again and returns a new stream, so
     * a screen that observes it on resume sees the state after what the user did elsewhere.
     */
    val ewalletForm: MutableLiveData<Resource<EwalletGetFormResponse>>
        get() {
            val ewalletForm = MutableLiveData<Resource<EwalletGetFormResponse>>()
            WalletApplication.api.getEwalletForm().enqueue(object : Callback<Resource<EwalletGetFormResponse>> {
                override fun onResponse(
                    call: Call<Resource<EwalletGetFormResponse>>,
                    response: Response<Resource<EwalletGetFormResponse>>
                ) {
                    if (response.isSuccessful) {
                        response.body()!!.resourceStatus = ResourceStatus.SUCCESS
                        ewalletForm.value = response.body()!!
                    } else if (response.code() < 500) {
                        val type = object : TypeToken<Resource<EwalletGetFormResponse>>() {}.type
                        val resource: Resource<EwalletGetFormResponse> =
                            WalletApplication.api.errorResource(response.errorBody(), type)
                        resource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
                        ewalletForm.value = resource
                    } else {
                        ewalletForm.value = Resource(ResourceStatus.SERVER_ERROR, null)
                    }
                }

                override fun onFailure(call: Call<Resource<EwalletGetFormResponse>>, throwable: Throwable) {
                    ewalletForm.value = Resource(ResourceStatus.NETWORK_ERROR, throwable)
                }
            })
            return ewalletForm
        }

    /**
     * Fetches details for one promotion and product pair and publishes the outcome to
     * promotionInfo; each call replaces the previous value.
     */
    fun getAdditionalPromotionInfo(promotionToken: String, productCode: String) {
        WalletApplication.api.getPromotion(
            promotionToken,
            productCode
        ).enqueue(object : Callback<Resource<PromotionInfo?>> {
            // Assigning value uses setValue, which must run on the main thread; Retrofit's default
            // Android callback executor delivers onResponse and onFailure there.
            override fun onResponse(
                call: Call<Resource<PromotionInfo?>>,
                response: Response<Resource<PromotionInfo?>>
            ) {
                // isSuccessful covers codes 200 to 299, and whatever status the body carried is
                // overwritten with SUCCESS before observers see it.
                if (response.isSuccessful) {
                    response.body()!!.resourceStatus =
                        ResourceStatus.SUCCESS
                    promotionInfo.value = response.body()!!
                } else if (response.code() < 500) {
                    // The anonymous TypeToken subclass keeps the full generic type at runtime
                    // despite erasure, so errorResource can build a Resource<PromotionInfo?> from
                    // the error JSON rather than a raw map.
                    val type =
                        object : TypeToken<Resource<PromotionInfo?>?>() {}.type
                    val resource: Resource<PromotionInfo?> =
                        WalletApplication.api.errorResource(response.errorBody(), type)!!
                    // The status comes from the HTTP code itself; for example, a 404 lands in this
                    // branch, while a 503 skips it and goes to the SERVER_ERROR branch.
                    resource.resourceStatus = ResourceStatus.applicationOrSessionError(
                        response.code()
                    )
                    promotionInfo.setValue(resource)
                } else {
                    // For codes of 500 and above the error body is not read at all, so observers
                    // get a status with null data.
                    val resource: Resource<PromotionInfo?> =
                        Resource(ResourceStatus.SERVER_ERROR, null)
                    promotionInfo.value = resource
                }
            }

            // Runs when no HTTP response was received, for example on a timeout or a dropped
            // connection, and the throwable is passed into the Resource alongside NETWORK_ERROR.
            override fun onFailure(call: Call<Resource<PromotionInfo?>>, throwable: Throwable) {
                val resource: Resource<PromotionInfo?> =
                    Resource(ResourceStatus.NETWORK_ERROR, throwable)
                promotionInfo.value = resource
            }
        })
    }

    /**
     * Sends a purchase request through promotionPayment and publishes to promotionPurchase; unlike
     * miniappPayment it gives code 418 its own handling.
     */
    fun transfer(promotionToken: String, transferRequest: PromotionPurchaseRequest) {
        WalletApplication.api.promotionPayment(
            promotionToken,
            transferRequest
        ).enqueue(object : Callback<Resource<PromotionPurchase?>> {
            override fun onResponse(
                call: Call<Resource<PromotionPurchase?>>,
                response: Response<Resource<PromotionPurchase?>>
            ) {
                // The branch order matters: 418 is below 500, so its check must come before the
                // generic client-error branch or it would never be reached.
                if (response.isSuccessful) {
                    response.body()!!.resourceStatus = ResourceStatus.SUCCESS
                    promotionPurchase.value = response.body()!!
                } else if (response.code() == 418) {
                    // 418 carries alert data for a recipient who is not yet a user
                    val resource: Resource<PromotionPurchase?> =
                        WalletApplication.api.errorResourceWithAlertData<PromotionPurchase?>(
                            response.errorBody()
                        ) as Resource<PromotionPurchase?>
                    // This status replaces whatever the alert-data parser set, so observers branch
                    // on SEND_MESSAGE_NEW_USER rather than on an application error for this code.
                    resource.resourceStatus = ResourceStatus.SEND_MESSAGE_NEW_USER
                    promotionPurchase.value = resource
                } else if (response.code() < 500) {
                    // The token here names Resource<PromotionPurchase> with a non-null type
                    // argument, and the result is assigned to a Resource<PromotionPurchase?>.
                    val type =
                        object : TypeToken<Resource<PromotionPurchase>?>() {}.type
                    val resource: Resource<PromotionPurchase?> =
                        WalletApplication.api.errorResource(response.errorBody(), type)!!
                    // Every other code from 400 to 499, for example 401 or 422, gets its status
                    // from applicationOrSessionError.
                    resource.resourceStatus = ResourceStatus.applicationOrSessionError(
                        response.code()
                    )
                    promotionPurchase.value = resource
                } else {
                    // SERVER_ERROR is paired with null data, so observers must not read the
                    // payload for this status.
                    val resource: Resource<PromotionPurchase?> =
                        Resource(ResourceStatus.SERVER_ERROR, null)
                    promotionPurchase.value = resource
                }
            }

            // A network failure here shares the promotionPurchase stream with miniappPayment's
            // failures.
            override fun onFailure(
                call: Call<Resource<PromotionPurchase?>>,
                throwable: Throwable
            ) {
                val resource: Resource<PromotionPurchase?> =
                    Resource(ResourceStatus.NETWORK_ERROR, throwable)
                promotionPurchase.value = resource
            }
        })
    }

    /**
     * Calls the same promotionPayment endpoint as transfer but has no 418 branch, so a 418 here
     * falls into the generic branch below and gets its status from applicationOrSessionError.
     */
    fun miniappPayment(promotionToken: String, miniappPurchaseRequest: PromotionPurchaseRequest) {
        WalletApplication.api.promotionPayment(
            promotionToken,
            miniappPurchaseRequest
        ).enqueue(object : Callback<Resource<PromotionPurchase?>> {
            override fun onResponse(
                call: Call<Resource<PromotionPurchase?>>,
                response: Response<Resource<PromotionPurchase?>>
            ) {
                // The success handling matches transfer's, so observers of promotionPurchase
                // cannot tell which of the two methods completed.
                if (response.isSuccessful) {
                    response.body()!!.resourceStatus =
                        ResourceStatus.SUCCESS
                    promotionPurchase.value = response.body()!!
                } else if (response.code() < 500) {
                    val type =
                        object : TypeToken<Resource<PromotionPurchase>?>() {}.type
                    val resource: Resource<PromotionPurchase?> =
                        WalletApplication.api.errorResource(response.errorBody(), type)!!
                    resource.resourceStatus = ResourceStatus.applicationOrSessionError(
                        response.code()
                    )
                    promotionPurchase.value = resource
                } else {
                    val resource: Resource<PromotionPurchase?> =
                        Resource(ResourceStatus.SERVER_ERROR, null)
                    promotionPurchase.value = resource
                }
            }

            // The throwable is kept in the Resource, so the observer can inspect the cause.
            override fun onFailure(
                call: Call<Resource<PromotionPurchase?>>,
                throwable: Throwable
            ) {
                val resource: Resource<PromotionPurchase?> =
                    Resource(ResourceStatus.NETWORK_ERROR, throwable)
                promotionPurchase.value = resource
            }
        })
    }

    /**
     * Looks up a recipient with getUserByAliasOrPhone using productCode as the alias or phone, and
     * writes into promotionInfo, the same stream getAdditionalPromotionInfo uses.
     */
    fun getTransfer(productCode: String) {
        (WalletApplication.api.getUserByAliasOrPhone(
            productCode
        ) as Call<Resource<PromotionInfo?>>).enqueue(object : Callback<Resource<PromotionInfo?>> {
            override fun onResponse(
                call: Call<Resource<PromotionInfo?>>,
                response: Response<Resource<PromotionInfo?>>
            ) {
                // The response body is typed Resource<PromotionInfo?>, so the lookup result
                // reaches observers in the same shape as promotion details.
                if (response.isSuccessful) {
                    response.body()!!.resourceStatus =
                        ResourceStatus.SUCCESS
                    promotionInfo.value = response.body()!!
                } else if (response.code() < 500) {
                    // Same token shape as in getAdditionalPromotionInfo, since both methods parse
                    // errors into the same stream type.
                    val type = object : TypeToken<Resource<PromotionInfo?>?>() {}.type
                    val resource: Resource<PromotionInfo?> =
                        WalletApplication.api.errorResource(response.errorBody(), type)!!
                    resource.resourceStatus = ResourceStatus.applicationOrSessionError(
                        response.code()
                    )
                    promotionInfo.setValue(resource)
                } else {
                    // As elsewhere, codes of 500 and above carry no parsed body.
                    val resource: Resource<PromotionInfo?> =
                        Resource(ResourceStatus.SERVER_ERROR, null)
                    promotionInfo.value = resource
                }
            }

            override fun onFailure(call: Call<Resource<PromotionInfo?>>, throwable: Throwable) {
                val resource: Resource<PromotionInfo?> =
                    Resource(ResourceStatus.NETWORK_ERROR, throwable)
                promotionInfo.value = resource
            }
        })
    }

    /**
     * Fetches a list of promotions for the given token and publishes the Promotions.Data payload
     * to promotions.
     */
    fun getPyosList(promotionToken: String) {
        WalletApplication.api.getPyosList(
            promotionToken
        ).enqueue(object : Callback<Resource<Promotions.Data?>> {
            override fun onResponse(
                call: Call<Resource<Promotions.Data?>>,
                response: Response<Resource<Promotions.Data?>>
            ) {
                // The status set on the body is what observers switch on, so the overwrite to
                // SUCCESS must happen before the value is assigned.
                if (response.isSuccessful) {
                    response.body()!!.resourceStatus =
                        ResourceStatus.SUCCESS
                    promotions.value = response.body()!!
                } else if (response.code() < 500) {
                    // The nested Promotions.Data type must appear in full in the token for the
                    // error body to be parsed into the right Resource shape.
                    val type =
                        object : TypeToken<Resource<Promotions.Data?>?>() {}.type
                    val resource: Resource<Promotions.Data?> =
                        WalletApplication.api.errorResource(response.errorBody(), type)!!
                    resource.resourceStatus = ResourceStatus.applicationOrSessionError(
                        response.code()
                    )
                    promotions.value = resource
                } else {
                    val resource: Resource<Promotions.Data?> =
                        Resource(ResourceStatus.SERVER_ERROR, null)
                    promotions.value = resource
                }
            }

            override fun onFailure(
                call: Call<Resource<Promotions.Data?>>,
                throwable: Throwable
            ) {
                // A network failure replaces any list published earlier, so observers lose the
                // previous data unless they keep it themselves.
                val resource: Resource<Promotions.Data?> =
                    Resource(ResourceStatus.NETWORK_ERROR, throwable)
                promotions.value = resource
            }
        })
    }

    /**
     * Takes no arguments and loads the companies list into enterprisePromotions.
     */
    fun getCompanies() {
        WalletApplication.api.getCompaniesList()
            .enqueue(object : Callback<Resource<List<EnterprisePromotion?>?>> {
                override fun onResponse(
                    call: Call<Resource<List<EnterprisePromotion?>?>>,
                    response: Response<Resource<List<EnterprisePromotion?>?>>
                ) {
                    if (response.isSuccessful) {
                        // The status is set through a safe call, and the body is then read with a
                        // non-null assertion on the next line.
                        response.body()?.resourceStatus =
                            ResourceStatus.SUCCESS
                        enterprisePromotions.value = response.body()!!
                    } else if (response.code() < 500) {
                        // The token spells out three levels of nullability to match the declared
                        // stream type exactly.
                        val type =
                            object : TypeToken<Resource<List<EnterprisePromotion?>?>?>() {}.type
                        val resource: Resource<List<EnterprisePromotion?>?> =
                            WalletApplication.api.errorResource(response.errorBody(), type)!!
                        resource.resourceStatus = ResourceStatus.applicationOrSessionError(
                            response.code()
                        )
                        enterprisePromotions.value = resource
                    } else {
                        val resource: Resource<List<EnterprisePromotion?>?> =
                            Resource(ResourceStatus.SERVER_ERROR, null)
                        enterprisePromotions.value = resource
                    }
                }

                override fun onFailure(
                    call: Call<Resource<List<EnterprisePromotion?>?>>,
                    throwable: Throwable
                ) {
                    // Failure handling matches the other methods: NETWORK_ERROR plus the
                    // throwable.
                    val resource: Resource<List<EnterprisePromotion?>?> =
                        Resource(ResourceStatus.NETWORK_ERROR, throwable)
                    enterprisePromotions.value = resource
                }
            })
    }

    /**
     * Posts an EnterpriseRequest to getReferenceCashInEnterprise and publishes the response to
     * enterpriseReference.
     */
    fun cashInEnterprise(enterpriseRequest: EnterpriseRequest) {
        WalletApplication.api.getReferenceCashInEnterprise(
            enterpriseRequest
        ).enqueue(object : Callback<Resource<EnterpriseResponse?>> {
            override fun onResponse(
                call: Call<Resource<EnterpriseResponse?>>,
                response: Response<Resource<EnterpriseResponse?>>
            ) {
                // A successful response yields the reference data with status SUCCESS.
                if (response.isSuccessful) {
                    response.body()?.resourceStatus =
                        ResourceStatus.SUCCESS
                    enterpriseReference.value = response.body()!!
                } else if (response.code() < 500) {
                    val type =
                        object : TypeToken<Resource<EnterpriseResponse?>?>() {}.type
                    val resource: Resource<EnterpriseResponse?> =
                        WalletApplication.api.errorResource(response.errorBody(), type)!!
                    // For a client error the parsed body stays in the Resource, so observers can
                    // read what the server returned alongside the status.
                    resource.resourceStatus = ResourceStatus.applicationOrSessionError(
                        response.code()
                    )
                    enterpriseReference.value = resource
                } else {
                    val resource: Resource<EnterpriseResponse?> =
                        Resource(ResourceStatus.SERVER_ERROR, null)
                    enterpriseReference.value = resource
                }
            }

            override fun onFailure(
                call: Call<Resource<EnterpriseResponse?>>,
                throwable: Throwable
            ) {
                // As in the other methods, a failure with no HTTP response becomes NETWORK_ERROR
                // carrying the throwable.
                val resource: Resource<EnterpriseResponse?> =
                    Resource(ResourceStatus.NETWORK_ERROR, throwable)
                enterpriseReference.value = resource
            }
        })
    }
}
