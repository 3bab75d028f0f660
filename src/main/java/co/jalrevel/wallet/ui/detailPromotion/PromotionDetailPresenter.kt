/*
 * Looks up a user by alias or phone and routes the result to a PromotionView. A loader is shown
 * before the asynchronous call and dismissed in every callback. The view then gets either the
 * promotion or an error.
 */
package co.jalrevel.wallet.ui.detailPromotion

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.dataSource.remoteDataSource.TPWalletApi
import co.jalrevel.wallet.entities.PromotionInfo
import co.jalrevel.wallet.util.network.Resource

import com.google.gson.reflect.TypeToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PromotionDetailPresenter(
        private val mView: PromotionView,
        private val api: TPWalletApi
) {

    @Suppress("UNCHECKED_CAST")
    fun getUserInfo(aliasOrPhone: String) {
        mView.showLoader(R.string.loading)

        api.getUserByAliasOrPhone(aliasOrPhone)
                .enqueue(object : Callback<Resource<PromotionInfo>> {
                    override fun onResponse(call: Call<Resource<PromotionInfo>>, response: Response<Resource<PromotionInfo>>) {
                        mView.dismissLoader()
                        // A missing body or data, or data of another type, leaves this null and
                        // sends control to the error branch.
                        val promotion = response.body()?.data as? PromotionInfo
                        if (response.isSuccessful && promotion != null) {
                            mView.loadTransfer(promotion)
                        } else {
                            // Captures the full generic type so the error body can be parsed as a
                            // Resource of PromotionInfo.
                            val type = object : TypeToken<Resource<PromotionInfo>>() {}.type
                            // Only an error body of positive length is parsed for its status. An
                            // empty body, or one of unknown length (-1), gets the default null
                            // status.
                            when {
                                (response.errorBody()?.contentLength() ?: 0L) > 0L -> mView.transferError(api.errorResource<PromotionInfo>(response.errorBody(), type).status)
                                else -> mView.transferError()
                            }

                        }
                    }

                    // Network or conversion failures carry no status, so the view gets the default
                    // error.
                    override fun onFailure(call: Call<Resource<PromotionInfo>>, throwable: Throwable) {
                        mView.dismissLoader()
                        mView.transferError()
                    }
                })
    }
}
