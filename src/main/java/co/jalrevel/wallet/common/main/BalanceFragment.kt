/*
 * Shows the user's total balance, with a mask toggle, above a horizontal row of quick-access
 * promotions. getBalances asks AccountsViewModel to refresh and shows a loader. When the refresh
 * succeeds, balancesObserver records in UserStorage whether a Coopcentral account exists and calls
 * setBalances. setBalances sums what BalanceFragmentViewModel emits and writes it into the balance
 * text. setPromotions fills the promotion row, and tapping a promotion passes through
 * PaymentMethodAlert before any navigation. onCreate must run before getBalances or setBalances,
 * because it assigns the lateinit view models they use.
 */
package co.jalrevel.wallet.common.main

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.common.PaymentMethodAlert
import co.jalrevel.wallet.databinding.FragmentBalanceBinding
import co.jalrevel.wallet.entities.Accounts
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.PyosSourceResponse
import co.jalrevel.wallet.extentions.filterP2PAndQRPaymentInListPromotion
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.ui.menu.accounts.AccountsFragment
import co.jalrevel.wallet.ui.menu.accounts.AccountsViewModel
import co.jalrevel.wallet.ui.products.PyosAdapter
import co.jalrevel.wallet.ui.products.PyosItem
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import kotlin.jvm.JvmStatic

/**
 * A fragment class to check the data regard the balance of the user
 * */
class BalanceFragment : FragmentWallet() {
    private var _binding: FragmentBalanceBinding? = null
    /**
     * Requires onCreateView to have set _binding first, since the getter unwraps it with !!.
     */
    val binding get() = _binding!!

    private val pyosAdapter: PyosAdapter by lazy {
        // Pyos and PyosQuickAccess items both lead to onSelectedPyos; Section headers are not
        // clickable targets and simply return.
        PyosAdapter { presentation ->
            when (presentation) {
                is PyosItem.Pyos -> onSelectedPyos(presentation.value.pyos)
                is PyosItem.Section -> return@PyosAdapter
                is PyosItem.PyosQuickAccess -> onSelectedPyos(presentation.value.pyos)
            }
        }
    }
    private fun onSelectedPyos(pyos: Promotion) {
        validatePaymentMethod(pyos)
    }

    /**
     * Builds a PaymentMethodAlert with two callbacks and lets evaluate choose which one runs.
     * accountNeeded sends the user to AccountsFragment, and haveAccount opens the promotion
     * detail.
     */
    private fun validatePaymentMethod(pyos: Promotion) {
        val validation = PaymentMethodAlert(accountNeeded = { dialog, limitCreatableTo ->
            // Navigate to Accounts with the limitCreatableTo arguments.
            val destination = AccountsFragment()
            val bundle = Bundle().apply {
                putStringArrayList(
                    AccountsFragment.LIMIT_CREATABLES_TO, limitCreatableTo
                )
                // Passing a null token means no account is preselected when AccountsFragment
                // appears.
                putString(AccountsFragment.SELECT_ACCOUNT_ON_APPEAR_TOKEN, null)
            }
            destination.arguments = bundle
            // set toolbar title before load nav destination, only if fragment is not visible.
            if (!destination.isVisible) {
                // A freshly constructed fragment is not yet added, so isVisible is false here and
                // the title is always set before showFragment.
                destination.title = getString(R.string.nav_accounts)
            }
            showFragment(destination, AccountsFragment.TAG, true, false)
            EventsTracker.trackLeadSeeNoPaymentMethodAlert(requireContext(), "no_accounts")
        }, haveAccount = {
            // track analytics leads pyos
            EventsTracker.trackLeadClicksPyos(requireContext(), pyos)
            val activity = requireActivity()
            // launch detail promotion
            PromotionDetailActivity.start(
                activity as MainActivity, pyos.token, "", null, null
            )
        })
        validation.evaluate(requireActivity(), pyos)
    }

