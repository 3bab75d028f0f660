/*
 * Builds the screen for saving a bill from a promotion: the user picks a service category, then a
 * provider filtered by that category, and types a bill name and reference number. onCreateView
 * looks up the two child spinner fragments and the view model, and onViewCreated attaches
 * validators and text watchers. Every spinner pick or text edit re-runs configEnableButtonSave, so
 * the save button is enabled only while a provider, a name and a reference are all present.
 * Tapping save validates the fields and calls BillViewModel.createBill. The result reaches
 * createBillObserver, which stores the new bill count and shows an alert whose accept button pops
 * the back stack.
 */
package co.jalrevel.wallet.ui.detailPromotion.publicServices.create

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.entities.BillRequest
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.bills.BillCountResponse
import co.jalrevel.wallet.extentions.setVisibilityParam
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.ui.detailPromotion.publicServices.BillViewModel
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UtilsStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel
import co.jalrevel.wallet.util.view.ItemAdapter
import co.jalrevel.wallet.util.view.WalletSpinnerFragment

import kotlinx.android.synthetic.main.fragment_enroll_bill.view.*

class EnrollBillFragment : FragmentWallet() {

    // Put in the arguments by newInstance, so a recreated fragment keeps it; while it is null the
    // service spinner gets no items and no provider list can be built.
    private val promotion: Promotion? get() = arguments?.getSerializable("PROMOTION") as Promotion?
    private lateinit var servicesSpinner: WalletSpinnerFragment
    private lateinit var servicesProviderSpinner: WalletSpinnerFragment
    private lateinit var billViewModel: BillViewModel

