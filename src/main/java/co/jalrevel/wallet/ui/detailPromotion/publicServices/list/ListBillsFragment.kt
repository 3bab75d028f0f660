/*
 * Shows the user's saved bills for a promotion in two sections, payable now and not yet payable,
 * and sends taps to the edit, pay, delete or enroll screens. Each onResume attaches the adapter,
 * gets the BillViewModel, observes its list and delete results and starts a fetch. Fetched bills
 * are flattened into one list of BillHeader and BillModel items, which the adapter and the header
 * decoration both read. A successful delete writes the new count into the promotion, stores it and
 * fetches again, while an empty result pops back to the categories screen.
 */
package co.jalrevel.wallet.ui.detailPromotion.publicServices.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.bills.BillCountResponse
import co.jalrevel.wallet.entities.bills.BillHeader
import co.jalrevel.wallet.entities.bills.BillModel
import co.jalrevel.wallet.entities.bills.BillResponse
import co.jalrevel.wallet.entities.bills.BillSection
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.ui.detailPromotion.publicServices.BillViewModel
import co.jalrevel.wallet.ui.detailPromotion.publicServices.create.EnrollBillFragment
import co.jalrevel.wallet.ui.detailPromotion.publicServices.startBillPayments
import co.jalrevel.wallet.ui.detailPromotion.publicServices.update.UpdateBillFragment
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.UtilsStorage
import co.jalrevel.wallet.util.view.AlertJalrevel
import co.jalrevel.wallet.util.view.HeaderItemDecoration
import co.jalrevel.wallet.util.view.ShowMessageJalrevel
import kotlinx.android.synthetic.main.fragment_list_bills.*

class ListBillsFragment : FragmentWallet() {

    // Created once per fragment and kept across resumes; it holds the mixed header and bill list
    // that isHeader indexes into.
    private val adapter = BillAdapter()