    /**
     * call accounts to get current balances
     * */
    fun getBalances() {
        // The refresh is requested before observing, and the loader stays up until
        // balancesObserver receives a response. Reading viewLifecycleOwner requires the fragment's
        // view to exist, so this can only run after onCreateView.
        accountsViewModel.refreshAccountBalances()
        walletAppCompatActivity?.showLoaderWallet(R.string.loading)
        accountsViewModel.accountResponse.observe(viewLifecycleOwner, balancesObserver)
    }

    private val balancesObserver = Observer<Resource<Accounts>> { response ->
        walletAppCompatActivity?.dismissLoaderWallet()
        val resourceStatus = response.resourceStatus
        if (resourceStatus === ResourceStatus.SUCCESS) {
            // The account scan runs only until the flag has been stored once. Its precondition is
            // that a successful response carries a non-null paymentAccounts list. Any account
            // whose paymentMethod is exactly "Coopcentral" sets the flag.
            if (!UserStorage.getCoopcentralAccountFound() && response.data != null) {
                for (account in response.data!!.paymentAccounts!!) {
                    if (account.paymentMethod == "Coopcentral") UserStorage.setCoopcentralAccountFound(
                        true
                    )
                }
            }
            setBalances()
        }
    }

    /**
     * Default balance names, written to UserStorage by setBalances on the first session only.
     * After that, the stored list is what gets organized.
     */
    private val balancesAccounts = arrayListOf(
        "Daviplata",
        "CreditCard",
        "ClaroPay",
        "FIC-AccionesYValores",
        "Coopcentral",
        "BonificationsDetails",
        "pending_verification",
        "verified",
        "banned",
        "VISA",
        "AMEX",
        "MASTERCARD",
        "Saldo Promocional",
        "DINERS",
        "PSE",
        "Reembolso PSE",
        "NATURAL",
        "LEGAL",
        "Claro Pay",
        "jalrevel",
        "Puntos-Colombia"
    )

    private lateinit var mainActivityViewModel: MainActivityViewModel
    /**
     * Both flags start false, so the first tap on the eye icon takes the show branch. After that,
     * taps alternate between masking and showing.
     */
    private var isShowBalance = false
    private var isBalanceMasked = false
    private lateinit var balanceFragmentViewModel: BalanceFragmentViewModel
    /**
     * Holds the two formatted parts of the total that fill balance_fragment_value. It stays empty
     * until the first non-empty balances emission.
     */
    private var formattedBalances: ArrayList<String> = arrayListOf()

