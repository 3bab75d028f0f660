/*
 * Shows the campaign terms-and-conditions list. onCreate reads the title argument and gets the
 * view model, and onCreateView inflates the binding and registers the fragment as a menu provider.
 * onViewCreated shows a loader and observes the view model's result. On success, setUpUI either
 * fills the recycler view through setRecyclerViewData or shows the no-data text, and each error
 * branch dismisses the loader itself. The home menu item returns to the account screen.
 */
package co.jalrevel.wallet.ui.myaccount.termsConditionsCampaigns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.databinding.FragmentTermsConditionsCampaignsBinding
import co.jalrevel.wallet.entities.terms_conditions_campaigns.TermsConditionsCampaignsItemsResponse
import co.jalrevel.wallet.entities.terms_conditions_campaigns.TermsConditionsCampaignsResponse
import co.jalrevel.wallet.models.TermsConditionsCampaignsViewModel
import co.jalrevel.wallet.util.AppUtils
import co.jalrevel.wallet.util.network.ResourceStatus

/**
 * Key shared by newInstance and onCreate, so the title written by one is the one read by the
 * other.
 */
private const val ARG_TITLE = "title"

class TermsConditionsCampaignsFragment : FragmentWallet(), MenuProvider {

    private lateinit var termsConditionsCampaignsViewModel: TermsConditionsCampaignsViewModel
    private var _binding: FragmentTermsConditionsCampaignsBinding? = null

    /**
     * Usable only after onCreateView has set the binding; reading it while the binding is null
     * throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The nav string is used only when arguments exist but hold no title; with no
            // arguments, title is left as it was.
            title = it.getString(ARG_TITLE)  ?: resources.getString(R.string.nav_tc_campaigns)
        }
        activity?.title = title
        termsConditionsCampaignsViewModel =
            ViewModelProvider(this)[TermsConditionsCampaignsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTermsConditionsCampaignsBinding.inflate(inflater, container, false)
        // Tying the provider to viewLifecycleOwner at RESUMED adds the menu only while resumed and
        // drops it when the view is destroyed.
        val root: View = binding.root
        (requireActivity() as MenuHost).addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Success does not dismiss the loader here; setUpUI or setRecyclerViewData does it on both
        // of their paths.
        showLoader(R.string.loader_loading)
        termsConditionsCampaignsViewModel.getTermsConditionsCampaigns().observe(viewLifecycleOwner) {
            when (it.resourceStatus) {
                ResourceStatus.SUCCESS -> setUpUI(it.data)
                ResourceStatus.APPLICATION_ERROR -> {
                    dismissLoader()
                    // The status is asserted non-null, so an APPLICATION_ERROR without one would
                    // throw.
                    showError(it.status!!)
                }
                ResourceStatus.SERVER_ERROR -> {
                    dismissLoader()
                    showRestartAppActivity()
                }
                ResourceStatus.NETWORK_ERROR -> {
                    dismissLoader()
                    showResponseError(it.error)
                }
                else -> dismissLoader()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the browser reapplies the hidden tab and up
        // button.
        baseActivity?.hideTab()
        baseActivity?.focusOnMyAccount()
        baseActivity?.addHomeUpButton()
    }

    private fun setUpUI(data: TermsConditionsCampaignsResponse?) {
        // A null response, a null list or an empty list all lead to the no-data state; for
        // example, an empty list hides both list views and shows frgTcTvNoData.
        if (data != null && !(data.termsAndConditions.isNullOrEmpty())) {
            binding.apply {
                frgTcCCly.visibility = View.VISIBLE
                frgTcCRv.visibility = View.VISIBLE
                frgTcTvNoData.visibility = View.GONE
            }
            // The empty fallback is not reached after the check above but gives the non-null
            // parameter type.
            setRecyclerViewData(data.termsAndConditions ?: ArrayList())
        } else {
            binding.apply {
                frgTcCCly.visibility = View.GONE
                frgTcCRv.visibility = View.GONE
                frgTcTvNoData.visibility = View.VISIBLE
            }
            dismissLoader()
        }
    }

    private fun setRecyclerViewData(data: ArrayList<TermsConditionsCampaignsItemsResponse>) {
        // Each delivery of data builds a new layout manager and adapter, replacing the previous
        // ones.
        binding.frgTcCRv.layoutManager = LinearLayoutManager(requireContext())
        val adapter = TermsConditionsCampaignsAdapter(
            data, requireContext()
        ) { webUrl: String ->
            AppUtils.openOnWebBrowser(
                requireContext(),
                webUrl
            )
        }
        binding.frgTcCRv.adapter = adapter
        dismissLoader()
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning true consumes the home event; false leaves other items to the host.
        return when (menuItem.itemId) {
            android.R.id.home -> {
                baseActivity?.showMyAccount(null)
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * No items are inflated; the provider only handles the home item.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

    companion object {

        val TAG: String = TermsConditionsCampaignsFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(title: String) =
            TermsConditionsCampaignsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                }
            }
    }
}
