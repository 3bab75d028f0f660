/*
 * Shows the accounts from an enrollment response and lets the user pick one to associate, or tap a
 * card to create a new one. It then sends the request and routes to an alert screen or back to the
 * main screen. onCreate reads the intent extras, fills the recycler with a header row and one row
 * per account, and creates the view model. Taps from the adapter or the card go to
 * associateAyvAccount, whose observer acts on the resource status. createdNewFlag and
 * limitCreatablesTo carry state from the request into the success and error handlers.
 */
package co.jalrevel.wallet.ui.authenticate.ficCreation

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.AyvAccount
import co.jalrevel.wallet.entities.AyvEnrollResponse
import co.jalrevel.wallet.entities.FicAccountAssociateRequest
import co.jalrevel.wallet.extentions.getErrorDialog
import co.jalrevel.wallet.models.FICViewModel
import co.jalrevel.wallet.ui.authenticate.paymentAccountAlert.PaymentAccountAlertActivity
import co.jalrevel.wallet.ui.authenticate.paymentAccountAlert.PaymentAccountAlertMode
import co.jalrevel.wallet.ui.menu.accounts.AccountsFragment
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.UserStorage
import kotlinx.android.synthetic.main.activity_fic_account_selection.*

class FicAccountSelectionActivity : WalletAppCompatActivity() {

  // Set on each request from whether it lacks an account identification; on success it picks which
  // alert-screen start method runs.
  private var createdNewFlag = false
  private var limitCreatablesTo: ArrayList<String>? = null

  private lateinit var ficViewModel: FICViewModel
  private lateinit var adapter: FicAccountSelectionAdapter

  companion object {
    private const val AYV_ACCOUNT_RESPONSE = "AYV_ACCOUNT_RESPONSE"

    /**
     * Puts the response and the optional limits list into the extras that onCreate reads back; if
     * activity is null, nothing starts.
     */
    fun startFicAccountSelectionActivity(
      activity: Activity?,
      ayvAccountResponse: AyvEnrollResponse,
      limitCreatablesTo: ArrayList<String>?
    ) {
      val intent = Intent(activity, FicAccountSelectionActivity::class.java).apply {
        putExtra(AYV_ACCOUNT_RESPONSE, ayvAccountResponse)
        putExtra(AccountsFragment.LIMIT_CREATABLES_TO, limitCreatablesTo)
      }
      activity?.startActivity(intent)
    }
  }

