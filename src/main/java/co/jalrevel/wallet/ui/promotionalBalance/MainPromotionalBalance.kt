/*
 * Hosts a tabbed pager of promotional balance pages, one page per bonification category. onCreate
 * gets the view model and reads the navigation source from the arguments. onViewCreated shows a
 * loader and starts observing the bonification list; the observer hides the loader, then either
 * builds the pages or shows the error. Categories whose counts are all zero become empty-state
 * pages and the rest become balance pages, and the pager opens on the first non-empty one. Both
 * the back key and the home button go through backNavigation, which restores the screen that
 * matches the source.
 */
package co.jalrevel.wallet.ui.promotionalBalance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.entities.Bonification
import co.jalrevel.wallet.entities.Bonifications
import co.jalrevel.wallet.models.BonificationListViewModel
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import com.google.android.material.tabs.TabLayout

class MainPromotionalBalance : FragmentWallet() {
    private lateinit var bonificationViewModel : BonificationListViewModel
    /**
     * Pages in the same order as the received bonuses; this is assigned only when a successful
     * response arrives.
     */
    private lateinit var promotionalList : List<PromotionalBalanceInterface>
    private lateinit var promotionalAdapter : PromotionalBalanceAdapter
    /**
     * Set in onCreate from the SOURCE argument; when that argument is missing it is empty, and
     * backNavigation then takes its default branch.
     */
    lateinit var source : String

    private val bonificationObserver = Observer<Resource<Bonifications>> { response ->
        dismissLoader()
        // A null response or any status other than SUCCESS and NETWORK_ERROR only dismisses the
        // loader.
        when (response?.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                response.data?.bonifications?.let {
                    successBonusResponse(it)
                }
            }
            ResourceStatus.NETWORK_ERROR -> {
                response.error?.let {
                    showResponseError(it)
                }
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        bonificationViewModel = ViewModelProviders.of(
            this,
            Injection.bonificationListViewModelFactory()).get(BonificationListViewModel::class.java)
        setHasOptionsMenu(true)
        activity?.title = getString(R.string.promotional_balance)
        source = arguments?.getString(SOURCE).orEmpty()
    }

    companion object {
        const val SOURCE = "SOURCE"
        const val SOURCE_HISTORIAL = "SOURCE_HISTORIAL"
        const val SOURCE_REFERRAL = "SOURCE_REFERRAL"

        fun newInstance(source: String) : MainPromotionalBalance {
            val fragment = MainPromotionalBalance()
            val extra = Bundle()
            extra.putString(SOURCE, source)
            fragment.arguments = extra
            return fragment
        }
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
        return inflater.inflate(R.layout.fragment_main_promotional, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            backNavigation()
        }
        // Home is not consumed here, so the returned value still comes from the superclass
        // handler.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        baseActivity.addHomeUpButton()
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoader(R.string.loading)
        // Every emitted value reruns the observer, which rebuilds the page list and adapter from
        // scratch.
        bonificationViewModel.bonificationList.observe(viewLifecycleOwner, bonificationObserver)
    }

    private fun successBonusResponse (bonuses : List<Bonification>) {
        // Page of the first category that has any balance, shown first
        var firstIndex: Int? = null
        // For bonuses [A all zero, B with used 2, C with available 5], the pages are [empty A, B,
        // C] and firstIndex becomes 1, so the pager opens on B.
        promotionalList = ArrayList<PromotionalBalanceInterface>().apply {
            bonuses.forEachIndexed { index, bonification ->
                if (bonification.used == 0 && bonification.available == 0 && bonification.expired == 0){
                    add(EmptyStatePromotionalFragment.newInstance(bonification.category, R.drawable.sad_billy))
                } else {
                    if (firstIndex == null){
                        firstIndex = index
                    }
                    add(PromotionalBalanceFragment.newInstance(bonification))
                }
            }
        }
        promotionalAdapter = PromotionalBalanceAdapter(childFragmentManager,promotionalList)
        requireView().findViewById<ViewPager>(R.id.promotional_view_pager).adapter = promotionalAdapter
        // If every category is empty, firstIndex stays null and the pager keeps its default first
        // page.
        firstIndex?.let {
            requireView().findViewById<ViewPager>(R.id.promotional_view_pager).currentItem = it
        }
        // Linking the tabs creates one tab per adapter page, so tab positions follow the bonuses
        // order; the loop below then replaces each title with the capitalized category, found by
        // indexOf.
        requireView().findViewById<TabLayout>(R.id.promotional_tab_layout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.promotional_view_pager))
        bonuses.map {
            requireView().findViewById<TabLayout>(R.id.promotional_tab_layout).getTabAt(bonuses.indexOf(it))?.text = it.category.capitalize()
        }
    }

    override fun onBackPressed() : Boolean {
        backNavigation()
        return true
    }

    private fun backNavigation() {
        with(baseActivity){
            // SOURCE_REFERRAL only shows the referral screen; unlike the other branches, it
            // neither removes the up button nor shows the tab.
            when(source){
                SOURCE_HISTORIAL -> {
                    removeHomeUpButton()
                    showMainHistoryFragment()
                    showTab()
                }
                SOURCE_REFERRAL -> {
                    showReferralFragment()
                }
                else -> {
                    removeFragment(this@MainPromotionalBalance)
                    removeHomeUpButton()
                    showTab()
                }
            }
        }
    }
}
