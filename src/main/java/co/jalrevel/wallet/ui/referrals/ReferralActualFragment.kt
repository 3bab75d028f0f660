/*
 * Shows the referral menu: a list of two options and a terms link, each opening a sub-screen
 * through `showFragment`. `getGetCashbackOptions` builds the entries in a fixed order, and
 * `onCashBackOptionAction` maps the position the adapter reports back to a screen, so both must
 * change together. `_binding` is set in `onCreateView` and used by `setupUI` from `onViewCreated`.
 */
package co.jalrevel.wallet.ui.referrals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.databinding.CashbackReferralsBinding
import co.jalrevel.wallet.entities.referrals.CashbackOptionsEntitiesList
import co.jalrevel.wallet.ui.referrals.adapter.CashbackOptionsAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReferralActualFragment : FragmentWallet() {

    companion object {
        val TAG: String = ReferralActualFragment::class.java.simpleName

        @JvmStatic
        fun newInstance() : ReferralActualFragment = ReferralActualFragment()
    }

    private var _binding : CashbackReferralsBinding? = null
    /**
     * Throws if read before `onCreateView` has assigned `_binding`.
     */
    private val binding get() = _binding!!

    /**
     * Each entry pairs a leading icon, a label and the same arrow drawable. Position 0 is income
     * and 1 is how-to-refer, matching the cases in `onCashBackOptionAction`.
     */
    private fun getGetCashbackOptions() : ArrayList<CashbackOptionsEntitiesList>{
        val firstList = CashbackOptionsEntitiesList(
            ContextCompat.getDrawable(requireContext(), R.drawable.icon_dollar_sign),
            requireContext().getString(R.string.cashback_referrals_income),
            ContextCompat.getDrawable(requireContext(), R.drawable.green_arrow)
        )
        val secondList = CashbackOptionsEntitiesList(
            ContextCompat.getDrawable(requireContext(), R.drawable.icon_question_mark),
            requireContext().getString(R.string.cashback_referrals_how_to_referral),
            ContextCompat.getDrawable(requireContext(), R.drawable.green_arrow)
        )
        return arrayListOf<CashbackOptionsEntitiesList>(firstList,secondList)
    }

    /**
     * Positions other than 0 and 1 show a toast. With the two-entry list built here, the adapter
     * only reports 0 or 1.
     */
    private fun onCashBackOptionAction(position: Int){
        when(position){
            0 -> { showFragment(ReferralIncomeFragment.newInstance(), ReferralIncomeFragment.TAG,true)      }
            1 -> { showFragment(ReferralHowToRefer.newInstance(), ReferralHowToRefer.TAG,true)           }
            else -> {
                // The toast is posted on the main dispatcher within the fragment's lifecycle
                // scope.
                lifecycleScope.launch (Dispatchers.Main){
                    Toast.makeText(requireContext(),"Opción no valida",Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun setupRecyclerView(){
        binding.cashbackReferralsRvOptions.layoutManager = LinearLayoutManager(requireContext())
        // The adapter passes the tapped row's position to this lambda.
        val cashbackOptionsAdapter = CashbackOptionsAdapter(getGetCashbackOptions()) {
            onCashBackOptionAction(it)
        }
        binding.cashbackReferralsRvOptions.adapter = cashbackOptionsAdapter

    }

    private fun setupUI() {
        // The terms string is parsed as HTML in legacy mode, so its markup shows as styled text.
        binding.cashbackReferralsTvTermsConditions.text = HtmlCompat.fromHtml(
            requireContext().getString(R.string.cashback_referrals_terms),HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        // A tap anywhere on the text opens the terms screen, not only on a link within it.
        binding.cashbackReferralsTvTermsConditions.setOnClickListener {
            showFragment(ReferralTermsFragment.newInstance(),ReferralTermsFragment.TAG,true)
        }
        setupRecyclerView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // `setupUI` runs before super, and both need `_binding`, which is already set by
        // `onCreateView`.
        setupUI()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CashbackReferralsBinding.inflate(inflater,container,false)
        return binding.root
    }

}