  /* Life cycle */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_fic_account_selection)

    supportActionBar?.setHomeButtonEnabled(true)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white)

    // A tap here sends a request with a null identification, which associateAyvAccount treats as
    // creating a new account.
    action_card_view.setOnClickListener {
      EventsTracker.trackLeadCreatesNewFicAccount(applicationContext)
      associateAyvAccount(FicAccountAssociateRequest(null))
    }

    limitCreatablesTo = AccountsFragment.getLimits(intent)

    // Must run before refreshUI, which uses the lateinit adapter created here.
    setupRecyclerView()


    title = ""

    // A missing or wrongly typed extra gives an empty list, so only the header row is shown.
    val serializable = intent.getSerializableExtra(AYV_ACCOUNT_RESPONSE)
    val ayvEnrollResponse = serializable as? AyvEnrollResponse
    val ayvAccountsList = ayvEnrollResponse?.ayvAccounts ?: ArrayList()
    refreshUI(ayvAccountsList)

    setUpViewModel()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        // Either way the home press counts as handled; when the flow began from a payment method
        // this screen just closes, otherwise the main activity is started with CLEAR_TOP.
        if (UserStorage.getUserStartFlowFromPaymentMethod()) {
          finish()
        } else {
          val startIntent = Intent(this, MainActivity::class.java)
          startIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
          startActivity(startIntent)
        }
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  /* Data Logic */
  private fun refreshUI(ayvAccountsList: List<AyvAccount>) {
    // Rebuilds the whole list: the header at position 0, then the accounts in input order, so two
    // accounts give three rows.
    adapter.items.clear()

    adapter.items.add(accountSelectionHeaderItem)

    val ficItems = ayvAccountsList.map {
      // The layout id is also the view type the adapter switches on.
      ItemAccountSelectionAdapter(it.identification, R.layout.fic_account_selection_item, it)
    }

    adapter.items.addAll(ficItems)
    adapter.notifyDataSetChanged()
  }

  // Built fresh on each access from string resources, and given the header layout so the adapter
  // creates a header view holder for it.
  private val accountSelectionHeaderItem: ItemAccountSelectionAdapter
    get() {
      val header = FicAccountSelectionHeaderModel(
        getString(R.string.ayv_account_selection_title),

        getString(R.string.ayv_account_selection_subtitle)
      )
      return ItemAccountSelectionAdapter("HEADER", R.layout.fic_account_selection_header, header)
    }

  private fun setUpViewModel() {
    val ficViewModelFactory = Injection.ficViewModelFactory()
    ficViewModel = ViewModelProviders.of(this, ficViewModelFactory)
      .get(FICViewModel::class.java)
  }


  /* View */

  private fun setupRecyclerView() {
    container_recycler_view.layoutManager =
      LinearLayoutManager(container_recycler_view.context).apply {
        orientation = LinearLayoutManager.VERTICAL
      }

    adapter = FicAccountSelectionAdapter()
    // The adapter sets click listeners only on account rows, so the header never reaches this; the
    // safe cast drops any other holder type.
    adapter.onClickedViewHolder = { viewHolder, _ ->
      EventsTracker.trackLeadSelectsFicAccount(applicationContext)

      associateAyvAccount(viewHolder as? FicAccountSelectionViewHolder)
    }

    container_recycler_view.adapter = adapter
  }

  private fun associateAyvAccount(viewHolder: FicAccountSelectionViewHolder?) {
    // A holder with no bound item sends no request.
    viewHolder?.item?.let {
      associateAyvAccount(FicAccountAssociateRequest(it.identification))
    }
  }

  /* Network */

  private fun associateAyvAccount(request: FicAccountAssociateRequest) {
    // A null identification marks a new-account request.
    createdNewFlag = request.ficAccountIdentification == null
    showLoaderWallet(R.string.loading)
    // Each call observes a new LiveData with this activity as owner, and the loader is dismissed
    // when a result arrives.
    ficViewModel.ficAssociate(request).observe(this, ayvAssociateObserver)
  }

  private val ayvAssociateObserver: Observer<Resource<Account>> = Observer {
    dismissLoaderWallet()

    // Expects every emitted resource to be non-null. Network errors only show a message and keep
    // the user here. Server errors offer a dialog with a stay or leave choice. Application errors
    // always leave.
    when (it!!.resourceStatus) {
      ResourceStatus.SUCCESS -> {
        ayvAccountViewModelSuccess(it.data)
      }
      ResourceStatus.SERVER_ERROR -> {
        viewModelErrorWithRetry(it)
      }
      ResourceStatus.APPLICATION_ERROR -> {
        viewModelError(it)
      }
      ResourceStatus.NETWORK_ERROR -> {
        showResponseError(it.error)
      }
      else -> {}
    }
  }

  private fun ayvAccountViewModelSuccess(response: Account?) {
    // Records that the user now has an account before routing away; the returned account data is
    // not used.
    UserStorage.setUserHasFic(true)
    // Creating a new account uses the success variant of the alert start, while associating an
    // existing one uses the plain variant; both pass the limits along.
    if (createdNewFlag) {
      PaymentAccountAlertActivity.startAccountAlertActivitySuccess(
        this,
        PaymentAccountAlertMode.FicCreatedSuccess,
        limitCreatablesTo
      )
    } else {
      PaymentAccountAlertActivity.startAccountAlertActivity(
        this,
        PaymentAccountAlertMode.FicCreatedSuccess,
        limitCreatablesTo
      )
    }
    finish()
  }


  // The dialog's single button returns to the accounts screen with the limits when the flow began
  // from a payment method, or to the main screen otherwise, and then closes this screen.
  private fun <T> viewModelError(response: Resource<T>) {
    response.getErrorDialog(
      this, R.string.dialog_cc_failed_title, R.string.alert_accept,
      { _, _ ->
        if (UserStorage.getUserStartFlowFromPaymentMethod()) {
          MainActivity.startMainActivityToAccounts(this, limitCreatablesTo)
        } else {
          MainActivity.startMainActivity(this)
        }
        finish()
      }
    ).create()?.show()
  }

  // The first button listener is empty, so it only closes the dialog and leaves the user here to
  // try again; the second navigates away as viewModelError does.
  private fun <T> viewModelErrorWithRetry(response: Resource<T>) {
    response.getErrorDialog(
      this, R.string.error_alert, R.string.alert_accept, {
          _: DialogInterface?, _: Int ->

      },
      { _: DialogInterface?, _: Int ->
        if (UserStorage.getUserStartFlowFromPaymentMethod()) {
          MainActivity.startMainActivityToAccounts(this, limitCreatablesTo)
        } else {
          MainActivity.startMainActivity(this)
        }
        finish()
      }
    ).create()?.show()
  }

}
