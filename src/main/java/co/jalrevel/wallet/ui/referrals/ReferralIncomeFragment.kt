/*
 * Shows the user's referral earnings: a total amount, a collapsible list of referrals and an HTML
 * withdrawal note. All of it comes from the referral history that the hosting ReferralActivity's
 * view model loads. setupUI runs from onViewCreated after onCreateView has inflated the binding.
 * It shows a loader, wires the card tap that expands or collapses the list, and subscribes to the
 * history. When the history arrives, the total is shown and either the list is filled through
 * setupRecyclerView or, with no referrals, the history section is hidden and the invitation view
 * moved up.
 */
package co.jalrevel.wallet.ui.referrals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.databinding.CashbackReferralsMyEarningsBinding
import co.jalrevel.wallet.entities.referrals.ReferralHistory
import co.jalrevel.wallet.entities.referrals.Referrals
import co.jalrevel.wallet.extentions.visibleOrGone
import co.jalrevel.wallet.ui.referrals.adapter.CashbackIncomeOptionsAdapter
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.Tools

import java.util.ArrayList

class ReferralIncomeFragment : FragmentWallet() {

    private var _binding: CashbackReferralsMyEarningsBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private var activity: ReferralActivity? = null

    /**
     * Each call installs a new layout manager and a new adapter, replacing whatever the list
     * showed before.
     */
    private fun setupRecyclerView(referrals: ArrayList<Referrals>?) {
        binding.cashbackReferralsEarningsRvHistory.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = CashbackIncomeOptionsAdapter(
                    referrals,
                    requireContext())
        }
    }

    private fun setupUI() {
        showLoader(R.string.loader_loading)
        binding.cashbackReferralsEarningsTvBottomTitle.text = HtmlCompat.fromHtml(requireContext().resources.getString(R.string.cashback_referrals_withdraw_income), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.cashbackReferralsEarningsCvBody.setOnClickListener {
            // The tap reads the list's current state through visibleOrGone and flips it. The arrow
            // drawable is the same in both branches, so only its rotation marks the state: 270
            // degrees while expanded and 90 while collapsed.
            if(binding.cashbackReferralsEarningsRvHistory.visibleOrGone) {
                binding.cashbackReferralsEarningsRvHistory.visibleOrGone = false
                binding.cashbackReferralsEarningsIvContainer.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.green_arrow))
                binding.cashbackReferralsEarningsIvContainer.rotation = 90F
            } else {
                binding.cashbackReferralsEarningsRvHistory.visibleOrGone = true
                binding.cashbackReferralsEarningsIvContainer.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.green_arrow))
                binding.cashbackReferralsEarningsIvContainer.rotation = 270F
            }
        }
        // The observer is bound to the view lifecycle, and the loader is dismissed for every
        // response before its status is checked.
        activity?.referralsViewModel?.getReferralHistory()?.observe(viewLifecycleOwner, { response ->
            dismissLoader()
            when(response.resourceStatus){
                ResourceStatus.SUCCESS ->{
                    // A successful response with no body is reported as an error instead of
                    // leaving the screen empty.
                    if (response.data != null){
                        val referralsHistory = response.data as ReferralHistory?
                        binding.cashbackReferralsEarningsTvEarningValue.text = Tools.getFormatedCurrency(referralsHistory?.totalAmount)
                        // isNullOrEmpty treats a missing list like an empty one, so both cases
                        // hide the history section.
                        if(!referralsHistory?.referrals.isNullOrEmpty()){
                             setupRecyclerView(referralsHistory?.referrals)
                        }else{
                            binding.cashbackReferralsEarningsClyHistory.visibility = View.GONE
                            // The cast throws if the invitation view's parent gives it layout
                            // params without margins. Assigning the params back makes the view lay
                            // itself out again with the new margin.
                            val params: ViewGroup.MarginLayoutParams = binding.cashbackReferralsInvitationFragment.layoutParams as ViewGroup.MarginLayoutParams
                            // Layout param margins are raw pixels, so this is 19 px, and its
                            // physical size depends on screen density.
                            params.topMargin = 19
                            binding.cashbackReferralsInvitationFragment.layoutParams = params
                        }
                    }else{
                        activity?.showError(requireContext().resources.getString(R.string.cashback_referrals_null_body_error_message))
                    }
                }else ->{
                    // Every status other than SUCCESS goes to the activity's error display; a null
                    // status throws at the non-null assertion.
                    activity?.showError(response.status!!)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if any other activity hosts this fragment.
        activity = requireActivity() as ReferralActivity
        setupUI()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CashbackReferralsMyEarningsBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        val TAG: String = ReferralIncomeFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): ReferralIncomeFragment {
            return ReferralIncomeFragment()
        }
    }

}
