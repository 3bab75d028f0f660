/*
 * Android screen for an enterprise cash-in: it loads the list of companies from
 * PromotionViewModel, shows them in a child WalletSpinnerFragment, checks that a payment reference
 * was typed and sends an EnterpriseRequest. onViewCreated calls init, which observes two LiveData
 * streams and requests the companies; listObserver passes the result to showList. The continue
 * button runs continueToInstructions, which reads the spinner's saved selection and the reference
 * text. Its answer comes back through referenceObserver and opens the instructions screen via
 * goToInstructions. The selection saved in the spinner is the only state carried between picking a
 * company and pressing continue.
 */
package co.jalrevel.wallet.ui.detailPromotion.enterprise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.entities.EnterprisePromotion
import co.jalrevel.wallet.entities.EnterpriseRequest
import co.jalrevel.wallet.entities.EnterpriseResponse
import co.jalrevel.wallet.ui.detailPromotion.PromotionViewModel
import co.jalrevel.wallet.ui.detailPromotion.publicServices.LABEL_ITEM
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.view.ItemAdapter
import co.jalrevel.wallet.util.view.WalletSpinnerFragment

class CashInEnterpriseFragment : FragmentWallet() {

    /**
     * Looked up from the child fragment manager in onViewCreated; every use is a safe call, so if
     * the spinner is absent those calls do nothing.
     */
    var companyList: WalletSpinnerFragment? = null
    /**
     * Assigned in init; reading it before onViewCreated runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var promotionViewModel: PromotionViewModel

    companion object {
        /**
         * Sent as the first argument of every EnterpriseRequest built by continueToInstructions.
         */
        const val PYOS_SLUG: String = "enterprise-cashin"

        fun newInstance() = CashInEnterpriseFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_enterprise_cashin, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // Tapping the spinner's placeholder row opens the dropdown.
        companyList = childFragmentManager.findFragmentById(R.id.company_list)
                as WalletSpinnerFragment?
        companyList?.onSelectPlaceViewHolder = { _ ->
            companyList?.showDropDown()
        }
        requireView().findViewById<Button>(R.id.continue_button)?.run {
            setOnClickListener {
                continueToInstructions()
            }
        }

        // Saving the item matters because continueToInstructions reads savedSelectItem; showing
        // the item without saving it would leave the request with an older or null company id.
        companyList?.setOnItemClickListener { itemAdapter ->
            companyList?.updateUIForSelectedItem(itemAdapter)
            companyList?.saveSelectedItem(itemAdapter)
        }

        // Tapping the reference field undoes the error state set by validateText: it hides the
        // error text and switches the border to the focus drawable.
        requireView().findViewById<EditText>(R.id.payment_referenceText)
            ?.setOnClickListener(View.OnClickListener {
                requireView().findViewById<TextView>(R.id.errorText)
                    ?.setVisibility(View.GONE)
                requireView().findViewById<ConstraintLayout>(
                    R.id.constrain_input_layout_enterprise
                )?.setBackground(resources.getDrawable(
                    R.drawable.stroke_radius_input_focus))
            })

