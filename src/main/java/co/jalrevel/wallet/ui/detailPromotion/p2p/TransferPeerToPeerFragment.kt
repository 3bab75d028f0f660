/*
 * Runs a peer-to-peer transfer form: the user picks an origin payment method, then a destination
 * method filtered to that origin, enters a phone number (typed, passed in arguments or picked from
 * contacts), an amount and a description, and submits. The promotion arrives as JSON in the
 * arguments and is parsed in onCreateView, before onViewCreated and the listeners read it.
 * Submitting validates every field, builds a PromotionPurchaseRequest and calls
 * PromotionViewModel.transfer; promotionResponseObserver then opens a web page or the purchase
 * result screen, or shows an error. When the server asks to message a new user, a confirmation
 * alert calls GenerateRequestViewModel, and generatePostObserver shows a notice that returns to
 * the transfer tab. The firstTime flag is shared by the origin listener, the destination click
 * listener and validation to track whether a destination is still unchosen.
 */
package co.jalrevel.wallet.ui.detailPromotion.p2p

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.AlertDataMessage
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.PromotionData
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.extentions.requestPermission
import co.jalrevel.wallet.extentions.TypePermissions
import co.jalrevel.wallet.models.GenerateRequestViewModel
import co.jalrevel.wallet.ui.detailPromotion.BasePromotionDetailFragment
import co.jalrevel.wallet.ui.detailPromotion.PromotionViewModel
import co.jalrevel.wallet.ui.detailPromotion.publicServices.LABEL_ITEM
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertJalrevel
import co.jalrevel.wallet.util.view.ItemAdapter
import co.jalrevel.wallet.util.view.PaymentMethodFragment
import co.jalrevel.wallet.util.view.ShowMessageJalrevel
import co.jalrevel.wallet.util.view.WalletSpinnerFragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson

import kotlinx.android.synthetic.main.fragment_transfer_peer_to_peer.*

class TransferPeerToPeerFragment : BasePromotionDetailFragment() {

    private lateinit var promotionViewModel: PromotionViewModel
    // Set by getFilterDestinationPaymentMethod to the routes allowed for the current origin;
    // getPromotionDataForTransfer uses its first entry as a fallback. Being lateinit, it must be
    // assigned by the origin listener before that read.
    private lateinit var destinationAccounts: ArrayList<Promotion.AllowedP2pPaymentMethod>
    // True while the destination spinner shows its placeholder with nothing chosen;
    // validateDestinationPaymentMethodSelected shows the error label only then. It becomes false
    // when exactly one route exists or when the user taps an item.
    private var firstTime = true
    private lateinit var generateRequestViewModel: GenerateRequestViewModel
    private lateinit var destinationPaymentMethodSpinner: WalletSpinnerFragment

