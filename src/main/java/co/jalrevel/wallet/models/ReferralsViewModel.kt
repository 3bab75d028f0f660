/*
 * Exposes referral operations to the UI by handing each call straight to the injected
 * ReferralsRepository and returning the LiveData it produces. This class keeps no state between
 * calls and does not transform any result.
 */
package co.jalrevel.wallet.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.ReferralsRepository
import co.jalrevel.wallet.entities.referrals.CashbackEventInfoResponse
import co.jalrevel.wallet.entities.referrals.GetReferralCodeResponse
import co.jalrevel.wallet.entities.referrals.RedeemCodeRequest
import co.jalrevel.wallet.entities.referrals.RedeemCodeResponse
import co.jalrevel.wallet.entities.referrals.ReferralHistory
import co.jalrevel.wallet.util.network.Resource
import javax.inject.Inject

class ReferralsViewModel @Inject constructor(
    private val referralsRepository: ReferralsRepository
) : ViewModel() {

    fun getReferralCode(): MutableLiveData<Resource<GetReferralCodeResponse>> {
        return referralsRepository.getReferralCode()
    }

    fun getValidateShareReferralCode(): MutableLiveData<Resource<GetReferralCodeResponse>> {
        return referralsRepository.getValidateShareReferralCode()
    }

    fun getReferralHistory(): MutableLiveData<Resource<ReferralHistory>> {
        return referralsRepository.getReferralHistory()
    }

    fun getEventInfo(): MutableLiveData<Resource<CashbackEventInfoResponse>> {
        return referralsRepository.getEventInfo()
    }

    /**
     * No validation happens here; the request reaches the repository unchanged.
     */
    fun postRedeemCode(redeemCodeRequest: RedeemCodeRequest): MutableLiveData<Resource<RedeemCodeResponse>> {
        return referralsRepository.postRedeemCode(redeemCodeRequest)
    }
}
