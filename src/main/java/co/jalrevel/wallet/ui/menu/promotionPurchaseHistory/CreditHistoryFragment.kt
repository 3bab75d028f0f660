/*
 * Shows the user's credit transaction history in a list with pull-to-refresh, always reading the
 * rows from UserStorage rather than straight from the network. On start, getData loads stored
 * transactions off the main thread, and loadTransactions picks between the list and the
 * empty-state view. A swipe calls refreshHistory, which observes the view model's LiveData. A
 * successful result goes to AppUtils.updateStorage, and then getData runs again so the screen
 * redraws from storage.
 */
package co.jalrevel.wallet.ui.menu.promotionPurchaseHistory

import android.annotation.SuppressLint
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
import co.jalrevel.wallet.databinding.CreditHistoryFragmentBinding
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.TransactionsResponse
import co.jalrevel.wallet.models.TransactionsViewModel
import co.jalrevel.wallet.util.AppUtils
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreditHistoryFragment : FragmentWallet() {

    private var _binding: CreditHistoryFragmentBinding? = null
    /**
     * Usable only once onCreateView has set _binding; any earlier access throws.
     */
    private val binding get() = _binding!!

    companion object {
        val TAG = CreditHistoryFragment::class.java.simpleName
        @JvmStatic
        fun newInstance() = CreditHistoryFragment()
    }

    private lateinit var transactionsViewModel: TransactionsViewModel
    private var mTransactionsAdapter: TransactionsAdapter? = null
    /**
     * Rows the list displays; only getData assigns it, and it reads them from storage.
     */
    private var transactionItems: List<PromotionPurchase> = ArrayList()
    /**
     * Latest network result, set only by the observer on SUCCESS and passed to storage before the
     * list is reloaded.
     */
    private var transactionsModelResponse: ArrayList<PromotionPurchase> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CreditHistoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * On SUCCESS, both data and its promotionPurchases must be non-null, or the !! throws. Server
     * errors and any unlisted status both lead to the restart screen.
     */
    val observerTransactions = Observer<Resource<TransactionsResponse>> { transactionsResource ->
        when (transactionsResource.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                transactionsModelResponse = transactionsResource.data?.promotionPurchases!!
                updateDataStorage()
            }
            ResourceStatus.APPLICATION_ERROR -> showError(transactionsResource.status!!)
            ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
            ResourceStatus.NETWORK_ERROR -> showResponseError(transactionsResource.error!!)
            else -> showRestartAppActivity()
        }
    }

    private fun updateDataStorage() {
        // The storage write runs on Default, and getData is started from Main afterwards, so the
        // read begins only after the write completes.
        lifecycleScope.launch(Dispatchers.Default) {
            AppUtils.updateStorage(transactionsModelResponse)
            withContext(Dispatchers.Main) {
                getData()
            }
        }
    }

    fun getData() {
        lifecycleScope.launch(Dispatchers.IO) {
            transactionItems = UserStorage.getCreditTransactions()
            withContext(Dispatchers.Main) {
                // Dismisses the loader shown by refreshHistory; this also runs on the first load
                // from onViewCreated.
                dismissLoader()
                loadTransactions()
            }
        }
    }

    private fun refreshHistory() {
        // Bound to the view's lifecycle, so this coroutine is cancelled if the view is destroyed
        // mid-refresh.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val data = transactionsViewModel.refreshTransactions()
            withContext(Dispatchers.Main) {
                showLoader(R.string.loader_loading)
                data.observe(viewLifecycleOwner, observerTransactions)
            }
        }
    }

    private fun loadHistory() {
        binding.creditHistoryFragmentRv.apply {
            layoutManager = LinearLayoutManager(binding.creditHistoryFragmentRv.context)
            // A new adapter is built from the current transactionItems on every load, replacing
            // the previous one.
            mTransactionsAdapter = TransactionsAdapter(transactionItems)
            adapter = mTransactionsAdapter
        }
        mTransactionsAdapter?.notifyDataSetChanged()
        binding.creditHistoryFragmentSly.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = Injection.transactionViewModelFactory()
        transactionsViewModel =
                ViewModelProvider(this, factory).get(TransactionsViewModel::class.java)
        getData()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadTransactions() {
        // With no items, the empty state is shown; the refresh listener is attached either way.
        if (transactionItems.isNotEmpty()) {
            binding.creditHistoryLyEmptyData.visibility = View.GONE
            binding.creditHistoryFragmentRv.visibility = View.VISIBLE
            loadHistory()
        } else {
            binding.creditHistoryLyEmptyData.visibility = View.VISIBLE
            binding.creditHistoryFragmentRv.visibility = View.GONE
            binding.creditHistoryFragmentSly.isRefreshing = false
        }
        // The listener is attached again on every load, replacing the earlier one. The swipe
        // spinner is cleared at once, and the loader shows progress instead.
        binding.creditHistoryFragmentSly.setOnRefreshListener {
            refreshHistory()
            binding.creditHistoryFragmentSly.isRefreshing = false
        }
    }
}
