/*
 * Runs the payment method part of a payment screen: a spinner of the user's accounts, plus
 * installment, promotional balance, fee and PSE bank/person fields that depend on the chosen
 * account. The parent calls setPaymentMethods with a Promotion, which stores it and requests
 * accounts. accountObserver passes the result to refreshAccountsWithResponse, which builds the
 * spinner items, picks the first selection and fills the PSE spinners. A pick goes through
 * onItemFromListSelected, which saves it, swaps in an invalid placeholder, or starts card
 * verification. A saved pick fires onSavedSelectedValue, which toggles the dependent fields; the
 * parent then calls validate or validateBank and reads getSelectedAccount and getPaymentData.
 */
package co.jalrevel.wallet.util.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.Accounts
import co.jalrevel.wallet.entities.PaymentData
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.WalletStatusResponse
import co.jalrevel.wallet.entities.availableForSelectOrVerificationPaymentAccounts
import co.jalrevel.wallet.entities.availablePaymentMethodsSettings
import co.jalrevel.wallet.entities.getCreatablesReadyPaymentAccountTypes
import co.jalrevel.wallet.entities.isFeeBy
import co.jalrevel.wallet.entities.readyForAppearSelectedPaymentAccounts
import co.jalrevel.wallet.entities.settingBy
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import co.jalrevel.wallet.extentions.setVisibleOrGone
import co.jalrevel.wallet.ui.ccValidation.CcValidationActivity
import co.jalrevel.wallet.ui.detailPromotion.p2p.TransferPeerToPeerFragment
import co.jalrevel.wallet.ui.detailPromotion.staticQr.StaticQrDetailsFragment
import co.jalrevel.wallet.ui.menu.accounts.AccountsViewModel
import co.jalrevel.wallet.ui.menu.accounts.AddCreditCardActivity
import co.jalrevel.wallet.ui.miniapp.MiniappPaymentFragment
import co.jalrevel.wallet.util.AccountUtils
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentMethodFragment : FragmentWallet() {
    /**
     * Child spinner fragment looked up by id in onViewCreated; it stays null before that, so every
     * use here is null-safe.
     */
    @JvmField
    var paymentMethodSpinnerFragment: WalletSpinnerFragment? = null

    /**
     * Holds the last bottom sheet opened by showFeeBottomSheet so that the sheet's back button can
     * dismiss it.
     */
    private var feeDialog: BottomSheetDialog? = null

    /**
     * Read on every account refresh and by every visibility rule below; set only through
     * setPaymentMethods.
     */
    private var promotion: Promotion? = null
    /**
     * Token to select on the next account refresh; restored from saved state in onCreate and set
     * in onActivityResult after a card is added.
     */
    private var selectedAccountToken: String? = null

    private var dynamicFieldPerson: WalletSpinnerFragment? = null
    private var dynamicFieldBank: WalletSpinnerFragment? = null

    private var accountsViewModel: AccountsViewModel? = null

    /**
     * Token of the account sent to CcValidationActivity; while it is set, the next refresh only
     * tries to select that account and skips the other selection steps.
     */
    private var accountTokenToVerify: String? = null

    /**
     * Called after every saved selection, once fee, installments, promo and PSE views have been
     * refreshed.
     */
    var paymentMethodFragmentListener: (() -> Unit)? = null

    /**
     * When true, an empty account list does not open the payment method dropdown automatically.
     */
    var showDropDownWalletSpinnerFromMiniApp = false

    /**
     * Payment methods left for the second payment of a split purchase; null offers every method.
     */
    private var secondPaymentMethods: List<String>? = null

    companion object {
        /**
         * Bundle key for the selected account's token, written in onSaveInstanceState and read
         * back in onCreate.
         */
        private const val PAYMENT_METHOD_TOKEN = "PAYMENT_METHOD_TOKEN"
        /**
         * Id of the placeholder item that the person-type spinner shows before any choice.
         */
        private const val PERSON_TYPE_HINT = "PERSON_TYPE_HINT"
    }

    /**
     * Routes each account result by status: data goes to refreshAccountsWithResponse, and the
     * three error kinds go to the matching error handlers; null results and other statuses are
     * ignored.
     */
    private val accountObserver = Observer<Resource<Accounts>> { value ->
        if (value == null) return@Observer
        when (value.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                this.refreshAccountsWithResponse(value.data)
            }
            ResourceStatus.APPLICATION_ERROR -> {
                this.showError(value.status!!)
            }
            ResourceStatus.SERVER_ERROR -> {
                this.showRestartAppActivity()
            }
            ResourceStatus.NETWORK_ERROR -> {
                this.showResponseError(value.error!!)
            }
            else -> {
                //no-op
            }
        }
    }

    /**
     * These lookups run again on every call and use requireView(), so they throw if called before
     * onCreateView or after the view is gone.
     */
    private fun getBankErrorMsg(): TextView? = requireView().findViewById(R.id.bank_error_msg)
    private fun getDynamicFieldContainer(): ConstraintLayout? =
        requireView().findViewById(R.id.dynamic_fields_container)

    private fun getBillPaymentFee(): ConstraintLayout? = requireView().findViewById(R.id.bill_payment_fee)

    private fun getPaymentMethodErrorMsg(): TextView? = requireView().findViewById(R.id.payment_method_error_msg)
    private fun getPromotionalBalance(): TextView? = requireView().findViewById(R.id.promo_balance)
    private fun getPromotionalBalanceContainer(): LinearLayout? =
        requireView().findViewById(R.id.promo_balance_container)

    private fun getInstallmentsSpinner(): MaterialBetterSpinner? = requireView().findViewById(R.id.sp_installments_method)

    private fun getPromoToggleContainer(): LinearLayout? = requireView().findViewById(R.id.promo_toggle_container)
    private fun getPromotionalBalanceSwitch(): Switch? = requireView().findViewById(R.id.promos_switch)

    override fun onCreate(savedBundleInstance: Bundle?) {
        super.onCreate(savedBundleInstance)
        // Restores only when nothing is set yet, so a token assigned before onCreate is not
        // overwritten by saved state.
        if (selectedAccountToken == null && savedBundleInstance != null) {
            selectedAccountToken = savedBundleInstance.getString(PAYMENT_METHOD_TOKEN, null)
        }
    }

    /**
     * The order matters: the child spinners must be found before setupFieldValidators attaches
     * validators to them, and the observer comes after the spinners are wired so the first account
     * result finds them ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup payment method spinner
        paymentMethodSpinnerFragment = childFragmentManager.findFragmentById(R.id.payment_method_spinner_fragment) as WalletSpinnerFragment?
        paymentMethodSpinnerFragment?.setHintTitleSpinner(R.string.payment_method)
        // A tap on the selected-item area either starts adding a card or opens the list; see
        // onSelectPlaceViewHolder.
        paymentMethodSpinnerFragment?.onSelectPlaceViewHolder = { onSelectPlaceViewHolder(it) }
        paymentMethodSpinnerFragment?.setOnItemClickListener { onItemFromListSelected(it) }
        // Fires when the spinner saves a selection, which is what drives the dependent fields.
        paymentMethodSpinnerFragment?.setOnSavedSelectedValue { onSavedSelectedValue(it) }
        // Setup pse in spinner
        dynamicFieldBank = childFragmentManager.findFragmentById(R.id.dynamic_field_bank) as WalletSpinnerFragment?
        dynamicFieldBank?.setHintTitleSpinner(R.string.pse_bank_field)
        // Tapping the bank or person field only opens that field's own dropdown.
        dynamicFieldBank?.onSelectPlaceViewHolder = { dynamicFieldBank?.showDropDown() }

        dynamicFieldPerson = childFragmentManager.findFragmentById(R.id.dynamic_field_person) as WalletSpinnerFragment?
        dynamicFieldPerson?.setHintTitleSpinner(R.string.pse_person_field)
        dynamicFieldPerson?.onSelectPlaceViewHolder = { dynamicFieldPerson?.showDropDown() }

        val hintPerson: String = getString(R.string.pse_person_hint)
        val itemHint = ItemAdapter(PERSON_TYPE_HINT, R.layout.label_item, hintPerson)
        // The person spinner starts on the hint item; its value is the hint text, which
        // getPaymentData reads as NATURAL.
        dynamicFieldPerson?.updateUIForSelectedItem(itemHint)

        setupFieldValidators()

        setInstallments()

        accountsViewModel = ViewModelProviders.of(this).get(AccountsViewModel::class.java)
        accountsViewModel?.accountResponse?.observe(this, accountObserver)

        // The switch starts on; the listener below only shows or hides the balance figure and
        // never changes what getPaymentData reports.
        getPromotionalBalanceSwitch()?.isChecked = true

        getPromotionalBalanceSwitch()?.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                getPromotionalBalanceContainer()?.visibility = View.GONE
                return@setOnCheckedChangeListener
            }

            getPromotionalBalanceContainer()?.visibility = View.VISIBLE
        }

        // Debounced so repeated taps do not stack several fee sheets.
        getBillPaymentFee()?.setOnClickListenerDebounce {
            this.showFeeBottomSheet()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.payment_method_fragment, container, false)
    }

    /**
     * Falls back to an empty list, so callers never get null.
     */
    private fun getAccountsStored(): List<Account> = UserStorage.getAccounts() ?: ArrayList()

    /**
     * Inflates a fresh sheet on each call and replaces feeDialog; nothing is shown when the
     * fragment has no activity.
     */
    private fun showFeeBottomSheet() {
        val view = layoutInflater.inflate(R.layout.fragment_fee_bottom_sheet_dialog, null)

        val paymentMethodFeeDetails: TextView = view.findViewById(R.id.payment_method_fee_details)

        view.findViewById<TextView>(R.id.payment_method_fee_back_btn).setOnClickListener {
            this.feeDialog?.dismiss()
        }

        paymentMethodFeeDetails.text = getFeeDetails()

        activity?.let {
            feeDialog = BottomSheetDialog(it)

            feeDialog?.setContentView(view)
            feeDialog?.show()
        }
    }

    /**
     * Builds the fee text: a fixed intro sentence, then each promotion payment method that has a
     * fee, written as its local name, a space and its fee with a comma as decimal mark.
     */
    private fun getFeeDetails(): String {
        val feeDetails = StringBuilder(
            StringBuilder(
                "Algunas transacciones están sujetas a un costo de servicio para " +
                    "cubrir parte de sus costos de procesamiento y operación. En esta sección, los medios de pago con costo son: "
            )
        )

        // With no promotion or no context, only the intro sentence is returned.
        val paymentMethodsList = this.promotion?.paymentMethods
        context?.let { currentContext ->
            paymentMethodsList?.indices?.let { itemIndices ->
                var itemIndex = itemIndices.first

                while (itemIndex <= itemIndices.last) {
                    if (this.promotion?.isFeeBy(paymentMethodsList[itemIndex].name) == true) {
                        // The last method with a fee ends the text with "%." and any other with "%, ".
                        // For example, fees "2.5" then "3" give "<name> 2,5%, <name> 3%.".
                        if ((itemIndex + 1..itemIndices.last).none { this.promotion?.isFeeBy(paymentMethodsList[it].name) == true }) {
                            feeDetails.append((AccountUtils.getLocalName(paymentMethodsList[itemIndex].name, currentContext)))
                            feeDetails.append(" ")
                            feeDetails.append(paymentMethodsList[itemIndex].fee.replace(".", ","))
                            feeDetails.append("%.")
                        } else {
                            feeDetails.append((AccountUtils.getLocalName(paymentMethodsList[itemIndex].name, currentContext)))
                            feeDetails.append(" ")
                            feeDetails.append(paymentMethodsList[itemIndex].fee.replace(".", ","))
                            feeDetails.append("%, ")
                        }
                    }

                    // Stops after the last index, so the loop ends even though the increment
                    // follows the check.
                    if (itemIndex == itemIndices.last) break
                    ++itemIndex
                }
            }
        }

        return feeDetails.toString()
    }

    /**
     * Rebuilds the payment method spinner from a fresh account result and picks what to show as
     * selected. It tries, in order: the account just sent to verification, then
     * selectedAccountToken, then the default first-selection rules; PSE spinners are filled only
     * when neither token branch returns first.
     */
    private fun refreshAccountsWithResponse(accountsResponse: Accounts?) {
        this.onItemFromListSelected(null)
        // A null response or null account list gives an empty list.
        var accountsList: List<Account> = accountsResponse?.paymentAccounts?.availableForSelectOrVerificationPaymentAccounts(this.promotion) ?: listOf()
        secondPaymentMethods?.let { methods -> accountsList = accountsList.filter { it.paymentMethod in methods } }
        if (accountsList.isEmpty() && !this.showDropDownWalletSpinnerFromMiniApp) paymentMethodSpinnerFragment?.showDropDown()

        val items = ArrayList<ItemAdapter>()
        for (account in accountsList) {
            items.add(ItemAdapter(account.name, R.layout.account_item_widget_payment_method, account))
            // This loop only ever sets the stored flag to true; the event below reports the stored
            // value.
            if (account.paymentMethod == "Coopcentral") {
                UserStorage.setCoopcentralAccountFound(true)
            }
        }
        EventsTracker.trackAppUpdatesCoopcentralAccountAvailability(activity?.applicationContext, UserStorage.getCoopcentralAccountFound())

        this.promotion?.let { promotion ->
            val readyToCreatePaymentMethods = promotion.getCreatablesReadyPaymentAccountTypes()

            // The add-card item is appended after all accounts, and only when the promotion can
            // create a "CreditCard" type.
            val canAddCreditCard = readyToCreatePaymentMethods?.any { it.name == "CreditCard" } ?: false
            if (canAddCreditCard) {
                val addCreditCard = ItemAdapter("ADD_NEW_CREDIT_CARD", R.layout.add_payment_method_item, "CreditCard")
                items.add(addCreditCard)
            }
        }

        val availablePaymentMethods = this.promotion?.availablePaymentMethodsSettings ?: listOf()

        // Wraps the member function so FirstPaymentMethodSelectorAnnotation can ask, for each
        // account, whether bonification use is allowed.
        val isAllowedToPayWithBonifications = { account: Account -> isAllowedToPayWithBonifications(account) }
        val firstPaymentAccountSelectionStatus =
            FirstPaymentMethodSelectorAnnotation(
                accountsResponse,
                availablePaymentMethods,
                isAllowedToPayWithBonifications
            ).firstPaymentMethodStatus()

        // First account of the raw response, of any type, before promotion filtering.
        val firstCreditCard: Account? = accountsResponse?.paymentAccounts?.firstOrNull()

        // True only when the status is "SELECT_FIRST" and that raw first account also appears in
        // the ready-to-show list; any other status gives null and so false.
        val isFirstAccountSelectable = if (firstPaymentAccountSelectionStatus == "SELECT_FIRST") {
            accountsResponse?.paymentAccounts?.readyForAppearSelectedPaymentAccounts(this.promotion)
        } else {
            null
        }?.contains(firstCreditCard) == true

        val isFirstAccountAvailableForFirstSelection =
            firstPaymentAccountSelectionStatus == "SELECT_FIRST" &&
                accountsResponse != null &&
                isFirstAccountSelectable

        // The spinner gets the same flag that the UI setup below uses, so both agree on whether
        // the first account counts as selected.
        paymentMethodSpinnerFragment?.setItems(
            items,
            R.layout.account_item_widget_payment_method,
            isFirstAccountAvailableForFirstSelection
        )

        setupUIFirstSelectedAccount(
            firstStatus = firstPaymentAccountSelectionStatus,
            isFirstAccountAvailableForFirstSelection = isFirstAccountAvailableForFirstSelection,
            items = items
        )

        // Shows the total bonification balance formatted as currency; it is set even when the
        // promo container is hidden.
        getPromotionalBalance()?.text = Tools.getFormatedCurrency(accountsViewModel?.getBonificationDetail()?.totalBalance)

        // Coming back from verification: this branch always returns, so the selectedAccountToken
        // and PSE steps are skipped while a token is pending.
        if (accountTokenToVerify != null) {
            for (account in accountsList) {
                if (account.token == accountTokenToVerify) {
                    // If the account still needs verification, the token is dropped and nothing is
                    // selected.
                    if (mustVerificate(account)) {
                        accountTokenToVerify = null
                        return
                    }

                    // selectItemByValue updates what is shown and saveSelectedItemByValue stores
                    // it, which in turn fires onSavedSelectedValue.
                    paymentMethodSpinnerFragment?.selectItemByValue(account)
                    paymentMethodSpinnerFragment?.saveSelectedItemByValue(account)
                    accountTokenToVerify = null

                    break
                }
            }
            return
        }

        // Returns only on a match; an unknown token falls through to the PSE setup.
        if (selectedAccountToken != null) {
            for (account in accountsList) {
                if (account.token == selectedAccountToken) {
                    if (mustVerificate(account)) {
                        // A restored account that still needs verification sends the user to the
                        // validation flow instead of being selected.
                        startValidationFlow(account)
                        return
                    }
                    paymentMethodSpinnerFragment?.selectItemByValue(account)
                    paymentMethodSpinnerFragment?.saveSelectedItemByValue(account)
                    return
                }
            }
        }

        // PSE fields are filled only when a "PSE" account is in storage.
        val pseAccount = UserStorage.getAccount("PSE")
        if (pseAccount != null) {
            val listBanks = pseAccount.pseBanks ?: arrayListOf()
            // A hint entry with a null id goes first; its id becomes the string "null" through the
            // template below, which validateBank treats as no bank chosen.
            listBanks.add(0, Account.PseBank(null, getString(R.string.pse_bank_hint)))
            val items = ArrayList<ItemAdapter>()
            for (pseBank in listBanks) {
                items.add(ItemAdapter("${pseBank.code}", R.layout.label_item, pseBank.name ?: ""))
            }
            dynamicFieldBank?.setItems(items, R.layout.material_spinner_item, true)

            val itemsTypePerson = ArrayList<ItemAdapter>()
            // Both person items share one id; only their text values tell them apart.
            itemsTypePerson.add(ItemAdapter("CHOICE_PAYMENT_METHOD", R.layout.label_item, getString(R.string.natural_person)))
            itemsTypePerson.add(ItemAdapter("CHOICE_PAYMENT_METHOD", R.layout.label_item, getString(R.string.legal_person)))
            dynamicFieldPerson?.setItems(itemsTypePerson, R.layout.material_spinner_item, false)
        }
    }

    /**
     * Sets what the payment spinner shows from the first-selection status: an invalid placeholder,
     * the add-card item, or for any other status the rules for an expired first card.
     */
    private fun setupUIFirstSelectedAccount(
        firstStatus: String?,
        isFirstAccountAvailableForFirstSelection: Boolean,
        items: ArrayList<ItemAdapter>
    ) {
        when (firstStatus) {
            "CHOICE_PAYMENT_METHOD" -> {
                val invalidMessage: String = getString(R.string.account_invalid)
                val itemInvalid = ItemAdapter("CHOICE_PAYMENT_METHOD", R.layout.label_item, invalidMessage)
                paymentMethodSpinnerFragment?.updateUIForSelectedItem(itemInvalid)
            }
            "ADD_NEW_CREDIT_CARD" -> {
                val addCreditCard = ItemAdapter("ADD_NEW_CREDIT_CARD", R.layout.add_payment_method_item, "CreditCard")
                paymentMethodSpinnerFragment?.updateUIForSelectedItem(addCreditCard)
                EventsTracker.trackLeadSeesAddPaymentMethodsItem(activity?.applicationContext)
            }
            else -> {
                // Null when the list is empty or when its first item is the add-card entry, whose
                // value is a String.
                val firstPaymentAccount = items.firstOrNull()?.value as? Account
                if (firstPaymentAccount?.paymentMethod != null && activity != null && firstPaymentAccount.hasExpired &&
                    firstPaymentAccount.paymentMethod == "CreditCard"
                ) {
                    // The expired-card dialog is shown at most once per stored flag; afterwards
                    // the spinner just shows the invalid placeholder.
                    if (UserStorage.getExpiredDialogShown()) {
                        val invalidMessage: String = getString(R.string.account_invalid)
                        val itemInvalid = ItemAdapter("CHOICE_PAYMENT_METHOD", R.layout.label_item, invalidMessage)
                        paymentMethodSpinnerFragment?.updateUIForSelectedItem(itemInvalid)
                    } else {
                        UserStorage.setExpiredDialogShown(true)
                        // Uses the first entry of dataCC, so the expired card is expected to carry
                        // at least one.
                        JalrevelAlertDialog().showExpiredCardDialog(
                            firstPaymentAccount.dataCC[0],
                            activity,
                            DialogInterface.OnClickListener { dialog, which ->
                                val invalidMessage: String = getString(R.string.account_invalid)
                                val itemInvalid = ItemAdapter("CHOICE_PAYMENT_METHOD", R.layout.label_item, invalidMessage)
                                paymentMethodSpinnerFragment?.updateUIForSelectedItem(itemInvalid)
                            },
                            DialogInterface.OnClickListener { dialogInterface, i ->
                                deleteAccount(firstPaymentAccount.token)
                                AddCreditCardActivity.startActivityForResult(activity, false, null)
                            }
                        )
                    }
                } else if (!isFirstAccountAvailableForFirstSelection) {
                    val invalidMessage: String = getString(R.string.account_invalid)
                    val itemInvalid = ItemAdapter("CHOICE_PAYMENT_METHOD", R.layout.label_item, invalidMessage)
                    paymentMethodSpinnerFragment?.updateUIForSelectedItem(itemInvalid)
                }
            }
        }
    }

    /**
     * True only for the MustVerificate status under the current promotion's settings; a null
     * account gives false.
     */
    private fun mustVerificate(account: Account?): Boolean {
        val promotion = this.promotion
        return account?.validStatusBy(promotion?.availablePaymentMethodsSettings) is Account
            .ValidStatus.MustVerificate
    }

    /**
     * Attaches the empty-choice validators used later by validate and validateBank.
     */
    fun setupFieldValidators() {
        paymentMethodSpinnerFragment?.setupFieldValidators(R.string.account_invalid)
        getInstallmentsSpinner()?.addValidator(Tools.getNotEmptyValidator(getString(R.string.installments)))
        dynamicFieldBank?.setupFieldValidators(R.string.empty_bank_error)
    }

    /**
     * Fills the installments spinner with the choices "1" to "36"; it is skipped when the fragment
     * has no activity.
     */
    private fun setInstallments() {
        val values = ArrayList<String>()
        (1..36).mapTo(values) { it.toString() }
        activity?.let {
            val spinnerArrayAdapter: ArrayAdapter<String> = ArrayAdapter(it, android.R.layout.simple_list_item_1, values)
            getInstallmentsSpinner()?.setAdapter(spinnerArrayAdapter)
            spinnerArrayAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns the saved selection, not just the shown one, so placeholders and the add-card item
     * give null.
     */
    fun getSelectedAccount(): Account? = this.paymentMethodSpinnerFragment?.savedSelectItem?.value as? Account

    private fun getSelectedInstallments(): String = getInstallmentsSpinner()?.text.toString()

    /**
     * Checks the payment spinner, the installments spinner when visible and the bank spinner when
     * the PSE container is visible. On any failure it shows the error message and reopens the
     * payment dropdown.
     */
    fun validate(): Boolean {
        val validators: ArrayList<Boolean> = arrayListOf(
            paymentMethodSpinnerFragment?.validate() == true,
            getInstallmentsSpinner()?.isShown == false || getInstallmentsSpinner()?.validate() == true
        )
        if (getDynamicFieldContainer()?.visibility == View.VISIBLE) {
            if (dynamicFieldBank?.savedSelectItem?.id == "null" || dynamicFieldBank?.savedSelectItem == null) {
                getBankErrorMsg()?.visibility = View.VISIBLE
                validators.add(false)
            } else {
                getBankErrorMsg()?.visibility = View.GONE
                validators.add(true)
            }
        }

        val isSpinnersValid = !validators.contains(false)
        if (isSpinnersValid) {
            getPaymentMethodErrorMsg()?.visibility = View.GONE
        } else {
            getPaymentMethodErrorMsg()?.visibility = View.VISIBLE
            paymentMethodSpinnerFragment?.showDropDown()
        }

        return isSpinnersValid
    }

    /**
     * Same checks as validate, but it leaves the payment method error and dropdown alone, and a
     * null spinner result counts as valid because only false entries fail.
     */
    fun validateBank(): Boolean {
        val validators: ArrayList<Boolean?> = arrayListOf(
            paymentMethodSpinnerFragment?.validate(),
            getInstallmentsSpinner()?.isShown == false || getInstallmentsSpinner()?.validate() == true
        )
        if (getDynamicFieldContainer()?.visibility == View.VISIBLE) {
            // "null" is the id given to the bank hint entry, so leaving the hint selected fails
            // here.
            if (dynamicFieldBank?.savedSelectItem?.id == "null" || dynamicFieldBank?.savedSelectItem == null) {
                getBankErrorMsg()?.visibility = View.VISIBLE
                validators.add(false)
            } else {
                getBankErrorMsg()?.visibility = View.GONE
                validators.add(true)
            }
        }
        return !validators.contains(false)
    }

    fun setSecondPaymentMethods(paymentMethods: List<String>, promotion: Promotion?) {
        secondPaymentMethods = paymentMethods
        setPaymentMethods(promotion)
    }

    fun setPaymentMethods(promotion: Promotion?) {
        this.promotion = promotion
        // Storing first matters: the refreshed accounts are filtered with the promotion set here.
        this.accountsViewModel?.refreshAccountWithoutBalances()
    }

    /**
     * Only visible fields go into the result; hidden ones keep PaymentData's defaults.
     */
    fun getPaymentData(): PaymentData {
        val paymentData = PaymentData()
        if (getPromotionalBalanceSwitch()?.isShown == true) {
            paymentData.useBonifications = getPromotionalBalanceSwitch()?.isChecked ?: false
        }
        if (getInstallmentsSpinner()?.isShown == true) {
            // Reads the installments text as a number; the choices run from 1 to 36.
            paymentData.installments = getSelectedInstallments().toInt()
        }
        if (getDynamicFieldContainer()?.isShown == true) {
            paymentData.personType =
                if ((dynamicFieldPerson?.savedSelectItem?.value as? String)?.uppercase() == "LEGAL") "LEGAL" else "NATURAL"
            // An unselected bank gives an empty code; the hint entry gives "null".
            paymentData.bankCode = dynamicFieldBank?.savedSelectItem?.id ?: ""
            paymentData.nit = requireView().findViewById<TextView>(R.id.edt_nit)?.text?.toString()
        }
        return paymentData
    }

    /**
     * Uses stored accounts, not the last result, filtered by the current promotion; null when none
     * is ready.
     */
    fun getFirstAvailablePaymentAccount(): Account? {
        return this.getAccountsStored().readyForAppearSelectedPaymentAccounts(this.promotion)
            .firstOrNull()
    }

    /**
     * Updates the view that displays the fee message based on the specified [Account].
     *
     * The view is shown if the promotion defines a fee by the account's payment method; otherwise, it is hidden.
     *
     * @param account The [Account] whose payment method is evaluated for fee visibility.
     */
    private fun refreshFee(account: Account?) {
        val billPaymentFeeView = this.getBillPaymentFee()
        billPaymentFeeView?.setVisibleOrGone(
            this.promotion?.isFeeBy(paymentMethodName = account?.paymentMethod) == true
        )
    }

    /**
     * Installments show only for a credit card account and only while at least one stored account
     * is ready to show.
     */
    private fun refreshInstallments(account: Account?) {
        val showInstallments = account?.isCreditCardAccount() == true && this.getFirstAvailablePaymentAccount() != null

        this.getInstallmentsSpinner()?.setVisibleOrGone(showInstallments)

        if (showInstallments) {
            EventsTracker.trackUserSelectsCreditCardMethod(this.activity?.applicationContext)
        }
    }

    /**
     * True when the promotion's setting for the account's payment method allows bonifications and
     * a stored account is ready; a missing promotion or setting gives false.
     */
    private fun isAllowedToPayWithBonifications(account: Account?) = this.promotion
        ?.paymentMethods?.settingBy(account?.paymentMethod)?.allowsBonificationUse ?: false &&
        this.getFirstAvailablePaymentAccount() != null

    private fun refreshPromo(account: Account?) {
        val showPromo = isAllowedToPayWithBonifications(account)

        this.getPromoToggleContainer()?.setVisibleOrGone(showPromo)

        if (showPromo) {
            EventsTracker.trackUserSelectsBonification(this.activity?.applicationContext)
        }
    }

    /**
     * The bank and person fields show only for a PSE account while a stored account is ready.
     */
    private fun refreshPSE(account: Account?) {
        val showPSE = account?.isPSE() == true && this.getFirstAvailablePaymentAccount() != null

        this.getDynamicFieldContainer()?.setVisibleOrGone(showPSE)

        if (showPSE) {
            EventsTracker.trackUserSelectsPSEMethod(this.activity?.applicationContext)
        }
    }

    /**
     * Non-Account values, such as placeholders, give a null account, which hides installments,
     * promo and PSE fields.
     */
    private fun onSavedSelectedValue(itemAdapter: ItemAdapter?) {
        val account = if (itemAdapter?.value is Account) {
            itemAdapter.value as? Account
        } else {
            null
        }

        // This event fires on every saved selection.
        EventsTracker.track(context, "click_generate_otp",
            "click", "payment_method")

        refreshFee(account)
        refreshInstallments(account)
        refreshPromo(account)
        refreshPSE(account)
        this.paymentMethodFragmentListener?.invoke()
    }

    /**
     * The add-card item opens the add-card screen instead of the list; the boolean passed tells
     * that screen whether this fragment sits inside a transfer, static QR or mini-app payment
     * parent.
     */
    private fun onSelectPlaceViewHolder(itemAdapter: ItemAdapter?) {
        if (itemAdapter?.id == "ADD_NEW_CREDIT_CARD") {
            if (activity != null) {
                EventsTracker.trackLeadAddsPaymentMethod(activity?.applicationContext)
                val credCardFragment = parentFragment is TransferPeerToPeerFragment ||
                    parentFragment is StaticQrDetailsFragment ||
                    parentFragment is MiniappPaymentFragment
                AddCreditCardActivity.startActivityForResult(activity, credCardFragment, null)
            }
            return
        }

        this.paymentMethodSpinnerFragment?.showDropDown()
    }

    /**
     * Handles a list pick; a null argument does nothing.
     */
    fun onItemFromListSelected(itemAdapter: ItemAdapter?) {
        if (itemAdapter != null) {
            if (itemAdapter.id == "ADD_NEW_CREDIT_CARD") {
                val credCardFragment = parentFragment is TransferPeerToPeerFragment ||
                    parentFragment is StaticQrDetailsFragment ||
                    parentFragment is MiniappPaymentFragment
                AddCreditCardActivity.startActivityForResult(activity, credCardFragment, null)
                return
            }
            val account = if (itemAdapter.value is Account) {
                itemAdapter.value as? Account
            } else {
                null
            }
            getPaymentMethodErrorMsg()?.visibility = View.GONE
            // A value that is not an Account matches no branch, so nothing is selected beyond
            // hiding the error message.
            when (account?.validStatusBy(promotion?.availablePaymentMethodsSettings)) {
                is Account.ValidStatus.Valid -> {
                    makeSpinnerFragmentSelection(itemAdapter)
                }
                is Account.ValidStatus.NotSettings,
                is Account.ValidStatus.HasExpired,
                is Account.ValidStatus.CanNotVerificate -> {
                    val invalidMessage: String = getString(R.string.account_invalid)
                    // Invalid accounts are replaced by a placeholder, so getSelectedAccount
                    // returns null for them.
                    makeSpinnerFragmentSelection(ItemAdapter("CHOICE_PAYMENT_METHOD", R.layout.label_item, invalidMessage))
                }
                is Account.ValidStatus.MustVerificate -> {
                    // Nothing is saved here; the account is selected on the refresh after
                    // verification.
                    startValidationFlow(account)
                }
                null -> {}
            }
        }
    }

    /**
     * Shows the item first and then saves it; saving is what triggers onSavedSelectedValue.
     */
    private fun makeSpinnerFragmentSelection(itemAdapter: ItemAdapter) {
        paymentMethodSpinnerFragment?.updateUIForSelectedItem(itemAdapter)
        paymentMethodSpinnerFragment?.saveSelectedItem(itemAdapter)
    }

    private fun startValidationFlow(account: Account?) {
        activity?.let { if (account != null) CcValidationActivity.start(it, account) }
        // Recorded even when there is no activity to start from.
        accountTokenToVerify = account?.token
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a saved Account is persisted; placeholders leave the bundle unchanged.
        getSelectedAccount()?.let {
            outState.putString(PAYMENT_METHOD_TOKEN, it.token)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled result still refreshes balances, then stops.
        if (resultCode == Activity.RESULT_CANCELED) {
            accountsViewModel?.refreshAccountBalances()
            return
        }
        if (resultCode != Activity.RESULT_OK) return

        // Only request code 3 reads a new card from the "CREDIT_CARD_ADDED" extra; a missing card
        // shows a failure snack and stops.
        if (requestCode == 3) {
            val accountAdded = data?.getSerializableExtra("CREDIT_CARD_ADDED") as? Account

            if (accountAdded == null) {
                walletAppCompatActivity?.let {
                    ShowMessageJalrevel.snack(it, getString(R.string.msg_cc_added_failure))
                }
                return
            }

            val accountFranchiseAndNumber = accountAdded.franchiseAndNumber
            activity?.apply {
                EventsTracker.trackLeadAddsPaymentMethodSuccessfully(applicationContext, accountAdded.displayName)
                ShowMessageJalrevel.snack(this, getString(R.string.msg_cc_added, accountFranchiseAndNumber))
            }

            // Makes the next refresh select the new card through the selectedAccountToken branch.
            selectedAccountToken = accountAdded.token
            activity?.applicationContext?.apply {
                EventsTracker.trackLeadAddsCardSuccessfully(this)
            }
        }

        // Results whose data URI belongs to the contacts provider skip the refresh.
        if (data?.data?.authority == ContactsContract.Contacts.CONTENT_URI.authority) return

        // Triggers a new account result, which re-runs refreshAccountsWithResponse.
        accountsViewModel?.refreshAccountBalances()
        getPaymentMethodErrorMsg()?.visibility = View.GONE
    }

    /**
     * Sends the delete request asynchronously; both callbacks are empty, so the outcome does not
     * change this screen.
     */
    private fun deleteAccount(accountToken: String?) {
        WalletApplication.getApi().deleteAccount(accountToken)
            .enqueue(object : Callback<Resource<Accounts>> {
                override fun onResponse(call: Call<Resource<Accounts>>, response: Response<Resource<Accounts>>) {
                }

                override fun onFailure(call: Call<Resource<Accounts>>, t: Throwable) {
                }
            })
    }
}
