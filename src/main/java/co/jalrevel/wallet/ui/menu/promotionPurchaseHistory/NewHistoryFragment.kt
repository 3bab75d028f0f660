/*
 * Shows the user's promotion purchase history as three swipeable pages (all, debit, credit) under
 * a tab bar. Once the view exists, the view model is asked to refresh transactions off the main
 * thread, a loader is shown, and the returned LiveData is observed with the view's lifecycle. A
 * successful result is stored and passed to AppUtils.updateStorage on a background dispatcher.
 * Only after that are the pager adapter built and the tabs wired up on the main thread. The page
 * list, tab titles and both icon lists must stay in the same order, because each is indexed by the
 * same tab position.
 */
package co.jalrevel.wallet.ui.menu.promotionPurchaseHistory

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.databinding.NewHistoryFragmentBinding
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.TransactionsResponse
import co.jalrevel.wallet.extentions.getDrawableCompat
import co.jalrevel.wallet.models.TransactionsViewModel
import co.jalrevel.wallet.util.AppUtils
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewHistoryFragment : FragmentWallet() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is cleared afterwards
     * so the destroyed view hierarchy is not kept alive.
     */
    private var _binding: NewHistoryFragmentBinding? = null
    private lateinit var transactionsViewModel: TransactionsViewModel

    /**
     * Throws if read outside that window, for example from a coroutine that resumes after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    lateinit var userHistoryAdapter: userHistoryAdapter

    /**
     * Starts empty and is replaced on each SUCCESS result before the pages are built.
     */
    private var transactionsModelResponse: ArrayList<PromotionPurchase> = arrayListOf()


    companion object {
        val TAG: String = NewHistoryFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(title: String): NewHistoryFragment {
            return NewHistoryFragment().also {
                it.title = title
            }
        }
    }


    /**
     * Page order is All, Debit, Credit, which matches the titles and both icon lists, so position
     * 1 means debit in every list.
     */
    internal fun getHistoryFragments(): ArrayList<FragmentWallet> {
        val allPurchases = AllHistoryFragment()
        val creditHistoryFragment = DebitHistoryFragment()
        val debitHistoryFragment = CreditHistoryFragment()
        val listFragments = arrayListOf<FragmentWallet>()
        listFragments.add(allPurchases)
        listFragments.add(creditHistoryFragment)
        listFragments.add(debitHistoryFragment)
        return listFragments
    }

    private fun getHistoryTabsTitle(): ArrayList<String> {
        return arrayListOf(
            requireContext().getString(R.string.purchase_status_all),
            requireContext().getString(R.string.purchase_direction_debit),
            requireContext().getString(R.string.purchase_direction_credit)
        )
    }

    /**
     * Fresh drawables are loaded on every call. The list has exactly three entries, so a tab
     * position above 2 would throw.
     */
    private fun getHistoryTabsActiveIcon(): ArrayList<Drawable> {
        val all = requireContext().getDrawableCompat(R.drawable.all_on_press)!!
        val debit = requireContext().getDrawableCompat(R.drawable.icon_debit_active)!!
        val credit = requireContext().getDrawableCompat(R.drawable.icon_credit_active)!!
       return arrayListOf(all, debit, credit)
    }

    private fun getHistoryTabsInactiveIcon(): ArrayList<Drawable> {
        val all = requireContext().getDrawableCompat(R.drawable.all)!!
        val debit = requireContext().getDrawableCompat(R.drawable.icon_debit_idle)!!
        val credit = requireContext().getDrawableCompat(R.drawable.icon_credit_idle)!!

        return arrayListOf(all, debit, credit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val factory = Injection.transactionViewModelFactory()
        transactionsViewModel = ViewModelProvider(this, factory).get(TransactionsViewModel::class.java)

        val viewModelStore = this.viewLifecycleOwner
        // refreshTransactions runs on the IO dispatcher, but observing LiveData and showing the
        // loader must happen on the main thread, hence the switch below.
        viewModelStore.lifecycleScope.launch(Dispatchers.IO) {
            val data = transactionsViewModel.refreshTransactions()

            withContext(Dispatchers.Main) {
                showLoader(R.string.loader_loading)
                data.observe(viewLifecycleOwner, observerTransactions)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.title = title
        _binding = NewHistoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Each status gets its own handler. On SUCCESS, a null data or a null purchase list throws. On
     * the two error statuses, a missing status or error throws as well. Any other status sends the
     * user to a restart screen.
     */
    private val observerTransactions = Observer<Resource<TransactionsResponse>> { transactionsResource ->
        when (transactionsResource.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                transactionsModelResponse = transactionsResource.data?.promotionPurchases!!
                loadItems()
            }
            ResourceStatus.APPLICATION_ERROR -> showError(transactionsResource.status!!)
            ResourceStatus.NETWORK_ERROR -> transactionsResource.error!!.let { showResponseError(it) }
            else -> showRestartAppActivity()
        }
    }

    private fun loadItems() {
        // The storage update runs on the Default dispatcher, and the adapter and views are set up
        // only after it finishes.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            AppUtils.updateStorage(transactionsModelResponse)

            withContext(Dispatchers.Main) {
                userHistoryAdapter = userHistoryAdapter(requireContext(), requireActivity(), getHistoryFragments())
                binding.viewPager2.adapter = userHistoryAdapter
                // Posted so that the first page is selected and the tabs are attached after the
                // pager has taken the new adapter.
                binding.viewPager2.post {
                    binding.viewPager2.setCurrentItem(0, false);
                    configureTabs()
                }
                dismissLoader()
            }
        }
    }

    internal fun configureTabs() {

        // Swaps a tab's icon between its active and idle versions as the selection moves;
        // reselecting a tab leaves its icon unchanged.
        binding.newHistoryTly.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.icon = getHistoryTabsActiveIcon()[tab.position]
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.icon = getHistoryTabsInactiveIcon()[tab.position]
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

        // Links the tabs to the pager, giving each tab its title and idle icon.
        TabLayoutMediator(binding.newHistoryTly, binding.viewPager2){ tab, position ->
            tab.text = getHistoryTabsTitle()[position]
            tab.icon = getHistoryTabsInactiveIcon()[position]
        }.attach()
    }

}