    // The loader shown in saveBill is dismissed first, whatever status the request ends with.
    private val createBillObserver = Observer<Resource<BillCountResponse>> { res ->
        dismissLoader()

        when (res?.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                activity?.let {
                    EventsTracker.trackLeadSavesBillSuccessfully(it.applicationContext)
                }
                // The bill count returned by the server replaces the count in the promotion's
                // typeData and is written to storage through UtilsStorage.
                res?.data?.let {
                    updatePromotionWhenCreateIsSuccess(it.billsCount)
                }

                context?.let {
                    val title = it.getString(R.string.bill_save_success_title)
                    val message = it.getString(R.string.bill_save_success_description)
                    createAlert(title, message)
                }

            }
            // The screen stays open with the response's status shown as an error; no alert is
            // created, so the back stack is not popped.
            ResourceStatus.WRONG_SENDED_DATA -> {
                res?.status?.let {
                    showError(it)
                }
            }
            else -> {
                // Any other status, including a null resource, gets a generic server-error alert;
                // as with success, its accept button leaves the screen.
                context?.let {
                    val title = it.getString(R.string.alert_attention)
                    val message = it.getString(R.string.alert_server_error)
                    createAlert(title, message)
                }
            }
        }
    }

    companion object {
        const val LABEL_ITEM = "LABEL_ITEM"

        fun newInstance(promotion: Promotion): EnrollBillFragment {

            val fragment = EnrollBillFragment()
            fragment.arguments = Bundle().apply { putSerializable("PROMOTION", promotion) }

            return fragment
        }
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_enroll_bill, container, false)
        // This must run before the two configure calls, because they read the lateinit spinners;
        // touching them earlier throws UninitializedPropertyAccessException.
        setVarsLateInit()
        configureServiceSpinner()
        configureListenerServiceProviderSpinner()
        (activity as? PromotionDetailActivity)?.hideDetailPromotionHeader()
        return view
    }

    override fun onResume() {
        super.onResume()
        activity?.title = resources.getString(R.string.text_save_bill)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These validators only take effect in validateFields at save time; both fields show the
        // same message.
        requireView().edit_text_bill_name.addValidator(Tools.getNotEmptyValidator(
                getString(R.string.validate_field_pay_method)))
        requireView().edit_text_reference_number.addValidator(Tools.getNotEmptyValidator(
                getString(R.string.validate_field_pay_method)))
        configureListenerEditText()
        // Starts disabled, since no provider has been picked yet.
        configEnableButtonSave()
        // The provider spinner stays hidden until a service is chosen;
        // setItemDefaultServiceProvider makes it visible.
        requireView().constraint_spinner_service_provider.setVisibilityParam(false)
        requireView().btn_save_bill.setOnClickListener {
            activity?.let {
                EventsTracker.trackLeadSavesBill(it.applicationContext)
            }
            saveBill()
        }
    }

    // Both watchers re-check the save button after every edit, so clearing a field disables it
    // again immediately.
    private fun configureListenerEditText() {
        requireView().edit_text_bill_name.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                configEnableButtonSave()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView().edit_text_reference_number.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                configEnableButtonSave()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onCreate(savedBundleInstance: Bundle?) {
        super.onCreate(savedBundleInstance)
        // Needed so that onOptionsItemSelected receives the toolbar home press.
        setHasOptionsMenu(true)
    }

    // The spinners are child fragments found by id; the non-null casts throw if either fragment is
    // missing from the layout.
    private fun setVarsLateInit() {
        servicesSpinner = childFragmentManager
                .findFragmentById(R.id.bill_service_spinner_fragment)
                as WalletSpinnerFragment

        servicesProviderSpinner = childFragmentManager
                .findFragmentById(R.id.bill_service_provider_spinner_fragment)
                as WalletSpinnerFragment

        billViewModel = ViewModelProviders.of(this).get(BillViewModel::class.java)
        // The fragment itself is the lifecycle owner here, so the observer stays registered until
        // the fragment is destroyed, not just its view.
        billViewModel.billCreate.observe(this, createBillObserver)
    }

    private fun configureServiceSpinner() {
        servicesSpinner.setItems(getItemsSpinnerService(),
                R.layout.materialbetterspinner_item, false)

        val placeholderMessage = getString(R.string.enroll_bill_spinner_select_service)
        val placeHolder = ItemAdapter(LABEL_ITEM, R.layout.label_item, placeholderMessage)

        servicesSpinner.updateUIForSelectedItem(placeHolder)

        // Picking a service rebuilds the provider list and resets its selection to the
        // placeholder, so an earlier provider choice never carries over to a new category.
        servicesSpinner.setOnItemClickListener {

            val servicesProvider = getItemsSpinnerServiceProvider(it)
            servicesProviderSpinner.setItems(servicesProvider, R.layout.materialbetterspinner_item,
                    false)

            servicesSpinner.updateUIForSelectedItem(it)
            servicesSpinner.saveSelectedItem(it)

            setItemDefaultServiceProvider()
            configEnableButtonSave()
        }
    }

    private fun configureListenerServiceProviderSpinner() {
        servicesProviderSpinner.setOnItemClickListener {
            servicesProviderSpinner.updateUIForSelectedItem(it)
            servicesProviderSpinner.saveSelectedItem(it)
            configEnableButtonSave()
        }
    }

    private fun setItemDefaultServiceProvider() {
       requireView().constraint_spinner_service_provider.setVisibilityParam(true)

        val placeholderMessage = getString(R.string.enroll_bill_spinner_select_service_provider)
        val placeHolder = ItemAdapter(LABEL_ITEM, R.layout.label_item, placeholderMessage)

        servicesProviderSpinner.updateUIForSelectedItem(placeHolder)
        // Clearing the saved item leaves savedSelectItem with no id, so validaFieldsNoEmpty keeps
        // the button disabled until a provider is picked again.
        servicesProviderSpinner.saveSelectedItem(null)
    }

    // Builds one item per category that has a style title, keyed by the category id; for example,
    // categories with titles "Water" and null yield one item. map is used only to append to
    // lisItems.
    private fun getItemsSpinnerService(): ArrayList<ItemAdapter> {
        promotion?.let {
            val lisItems = arrayListOf<ItemAdapter>()
            it.typeData?.categories?.map { category ->
                category.style.title?.let {
                    val operator = Promotion.Operator()
                    operator.id = category.id
                    operator.iconUrl = category.style.iconUrl
                    operator.name = it
                    lisItems.add(ItemAdapter(category.id, R.layout.materialbetterspinner_item, operator))
                }
            }
            return lisItems
        }

        return arrayListOf()
    }

    private fun updatePromotionWhenCreateIsSuccess(billsCount: Int) {
        promotion?.let {
            it.typeData?.billsCount = billsCount
            UtilsStorage.updatePromotion(it)
        }
    }

    // Each provider becomes an item keyed by the operator id, which saveBill later sends as the
    // bill's provider.
    private fun getItemsSpinnerServiceProvider(itemAdapter: ItemAdapter): ArrayList<ItemAdapter> {
        val lisItems = arrayListOf<ItemAdapter>()
        val listOperatorOrg = arrayListOf<Promotion.Operator>()
        listOperatorOrg.addAll(getFilterProvider(itemAdapter))

        listOperatorOrg.forEach{operator ->
            lisItems.add(ItemAdapter(operator.id, R.layout.materialbetterspinner_item, operator))
        }

        return ArrayList(lisItems)
    }

    // All providers when the selected category lists none; otherwise only the ones it lists
    private fun getFilterProvider(itemAdapter: ItemAdapter): ArrayList<Promotion.Operator> {
        promotion?.let {promotion ->
            val listOperator = arrayListOf<Promotion.Operator>()
            // The category is matched by the id of the item chosen in the service spinner.
            val itemCategory = promotion.typeData.categories.find { it.id == itemAdapter.id }
            if(itemCategory != null && itemCategory.serviceProviders.isNullOrEmpty()) return promotion.typeData.serviceProviders

            // When no category matches, itemCategory is null and nothing is added, so the result
            // is empty. For example, a category listing provider ids [2] with providers [1, 2, 3]
            // yields only provider 2.
            promotion.typeData.serviceProviders.forEach {operator ->
                itemCategory?.serviceProviders?.let {
                    if (it.contains(operator.id)) {
                        listOperator.add(operator)
                    }
                }
            }
            return listOperator
        }

        return arrayListOf()
    }

    // All four validate() calls run before the check, unlike a chain of &&, so every invalid field
    // shows its error at once.
    private fun validateFields(): Boolean {
        val validations = listOf(servicesProviderSpinner.validate(),
                servicesSpinner.validate(),
                requireView().edit_text_bill_name.validate(),
                requireView().edit_text_reference_number.validate()
        )

        return !validations.contains(false)
    }

    // Unlike validateFields, this checks only that a provider id is saved and that both texts are
    // non-blank; the service spinner is not checked directly.
    private fun validaFieldsNoEmpty(): Boolean {
        val selectServiceProvider = servicesProviderSpinner.savedSelectItem?.id != null
        val isNameFilled = requireView().edit_text_bill_name.text?.isNotBlank() ?:false
        val isReferenceFilled = requireView().edit_text_reference_number.text?.isNotBlank() ?:false

        return (selectServiceProvider && isNameFilled && isReferenceFilled)
    }

    // Skipped while the fragment has no context, for example when a callback fires after it has
    // been detached.
    private fun configEnableButtonSave() {
        context?.let {
            if (validaFieldsNoEmpty()) {
                requireView().btn_save_bill.setBackgroundResource(R.drawable.main_button_radius_solid)
                requireView().btn_save_bill.isEnabled = true
            } else {
                requireView().btn_save_bill.setBackgroundResource(R.drawable.stroke_radius_button_disable)
                requireView().btn_save_bill.isEnabled = false
            }
        }
    }

    // The request carries the bill name, the selected provider's id and the reference number; the
    // loader shown here is dismissed in createBillObserver.
    private fun saveBill() {
        if(!validateFields()) return
        servicesProviderSpinner.savedSelectItem?.id?.let {
            val billName = requireView().edit_text_bill_name.text?.toString() ?: return
            val referenceNumber = requireView().edit_text_reference_number.text?.toString() ?: return
            showLoader(R.string.loading)
            billViewModel.createBill(BillRequest(billName, it, referenceNumber))
        }
    }

    // Accepting the alert always returns to the previous screen, whether the alert reports success
    // or a server error.
    private fun createAlert(title: String, description: String) {

        AlertDialogJalrevel.Builder(requireActivity())
                .setIcon(R.drawable.ic_save_bill_success)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(R.string.accept) {
                    backStackToBillCategories()
                }.create()?.show()
    }

    // Returning true marks the back press as handled after the fragment pops itself.
    override fun onBackPressed(): Boolean {
        backStackToBillCategories()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            backStackToBillCategories()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    // This restores the header that onCreateView hid before it pops this fragment.
    private fun backStackToBillCategories(){
        (activity as? PromotionDetailActivity)?.showContentHeader()
        fragmentManager?.popBackStack()
    }
}
