/*
 * Shows a history of promotion purchases that is always read from local storage, never straight
 * from the network. On view creation getData reads stored transactions on a background thread,
 * filters them with PromotionPurchaseFilter and then, on the main thread, either fills the list or
 * shows the empty layout. A swipe to refresh asks the view model for fresh transactions and
 * observes the result. A successful response is written to storage and getData runs again, so the
 * screen is redrawn from storage.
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
import co.jalrevel.wallet.databinding.FragmentAllHistoryBinding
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

/**
 * A simple [Fragment] subclass. Use the
 * [AllHistoryFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AllHistoryFragment : FragmentWallet() {
    /**
     * Set in onCreateView; the binding getter asserts non-null, so using it before then throws.
     */
    private var _binding: FragmentAllHistoryBinding? = null

    private val binding
        get() =
            _binding!!

    private var mTransactionsAdapter: TransactionsAdapter? = null
    /**
     * Replaced by getData on an IO thread and then read on the main thread by loadTransactions and
     * loadHistory.
     */
    private var transactionItems: List<PromotionPurchase> = arrayListOf()
    private lateinit var transactionsViewModel: TransactionsViewModel
    /**
     * Holds the last API payload until updateDataStorage writes it to storage.
     */
    private var transactionsModelResponse: ArrayList<PromotionPurchase> = arrayListOf()

    /**
     * Routes each refresh result by status: success goes to storage, and each error kind goes to
     * its own handler.
     */
    private var observerTransactions = Observer { transactionsResource: Resource<TransactionsResponse> ->
        when (transactionsResource.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                // The list is not drawn from this response; it is stored first and then read back
                // through getData.
                transactionsModelResponse = transactionsResource.data?.promotionPurchases!!
                updateDataStorage()
            }
            ResourceStatus.APPLICATION_ERROR -> {
                showError(transactionsResource.status!!)
            }
            ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
            ResourceStatus.NETWORK_ERROR -> {
                showResponseError(transactionsResource.error!!)
            }
            else -> showRestartAppActivity()
        }
    }

    /**
     * Actualizar Storage, es for aqui para almacenar información al background.
     */
    private fun updateDataStorage() {
        // getData is called only after updateStorage returns, so the read that follows sees the
        // new data.
        lifecycleScope.launch(Dispatchers.Default) {
            AppUtils.updateStorage(transactionsModelResponse)
            withContext(Dispatchers.Main) {
                getData()
            }
        }
    }

    /**
     * Data obtenida desde Storage.
     */
    internal fun getData() {
        // Storage is read off the main thread; the loader and views are touched only inside the
        // Main block.
        lifecycleScope.launch(Dispatchers.IO) {
            val transactions = UserStorage.getTransactions()
            transactionItems = PromotionPurchaseFilter.promotionPurchaseHistoric(transactions)
            withContext(Dispatchers.Main) {
                dismissLoader()
                loadTransactions()
            }
        }
    }

    /**
     * Actualizar historial de transacciones, con data
     * directa de la API.
     */
    private fun refreshHistory() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The result is observed on Main after the loader is shown, so its status reaches
            // observerTransactions.
            val data = transactionsViewModel.refreshTransactions()
            withContext(Dispatchers.Main) {
                showLoader(R.string.loader_loading)
                data.observe(viewLifecycleOwner, observerTransactions)
            }
        }
    }

    /**
     * Carga de historial con respectivo adaptador para listado.
     */
    private fun loadHistory() {
        binding.allHistoryFragmentRv.layoutManager = LinearLayoutManager(binding.allHistoryFragmentRv.context)
        // A new adapter is built on each load with the current transactionItems rather than
        // reusing the old one.
        mTransactionsAdapter = TransactionsAdapter(transactionItems)
        binding.allHistoryFragmentRv.adapter = mTransactionsAdapter
        mTransactionsAdapter?.notifyDataSetChanged()
        // Stops any swipe spinner once the list has been redrawn.
        binding.allHistoryFragmentSly.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = Injection.transactionViewModelFactory()
        transactionsViewModel = ViewModelProvider(this, factory).get(TransactionsViewModel::class.java)
        // The first display uses stored data only; the network is asked only on a swipe.
        getData()
    }

    /**
     * Carga historial de transacciones.
     */
    internal fun loadTransactions() {
        // An empty filtered list shows the empty-data layout and hides the RecyclerView.
        if (transactionItems.isNotEmpty()) {
            binding.allHistoryLyEmptyData.visibility = View.GONE
            binding.allHistoryFragmentRv.visibility = View.VISIBLE
            loadHistory()
        } else {
            binding.allHistoryLyEmptyData.visibility = View.VISIBLE
            binding.allHistoryFragmentRv.visibility = View.GONE
        }
        // The swipe listener is set on every load, so swiping can fetch data even when the list
        // is empty.
        binding.allHistoryFragmentSly.setOnRefreshListener {
            refreshHistory()
            // The spinner is cleared at once; showLoader inside refreshHistory signals progress
            // instead.
            binding.allHistoryFragmentSly.isRefreshing = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root view.
        _binding = FragmentAllHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        val TAG: String = AllHistoryFragment::class.java.simpleName

        @JvmStatic
        fun newInstance() = AllHistoryFragment()
    }
}