        // Returning false lets the default editor action still run after the keyboard is hidden.
        requireView().findViewById<EditText>(R.id.payment_referenceText)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Tools.hideKeyboard(activity)
                }
                false
            }
    }

    private fun init() {
        // The view model is scoped to this fragment, and both observers are bound to the
        // fragment's lifecycle rather than the view's.
        promotionViewModel = ViewModelProviders.of(this).get(PromotionViewModel::class.java)
        promotionViewModel.enterprisePromotions.observe(this, listObserver)
        promotionViewModel.enterpriseReference.observe(this, referenceObserver)
        // Triggers the company load; the result arrives in listObserver.
        promotionViewModel.getCompanies()
    }

    /**
     * Checks only for empty text, so a single space (length 1) passes; on failure it shows the
     * error message and switches to the error border.
     */
    private fun validateText(): Boolean {
        val textToValidateable = requireView().findViewById<EditText>(
            R.id.payment_referenceText).getText()
        if (textToValidateable.length <= 0) {
            requireView().findViewById<TextView>(R.id.errorText)
                ?.setVisibility(View.VISIBLE)
            requireView()
                .findViewById<ConstraintLayout>(R.id.constrain_input_layout_enterprise)
                ?.setBackground(resources.getDrawable(R.drawable.stroke_radius_input_error))
            requireView().findViewById<TextView>(R.id.errorText)
                ?.setText(getString(R.string.complete_payment_reference))
            return false
        }
        return true
    }

    /**
     * Copies the five response fields into a new EnterpriseResponse; if the fragment has no
     * context, no instructions screen is started.
     */
    private fun goToInstructions(referencedata: EnterpriseResponse) {
        val enterpriseResponse = EnterpriseResponse(
            companyName = referencedata.companyName,
            displayHtml = referencedata.displayHtml,
            cashinReference = referencedata.cashinReference,
            cashinAgreement = referencedata.cashinAgreement,
            instructionsHtml = referencedata.instructionsHtml
        )
        context?.let { ctx ->
            CashInInstructions.startCashInEnterpriseInstructions(
                ctx,
                CashinInstructionsMode.Enterprise(enterpriseResponse)
            )
        }
    }

    /**
     * Each promotion becomes an ItemAdapter whose id is its slug and whose description is its
     * name; string templates turn a null value into the text "null". Null data gives an empty
     * list.
     */
    private fun showList(items: Resource<List<EnterprisePromotion?>?>) {
        val companies: ArrayList<ItemAdapter> = ArrayList()
        items.data?.map { item ->
            companies.add(
                ItemAdapter(
                    id = "${item?.slug}",
                    layoutId = R.layout.label_item,
                    description = "${item?.name}"
                )
            )
        }
        val selectItem = ItemAdapter(
            id = LABEL_ITEM,
            layoutId = R.layout.label_item,
            description = getString(R.string.choose_option)
        )
        // Every time a list arrives, the shown selection is reset to the "choose option"
        // placeholder with the LABEL_ITEM id.
        companyList?.updateUIForSelectedItem(selectItem)
        // With a single company the spinner placeholder is disabled
        val isMultiCompany: Boolean = companies.size == 1
        // For example, one company sets isPlaceDisable to true, while two or more set it to false.
        companyList?.setItems(
            itemList = companies,
            resource = R.layout.material_spinner_item,
            selectFirst = isMultiCompany
        )
    }

    /**
     * Nothing is sent unless validateText passes; the company id is null if no item was ever
     * saved.
     */
    private fun continueToInstructions() {
        val validated = validateText()
        if (validated) {
            val selectedCompany = companyList?.savedSelectItem
            val selectedCompanyId = selectedCompany?.id
            val reference = requireView().findViewById<EditText>(
                R.id.payment_referenceText
            )?.text.toString()

            val enterpriseRequest = EnterpriseRequest(
                PYOS_SLUG, selectedCompanyId, reference)
            // The response is handled by referenceObserver.
            promotionViewModel.cashInEnterprise(enterpriseRequest)
        }
    }

    /**
     * The loader is dismissed on every emission, whatever its status; a null resource gives a null
     * status, which falls into the empty else branch.
     */
    private val listObserver = object : Observer<Resource<List<EnterprisePromotion?>?>?> {
        override fun onChanged(resource: Resource<List<EnterprisePromotion?>?>?) {
            dismissLoader()
            resource?.resourceStatus.let { resourceStatus ->
                when (resourceStatus) {
                    // showList receives the whole resource and reads its data itself.
                    ResourceStatus.SUCCESS -> showList(resource!!)
                    ResourceStatus.APPLICATION_ERROR -> resource?.status?.let { status ->
                        showError(status)
                    }
                    // A server error sends the user to the restart-app screen and does not show a
                    // message.
                    ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
                    ResourceStatus.NETWORK_ERROR -> resource?.error?.let { error ->
                        showResponseError(error)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Works like listObserver, but a SUCCESS with null data does nothing.
     */
    private val referenceObserver = object : Observer<Resource<EnterpriseResponse?>?> {
        override fun onChanged(resource: Resource<EnterpriseResponse?>?) {
            dismissLoader()
            resource?.resourceStatus.let { resourceStatus ->
                when (resourceStatus) {
                    // Only non-null data leads on to the instructions screen.
                    ResourceStatus.SUCCESS -> resource?.data?.let { referencedata ->
                        goToInstructions(referencedata)
                    }
                    ResourceStatus.APPLICATION_ERROR -> resource?.status?.let { status ->
                        showError(status)
                    }
                    ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
                    ResourceStatus.NETWORK_ERROR -> resource?.error?.let { error ->
                        showResponseError(error)
                    }
                    else -> {}
                }
            }
        }
    }
}