    private fun setBalances() {
        // While getFirstSession is false, the default list replaces the stored one and the flag is
        // set, so the seeding happens once.
        var nonEmptyBalances =
            UserStorage.getHomeBalances()
        var totalHomeBalance = 0.0
        if (!UserStorage.getFirstSession()) {
            UserStorage.setFirstSession(true)
            nonEmptyBalances = ArrayList()
            for (balance in balancesAccounts) nonEmptyBalances.add(balance)
            UserStorage.setHomeBalances(nonEmptyBalances)
        }
        // The organized result arrives asynchronously through balances; this method only reacts to
        // emissions.
        balanceFragmentViewModel.organizeBalances(nonEmptyBalances, accountsViewModel)
        // The observer is tied to the fragment's own lifecycle, not the view's, and replaces the
        // previous one on each call to setBalances.
        balanceFragmentViewModel.balances.removeObservers(this)
        balanceFragmentViewModel.balances.observe(this, androidx.lifecycle.Observer { balances ->
            if (!balances.isNullOrEmpty()) {
                // The total is reset on each emission so sums do not accumulate. For example,
                // balances of 1000.0 and 250.5 give 1250.5, which is passed to formattedBalances.
                totalHomeBalance = 0.0
                for (balance in balances) totalHomeBalance = totalHomeBalance + balance.balance
                formattedBalances =
                    balanceFragmentViewModel.formattedBalances(totalHomeBalance)
                // formattedBalances is updated even while masked, so unmasking later shows the
                // latest total. A null or empty emission leaves the previous text unchanged.
                if (!isBalanceMasked) binding.frgBalanceTvBalanceValue.text = HtmlCompat.fromHtml(
                    resources.getString(
                        R.string.balance_fragment_value,
                        formattedBalances[0],
                        formattedBalances[1]
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        })
    }

    fun setPromotions() {
        val promotions = MutableLiveData<List<Promotion>?>()

        // The LiveData is only a local holder for the stored promotions. The !! below requires
        // getPromotions to return a list.
        promotions.value = UserStorage.getPromotions()

        var pyos =
            promotions.value?.filterP2PAndQRPaymentInListPromotion()?.filter { pyos ->
                pyos.categorySlug.contains(
                    "accesos-rapidos"
                )
            }
        val presentationsPyos = PyosSourceResponse(pyos!!, arrayListOf(), arrayListOf())
        pyosAdapter.submitSpecificPromotions(presentationsPyos)
        binding.frgBalanceRvActions.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.frgBalanceRvActions.adapter = pyosAdapter

        // With fewer than three items the row wraps its content. Otherwise it is fixed at 260dp
        // converted to pixels, for example 520px at a display density of 2.0.
        if (binding.frgBalanceRvActions.adapter?.itemCount!! < 3) {
            binding.frgBalanceRvActions.layoutParams.width =
                ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            binding.frgBalanceRvActions.layoutParams.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                260F,
                binding.frgBalanceRvActions.resources.displayMetrics
            ).toInt()
        }
    }

    override fun onCreate(savedBundleInstance: Bundle?) {
        super.onCreate(savedBundleInstance)
        // AccountsViewModel is scoped to this fragment, so getBalances observes the same instance
        // that it refreshes.
        accountsViewModel = ViewModelProvider(this).get(AccountsViewModel::class.java)
        mainActivityViewModel = ViewModelProvider(
            this,
            Injection.mainViewModelFactory()
        )[MainActivityViewModel::class.java]

        // Created directly rather than through a ViewModelProvider, so each onCreate gets a new
        // instance.
        balanceFragmentViewModel = BalanceFragmentViewModel(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBalanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows a zero balance until setBalances delivers the real total.
        binding.frgBalanceTvBalanceValue.text = HtmlCompat.fromHtml(
            resources.getString(
                R.string.balance_fragment_value, Tools.getFormatedCurrency("0"), "0"
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.frgBalanceTvAllMyMoney.setOnClickListener {
            // Requires balances to hold a value, which it only does after BalanceFragmentViewModel
            // has emitted at least once.
            BalancesPopup.create(
                requireContext(), balanceFragmentViewModel.balances.value!!
            ).show()
        }
        binding.frgBalanceIvHideShowBalance.setOnClickListener {
            // Masking shows "$***" with an empty second part, and setting isBalanceMasked stops
            // the balances observer from overwriting the masked text.
            if (isShowBalance) {
                isShowBalance = false
                isBalanceMasked = true
                binding.frgBalanceTvBalanceValue.text = HtmlCompat.fromHtml(
                    resources.getString(
                        R.string.balance_fragment_value, "$***", ""
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                binding.frgBalanceIvHideShowBalance.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.ic_error_icon
                    )
                )
            } else {
                // Until setBalances fills formattedBalances with two entries, the zero balance
                // is shown.
                isShowBalance = true
                isBalanceMasked = false
                // Restores the last formatted total. The getOrElse fallbacks cover taps made
                // before any balances have arrived.
                binding.frgBalanceTvBalanceValue.text = HtmlCompat.fromHtml(
                    resources.getString(
                        R.string.balance_fragment_value,
                        formattedBalances.getOrElse(0) { Tools.getFormatedCurrency("0") },
                        formattedBalances.getOrElse(1) { "0" }
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                binding.frgBalanceIvHideShowBalance.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.alert_icon_cyan)
                )
            }
        }
    }

    /**
     * Assigned in onCreate. getBalances refreshes it, and setBalances passes it to
     * organizeBalances.
     */
    lateinit var accountsViewModel: AccountsViewModel
    companion object {
        /**
         * Returns a fragment with no arguments set.
         */
        @JvmStatic
        fun balanceFragmentInstance() = BalanceFragment()
        /**
         * The tag is the class's toString, "class co.jalrevel.wallet.common.main.BalanceFragment".
         */
        val TAG = BalanceFragment::class.java.toString()
    }
}