    // Receives the result of promotionViewModel.transfer; the loader shown by
    // sendTransferPeerToPeer is dismissed first, whatever the outcome.
    private val promotionResponseObserver = object : Observer<Resource<PromotionPurchase?>?> {
        override fun onChanged(response: Resource<PromotionPurchase?>?) {
            dismissLoader()
            when (response!!.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    response.data?.let {
                        // A failed purchase on the "FIC-AccionesYValores" payment method shows the
                        // server's purchaseResultMessage in an error dialog; any other status that
                        // is not pending with a URL goes to successfulResponse.
                        if (response.data?.status.equals("failed") &&
                            response.data?.paymentAccount?.paymentMethod.equals("FIC-AccionesYValores")) {
                            ShowMessageJalrevel.showError(getString(R.string.dialog_cc_attention_title), it.purchaseResultMessage, context!!)
                        } else if (it.status == "pending" && it.promotionPurchaseData.responseUrl != null) {
                            (activity as MainActivity).showWebFragment(it.promotionPurchaseData.responseUrl, false)
                            // A pending purchase with a responseUrl continues in an in-app web
                            // page, and the bottom navigation is hidden while it is shown.
                            hideComponents()
                        } else {
                            successfulResponse(it)
                        }
                    }
                }
                ResourceStatus.APPLICATION_ERROR -> {
                    response.status?.let {
                        showError(it)
                    }
                }
                ResourceStatus.NETWORK_ERROR -> {
                    response.error?.let { showResponseError(it) }
                }
                ResourceStatus.SEND_MESSAGE_NEW_USER -> {
                    // The server's alert data drives the new-user confirmation dialog; without it
                    // the generic server error is shown instead.
                    response.alertDataMessage?.let { showAlertMessageNewUser(it) } ?: context?.let { ShowMessageJalrevel.showAlertServerError(it) }
                }
                else -> {
                    context?.let { ShowMessageJalrevel.showAlertServerError(it) }
                }
            }
        }
    }

    private fun hideComponents() {
        (activity as MainActivity).findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.GONE
    }

    // Receives the result of the confirmation request sent from the new-user alert; success shows
    // the notice whose button returns to the transfer tab.
    private val generatePostObserver = object : Observer<Resource<Void>?> {
        override fun onChanged(resource: Resource<Void>?) {
            dismissLoader()
            when (resource?.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    showAlertToInformationWhenSendMessageNewUserP2P()
                }
                ResourceStatus.APPLICATION_ERROR -> {
                    resource?.status?.let {
                        showError(it)
                    }
                }
                ResourceStatus.NETWORK_ERROR -> {
                    resource?.error?.let { showResponseError(it) }
                }
                else -> {
                    context?.let { ShowMessageJalrevel.showAlertServerError(it) }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_transfer_peer_to_peer, container, false)

        // The screen event is logged with this fragment's context, or with the base activity's
        // application context when there is none.
        context?.let { EventsTracker.screen(it, "screen_peer_to_peer") }
                ?: EventsTracker.screen(baseActivity.applicationContext, "screen_peer_to_peer")

        // Both view models are scoped to this fragment, and observing with the fragment as owner
        // ties both observers to its lifecycle.
        promotionViewModel = ViewModelProviders.of(this).get(PromotionViewModel::class.java)
        generateRequestViewModel = ViewModelProviders.of(this).get(GenerateRequestViewModel::class.java)
        promotionViewModel.promotionPurchase.observe(this, promotionResponseObserver)
        generateRequestViewModel.alertData.observe(this, generatePostObserver)

        val gson = Gson()
        // Reads the PROMOTION argument written by newInstance; arguments must be present, and
        // every later step that reads promotion depends on this assignment.
        promotion = gson.fromJson(arguments!!.getString(PROMOTION), Promotion::class.java)
        // Looked up by id in the child fragment manager, so the layout must host the spinner as a
        // child fragment.
        destinationPaymentMethodSpinner = childFragmentManager.findFragmentById(R.id.destination_payment_method_fragment) as WalletSpinnerFragment
        destinationPaymentMethodSpinner.setHintTitleSpinner(R.string.transferTo)

        paymentMethodFragment = childFragmentManager.findFragmentById(R.id.payment_method_fragment) as PaymentMethodFragment
        paymentMethodFragment.paymentMethodSpinnerFragment?.setHintTitleSpinner(R.string.transferFrom)
        // Runs when an origin account is chosen and rebuilds the destination list from its routes.
        // Example: with routes A→B and A→C, choosing A lists B and C, keeps the container visible
        // and resets to the placeholder; with only A→B, B is passed with true, the container is
        // hidden and firstTime becomes false.
        paymentMethodFragment.paymentMethodFragmentListener = {
            if (getDestinationPaymentAccountSize(paymentMethodFragment?.getSelectedAccount()?.paymentMethod.toString()) == 1) {
                destinationPaymentMethodSpinner.setItems(getFilterDestinationPaymentMethod(paymentMethodFragment?.getSelectedAccount()?.paymentMethod.toString()),
                        R.layout.peer_to_peer_item, true)
                firstTime = false
                destination_container?.visibility = View.GONE
            } else {
                destinationPaymentMethodSpinner.setItems(getFilterDestinationPaymentMethod(paymentMethodFragment?.getSelectedAccount()?.paymentMethod.toString()),
                        R.layout.peer_to_peer_item, false)
                firstTime = true
                destination_container?.visibility = View.VISIBLE
            }

            if (firstTime) {
                // With the destination still undetermined, the placeholder is shown and the saved
                // selection cleared, so a destination picked for a previous origin cannot be
                // submitted.
                destinationPaymentMethodSpinner.updateUIForSelectedItem(ItemAdapter(LABEL_ITEM, R.layout.label_item, getString(R.string.select_the_destination_placeholder)))
                destinationPaymentMethodSpinner.saveSelectedItem(null)
            }
        }

        // A tap marks a destination as chosen, so the validation call below hides the error label;
        // the item is then displayed and stored for getSelectedDestinationPaymentMethod.
        destinationPaymentMethodSpinner.setOnItemClickListener { itemView: ItemAdapter ->
            firstTime = false
            validateDestinationPaymentMethodSelected()
            destinationPaymentMethodSpinner.updateUIForSelectedItem(itemView)
            destinationPaymentMethodSpinner.saveSelectedItem(itemView)
        }

        // Placeholder shown before any origin has been chosen.
        destinationPaymentMethodSpinner.updateUIForSelectedItem(ItemAdapter(LABEL_ITEM, R.layout.label_item, getString(R.string.select_the_destination_placeholder)))


        return root
    }

    override fun onCreate(savedBundleInstance: Bundle?) {
        super.onCreate(savedBundleInstance)
        // Enables this fragment's options menu so onOptionsItemSelected receives the toolbar home
        // button.
        setHasOptionsMenu(true)
    }

    // Returns to the transfer options and removes the up button that onResume added; returning
    // true reports the press as handled.
    override fun onBackPressed(): Boolean {
        baseActivity.removeHomeUpButton()
        baseActivity.showTransferOptions()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home does the same as back, but the item is still passed on to super.
        if (item.itemId == android.R.id.home) {
            baseActivity.removeHomeUpButton()
            baseActivity.showTransferOptions()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Every resume reselects transfer and re-adds the up button that back and home remove.
        baseActivity.focusOnTransfer()
        baseActivity.addHomeUpButton()
    }

    // Returns to the main view and opens the purchase result screen; nothing happens when the host
    // is not a MainActivity.
    private fun successfulResponse(response: PromotionPurchase) {
        (activity as? MainActivity)?.let {
            it.showMain()
            PromotionPurchaseActivity.start(it, response)
        }
    }

    // Keeps only routes whose origin equals the given method, or every route when the string is
    // empty. As a side effect it overwrites destinationAccounts with that subset.
    private fun getFilterDestinationPaymentMethod(selectedPaymentAccount: String = ""): ArrayList<ItemAdapter> {
        val accounts = ArrayList<ItemAdapter>()
        destinationAccounts = promotion.typeData.allowedP2pPaymentMethodTypes

        if (selectedPaymentAccount.isNotEmpty()) destinationAccounts =
                promotion.typeData.allowedP2pPaymentMethodTypes
                        .filter { it.originPaymentMethod == selectedPaymentAccount } as ArrayList<Promotion.AllowedP2pPaymentMethod>

        for (paymentMethod in destinationAccounts)
            // Each item is labelled with the destination method and carries the whole route as its
            // value, which getSelectedDestinationPaymentMethod casts back.
            accounts.add(ItemAdapter(paymentMethod.destinationPaymentMethod, R.layout.peer_to_peer_item, paymentMethod))
        return accounts
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPaymentMethodsInP2P()
        // Uses the inherited title when attached to an activity, otherwise sets the promotion name
        // on baseActivity.
        if (activity != null)
            activity?.title = title
        else
            baseActivity.title = promotion.name

        btn_p2p_next.setOnClickListener {
            startpeerToPeerTransfer()
        }

        amount_to_transfer.addTextChangedListener(Tools.onTextChangedListener(amount_to_transfer))
        activity?.let {
            // Contacts permission is requested up front because onActivityResult queries the
            // contacts provider.
            it.requestPermission(TypePermissions.CONTACTS)
        }
        // The number field's contact action opens the system contact picker; the chosen contact
        // comes back through onActivityResult.
        me_edit_text_destination_number.setParameterOpenContactList {
            val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
            // 4 identifies the contact picker result
            startActivityForResult(intent, 4)
        }

        // Validators are attached here, once the views exist, so isValidFields can run when the
        // button is tapped.
        setupFieldValidators()
        // Resize mode shrinks the window when the keyboard opens, keeping the form fields
        // reachable.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        (activity as? MainActivity)?.closeActiveOtpView()
        // Prefills the form from the optional AMOUNT and DESTINATION_NUMBER arguments.
        arguments?.let {
            initializeAmount(it)
            initializePhoneNumber(it)
        }

    }

    // The amount is prefilled only when the argument is non-empty, after conversion by
    // Tools.getAmountInDeepLink; null or empty leaves the field untouched.
    private fun initializeAmount(arguments: Bundle? = null) {
        val amount = arguments?.getString(AMOUNT)

        amount?.let {
            if (it.isNotEmpty()) {
                val amountFormat = Tools.getAmountInDeepLink(it)
                amount_to_transfer.setText(amountFormat)
            }
        }
    }

    // The destination number is copied as-is when non-empty; otherwise the field is left as it is.
    private fun initializePhoneNumber(arguments: Bundle? = null) {
        val destinationNumber = arguments?.getString(DESTINATION_NUMBER)

        destinationNumber?.let {
            if (destinationNumber.isNotEmpty()) {
                me_edit_text_destination_number.setText(destinationNumber)
            }
        }
    }

    // Hands the whole promotion to the origin fragment; choosing an origin there then fires the
    // listener set in onCreateView.
    private fun setPaymentMethodsInP2P() {
        val accounts = promotion.typeData.allowedP2pPaymentMethodTypes.map { it.originPaymentMethod }

        paymentMethodFragment.setPaymentMethods(promotion)
    }

    // The error label is refreshed before validation so a missing destination shows even when
    // other fields fail; the transfer is sent only when every check passes.
    private fun startpeerToPeerTransfer() {
        validateDestinationPaymentMethodSelected()
        if (!isValidFields())
            return

        sendTransferPeerToPeer()
    }

    // Returns the route stored on the tapped item, or null when the selection was cleared or holds
    // another type.
    private fun getSelectedDestinationPaymentMethod(): Promotion.AllowedP2pPaymentMethod? {
        return destinationPaymentMethodSpinner.savedSelectItem?.value as? Promotion.AllowedP2pPaymentMethod
    }

    // Collects the form values; the amount is parsed from its formatted text by
    // Tools.getCurrencyNumber.
    private fun getPromotionDataForTransfer(): PromotionData {
        val promotionData = PromotionData().apply {
            destinationPhoneNumber = me_edit_text_destination_number.text.toString()
            amount = Tools.getCurrencyNumber(amount_to_transfer.text.toString())
            description = this@TransferPeerToPeerFragment.description.text.toString()
        }

        // When the spinner fragment's root view is flagged visible, the destination comes from its
        // saved selection, possibly null; otherwise the first route in destinationAccounts is
        // used, and none is set when that list is empty.
        if (destinationPaymentMethodSpinner.view?.visibility == View.VISIBLE) {
            val selectedItem = getSelectedDestinationPaymentMethod()
            promotionData.destinationPaymentMethod = selectedItem?.destinationPaymentMethod
        } else if (destinationAccounts.size > 0)
            promotionData.destinationPaymentMethod = destinationAccounts[0].destinationPaymentMethod

        return promotionData
    }

    // The request carries the origin account selected in the payment fragment, plus that
    // fragment's payment data.
    private fun getTransferRequest(): PromotionPurchaseRequest {
        return PromotionPurchaseRequest(paymentMethodFragment.getSelectedAccount()).apply {
            this.promotionData = getPromotionDataForTransfer()
            this.paymentAccountData = paymentMethodFragment.getPaymentData()
        }
    }

    // The loader stays up until promotionResponseObserver dismisses it.
    private fun sendTransferPeerToPeer() {
        showLoader(R.string.loading)
        promotionViewModel.transfer(promotion.token, getTransferRequest())
    }

    // The description gets two validators, non-empty and a maximum length; the destination spinner
    // gets its own message for a missing choice.
    override fun setupFieldValidators() {
        me_edit_text_destination_number.addValidator(Tools.getNotEmptyValidator(getString(R.string.auth_phone_invalid)))

        amount_to_transfer.addValidator(Tools.getCurrencyValidator(getString(R.string.recharge_amount_invalid)))

        description.addValidator(Tools.getNotEmptyValidator(getString(R.string.validate_field_pay_method)))

        description.addValidator(Tools.getEditTextValidationMaxCharactersRegexp(getString(R.string.max_characters_error_msg)))

        destinationPaymentMethodSpinner.setupFieldValidators(R.string.peer_to_peer_payments_choose_option)
    }

    // Every check runs before the list is searched for false, so all fields show their errors at
    // once instead of stopping at the first failure.
    override fun isValidFields(): Boolean =
            !listOf(super.isValidFields(),
                me_edit_text_destination_number.validate(),
                amount_to_transfer.validate(),
                isNeedValidateDestinationPaymentMethod(),
                description.validate()).contains(false)

    // A hidden destination spinner needs no choice and always counts as valid.
    private fun isNeedValidateDestinationPaymentMethod(): Boolean {
        return if (destinationPaymentMethodSpinner.view?.visibility == View.VISIBLE)
            destinationPaymentMethodSpinner.validate()
        else
            true
    }

    // The label is shown only while the spinner is visible and nothing is chosen; INVISIBLE keeps
    // its layout space so the form does not shift.
    private fun validateDestinationPaymentMethodSelected() {
        if (firstTime && destinationPaymentMethodSpinner.view?.visibility == View.VISIBLE)
            requireView().findViewById<TextView>(R.id.destination_method_error_msg).visibility = View.VISIBLE
        else
            requireView().findViewById<TextView>(R.id.destination_method_error_msg).visibility = View.INVISIBLE
    }

    // Counts the routes that start at the given origin; a count of 1 means the destination is
    // fixed and the spinner's container is hidden.
    private fun getDestinationPaymentAccountSize(selectedPaymentAccount: String): Int {
        val accounts = promotion.typeData.allowedP2pPaymentMethodTypes
                .filter { it.originPaymentMethod == selectedPaymentAccount }
        return accounts.size
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are dropped for every request code, including the contact
        // picker.
        if (resultCode != Activity.RESULT_OK) return

        // 3 is the payment method selection result, handled by the payment method fragment
        if (requestCode == 3 && paymentMethodFragment != null) {
            paymentMethodFragment.onActivityResult(requestCode, resultCode, data)
        }

        // Reads the picked contact's id and has-phone flag; an empty cursor or a contact without
        // numbers ends quietly after closing the cursor.
        if (requestCode == 4) {
            var contactURI: Uri? = null
            if (data != null) {
                contactURI = data.data
            }
            if (contactURI == null) return
            var cursor: Cursor? = context?.contentResolver?.query(contactURI, null, null, null, null)
                    ?: return
            if (cursor!!.count <= 0 || !cursor.moveToNext()) {
                cursor.close()
                return
            }
            val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
            val hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
            // HAS_PHONE_NUMBER is read as text and parsed; 0 means the contact has no numbers.
            if (Integer.parseInt(hasPhone) <= 0) {
                cursor.close()
                return
            }
            // Loads every phone row for that contact id; if the query yields null, the first
            // cursor is closed before returning.
            val phones = context?.contentResolver?.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(contactId), null)
                    ?: run {
                        cursor.close()
                        return
                    }
            val numbers = mutableListOf<String>()
            while (phones.moveToNext()) {
                numbers.add(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)))
            }

            // Several numbers open a chooser titled with the contact's name; exactly one is filled
            // in directly, and none clears the field.
            if (numbers.size > 1) {
                val name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                showAlertDialog(name, numbers.toTypedArray())
            } else {
                me_edit_text_destination_number.setText(numbers.lastOrNull() ?: "")
            }

            // Moves the caret to the end of whatever number is now in the field.
            me_edit_text_destination_number.setSelection(me_edit_text_destination_number.text!!.length)
            phones.close()
            cursor.close()
        } else {
            // Any code other than 4 reaches super, so code 3 is forwarded to the payment fragment
            // and then also to super.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // The no button returns to the transfer tab; yes shows the loader and posts to confirmUrl, and
    // generatePostObserver dismisses the loader when the result arrives.
    private fun showAlertMessageNewUser(alertDataMessage: AlertDataMessage) {
        context?.let { context ->
            AlertJalrevel.create(context, alertDataMessage.title, alertDataMessage.message,
                    alertDataMessage.yesLabel, alertDataMessage.noLabel, null,
                    R.drawable.icoin_faceups).apply {
                visibilityInputLayout = false
                negativeButtonOnClickListener {
                    dismiss()
                    navigateToTabP2P()
                }

                positiveButtonOnClickListener { _ ->
                    showLoader(R.string.loading)
                    generateRequestViewModel.confirmSendMessageTransferP2P(alertDataMessage.confirmUrl)
                    dismiss()
                }
                show()
            }
        }
    }

    // Informational alert with a single OK button; tapping it returns to the transfer tab and
    // closes the alert.
    private fun showAlertToInformationWhenSendMessageNewUserP2P() {
        context?.let { context ->
            val alert = AlertJalrevel.create(context, getString(R.string.text_title_alert_to_send_message),
                    getString(R.string.text_description_to_send_message), null, null, getString(R.string.ok), R.drawable.ic_paper_air_plane).apply {
                visibilityInputLayout = false
                middleButtonOnClickListener {
                    navigateToTabP2P()
                    dismiss()
                }
            }
            alert.show()
        }
    }

    // Restarts MainActivity on the tab named by the "OPEN_TAB_TRANSFER" key; does nothing when
    // detached.
    internal fun navigateToTabP2P() {
        activity?.let {
            MainActivity.startMainActivityToTab(it, "OPEN_TAB_TRANSFER")
        }
    }

    // Device-default light theme; tapping a number fills the field and moves the caret to its end,
    // and cancel does nothing.
    private fun showAlertDialog(name: String, numbers: Array<String>) {
        activity?.let {
            AlertDialog.Builder(ContextThemeWrapper(it, android.R.style.Theme_DeviceDefault_Light))
                    .setTitle(name)
                    .setNegativeButton(R.string.cancel, { _, _ -> })
                    .setItems(numbers, { _, which ->
                        me_edit_text_destination_number.setText(numbers[which])
                        me_edit_text_destination_number.setSelection(me_edit_text_destination_number.text!!.length)
                    })
                    .create()
                    .show()
        }
    }

    // Collapses the host's bottom sheet with the stored OTP code, only when the host is a
    // MainActivity.
    override fun onDestroy() {
        super.onDestroy()
        (activity as? MainActivity)?.collapseBottomSheet(UserStorage.getOtpCode())
    }

    // Argument keys shared by newInstance and the readers in onCreateView and onViewCreated.
    companion object {
        const val PROMOTION = "PROMOTION"
        const val AMOUNT = "AMOUNT"
        const val DESTINATION_NUMBER = "DESTINATION_NUMBER"
        val TAG: String = TransferPeerToPeerFragment::class.java.simpleName

        /**
         * The promotion is stored as Gson JSON and parsed back in onCreateView; amount and
         * destinationNumber may be null, which the initializers skip.
         */
        fun newInstance(promotion: Promotion, amount: String? = null, destinationNumber: String? = null) = TransferPeerToPeerFragment().apply {
            arguments = Bundle().also {
                it.putString(PROMOTION, Gson().toJson(promotion))
                it.putString(AMOUNT, amount)
                it.putString(DESTINATION_NUMBER, destinationNumber)
            }
        }
    }
}
