/*
 * Runs the bill-payment checkout for a BillPaymentsView. It validates the form, shows a loader,
 * then sends the promotion token and bill data through TPWalletApi. Every callback path dismisses
 * the loader first and then routes the outcome to the view. A purchase with a response URL opens a
 * web view, and any other successful body is reported as success. Server errors, 402 and all other
 * codes each map to a different view call. Two Gson helpers parse JSON into arrays or arbitrary
 * types.
 */
package co.jalrevel.wallet.ui.detailPromotion.publicServices

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.dataSource.remoteDataSource.TPWalletApi
import co.jalrevel.wallet.entities.GenericResponse
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.extentions.StringExt
import co.jalrevel.wallet.util.network.Resource

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.Arrays

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BillPaymentsPresenter(val view: BillPaymentsView, val api: TPWalletApi) {

    fun startCheckout(){
        // Invalid fields end the checkout here, so no loader is shown and no request is sent.
        if (!view.validateFields()){
            return
        }
        view.run {
            showLoader(R.string.loading)
        }
        api.promotionPayment(view.promotionToken,view.billData).enqueue(object : Callback<Resource<PromotionPurchase>> {
            override fun onResponse(call: Call<Resource<PromotionPurchase>>,
                                    response: Response<Resource<PromotionPurchase>>) {
                view.dismissLoader()
                when {
                    response.isSuccessful -> {
                        val resource = response.body()
                        // A non-empty responseUrl means payment continues on a web page. A null or
                        // empty URL, or a body without data, is reported as success, and a null
                        // body shows nothing.
                        if (resource?.data != null && !resource.data!!.promotionPurchaseData.responseUrl.isNullOrEmpty()){
                            view.displayWebView(resource.data!!.promotionPurchaseData.responseUrl!!)
                        } else {
                            resource?.let { view.billPaymentSuccess(it) }
                        }
                    }
                    // Any 5xx code, for example 500 or 503, leads to the restart-app screen
                    // instead of an error message.
                    response.code() >= 500 -> {
                        view.showRestartAppActivity()
                    }
                    response.code() == 402 -> {
                        // For 402 the error body is parsed as a Resource. If the PSE suggestion
                        // yields text through StringExt.textOrNull, that text is shown and the
                        // callback returns early. Otherwise a generic message is built from the
                        // resource status.
                        val type = object : TypeToken<Resource<PromotionPurchase>>() {}.type
                        val resource = WalletApplication.api
                                .errorResource<PromotionPurchase>(response.errorBody(), type) as Resource<PromotionPurchase>
                        resource.data?.let { data ->
                            data.suggestPsePaymentMethodMessage?.let {
                                StringExt.textOrNull(it)?.let {
                                    view.showError(it)
                                    return
                                }
                            }
                        }
                        view.showError(GenericResponse.create(resource.status))
                    }
                    else -> {
                        view.showError(WalletApplication.api.errorResponse(response.errorBody()))
                    }
                }
            }

            // Retrofit calls this when no HTTP response is obtained or processing it throws. The
            // loader is dismissed here too.
            override fun onFailure(call: Call<Resource<PromotionPurchase>>, t: Throwable) {
                view.dismissLoader()
                view.showResponseError(t)
            }
        })
    }


    /**
     * Parses s as a JSON array of T and wraps the whole array as the single item of the returned
     * list; the result is not a list of its elements.
     */
    fun <T> stringToArray(s: String?, clazz: Class<Array<T>>?): List<Array<T>> {

        val gSon = Gson()
        val obj = gSon.fromJson(s, clazz)
        return Arrays.asList(obj)
    }


    /**
     * Deserializes json into the given Type, and the result is cast to T without a check, so a
     * mismatch surfaces only where the value is used.
     */
    fun <T> parseArray(json: String, typeToken: Type): T {
        val gSon = GsonBuilder().create()
        return gSon.fromJson(json, typeToken)
    }

}
