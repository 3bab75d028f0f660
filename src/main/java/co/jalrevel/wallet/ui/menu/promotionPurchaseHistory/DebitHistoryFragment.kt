/*
 * Shows the user's debit purchase history as a list with pull-to-refresh. When the view is
 * created, getData reads the stored debit transactions off the main thread and filters them. It
 * then hides the loader and shows either the list or an empty state. A refresh asks the view model
 * for fresh transactions and observes the result; on success the purchases are written to storage
 * and getData reloads from there, so the list reflects storage rather than the raw response.
 */
package co.jalrevel.wallet.ui.menu.promotionPurchaseHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.databinding.FragmentDebitHistoryBinding
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.PromotionPurchaseFilter
import co.jalrevel.wallet.entities.TransactionsResponse
import co.jalrevel.wallet.models.TransactionsViewModel
import co.jalrevel.wallet.util.AppUtils
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DebitHistoryFragment : FragmentWallet() {

    private var _binding: FragmentDebitHistoryBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * The items the adapter displays; replaced on each getData run.
     */
    private var transactionItems: List<PromotionPurchase> = ArrayList()
    /**
     * Purchases from the latest successful refresh, held until updateDataStorage writes them.
     */
    private var transactionsModelResponse: ArrayList<PromotionPurchase> = ArrayList()
    private var mTransactionsAdapter: TransactionsAdapter? = null
    private lateinit var transactionsViewModel: TransactionsViewModel

    // Persists the fetched purchases, then reloads the list from storage
    private fun updateDataStorage() {
        // Storage is written on a background dispatcher, and getData only runs after the write
        // finishes, so the reload sees the new data.
        lifecycleScope.launch(Dispatchers.Default) {
            AppUtils.updateStorage(transactionsModelResponse)
            withContext(Dispatchers.Main) {
                getData()
            }
        }
    }
    fun getData() {
        lifecycleScope.launch(Dispatchers.IO) {
            transactionItems = PromotionPurchaseFilter.
                    promotionPurchaseHistoric(UserStorage.getDebitTransactions())
            withContext(Dispatchers.Main) {
                dismissLoader()
                loadTransactions()
            }
        }
    }

    private fun refreshHistory() {
        // Uses the view's lifecycle scope, and the observer is tied to the view lifecycle, so no
        // callbacks touch the binding after the view is gone.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val response = transactionsViewModel.refreshTransactions()
            withContext(Dispatchers.Main) {
                // The loader shown here is dismissed by getData once the success path reloads the
                // list.
                showLoader(R.string.loader_loading)
                response.observe(viewLifecycleOwner, observerTransactions)
            }
        }
    }

    @JvmField
    var observerTransactions: Observer<Resource<TransactionsResponse>> =
        Observer { it ->
            when (it.resourceStatus) {
                ResourceStatus.APPLICATION_ERROR -> {
                    showError(it.status!!)
                }
                ResourceStatus.NETWORK_ERROR -> {
                    showResponseError(it.error!!)
                }
                ResourceStatus.SUCCESS -> {
                    // On success, the response data and its purchase list must both be non-null.
                    transactionsModelResponse = it.data?.promotionPurchases!!
                    updateDataStorage()
                }

                else -> {
                    // Any status other than the three handled above opens the restart screen.
                    showRestartAppActivity()
                }
            }
        }

    private fun loadHistory() {
        binding.debitHistoryFragmentRv.layoutManager =
            LinearLayoutManager(binding.debitHistoryFragmentRv.context)
        // A new adapter is built over the current list on every load instead of updating the
        // previous one.
        mTransactionsAdapter = TransactionsAdapter(transactionItems)
        binding.debitHistoryFragmentRv.adapter = mTransactionsAdapter
        mTransactionsAdapter?.notifyDataSetChanged()
        binding.debitHistoryFragmentSly.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val factory = Injection.transactionViewModelFactory()
        transactionsViewModel =
            ViewModelProvider(this, factory)[TransactionsViewModel::class.java]

        // Only reads local storage here; no network request is made until the user pulls to
        // refresh.
        getData()
    }

    fun loadTransactions() {
        // With no items, the empty state is shown. The refresh listener is attached either way.
        if (transactionItems.isNotEmpty()) {
            binding.debitHistoryLyEmptyData.visibility = View.GONE
            binding.debitHistoryFragmentRv.visibility = View.VISIBLE
            loadHistory()
        } else {
            binding.debitHistoryLyEmptyData.visibility = View.VISIBLE
            binding.debitHistoryFragmentRv.visibility = View.GONE
        }
        // Attached whether or not there are items, so an empty history can still be refreshed.
        binding.debitHistoryFragmentSly.setOnRefreshListener {
            refreshHistory()
            // The pull spinner is stopped right away; the loader shown by refreshHistory indicates
            // progress instead.
            binding.debitHistoryFragmentSly.isRefreshing = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDebitHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(): DebitHistoryFragment {
            return DebitHistoryFragment()
        }

        val TAG: String = DebitHistoryFragment::class.java.simpleName
    }
}
