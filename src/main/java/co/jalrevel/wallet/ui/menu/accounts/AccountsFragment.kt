/*
 * Shows the user's payment accounts as a list split into sections with headers, followed by
 * options to add new account types, and sends taps to validation, deletion or creation screens.
 * Accounts come from UserStorage when the fragment is created or resumed, and from the view
 * model's accountResponse after onStart calls refreshAccountBalances. Each batch goes through
 * updateAccounts, which builds PaymentAccount rows, then updateListAccounts, which splits
 * principal from other rows, then requestLayoutInAvailableAccounts, which adds headers and gives
 * the list to the adapter. accountSelected, limitCreatablesTo and bonusBalance are shared between
 * the click handlers, the list builders and the observers.
 */
package co.jalrevel.wallet.ui.menu.accounts

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.Accounts
import co.jalrevel.wallet.entities.PaymentAccount
import co.jalrevel.wallet.entities.TypeAccount
import co.jalrevel.wallet.extentions.filterVisibleAccountsByFlag
import co.jalrevel.wallet.extentions.listHasFIC
import co.jalrevel.wallet.ui.authenticate.userIntention.AccountAdvantagesActivity
import co.jalrevel.wallet.ui.authenticate.userIntention.AccountCoopcentralAdvantagesActivity
import co.jalrevel.wallet.ui.ccValidation.CcValidationActivity
import co.jalrevel.wallet.ui.menu.optionsPyosList.source.TransferSource
import co.jalrevel.wallet.util.AccountUtils
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel
import co.jalrevel.wallet.util.view.HeaderItemDecoration
import co.jalrevel.wallet.util.view.ListAccountsAdapter
import co.jalrevel.wallet.util.view.OnItemClickListener
import co.jalrevel.wallet.util.view.ShowMessageJalrevel
import co.jalrevel.wallet.util.view.JalrevelAlertDialog
import kotlinx.android.synthetic.main.fragment_accounts.*

/**
 * A simple [Fragment] subclass.
 */
