/*
 * Runs the phone-recharge form of a promotion detail screen. It reads the promotion passed as JSON
 * in the arguments, fills the operator spinner, attaches validators to the phone and amount
 * fields, and lets the user pick a number from the device contacts. On submit, every field is
 * validated, and a purchase request is built from the fields and the payment method fragment. The
 * request goes to the view model, whose LiveData is observed through rechargeObserver. That
 * observer sends the result to a web step for pending purchases, to the voucher screen, or to
 * error paths, whose overridden handlers record a purchase analytics event before delegating to
 * the base fragment.
 */
package co.jalrevel.wallet.ui.detailPromotion.phoneRecharge

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.entities.GenericResponse
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.extentions.getErrorDialog
import co.jalrevel.wallet.extentions.StringExt
import co.jalrevel.wallet.extentions.TypePermissions
import co.jalrevel.wallet.extentions.requestPermission
import co.jalrevel.wallet.models.PhoneRechargeViewModel
import co.jalrevel.wallet.ui.detailPromotion.BasePromotionDetailFragment
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.view.ItemAdapter
import co.jalrevel.wallet.util.view.ShowMessageJalrevel
import co.jalrevel.wallet.util.view.JalrevelEditOpenContacs
import co.jalrevel.wallet.util.view.WalletSpinnerFragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.rengwuxian.materialedittext.MaterialEditText

/**
 * promotion, paymentMethodFragment, walletAppCompatActivity, baseActivity, the loader and the base
 * error handlers are inherited members used here without being declared.
 */
class RechargeFragment : BasePromotionDetailFragment() {

    /**
     * Obtained with the fragment as scope, so it survives view re-creation but not the fragment
     * itself.
     */
    private lateinit var phoneRechargeViewModel: PhoneRechargeViewModel

    /**
     * These lateinit views are assigned in onViewCreated; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAmount: MaterialEditText
    private lateinit var mDestination: JalrevelEditOpenContacs

    private lateinit var topupWalletSpinner: WalletSpinnerFragment

    /**
     * Handles the single result of a promotionPayment call; it is attached on each submit click.
     */
    private val rechargeObserver = object : Observer<Resource<PromotionPurchase>?> {

        override fun onChanged(resource: Resource<PromotionPurchase>?) {
            // The loader is dismissed before any branch, so even the null case unblocks the
            // screen.
            dismissLoader()
            if (resource == null) {
                // A null resource means no usable response: a snack is shown and the whole host
                // activity closes.
                activity?.let { activityShowMessageJalrevel ->
                    ShowMessageJalrevel.snack(activityShowMessageJalrevel, getString(R.string.error_getting_response))
                    activityShowMessageJalrevel.finish()
                }
                return
            } else {

                when (resource.resourceStatus) {
                    ResourceStatus.SUCCESS -> {
                        // A SUCCESS without data does nothing beyond dismissing the loader.
                        resource.data?.let {
                            // A pending purchase with a response URL needs an extra web step; the
                            // cast requires the host to be PromotionDetailActivity, otherwise it
                            // throws ClassCastException.
                            if (it.status == "pending" && it.promotionPurchaseData.responseUrl != null) {
                                (activity as PromotionDetailActivity).showWebFragment(it.promotionPurchaseData.responseUrl, false)
                                hideTabbarComponents()
                            } else {
                                rechargePhoneSuccess(resource)
                            }
                        }
                    }

                    ResourceStatus.APPLICATION_ERROR -> {
                        showAlertError(resource)
                    }

                    // With a Throwable, the overridden showResponseError records a NETWORK_ERROR
                    // event; without one, the user gets a snack and the activity finishes.
                    ResourceStatus.NETWORK_ERROR -> {
                        // missing network connection
                        resource.error?.let {
                            showResponseError(it)
                        } ?: run {
                            activity?.let { activityShowMessageJalrevel ->
                                ShowMessageJalrevel.snack(activityShowMessageJalrevel, getString(R.string.error_getting_response))
                                activityShowMessageJalrevel.finish()
                            }
                        }
                    }
                    // Server errors and any other status both end in the restart screen, and the
                    // override records SERVER_ERROR for both.
                    ResourceStatus.SERVER_ERROR -> {
                        showRestartAppActivity()
                    }
                    else -> {
                        showRestartAppActivity()
                    }
                }
            }
        }
    }