    private lateinit var billViewModel: BillViewModel
    // Put in the arguments by newInstance, so a recreated fragment keeps it, and read by enroll,
    // pay and delete handling, so the fragment must be built through newInstance.
    internal val promotion: Promotion get() = requireArguments().getSerializable("PROMOTION") as Promotion


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_list_bills, container, false)
        (activity as? PromotionDetailActivity)?.hideDetailPromotionHeader()
        return view
    }

    override fun onResume() {
        super.onResume()

        activity?.title = resources.getString(R.string.full_subscribe_bills_title)
        // The adapter must be attached before setVarsLateInit starts the fetch, so the results
        // reach the list on screen.
        setAdapters()

        setVarsLateInit()
        navigationUpdateBill()
        listenerDeleteBill()
        navigationCreateBill()
        navigationToPayBill()
        configureFragment()
    }

    private fun configureFragment() {
        // When this feature flag is off, the enroll button is hidden even though
        // navigationCreateBill already gave it a listener.
        if(!SystemStorage.getFeatureFlagByName("mobileBillsRegistrationEnabled")) {
            btn_save_another_bill.visibility = View.GONE
        }
    }

    /**
     * private
     */
    private fun setAdapters() {
        recycler_bill_list.setHasFixedSize(true)
        recycler_bill_list.layoutManager = LinearLayoutManager(context)
        recycler_bill_list.adapter = adapter

        // The decoration gets a position predicate instead of a fixed set, so it follows whatever
        // list the adapter currently holds.
        if (recycler_bill_list.itemDecorationCount == 0) {
            recycler_bill_list.addItemDecoration(HeaderItemDecoration(recycler_bill_list, isHeader()))
        }
    }

    private fun isHeader(): (i: Int) -> Boolean {
        // Indexes the adapter's current bills, so the position passed in must be inside that list.
        return { i -> (recycler_bill_list.adapter as BillAdapter).bills[i].isHeader }
    }

    private fun updatePromotionWhenDeleteIsSuccess(billsCount: Int) {
        // If typeData is null the count is not written, but the promotion is still stored.
        promotion.typeData?.billsCount = billsCount
        UtilsStorage.updatePromotion(promotion)
    }

    private fun setVarsLateInit() {
        billViewModel   = ViewModelProviders.of(this).get(BillViewModel::class.java)
        billViewModel.listBill.observe(this, getBillsObserver)
        billViewModel.deleteBill.observe(this, deleteBillObserver)
        updateBillObserver()
    }

    private fun updateBillObserver() {
        // The loader and the cleared list stay until getBillsObserver runs, which dismisses the
        // loader whatever the status is.
        showLoader(R.string.loading)
        adapter.bills = emptyList()
        billViewModel.getBillsSaved()
    }

    override fun onCreate(savedBundleInstance: Bundle?) {
        super.onCreate(savedBundleInstance)
        setHasOptionsMenu(true) // Incluye el boton back
    }

    /**
     * Observers
     */

    private val getBillsObserver = Observer<Resource<BillResponse>> {
        dismissLoader()
        // A null resource has a null status, so it falls to the else branch and shows the generic
        // server error.
        when (it?.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                it.data?.let {
                    val billLists = it.bills
                    updateListBills(billLists)
                }
            }
            // With this status but a null status message, nothing is shown at all.
            ResourceStatus.WRONG_SENDED_DATA -> {
                it.status?.let {
                    showError(it)
                }
            }
            else -> {
                context?.let {
                    ShowMessageJalrevel.showAlertServerError(it)
                }
            }
        }

    }

    private val deleteBillObserver = Observer<Resource<BillCountResponse>> {
        dismissLoader()
        when (it?.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                it.data?.let {
                    updatePromotionWhenDeleteIsSuccess(it.billsCount)
                }
                // Fetching again shows the loader and clears the list, and an empty result then
                // leaves the screen through updateListBills.
                updateBillObserver()
            }
            ResourceStatus.WRONG_SENDED_DATA -> {
                it.status?.let {
                    showError(it)
                }
            }
            else -> {
                context?.let {
                    ShowMessageJalrevel.showAlertServerError(it)
                }
            }
        }
    }

    // filter between is to pay available and is to pay not available
    private fun updateListBills(bills: List<BillModel>) {
        // An empty list, such as after the last bill is deleted, leaves this screen instead of
        // showing empty sections.
        if(bills.isEmpty()) {
            backStackToBillCategories()
            return
        }

        // Two filters keep the server order inside each group; bills A (payable), B (not payable)
        // and C (payable) become A and C here and B below.
        val billsAvailable: List<BillModel> = bills.filter { bill ->
            bill.isPaymentAvailable
        }

        val billsNoAvailable: List<BillModel> = bills.filter { bill ->
            !bill.isPaymentAvailable
        }

        // Continuing that example, the adapter receives: available header, A, C, not-available
        // header, B.
        requestLayoutInAvailableBills(billsAvailable, billsNoAvailable)
    }

    private fun requestLayoutInAvailableBills(billsAvailable: List<BillModel>, billsNoAvailable : List<BillModel>) {
        val listPair: MutableList<BillSection> = mutableListOf()
        // A section and its header are added only when the section has bills, so one group can
        // appear without the other.
        if (billsAvailable.isNotEmpty()) {
            val headerMessage = getString(R.string.available_to_pay)
            // The boolean tells the payable header apart from the not-yet-payable one made below.
            listPair.add(BillHeader(headerMessage, true))
            listPair.addAll(billsAvailable)
        }

        if (billsNoAvailable.isNotEmpty()) {
            val headerMessage = getString(R.string.not_available_yet)
            listPair.add(BillHeader(headerMessage, false))
            listPair.addAll(billsNoAvailable)
        }

        adapter.bills = listPair
    }

    private fun navigationUpdateBill() {
        adapter.onItemUpdateSelected = { bill ->
            showEditBill(bill)
        }
    }

    private fun navigationToPayBill() {
        adapter.onItemSelected = { bill ->
            activity?.let {
                // Taps on bills that cannot be paid yet are ignored, and no event is tracked for
                // them.
                if (bill.isPaymentAvailable) {
                    EventsTracker.trackLeadGoesToPaySavedList(it.applicationContext)
                    showPayBill(bill, it)
                }
            }
        }
    }


    private fun navigationCreateBill() {
        btn_save_another_bill.setOnClickListener {
            activity?.let {
                EventsTracker.trackLeadGoesToSaveBills(it.applicationContext)
            }
            showEnrollBill(promotion)
        }
    }

    /**
     * Navegacion
     */
    private fun showEditBill(bill: BillModel) {
        val editBillFragment = UpdateBillFragment.newInstance(bill)
        val fragmentTag      = UpdateBillFragment::class.java.simpleName
        showFragment(editBillFragment, fragmentTag, true)
    }

    private fun showEnrollBill(promotion: Promotion) {
        val enrollBillFragment = EnrollBillFragment.newInstance(promotion)
        val fragmentTag        = EnrollBillFragment::class.java.simpleName
        showFragment(enrollBillFragment, fragmentTag, true)
    }

    private fun showPayBill(bill: BillModel, context: Context) {
        // Finds the provider whose id matches the bill's serviceProvider, then the category that
        // lists that provider; if either is missing, the tap silently does nothing.
        val operator     = promotion.typeData?.serviceProviders?.firstOrNull { it.id == bill.serviceProvider } ?: return
        val categoryType = promotion.typeData?.categories?.firstOrNull { it.serviceProviders.contains(operator.id) } ?: return

        startBillPayments(context,
                promotion,
                categoryType,
                bill.referenceNumber,
                operator.id)
    }


    /**
     * Eliminar Bill
     */
    private fun listenerDeleteBill() {
        adapter.onItemDeleteSelected = { bill ->
            activity?.let {
                EventsTracker.trackLeadDeletesSavedBill(it.applicationContext)
            }
            showAlertDeleteBill(bill)
        }
    }

    private fun showAlertDeleteBill(billModel: BillModel) {
        context?.let { context ->
            val alert = AlertJalrevel.create(
                    context,
                    context.getString(R.string.delete_bill_alert_title),
                    messageNegativeButton = context.getString(R.string.cancel),
                    messagePositiveButton = context.getString(R.string.accept),
                    imageResource = R.drawable.icoin_faceups)
            alert.visibilityInputLayout = false
            // Accepting shows the loader and deletes by billToken; deleteBillObserver later
            // dismisses the loader and either refetches or shows the error.
            alert.positiveButtonOnClickListener {
                alert.dismiss()
                showLoader(R.string.loading)
                billViewModel.deleteBill(billModel.billToken)
            }
            alert.negativeButtonOnClickListener {
                alert.dismiss()
            }
            alert.show()
        }
    }

    /**
     * Header Actions
     */
    override fun onBackPressed(): Boolean {
        backStackToBillCategories()
        // Returning true tells the host that the back press was handled here.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home button takes the same path as a back press, restoring the
                // promotion header before popping.
                backStackToBillCategories()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun backStackToBillCategories() {
        (activity as? PromotionDetailActivity)?.showContentHeader()
        // When fragmentManager is null, only the header is restored and nothing is popped.
        fragmentManager?.popBackStack()
    }

    companion object {
        /**
         * The promotion goes into the fragment's arguments, which a recreated fragment gets back.
         */
        fun newInstance(promotion: Promotion): ListBillsFragment {
            val fragment = ListBillsFragment()
            fragment.arguments = Bundle().apply { putSerializable("PROMOTION", promotion) }
            return fragment
        }
    }
}