class AccountsFragment : FragmentWallet(), PopupMenu.OnMenuItemClickListener {
    // Token of an account to open automatically once the list is shown; read from arguments in
    // onResume, and removed from arguments after its row has been clicked.
    private var selectAccountOnAppear: String? = null
    private var accountsViewModel: AccountsViewModel? = null
    // Last row the user tapped; the popup menu, deleteAccount and the card buttons all act on this
    // instead of searching the list again.
    private var accountSelected: Account? = null
    private var mAccountsAdapter: ListAccountsAdapter? = null
    // Promotional balance as text, taken from a successful response; while it is non-null, every
    // rebuild puts a promotional row at the top.
    private var bonusBalance: String? = null
    // Payment method names the user may create; null or empty means every type is allowed (see
    // canAdd).
    private var limitCreatablesTo: ArrayList<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_accounts, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    // The home arrow opens the account screen, but the method still returns super's result, so
    // this code does not mark the event as consumed.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            baseActivity.showMyAccount(null)
        }
        return super.onOptionsItemSelected(item)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loader stays visible until observerAccount hides it after a response of any status.
        loader?.visibility = View.VISIBLE
        setAdapters()
        activity?.setTitle(title)
        EventsTracker.screen(requireContext(), "screen_pm")

        // The root view must be focusable and focused to receive key events; the listener calls
        // showMyAccount once, on the release of BACK, and returns true only for BACK, so other keys
        // keep propagating.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                baseActivity.showMyAccount(null)
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onResume() {
        super.onResume()
        // Arguments are read again on every resume, so a token removed by selectAccountOnAppear is
        // not used a second time.
        limitCreatablesTo = arguments?.getStringArrayList(LIMIT_CREATABLES_TO)
        selectAccountOnAppear = arguments?.getString(SELECT_ACCOUNT_ON_APPEAR_TOKEN)
        baseActivity.hideTab()
        baseActivity.focusOnMyAccount()
        baseActivity.addHomeUpButton()
        // With no cached accounts the list is built from an empty list, so only the allowed add
        // options can appear.
        updateAccounts(UserStorage.getAccounts() ?: ArrayList())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Get viewModel
        accountsViewModel = ViewModelProviders.of(this).get(AccountsViewModel::class.java)

        // Both observers are bound to the fragment's lifecycle and stop receiving updates once it
        // is destroyed.
        accountsViewModel?.accountResponse?.observe(this, observerAccount)
        accountsViewModel?.deletedAccount?.observe(this, deletedAccountObserver)

        // This first pass runs before onResume has read limitCreatablesTo, so on a first creation
        // canAdd treats every type as allowed; onResume then rebuilds with the limits applied.
        UserStorage.getAccounts()?.let {
            updateAccounts(it)
        }

    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment becomes visible; the new data arrives through
        // observerAccount.
        accountsViewModel?.refreshAccountBalances()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results are ignored, whatever their request code.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            // Reads the Account from the CREDIT_CARD_ADDED extra; if it is missing, a failure
            // snackbar is shown and nothing else happens.
            3 -> {
                activity?.let {
                    val newAccount = data?.getSerializableExtra("CREDIT_CARD_ADDED") as Account?
                    if (newAccount == null) {
                        ShowMessageJalrevel.snack(main as Activity, getString(R.string.msg_cc_added_failure))
                        return
                    }
                    val name = newAccount.franchiseAndNumber
                    ShowMessageJalrevel.snack(main as Activity, getString(R.string.msg_cc_added, name))

                    // The validation screen opens only for a card whose status is not "verified"
                    // and which carries validationInfo.
                    if (newAccount.status == "verified") return

                    if (newAccount.validationInfo == null) return

                    CcValidationActivity.start(it, newAccount)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shows the tab bar again, since onResume hid it.
        baseActivity.showTab()
    }

    // Returns true only for the validate and delete items, so other menu ids fall through to the
    // default handling.
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.cc_action_validate -> {
                EventsTracker.track(requireContext(), "click_pm_validate")
                accountSelected?.let {
                    CcValidationActivity.start(requireActivity() as Activity, it)
                }
                return true
            }
            R.id.cc_action_delete -> {
                EventsTracker.track(requireContext(), "click_pm_delete")
                deleteAccount(accountSelected)
                return true
            }
        }
        return false
    }

    // Deletes only after the user confirms in a dialog. The guard checks accountSelected, while
    // the token that is sent comes from the account argument.
    fun deleteAccount(account: Account?) {
        if (accountSelected == null) return
        LogJalreVel.d(TAG, "remove account: ${account?.token}")

        val dialogBuilder = AlertDialogJalrevel.Builder(requireActivity())
                .setTitle(R.string.delete_account_title)
                .setMessage(getString(R.string.content_delete_account))
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.accept) { _, _ ->
                    loader?.visibility = View.VISIBLE
                    // Deletion and refresh are both requested; the results come back through
                    // deletedAccountObserver and observerAccount, and the latter hides the loader.
                    accountsViewModel?.deleteAccount(account?.token)
                    accountsViewModel?.refreshAccountBalances()
                }.create()
        dialogBuilder?.show()
    }

    // Deletes without asking; used when the user chooses to replace an expired card.
    fun deleteExpiredAccount(account: Account?) {
        loader?.visibility = View.VISIBLE
        accountsViewModel?.deleteAccount(account?.token)
        accountsViewModel?.refreshAccountBalances()
    }

    private fun setAdapters() {
        rv_accounts?.visibility = View.VISIBLE

        // A grid with a span count of 1 lays the rows out as a single column.
        val mLayoutManager: RecyclerView.LayoutManager = GridLayoutManager(activity, 1)
        rv_accounts?.layoutManager = mLayoutManager

        mAccountsAdapter = ListAccountsAdapter()
        mAccountsAdapter?.setOnItemClickListener(onItemClickListener)
        rv_accounts?.adapter = mAccountsAdapter
        // The decoration gets a lambda that tells it which positions are headers, based on the
        // adapter's current list.
        rv_accounts?.addItemDecoration(HeaderItemDecoration(rv_accounts, isHeader()))
    }

    // Receives taps on account rows and on add-option rows from ListAccountsAdapter.
    private val onItemClickListener = object : OnItemClickListener<Account> {
        override fun onItemSelected(item: Account, view: View?) {
            LogJalreVel.d(TAG, "OnItemClickListener => onItemSelected: $item")
            accountSelected = item

            // Only credit card rows react, and the tapped view's id decides the action; a tap
            // anywhere else only updates accountSelected.
            if (item.paymentMethod == "CreditCard") {

                when (view?.id) {
                    R.id.expired_card_button,
                    R.id.expired_card_label -> {
                        // An expired card is deleted first, then the add-card screen opens with
                        // the same creation limits.
                        deleteExpiredAccount(accountSelected)
                        AddCreditCardActivity.startActivityForResult(activity, false, limitCreatablesTo)
                    }
                    R.id.validate_card_button,
                    R.id.validate_card_label -> {
                        accountSelected?.let {
                            CcValidationActivity.start(requireActivity(), it)
                        }
                    }
                    R.id.delete_card_button -> {
                        deleteAccount(accountSelected)
                    }
                }
            }
        }

        // Each option logs its click and then opens its own creation flow; any other TypeAccount
        // falls back to the add-card screen.
        override fun onActionSelected(action: TypeAccount) {
            LogJalreVel.d(TAG, "OnItemClickListener => onActionSelected: $action")

            when (action) {
                TypeAccount.Fic -> {
                    activity?.let { act ->
                        val context = act.applicationContext
                        EventsTracker.trackUserClicksBtn(context, "go_to_create_fic", "accounts_fragment")
                    }
                    goToAccountAdvantagesActivity(limitCreatablesTo)
                }
                TypeAccount.Coopcentral -> {
                    activity?.let { act ->
                        val context = act.applicationContext
                        EventsTracker.trackUserClicksBtn(context, "go_to_create_coopcentral", "accounts_fragment")
                    }
                    goToAccountCoopcentral(limitCreatablesTo)
                }
                TypeAccount.Credit -> {
                    activity?.let { act ->
                        val context = act.applicationContext
                        EventsTracker.trackUserClicksBtn(context, "go_to_add_card", "accounts_fragment")
                    }
                    AddCreditCardActivity.startActivityForResult(activity, true, limitCreatablesTo)
                }
                else -> {
                    AddCreditCardActivity.startActivityForResult(activity, true, limitCreatablesTo)
                }
            }
        }
    }

    // Waits 200 ms so the adapter has its rows, then finds the first PaymentAccount whose account
    // token matches; header rows map to null and never match. Example: for [header, A, B] and B's
    // token, the index is 2. The code scrolls row 2 into view with an offset, then clicks its
    // holder on the next frame. If that holder is not an AccountCardViewHolder, no click happens,
    // but the token is still removed from arguments.
    fun selectAccountOnAppear(token: String?) {
        rv_accounts?.postDelayed({
            token?.let {
                mAccountsAdapter?.accounts?.map {
                    when (it) {
                        is PaymentAccount -> it.account
                        else -> null
                    }
                }?.withIndex()?.firstOrNull {
                    it.value?.token == token
                }?.let {
                    // Converts 50 dp to pixels for the current screen density, for example 150 px
                    // at a density of 3.0.
                    val offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50F, resources.displayMetrics).toInt()
                    (rv_accounts?.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(it.index, offset)
                    rv_accounts.post {
                        val holder: AccountCardViewHolder? = rv_accounts.findViewHolderForLayoutPosition(it.index) as? AccountCardViewHolder
                        holder?.itemView?.callOnClick()

                        // Clear the token so the account is selected only once
                        arguments?.putString(SELECT_ACCOUNT_ON_APPEAR_TOKEN, null)
                    }
                }
            }
        }, 200)
    }

    // The lambda reads the adapter each time it is called, so it follows later setAccounts calls.
    private fun isHeader(): (position: Int) -> Boolean {
        return { position -> (rv_accounts.adapter as ListAccountsAdapter).accounts[position].isHeader }
    }

    // Builds [header(true), principal rows..., header(false), other rows...]; a section with no
    // rows gets no header. Example: two accounts plus the Credit option give [available header, A,
    // B, add header, Credit].
    private fun requestLayoutInAvailableAccounts(accountsPrincipal: List<PaymentAccount>,
                                                 paymentAccountsAvailable: List<PaymentAccount>) {
        val datas: ArrayList<AccountsSection> = ArrayList()

        if (accountsPrincipal.isNotEmpty()) {
            datas.add(AccountsHeader(getString(R.string.payment_methods_available), true))
            accountsPrincipal.map { paymentAccount -> datas.add(paymentAccount) }
        }

        if (paymentAccountsAvailable.isNotEmpty()) {
            datas.add(AccountsHeader(getString(R.string.payment_methods_add), false))
            paymentAccountsAvailable.map { paymentAccount -> datas.add(paymentAccount) }
        }

        // Update the adapter with the sectioned list.
        mAccountsAdapter?.setAccounts(datas)

    }

    private fun updateListAccounts(paymentAccounts: List<PaymentAccount>) {
        // An empty input leaves the adapter's current list as it is.
        if (paymentAccounts.isEmpty()) return

        val paymentAccountsAvailable = paymentAccounts.filter { it.isPrincipal }.toList()
        val otherPaymentAccountsAvailableAccounts = paymentAccounts
                .filter { !it.isPrincipal }.toList()

        // then request built final layout dataset.
        requestLayoutInAvailableAccounts(paymentAccountsAvailable, otherPaymentAccountsAvailableAccounts)
    }

    // Exact string match against the limits; for example ["CreditCard"] allows only the card
    // option, and null or empty allows all.
    private fun canAdd(paymentMethod: String): Boolean {
        if (limitCreatablesTo == null || limitCreatablesTo?.isEmpty() == true) return true

        return limitCreatablesTo?.contains(paymentMethod) == true
    }

    private fun updateAccounts(paymentAccounts: List<Account>) {
        // Cast to MutableList so the promotional row can be inserted at index 0.
        val accounts = paymentAccounts.filterVisibleAccountsByFlag() as MutableList<Account>
        val paymentAccountsList: MutableList<PaymentAccount> = ArrayList()

        if (bonusBalance != null) {
            val bonificationsDetailsAccount = Account()
            bonusBalance?.let { bonificationsDetailsAccount.balance = it.toDouble() }
            bonificationsDetailsAccount.paymentMethod = "BonificationsDetails"
            bonificationsDetailsAccount.name = getString(R.string.jalrevel_promotional_balance)
            accounts.add(0, bonificationsDetailsAccount)
        }

        // Add the user's accounts as principal accounts.
        accounts.map { paymentAccountsList.add(PaymentAccount("", true, it)) }

        // Add Card Item LayoutTypes.
        // Offer creating a FIC account when the user has none.
        if (AccountUtils.userHasIdentificationNumber() && !UserStorage.getUserHasFIC() &&
                AccountUtils.userHasValidIdForAccount() && SystemStorage.getFeatureFlagByName("mobileEnableAyvFic")
                && canAdd("FIC-AccionesYValores") && !listHasFIC(paymentAccounts)) {
            paymentAccountsList.add(PaymentAccount("", false, null, TypeAccount.Fic))
        }

        // This flag only triggers an analytics event; the Coopcentral offer below depends on
        // canCreateTDeposit.
        if (!SystemStorage.getFeatureFlagByName("mobileCoopcentralAccountCreationEnabled")) {
            activity?.let { act ->
                val context = act.applicationContext
                EventsTracker.trackAppHasCoopcentralFlagFalse(context)
            }
        }
        // Offers Coopcentral creation only when no shown account has that payment method;
        // otherwise it records in UserStorage that the user already has one.
        if (TransferSource().canCreateTDeposit()) {
            if (canAdd(COOPCENTRAL)) {
                val coopcentralAccount = accounts.filter { it.paymentMethod == COOPCENTRAL }

                if (coopcentralAccount.isEmpty()) {
                    paymentAccountsList.add(PaymentAccount("", false, null, TypeAccount.Coopcentral))
                    activity?.let { act ->
                        val context = act.applicationContext
                        EventsTracker.trackLeadSeesCoopcentralAccountOption(context)
                    }
                } else {
                    UserStorage.setUserHasCOOPCENTRAL(true)
                    activity?.let { act ->
                        val context = act.applicationContext
                        EventsTracker.trackAppUpdatesCoopcentralAccountAvailability(context, true)
                    }
                }
            }
        }

        // Added last, so the card option always ends the add section when it is allowed.
        if (canAdd("CreditCard")) {
            // Add the credit card option.
            paymentAccountsList.add(PaymentAccount("", false, null, TypeAccount.Credit))
        }

        // Split into principal and available accounts and show them.
        updateListAccounts(paymentAccountsList)
    }

    // On SUCCESS it stores the bonus, rebuilds the list, schedules the automatic selection and may
    // show the expired-card dialog. The three error statuses each go to their own handler. The
    // loader is hidden after every status, including a null resource.
    private val observerAccount = object : Observer<Resource<out Accounts?>?> {
        override fun onChanged(t: Resource<out Accounts?>?) {

            when (t?.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    // The bonus is stored only when its integer value is above zero; a zero
                    // balance leaves any earlier value in place. updateAccounts below runs after
                    // this, so the promotional row appears in the same pass.
                    if (t.data?.bonificationsDetails?.totalBalance?.toInt() ?: 0 > 0) {
                        bonusBalance = t.data?.bonificationsDetails?.totalBalance
                    }

                    // Update accounts ui.
                    t.data?.paymentAccounts?.let {
                        updateAccounts(it)
                        selectAccountOnAppear(this@AccountsFragment.selectAccountOnAppear)

                        // Picks the first expired card, but only while the fragment is attached
                        // and the dialog has never been shown; the flag is set before the dialog
                        // opens, so it appears at most once.
                        val creditCard = it.firstOrNull {
                            activity != null &&
                                    it.hasExpired &&
                                    !UserStorage.getExpiredDialogShown()
                        }
                        creditCard?.let {
                            UserStorage.setExpiredDialogShown(true)
                            // Confirming the dialog deletes the expired card and opens the
                            // add-card screen with the current limits.
                            JalrevelAlertDialog().showExpiredCardDialog(
                                    it.dataCC[0], requireActivity(), null, DialogInterface.OnClickListener { _, _ ->
                                deleteExpiredAccount(creditCard)
                                AddCreditCardActivity.startActivityForResult(activity, false, limitCreatablesTo)
                            })
                        }
                    }
                }
                ResourceStatus.APPLICATION_ERROR -> {
                    t.status?.let { showError(it) }
                }
                ResourceStatus.SERVER_ERROR -> {
                    showRestartAppActivity()
                }
                ResourceStatus.NETWORK_ERROR -> {
                    t.error?.let { showResponseError(it) }
                }
                else -> {}
            }

            loader?.visibility = View.INVISIBLE
        }
    }

    // Only credit card deletions show a snackbar with the card's franchise and number; a null
    // result or any other method is handled silently.
    private val deletedAccountObserver = Observer<Account?> {
        context?.let { context ->
            it?.let {
                when (it.paymentMethod) {
                    "CreditCard" -> {
                        EventsTracker.track(context, "api_pm_cc_deleted")
                        val isDeletedSms = it.franchiseAndNumber
                        ShowMessageJalrevel.snack(main as Activity, getString(R.string.ms_cc_deleted, isDeletedSms))
                    }
                }
            }
        }
    }

    // Opens the FIC advantages screen with the limits passed on, then marks in UserStorage that
    // the flow started from the payment methods list.
    private fun goToAccountAdvantagesActivity(filters: ArrayList<String>?) {
        AccountAdvantagesActivity.startAccountAdvantagesActivity(requireActivity(), "FIC", null, filters)
        UserStorage.setUserStartFlowFromPaymentMethod()
    }

    // The flag is set before starting the screen, so it is already stored when the next screen
    // opens.
    private fun goToAccountCoopcentral(filters: ArrayList<String>?) {
        UserStorage.setUserStartFlowCoopCentralFromPaymentMethod(true)
        startActivity(Intent(this.requireActivity(), AccountCoopcentralAdvantagesActivity::class.java).apply {
            putExtra(LIMIT_CREATABLES_TO, filters)
        })
    }

    // Keys shared with callers that build this fragment's arguments or the intents of the screens
    // it starts.
    companion object {
        @JvmField
        val TAG: String = AccountsFragment::class.java.simpleName
        val LIMIT_CREATABLES_TO = "limitCreatablesTo"
        val COOPCENTRAL = "Coopcentral"
        val SELECT_ACCOUNT_ON_APPEAR_TOKEN = "selectAccountOnAppearToken"

        /**
         * Read the limits list from either an Intent or a Bundle, using the same key.
         */
        fun getLimits(intent: Intent): ArrayList<String>? = intent.getStringArrayListExtra(LIMIT_CREATABLES_TO)
        fun getLimits(bundle: Bundle): ArrayList<String>? = bundle.getStringArrayList(LIMIT_CREATABLES_TO)
    }
}
