/*
 * Shows a transaction history screen with three tabs (all, debit, credit), each a HistoryFragment
 * that a MainPagerAdapter serves to a ViewPager. onViewCreated builds the view model and the
 * pager, and onResume calls refreshTransactions, which shows a loader and observes the view
 * model's LiveData. On success, the tabs are bound to the pager and given custom views from the
 * adapter, and every child fragment finishes its refresh. Errors go to the base class's error or
 * restart screens. Tab listeners swap each tab's icon and text colour and ask the matching child
 * to show its purchases.
 */
package co.jalrevel.wallet.ui.menu.promotionPurchaseHistory

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.entities.TransactionsResponse
import co.jalrevel.wallet.models.TransactionsViewModel
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.SystemStorage
import com.google.android.material.tabs.TabLayout

class MainHistoryFragment : FragmentWallet() {
    /**
     * Assigned in setupViewPager during onViewCreated, and read by updateTabIcons and the
     * observer, so neither may run before the view exists.
     */
    private lateinit var mMainPagerAdapter : MainPagerAdapter
    /**
     * Set in onViewCreated, which runs before onResume, so refreshTransactions always finds it
     * initialised there.
     */
    lateinit var transactionsViewModel : TransactionsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_main_history, container, false)
        // Uses the title stored by newInstance.
        activity?.title = title

        context?.let { EventsTracker.screen(it,"screen_hm_history") }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModelFactory = Injection.transactionViewModelFactory()
        transactionsViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(TransactionsViewModel::class.java)

        val viewPager: ViewPager = requireView().findViewById(R.id.history_view_pager)
        setupViewPager(viewPager)
        // The tabs are not linked to the pager yet at this point; that happens only after a
        // successful fetch.
        requireView().findViewById<TabLayout>(R.id.history_tabs).getTabAt(0)?.select()
    }

    override fun onResume() {
        super.onResume()
        // The up button is added only when this remote flag is on.
        if (SystemStorage.getFeatureFlagByName("mobileListBonificationsEnabled")) {
            baseActivity.addHomeUpButton()
        }

        baseActivity.focusOnHistory()
        // Every resume fetches again, so coming back to the screen shows the loader each time.
        refreshTransactions()
    }

    private fun setupViewPager(viewPager: ViewPager) {
        mMainPagerAdapter = MainPagerAdapter(childFragmentManager, getHistoryFragments(),context)
        viewPager.adapter = mMainPagerAdapter

        // Selection and reselection both count as selected, and unselection restores the idle
        // look, so all paths go through updateTabIcons.
        requireView().findViewById<TabLayout>(R.id.history_tabs).addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    updateTabIcons(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabIcons(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    updateTabIcons(tab, true)
                }
            })
    }

    /**
     * List order fixes tab positions: 0 is all, 1 is debit and 2 is credit. updateTabIcons relies
     * on this through getItem(tab.position).
     */
    private fun getHistoryFragments(): List<HistoryFragment>{

        val historyList = ArrayList<HistoryFragment>()

        val totalViewHistoryFragment = HistoryFragment()
        // Each child keeps a reference back to this parent.
        totalViewHistoryFragment.setMainHistoryFragment(this)
        totalViewHistoryFragment.title = getString(R.string.purchase_status_all)
        totalViewHistoryFragment.inactiveImageResId = R.drawable.all
        totalViewHistoryFragment.activeImageResId = R.drawable.all_on_press
        totalViewHistoryFragment.setPromotionPurchaseType("")

        val debitViewHistoryFragment = HistoryFragment()
        debitViewHistoryFragment.setMainHistoryFragment(this)
        debitViewHistoryFragment.title = getString(R.string.purchase_direction_debit)
        debitViewHistoryFragment.inactiveImageResId = R.drawable.icon_debit_idle
        debitViewHistoryFragment.activeImageResId = R.drawable.icon_debit_active
        debitViewHistoryFragment.setPromotionPurchaseType("DEBIT")

        val creditViewHistoryFragment = HistoryFragment()
        creditViewHistoryFragment.setMainHistoryFragment(this)
        creditViewHistoryFragment.title = getString(R.string.purchase_direction_credit)
        creditViewHistoryFragment.inactiveImageResId = R.drawable.icon_credit_idle
        creditViewHistoryFragment.activeImageResId = R.drawable.icon_credit_active
        creditViewHistoryFragment.setPromotionPurchaseType("CREDIT")


        historyList.add(totalViewHistoryFragment)
        historyList.add(debitViewHistoryFragment)
        historyList.add(creditViewHistoryFragment)

        return historyList
    }

    fun updateTabIcons(tab : TabLayout.Tab, isSelected : Boolean){

        // A tab at position 1 gets the debit fragment. showPromotionPurchases runs on unselect as
        // well as select.
        val historyFragment = mMainPagerAdapter.getItem(tab.position)
        historyFragment.showPromotionPurchases()
        val customView = tab.customView

        // The custom view is null until getTransactionHistorySuccess assigns it, so early calls
        // only refresh the child's list.
        customView?.run {
            val imgView = findViewById<ImageView>(R.id.imgView)
            val txtView = findViewById<TextView>(R.id.textView)

            if(isSelected){
                //The tab is currently selected
                imgView.setImageResource(historyFragment.activeImageResId)
                txtView.setTextColor(Color.WHITE)
            }else{
                //The tab is currently unselected
                imgView.setImageResource(historyFragment.inactiveImageResId)
                txtView.setTextColor(Color.LTGRAY)
            }

            // The bold font is set in both states, so only the icon and the colour tell the states
            // apart.
            this@MainHistoryFragment.context?.let {
                val textStyle = ResourcesCompat.getFont(it, R.font.roboto_bold)
                txtView.typeface = textStyle
            }
        }

    }

    override fun onCreate(savedBundleInstance: Bundle?) {
        super.onCreate(savedBundleInstance)
        // Without this, the toolbar home item would never reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The super result is still returned after showHistory runs.
            android.R.id.home -> baseActivity.showHistory()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun getTransactionHistorySuccess(){
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be set
        // again after every successful fetch.
        requireView().findViewById<TabLayout>(R.id.history_tabs).setupWithViewPager(requireView().findViewById(R.id.history_view_pager))
        val tabCount = requireView().findViewById<TabLayout>(R.id.history_tabs).tabCount
        for (i in 0 until tabCount){
            val tabView = mMainPagerAdapter.getTabView(i)
            requireView().findViewById<TabLayout>(R.id.history_tabs).getTabAt(i)?.customView = tabView
            requireView().findViewById<TabLayout>(R.id.history_tabs).getTabAt(i)?.select()
        }
        requireView().findViewById<TabLayout>(R.id.history_tabs).getTabAt(0)?.select()
    }

    /**
     * This one instance is reused for every refresh and is registered with this fragment as
     * lifecycle owner.
     */
    private val observerTransactions = Observer<Resource<TransactionsResponse>> {
        // The loader is dismissed on every emission, whatever its status.
        dismissLoader()
        when(it?.resourceStatus){
            ResourceStatus.SUCCESS -> {
                getTransactionHistorySuccess()
                // Runs after the tabs are rebuilt so each child ends its refresh state.
                for (i in 0 until mMainPagerAdapter.count) {
                    val historyFragment = mMainPagerAdapter.getItem(i)
                    if (historyFragment.view != null) historyFragment.finishRefresh()
                }
            }
            // Application errors show their status, and network errors show their error object.
            ResourceStatus.APPLICATION_ERROR -> showError(it.status!!)
            ResourceStatus.NETWORK_ERROR -> showResponseError(it.error!!)
            // Server errors, any other status and a null resource all lead to the restart screen.
            ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
            else -> showRestartAppActivity()
        }
    }

    fun refreshTransactions(){
        showLoader(R.string.loading)
        // Each call observes the LiveData that refreshTransactions returns, with the shared
        // observer.
        transactionsViewModel.refreshTransactions().observe(this, observerTransactions)
    }

    companion object {
        val TAG: String = MainHistoryFragment::class.java.simpleName

        /**
         * Sets title before the fragment is attached, so onCreateView can use it as the activity
         * title.
         */
        fun newInstance(title: String): MainHistoryFragment {
            val fragment = MainHistoryFragment()
            fragment.title = title
            return fragment
        }
    }
}
