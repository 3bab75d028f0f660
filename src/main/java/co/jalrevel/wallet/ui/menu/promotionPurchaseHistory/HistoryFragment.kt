/*
 * Shows one category of promotion purchase history as a list, or an empty-state panel when that
 * category has no entries. The category string is set through setPromotionPurchaseType and is kept
 * across fragment recreation through the saved-instance bundle. The list is rebuilt from
 * UserStorage on every resume and whenever finishRefresh runs. A swipe-to-refresh gesture is
 * handed to the MainHistoryFragment given through setMainHistoryFragment.
 */
package co.jalrevel.wallet.ui.menu.promotionPurchaseHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.PromotionPurchaseFilter
import co.jalrevel.wallet.util.system.UserStorage

class HistoryFragment : FragmentWallet() {
    companion object {
        val TAG: String = HistoryFragment::class.java.simpleName
        private const val PROMOTION_PURCHASE_TYPE = "PROMOTION_PURCHASE_TYPE"
    }
    /**
     * Holds the list last loaded by the promotionPurchasesList getter, and setupRecyclerView
     * builds its adapter from it.
     */
    private var transactionItems: List<PromotionPurchase>? = ArrayList()
    private var mTransactionsAdapter: TransactionsAdapter? = null
    private var promotionPurchaseType: String? = null
    private var mainHistoryFragment: MainHistoryFragment? = null
    var activeImageResId: Int = 0
    var inactiveImageResId: Int = 0

    /**
     * Reading this property reloads data and overwrites transactionItems as a side effect. "DEBIT"
     * filters debit transactions through promotionPurchaseHistoric, and "CREDIT" returns the
     * credit transactions unfiltered. Any other value, including null, filters all transactions.
     */
    private val promotionPurchasesList: List<PromotionPurchase>?
        get() {
            transactionItems = ArrayList()
            when (promotionPurchaseType) {
                "DEBIT" -> transactionItems = PromotionPurchaseFilter.promotionPurchaseHistoric(UserStorage.getDebitTransactions())
                "CREDIT" -> transactionItems = UserStorage.getCreditTransactions()
                else -> transactionItems = PromotionPurchaseFilter.promotionPurchaseHistoric(UserStorage.getTransactions())
            }
            return transactionItems
        }

    override fun onCreate(savedBundleInstance: Bundle?) {
        super.onCreate(savedBundleInstance)
        // The type is restored only when the fragment is recreated. On a first creation the bundle
        // is null, so any value already stored by the setter is left unchanged.
        if (savedBundleInstance != null) {
            promotionPurchaseType = savedBundleInstance.getString(PROMOTION_PURCHASE_TYPE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setOnRefreshListener {
            // With no parent set, a swipe does nothing more here.
            if (mainHistoryFragment == null) {
                return@setOnRefreshListener
            }
            mainHistoryFragment?.refreshTransactions()
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setColorSchemeResources(
            R.color.blue,
            R.color.accent_green,
            android.R.color.holo_orange_light,
            R.color.red
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume lets changes made to UserStorage elsewhere show up when the
        // user returns.
        showPromotionPurchases()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(PROMOTION_PURCHASE_TYPE, promotionPurchaseType)
    }

    /**
     * A null or empty list hides the RecyclerView, shows the empty panel and stops the spinner. A
     * non-empty list shows the RecyclerView and hides the panel, and setupRecyclerView then stops
     * the spinner.
     */
    fun showPromotionPurchases() {
        val transactionListData = promotionPurchasesList

        if (transactionListData == null || transactionListData.isEmpty()) {
            if (requireView().findViewById<RecyclerView>(R.id.rv_history) != null) {
                requireView().findViewById<RecyclerView>(R.id.rv_history).visibility = View.INVISIBLE
            }
            if (requireView().findViewById<LinearLayout>(R.id.tv_history_empty) != null) {
                requireView().findViewById<LinearLayout>(R.id.tv_history_empty).visibility = View.VISIBLE
            }
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer) != null) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing =false
            }
        } else {
            if (requireView().findViewById<RecyclerView>(R.id.rv_history) != null) {
                requireView().findViewById<RecyclerView>(R.id.rv_history).visibility = View.VISIBLE
            }
            if (requireView().findViewById<LinearLayout>(R.id.tv_history_empty) != null) {
                requireView().findViewById<LinearLayout>(R.id.tv_history_empty).visibility = View.INVISIBLE
            }
            // The setup is gated on swipeContainer because setupRecyclerView clears its refreshing
            // state at the end.
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer) != null) {
                setupRecyclerView(requireView().findViewById(R.id.rv_history))
            }
        }
    }

    /**
     * A new adapter is created on every call from transactionItems, so promotionPurchasesList must
     * be read first to fill that field. showPromotionPurchases does this before calling here.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        mTransactionsAdapter = TransactionsAdapter(transactionItems)
        recyclerView.adapter = mTransactionsAdapter
        mTransactionsAdapter?.notifyDataSetChanged()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = false
    }

    /**
     * The type takes effect at the next showPromotionPurchases call, which happens on resume or in
     * finishRefresh.
     */
    fun setPromotionPurchaseType (promotionPurchaseType: String) {
        this.promotionPurchaseType = promotionPurchaseType
    }

    fun setMainHistoryFragment (mainHistoryFragment: MainHistoryFragment) {
        this.mainHistoryFragment = mainHistoryFragment
    }

    /**
     * Reloads the list from UserStorage, then makes sure the swipe indicator ends in the off
     * state.
     */
    fun finishRefresh() {
        showPromotionPurchases()
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer) != null) {
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = false
            }
        }
    }
}
