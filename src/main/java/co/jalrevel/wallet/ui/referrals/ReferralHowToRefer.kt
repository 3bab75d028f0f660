/*
 * Shows three HTML-formatted steps explaining how to refer someone. The third step's amount and
 * day count come from the event info that the hosting ReferralActivity's view model loads.
 * onViewCreated runs setUpUI after onCreateView has inflated the binding. setUpUI shows a loader,
 * subscribes to the event info and fills all three steps with static text at once. A successful
 * event response later rewrites the third step, and error statuses go to the base fragment's error
 * handlers.
 */
package co.jalrevel.wallet.ui.referrals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.databinding.CashbackReferralsHowToReferralFragmentBinding
import co.jalrevel.wallet.entities.referrals.CashbackEventInfoResponse
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.Tools

class ReferralHowToRefer : FragmentWallet() {

    private var _binding: CashbackReferralsHowToReferralFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!
    private var activity: ReferralActivity? = null

    private fun setUpUI() {
        showLoader(R.string.loading)
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // never writes into a cleared binding.
        activity?.referralsViewModel?.getEventInfo()?.observe(viewLifecycleOwner, { response ->
            dismissLoader()
            when(response.resourceStatus){
                ResourceStatus.SUCCESS -> {
                    val eventInfoResponse = response.data as CashbackEventInfoResponse?
                    when(eventInfoResponse?.status?.lowercase()){
                        "success" -> {
                            val hasInvoices = Tools.getFormatedCurrency(eventInfoResponse.minimumPurchaseAmount)
                            val daysOfReferred = eventInfoResponse.timeBetweenRegisTx.toString()
                            // The formatted amount and the day count fill the string resource's
                            // two placeholders in that order, and the result is then parsed as
                            // HTML.
                            binding.cashbackReferralsHowToReferralFrgTvThirdStep.text = HtmlCompat.fromHtml(requireContext().getString(R.string.cashback_referrals_how_to_referral_third_step, hasInvoices, daysOfReferred), HtmlCompat.FROM_HTML_MODE_LEGACY)
                        }
                    }
                }
                ResourceStatus.WRONG_SENDED_DATA -> {
                    binding.cashbackReferralsHowToReferralFrgTvThirdStep.text = HtmlCompat.fromHtml(requireContext().getString(R.string.cashback_referrals_how_to_referral_third_step_no_info_event), HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                ResourceStatus.APPLICATION_ERROR -> {
                    // A null status here throws at the non-null assertion.
                    showError(response.status!!)
                }
                ResourceStatus.SERVER_ERROR -> {
                    showRestartAppActivity()
                }
                ResourceStatus.NETWORK_ERROR -> {
                    showResponseError(response.error)
                }
                else -> {}
            }
        })
        binding.cashbackReferralsHowToReferralFrgTvFirstStep.text = HtmlCompat.fromHtml(requireContext().getString(R.string.cashback_referrals_how_to_referral_first_step), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.cashbackReferralsHowToReferralFrgTvSecondStep.text = HtmlCompat.fromHtml(requireContext().getString(R.string.cashback_referrals_how_to_referral_second_step), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Fallback third-step text, shown until a successful event response replaces it.
        binding.cashbackReferralsHowToReferralFrgTvThirdStep.text = HtmlCompat.fromHtml(requireContext().getString(R.string.cashback_referrals_how_to_referral_third_step_no_info_event), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if any other activity hosts this fragment.
        activity = requireActivity() as ReferralActivity
        setUpUI()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CashbackReferralsHowToReferralFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
    }

    companion object {
        val TAG: String = ReferralHowToRefer::class.java.simpleName

        @JvmStatic
        fun newInstance(): ReferralHowToRefer {
            return ReferralHowToRefer()
        }
    }
}
