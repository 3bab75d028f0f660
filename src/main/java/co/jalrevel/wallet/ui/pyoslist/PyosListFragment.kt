/*
 * Shows a three-column grid of the promotions listed under one parent promotion and sets the
 * screen text based on that promotion's slug. newInstance stores the parent promotion as JSON in
 * the arguments. onCreateView decodes it, subscribes listObserver to the view model, shows a
 * loader and requests the list by the promotion's token. The observer then fills or hides the
 * grid. onViewCreated, onResume and the Up button all read the promotion, so it must already have
 * been set in onCreateView.
 */
package co.jalrevel.wallet.ui.pyoslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.Promotions
import co.jalrevel.wallet.ui.detailPromotion.BasePromotionDetailFragment
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.ui.detailPromotion.PromotionViewModel
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import com.google.gson.Gson

class PyosListFragment : BasePromotionDetailFragment() {

    lateinit var promotionViewModel: PromotionViewModel
    lateinit var pyosListAdapter: PyosListAdapter

    /**
     * Each emission first dismisses the loader shown in onCreateView and then chooses a view by
     * status. A null resource matches no branch, so the screen stays as it was.
     */
    private val listObserver = Observer<Resource<Promotions.Data?>> {
        dismissLoader()
        when (it?.resourceStatus) {
            ResourceStatus.SUCCESS -> showList(it)
            ResourceStatus.APPLICATION_ERROR -> showEmptyList()
            ResourceStatus.NETWORK_ERROR -> showResponseError(it.error!!)
            ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
            else -> {}
        }
    }

    companion object {
        /**
         * The promotion is passed as a JSON string under the "PROMOTION" key, which onCreateView
         * reads back with Gson into a Promotion.
         */
        fun newInstance(promotion: Promotion): PyosListFragment {
            val fragment = PyosListFragment()
            val args = Bundle()
            args.putString("PROMOTION", Gson().toJson(promotion))
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pyos_list, container, false)
        // The observer is registered before getPyosList is called, so the request's result is
        // delivered to listObserver.
        arguments?.let { args ->
            promotion = Gson().fromJson(args.getString("PROMOTION"), Promotion::class.java)
            promotionViewModel = ViewModelProviders.of(this).get(PromotionViewModel::class.java)
            promotionViewModel.promotions.observe(this, listObserver)
            activity?.apply { title = promotion.name.capitalize() }
            showLoader(R.string.loader_loading)
            promotionViewModel.getPyosList(promotion.token)
        } ?: showEmptyList()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter takes the host activity cast to PromotionDetailActivity, so any other host
        // makes this cast throw ClassCastException.
        pyosListAdapter = PyosListAdapter((activity as PromotionDetailActivity))
        requireView().findViewById<RecyclerView>(R.id.pyos_recycler).apply {
            // Three columns scrolling vertically, not reversed.
            layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            adapter = pyosListAdapter
        }

        requireView().findViewById<TextView>(R.id.name_pyos_list)?.apply {
            text = promotion.name.capitalize()
        }
    }

    override fun onCreate(savedBundleInstance: Bundle?) {
        super.onCreate(savedBundleInstance)
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            android.R.id.home -> {
                // For the two transfer-list slugs, Up opens the main activity on its transfer tab
                // and returns true so the event is consumed. Any other slug gets the default
                // handling.
                if (promotion.slug == "fic_pyos_list" || promotion.slug == "coopcentral_pyos_list") {
                    MainActivity.startMainActivityToTab(activity, "OPEN_TAB_TRANSFER")
                    true
                } else super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        configurePyosList()
    }

    /**
     * Runs on every resume, so these texts are reapplied each time. A non-empty pyosListTitle is
     * applied last and overrides the coopcentral text. For example, a coopcentral promotion whose
     * title is "Bancos" shows "Bancos".
     */
    private fun configurePyosList() {
        if (promotion.slug == "fic_pyos_list") {
            (activity as PromotionDetailActivity).focusOnTransfer()
        }

        if (promotion.slug == "coopcentral_pyos_list") {
            (activity as PromotionDetailActivity).focusOnTransfer()
            requireView().findViewById<TextView>(R.id.pyos_static_text).apply {
                text = resources.getString(R.string.pyos_list_text_coopcentral)
            }
        }

        promotion.typeData?.pyosListTitle?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.pyos_static_text).apply {
                    text = promotion.typeData?.pyosListTitle
                }
            }
        }
    }

    private fun showList(response: Resource<Promotions.Data?>) {
        if (response.data != null) {
            // If data exists but its promotions list is null, nothing is changed and the previous
            // visibility stays. The list is copied to a mutable list before it goes to the
            // adapter, and notifyDataSetChanged redraws every cell.
            response.data?.promotions?.let {
                pyosListAdapter.setPyos(it.toMutableList())
                pyosListAdapter.notifyDataSetChanged()

                requireView().findViewById<RecyclerView>(R.id.pyos_recycler).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.pyos_static_text).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.empty_list).visibility = View.GONE
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.pyos_recycler).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.pyos_static_text).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.empty_list).visibility = View.VISIBLE
        }
    }

    /**
     * Hides the grid and its header text and shows the empty message. It is used both for
     * application errors and when no arguments were supplied.
     */
    private fun showEmptyList() {
        requireView().findViewById<RecyclerView>(R.id.pyos_recycler).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.pyos_static_text).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.empty_list).visibility = View.VISIBLE
    }

    fun showError() {}
}