    /**
     * Hides the host's promotion header and bottom navigation while the web step is shown; the
     * host layout must contain both ids.
     */
    private fun hideTabbarComponents() {
        val layout: ConstraintLayout = (activity as PromotionDetailActivity).findViewById(R.id.detail_promotion_header)
        layout.visibility = ConstraintLayout.GONE

        val view: BottomNavigationView = (activity as PromotionDetailActivity).findViewById(R.id.bottom_navigation)
        view.visibility = BottomNavigationView.GONE
    }

    override fun onCreate(savedBundleInstance: Bundle?) {
        super.onCreate(savedBundleInstance)
        val factory = Injection.phoneRechargeViewModelFactory()
        phoneRechargeViewModel = ViewModelProviders.of(this, factory).get(PhoneRechargeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_recharge, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The spinner is a child fragment declared in the layout; the cast fails if that id holds
        // another fragment type.
        topupWalletSpinner = childFragmentManager.findFragmentById(R.id.topup_operators_spinner)
                as WalletSpinnerFragment

        mAmount = requireView().findViewById(R.id.et_recharge_amount)
        mDestination = requireView().findViewById(R.id.et_recharge_phone)

        // Wires the contact picker button and chooses between requesting contacts permission and
        // the fixed ten-digit phone validator.
        configureContactPhoneDependedFlag()

        val fragmentBundle: Bundle? = arguments
        val gson = Gson()
        // The "PROMOTION" key must match the one written by newInstance.
        promotion = gson.fromJson(
            fragmentBundle?.getString("PROMOTION"),
            Promotion::class.java
        )

        topupWalletSpinner.setHintTitleSpinner(R.string.directv_operator)
        if (promotion.typeData?.serviceProviders != null) {
            val items: ArrayList<ItemAdapter> = arrayListOf()
            // Each provider becomes a spinner item keyed by its id; the selected item's id later
            // becomes mobileOperatorId in the request.
            for (item in promotion.typeData.serviceProviders) {
                items.add(ItemAdapter(item.id, R.layout.materialbetterspinner_item, item))
            }
            topupWalletSpinner.setItems(items, R.layout.materialbetterspinner_item, true)

            // We setup the texts per promotion
            promotion.typeData.topupTargetLabel?.let {
                // The hint is replaced only when StringExt.textOrNull yields a value; otherwise
                // the layout hint stays.
                StringExt.textOrNull(it)?.let { label ->
                    mDestination.hint = label
                }
            }

            promotion.typeData.promDataValidators?.phoneNumber?.let {

                // The server-supplied pattern is used only when it is non-empty, an error message
                // exists and Tools.ValidateRegex accepts it. Both paths give the amount the
                // currency validator, but only this path adds the regex validator to the
                // destination.
                if (!it.android.isNullOrEmpty() && it.errorMessage != null &&
                    Tools.ValidateRegex(it.android)) {

                    mDestination.addValidator(
                        Tools.getPhoneNumValidationWithRegex(
                            it.errorMessage.capitalize(),
                            it.android
                        )
                    )

                    mAmount.addValidator(
                        Tools.getCurrencyValidator(
                            getString(R.string.recharge_amount_invalid)
                        )
                    )
                } else {
                    setupFieldValidator()
                }
            } ?: setupFieldValidator()

        } else {
            // With no providers, a toast is shown and the fragment is removed, yet the rest of
            // onViewCreated still runs afterwards.
            context?.let {
                ShowMessageJalrevel.toast(
                    it, "No pudimos obtener la lista de operadores. Por favor, intente de nuevo."
                )
            }

            walletAppCompatActivity?.removeFragment(this)
        }

        // The amount is reformatted while typing; getRechargePhoneReq reads it back through
        // Tools.getCurrencyNumber.
        mAmount.addTextChangedListener(Tools.onTextChangedListener(mAmount))

        mDestination.requestFocus()
        val contacs: JalrevelEditOpenContacs = requireView().findViewById(R.id.et_recharge_phone)
        // Validates the phone field when it loses focus.
        contacs.onFocusChangeListener = View.OnFocusChangeListener { _, focused ->
            hasFocus(focused)
        }

        val btValidate: Button = requireView().findViewById(R.id.bt_recharge_validate)
        btValidate.setOnClickListener {

            // When any field fails, nothing is sent and no loader appears.
            if (!isValidFields()) return@setOnClickListener

            showLoader(R.string.loading)

            activity?.let {
                val activityApplicationContext:  Context = it.applicationContext
                EventsTracker.trackLeadRechargesPhone(activityApplicationContext)
            }

            val data = phoneRechargeViewModel.promotionPayment(getPromotionToken(), getRechargePhoneReq())

            // Each click observes the new LiveData returned for that request, with the fragment as
            // lifecycle owner; rechargeObserver dismisses the loader once a value arrives.
            data.observe(this, rechargeObserver)
        }
    }

    /**
     * Only losing focus triggers validation; gaining focus is ignored.
     */
    private fun hasFocus(hasFocus: Boolean) {
        if (hasFocus) {
            return
        }
        mDestination.validate()
    }

    private fun setupFieldValidator() {
        mAmount.addValidator(
            Tools.getCurrencyValidator(
                getString(R.string.recharge_amount_invalid)
            )
        )
    }

    private fun configureContactPhoneDependedFlag() {
        val contact: JalrevelEditOpenContacs = requireView().findViewById(R.id.et_recharge_phone)
        // The picker launches ACTION_PICK on contacts with request code 4, which onActivityResult
        // handles.
        contact.setParameterOpenContactList {
            val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
            activity?.let {
                val activityApplicationContext: Context = it.applicationContext
                EventsTracker.trackUserOpensContactList(activityApplicationContext)
            }
            startActivityForResult(intent, 4)
        }
        // Contacts permission is requested only when the feature flag is on and the slug matches;
        // otherwise the field gets the ten-digit validator and the contact button is hidden.
        if (SystemStorage.getFeatureFlagByName("mobileListContactEnable") && promotion.slug == "phonetp") {
            getPermissionsContact()
        } else {
            contact.addValidator(
                Tools.getPhoneNumValidationRegexp(
                    getString(R.string.phone_ten_digits)
                )
            )
            contact.hiddenButtonContactList = true
        }
    }

    private fun getPermissionsContact() {
        activity?.let {
            it.requestPermission(TypePermissions.CONTACTS)
        }
    }

    /**
     * All four checks run eagerly as list elements, so every invalid field shows its error at
     * once, unlike && which stops at the first failure. For example, a bad phone and a bad amount
     * are both marked, and the result is false.
     */
    override fun isValidFields(): Boolean {
        val validateFields: List<Boolean> =
            listOf(
                super.isValidFields(),
                mDestination.validate(),
                mAmount.validate(),
                paymentMethodFragment.validateBank()
            )

        return !validateFields.contains(false)
    }

    /**
     * Builds a fresh request from the current field values on every call. sendPurchaseEvent also
     * uses it, so tracked events reflect the fields at the time of the error. mobileOperatorId is
     * null when no operator is selected.
     */
    private fun getRechargePhoneReq(): PromotionPurchaseRequest {
        val params = PromotionPurchaseRequest(paymentMethodFragment.getSelectedAccount())
        params.paymentAccountData = paymentMethodFragment.getPaymentData()
        params.promotionData.amount = Tools.getCurrencyNumber(mAmount.text.toString())
        params.promotionData.phoneNumber = mDestination.text.toString()
        params.promotionData.mobileOperatorId = topupWalletSpinner.savedSelectItem?.id

        return params
    }

    private fun rechargePhoneSuccess(body: Resource<PromotionPurchase>) {
        body.data?.let {
            val selectedAccount = paymentMethodFragment.getSelectedAccount()
            // A failed purchase paid without a credit card and with no credit-card transaction
            // shows an error and keeps the form open. Any other outcome, including a failed
            // credit-card purchase, goes to the voucher, and "delivered" is also tracked.
            if (it.status == "failed" &&
                selectedAccount?.paymentMethod != "CreditCard" &&
                it.creditCardTransaction == null
            ) {
                context?.let { context ->
                    ShowMessageJalrevel.showError(
                        "",
                        it.purchaseResultMessage,
                        context,
                        resources.getColor(R.color.blue)
                    )
                }
            } else {
                if (it.status == "delivered") {

                    activity?.let {
                        val activityApplicationContext: Context = it.applicationContext
                        EventsTracker.trackLeadRechargesSuccessfully(activityApplicationContext)
                    }
                }

                showVoucherDetail(it)
            }
        } ?: run {
            // Missing data is treated like a missing response: a snack is shown and the activity
            // finishes.
            activity?.let { activity ->
                ShowMessageJalrevel.snack(activity, getString(R.string.error_getting_response))
                activity.finish()
            }
        }
    }

    private fun showVoucherDetail(purchase: PromotionPurchase) {
        // context.let is not a safe call, so the block always runs; the possibly-null activity is
        // passed on as is.
        context.let {
            // Only MOBILE_PHONE_TOPUP promotions with this slug use startToHome; every other
            // purchase uses start.
            if (purchase.promotion.promotionType == "MOBILE_PHONE_TOPUP" && purchase.promotion.slug == "phonetp") {
                PromotionPurchaseActivity.startToHome(activity, purchase)

            } else {
                PromotionPurchaseActivity.start(activity, purchase)
            }

            // The host activity finishes, so going back does not return to the filled form.
            activity?.finish()
        }
    }

    private fun getPromotionToken(): String {
        return promotion.token
    }

    override fun showRestartAppActivity() {
        // Each of these three overrides records a failed purchase with the matching status name,
        // then keeps the base behavior.
        sendPurchaseEvent(false, ResourceStatus.SERVER_ERROR.name)
        super.showRestartAppActivity()
    }

    override fun showError(genericResponse: GenericResponse?) {
        sendPurchaseEvent(false, ResourceStatus.APPLICATION_ERROR.name)
        super.showError(genericResponse)
    }

    override fun showResponseError(t: Throwable?) {
        sendPurchaseEvent(false, ResourceStatus.NETWORK_ERROR.name)
        super.showResponseError(t)
    }

    // Show error on application failure
    private fun showAlertError(response: Resource<PromotionPurchase>) {
        // Falls back to the base activity's application context when the fragment is detached; the
        // accept button's empty listener only dismisses the dialog.
        val alert =
            response.getErrorDialog(
                context ?: baseActivity.applicationContext,
                R.string.error_alert,
                R.string.alert_accept
            ) { _, _ -> }

        val dialog = alert.create()
        dialog?.show()
    }

    private fun sendPurchaseEvent(
        isSuccessful: Boolean,
        purchaseStatus: String
    ) {
        // No event is sent when no account is selected or its payment method is null.
        val paymentMethod: String? = paymentMethodFragment.getSelectedAccount()?.paymentMethod
        if (paymentMethod != null) {
            EventsTracker.trackPurchase(
                context ?: baseActivity.applicationContext,
                getRechargePhoneReq(),
                paymentMethod,
                isSuccessful,
                purchaseStatus,
                promotion
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled picks and other failures are ignored for every request code, including
        // requests owned by the base class.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // 4: contact picker request
        if (requestCode == 4) {
            // Get the URI that points to the selected contact.
            val contactUri: Uri = data?.data ?: return

            // Query the selected contact.
            val cursor: Cursor =
                context?.contentResolver?.query(contactUri, null, null, null, null)
                    ?: return

            // An empty result or a cursor that cannot advance closes the cursor and stops.
            if (cursor.count <= 0) {
                cursor.close()
                return
            }

            if (!cursor.moveToNext()) {
                cursor.close()
                return
            }

            // The contact id is used to query that contact's phone rows.
            val contactId: String = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
            val hasPhoneNumber: Int =
                Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)))
            // Contacts without a phone number leave the field untouched.
            if (hasPhoneNumber <= 0) {
                cursor.close()
                return
            }

            val phones: Cursor? = context?.contentResolver
                ?.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    arrayOf(contactId), null
                )
            if (phones == null) {
                cursor.close()
                return
            }

            val listNumbers = ArrayList<String>()
            while (phones.moveToNext()) {
                listNumbers.add(
                    phones.getString(
                        phones.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER
                        )
                    )
                )
            }
            var phoneNumber = ""
            // With several numbers, a chooser fills the field later. With one number, it is
            // normalized directly, and with none the field is set to an empty string.
            if (listNumbers.size > 1) {
                val title: String =
                    cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME))

                val numbers: Array<String> = listNumbers.toTypedArray()
                showAlertDialog(title, numbers)
            } else {
                phoneNumber = if (listNumbers.isNotEmpty()) listNumbers[0] else ""
                // A number containing "+" anywhere gets a single leading "+" in front of the
                // StringExt.digits result; without "+" no prefix is added.
                phoneNumber =
                    if (phoneNumber.contains("+"))
                        "+${StringExt.digits(phoneNumber)}"
                    else StringExt.digits(phoneNumber)
                mDestination.setText(phoneNumber)
            }

            // Moves the caret to the end. In the chooser case this runs before any choice, and the
            // dialog sets it again after one is made.
            mDestination.setSelection(mDestination.text!!.length)
            // Both cursors are closed only on this path; the early returns close the contact
            // cursor themselves.
            phones.close()
            cursor.close()

        } else {
            // Identifier of the request is not ours.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Lists the contact's numbers under its display name. A choice is tracked, normalized with the
     * same "+" rule as the single-number case, and written to the phone field.
     */
    private fun showAlertDialog(title: String, array: Array<String>) {

        activity?.let {

            val builder = AlertDialog.Builder(
                ContextThemeWrapper(
                    it,
                    android.R.style.Theme_DeviceDefault_Light
                )
            )
                .setTitle(title)
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .setItems(array) { _, which ->
                    val phone: String = array[which]
                    activity?.let {
                        val activityApplicationContext: Context = it.applicationContext
                        EventsTracker.trackUserSelectsContact(activityApplicationContext)
                    }
                    val _derivative: String =
                        if (phone.contains("+"))
                            "+${StringExt.digits(phone)}"
                        else StringExt.digits(phone)

                    mDestination.setText(_derivative)
                    mDestination.setSelection(mDestination.text!!.length)
                }

            val dialog = builder.create()
            dialog?.show()

            // The negative button is recolored only after show, since AlertDialog returns its
            // buttons only once the dialog is shown.
            val button: Button? = dialog?.getButton(DialogInterface.BUTTON_NEGATIVE)
            button?.setTextColor(
                ContextCompat.getColor(
                    it, R.color.blue
                )
            )
        }
    }

    companion object {

        /**
         * Serializes the promotion to JSON under "PROMOTION", which onViewCreated parses back with
         * Gson.
         */
        fun newInstance(promotion: Promotion): RechargeFragment {
            val fragment = RechargeFragment()
            val metaData = Bundle()
            metaData.putString("PROMOTION", Gson().toJson(promotion))
            fragment.arguments = metaData
            return fragment
        }
    }
}
