/*
 * Runs the cash-out screen of a promotion on top of OtpFragment: it checks the amount against a
 * fixed range and, when the wire transfer switch is on, a destination phone number, then asks
 * CashoutDetailViewModel for a fee quote. The quote comes back through the LiveData observed in
 * onViewCreated, which feeds showCashOutDetail, and accepting that confirmation alert builds a
 * PromotionData and hands it to otpPresenter.generateCode. The contact picker result is read in
 * onActivityResult and written into wire_transfer_dest_number, with a chooser dialog when a
 * contact has several numbers. SystemStorage feature flags decide whether the phone prefix and
 * number validator are used and whether location checks come before a quote.
 */
package co.jalrevel.wallet.ui.detailPromotion.cashout

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.util.DisplayMetrics
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.CashoutResponse
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.PromotionData
import co.jalrevel.wallet.extentions.StringExt
import co.jalrevel.wallet.extentions.TypePermissions
import co.jalrevel.wallet.extentions.checkIfPermissionExist
import co.jalrevel.wallet.extentions.requestPermission
import co.jalrevel.wallet.extentions.showAlertToSetting
import co.jalrevel.wallet.models.CashoutDetailViewModel
import co.jalrevel.wallet.ui.detailPromotion.otpGas.OtpFragment
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertJalrevel
import co.jalrevel.wallet.util.view.Button
import co.jalrevel.wallet.util.view.JalrevelEditOpenContacs

import com.google.gson.Gson
import com.rengwuxian.materialedittext.MaterialEditText

class CashoutFragment : OtpFragment(), View.OnClickListener, View.OnTouchListener {

    /**
     * Set in onViewCreated; onCreateOtpClick calls refreshCashout on it, so that path must only
     * run after the view has been created.
     */
    private lateinit var cashoutDetailViewModel: CashoutDetailViewModel

    // Views of the fragment layout, looked up on each access
    private val cashout_amount_title: TextView
        get() = view!!.findViewById(R.id.cashout_amount_title)
    /**
     * Each getter uses view!!, so reading any of these before onViewCreated or after the view is
     * destroyed throws.
     */
    private val bt_otpgas_createcode: Button
        get() = view!!.findViewById(R.id.bt_otpgas_createcode)
    private val wire_transfer_container: LinearLayout
        get() = view!!.findViewById(R.id.wire_transfer_container)
    private val wire_transfer_switch: Switch
        get() = view!!.findViewById(R.id.wire_transfer_switch)
    private val bt_otpgasamount_manual: android.widget.Button
        get() = view!!.findViewById(R.id.bt_otpgasamount_manual)
    private val et_fillup_value: MaterialEditText
        get() = view!!.findViewById(R.id.et_fillup_value)
    private val wire_transfer_dest_number: JalrevelEditOpenContacs
        get() = view!!.findViewById(R.id.wire_transfer_dest_number)
    private val wire_transfer_phone_prefix: TextView
        get() = view!!.findViewById(R.id.wire_transfer_phone_prefix)
    private val wire_transfer_dest_number_container: LinearLayout
        get() = view!!.findViewById(R.id.wire_transfer_dest_number_container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Wires the contact-picker action and, depending on the mobileListContactEnable flag,
        // either hides the prefix or adds a phone validator to the destination field.
        configureContactPhoneDependedFlag()

        cashoutDetailViewModel =
                ViewModelProviders.of(this).get(CashoutDetailViewModel::class.java)

        // The observer dismisses the loader for every status, so the loader shown before each
        // refreshCashout call is closed by whichever resource arrives; only SUCCESS with data goes
        // on to the fee alert.
        cashoutDetailViewModel.init(WalletApplication.api).observe(this, Observer { resource ->
            dismissLoader()
            resource?.let {
                when (resource.resourceStatus) {
                    ResourceStatus.SUCCESS -> resource.data?.let { showCashOutDetail(it) }
                    // APPLICATION_ERROR and NETWORK_ERROR use !!, so those resources must carry a
                    // status and an error respectively.
                    ResourceStatus.APPLICATION_ERROR -> showError(resource.status!!)
                    ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
                    ResourceStatus.NETWORK_ERROR -> showResponseError(resource.error!!)
                    else -> {}
                }
            }
        })

        cashout_amount_title.text = getString(R.string.value_withdraw)
        bt_otpgas_createcode.text = getString(R.string.otp_map_btn_next)

        // Only the first service provider is consulted, here and in every quote and PromotionData
        // below; without wire transfer support the container keeps its layout visibility.
        if (promotion.typeData.serviceProviders[0].allowsWireTransfer) {
            wire_transfer_container.visibility = View.VISIBLE
        }

        // isChecked is reset before the checked-change listener is attached, so the reset does not
        // run pinSwitchChange.
        wire_transfer_switch.setOnClickListener(this)
        wire_transfer_switch.isChecked = false
        wire_transfer_switch.setOnCheckedChangeListener { _, isChecked ->
            pinSwitchChange(isChecked)
        }

        // A non-empty AMOUNT argument from newInstance clicks the manual-entry button and fills
        // the field with what Tools.getAmountInDeepLink returns; a null or empty argument leaves
        // the entry mode alone.
        val deepLinkAmount = arguments?.getString(AMOUNT)
        if (!deepLinkAmount.isNullOrEmpty()) {
            bt_otpgasamount_manual.performClick()
            val amount = Tools.getAmountInDeepLink(deepLinkAmount!!)
            et_fillup_value.setText(amount)
        }
    }

    override fun setupFieldValidators() {
        super.setupFieldValidators()

        // With MIN_AMOUNT 5000 and MAX_AMOUNT 500000 the message shows both bounds formatted by
        // Tools.getFormatedCurrency, and the same pair drives the range validator added to
        // amountField.
        val failMessage = getString(
            R.string.fail_value_cost,
            Tools.getFormatedCurrency(MIN_AMOUNT),
            Tools.getFormatedCurrency(MAX_AMOUNT)
        )

        amountField.addValidator(
            Tools.getCurrencyValidatorRange(
                failMessage, MIN_AMOUNT, MAX_AMOUNT
            )
        )
    }

    private fun configureContactPhoneDependedFlag() {
        // The picker is started with request code 4, which onActivityResult matches to read the
        // chosen contact.
        wire_transfer_dest_number.setParameterOpenContactList {
            val intentContact = Intent(
                Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI)
            startActivityForResult(intentContact, 4)
        }

        // With the flag on, the prefix is hidden and the number is used as entered or picked; with
        // it off, the field gets the Tools.getPhoneNumValidationRegexp validator with the
        // phone_ten_digits message and its contact button is hidden.
        if (SystemStorage.getFeatureFlagByName("mobileListContactEnable")) {
            wire_transfer_phone_prefix.visibility = View.GONE
        } else {
            wire_transfer_dest_number.addValidator(
                Tools.getPhoneNumValidationRegexp(
                    getString(R.string.phone_ten_digits)
                )
            )
            wire_transfer_dest_number.hiddenButtonContactList = true
        }
    }

    private fun getPermissionsContact() {
        // Called only when the wire transfer switch turns on, so contact permission is requested
        // just when a destination number is needed.
        activity?.let { it.requestPermission(TypePermissions.CONTACTS) }
    }

    override fun onCreateOtpClick() {

        // Failed validation is tracked with validate_success false and stops here; nothing is
        // tracked on success.
        if (!isValidFields()) {
            context?.let {
                EventsTracker.track(
                    it,
                    "click_generate_otp_cashout",
                    "validate_success", false
                )
            }
            return
        }

        // With mobileOtpAskGpsPermission off the quote is requested at once; with it on, both the
        // location permission check and UserStorage.getAskUserLocation must pass, or the settings
        // alert is shown instead.
        if (!SystemStorage.getFeatureFlagByName("mobileOtpAskGpsPermission")) {
            showLoader(R.string.loading)
            // The view model is called only when a selected account has a token; the amount is
            // sent as the raw field text.
            paymentMethodFragment.getSelectedAccount()?.token?.let { token ->
                val amount = amountField.text.toString()
                cashoutDetailViewModel.refreshCashout(
                    amount,
                    promotionId = promotion.typeData.serviceProviders[0].id,
                    accountToken = token
                )
            }

        } else {
            activity?.let {
                if (it.checkIfPermissionExist(TypePermissions.LOCATION)) {
                    if (UserStorage.getAskUserLocation()) {
                        showLoader(R.string.loading)
                        paymentMethodFragment.getSelectedAccount()?.token?.let { token ->
                            val amount = amountField.text.toString()
                            cashoutDetailViewModel.refreshCashout(
                                amount,
                                promotionId = promotion.typeData.serviceProviders[0].id,
                                accountToken = token
                            )
                        }
                        // Returning here skips the settings alert below, which is reached when
                        // either location check fails.
                        return
                    }
                }

                it.showAlertToSetting(
                    title = getString(R.string.location_alert_title),
                    message = getString(R.string.location_alert_message)
                )
            }
        }
    }

    /**
     * Called from the observer with a successful quote; amount, fee and total are formatted for
     * the confirmation alert, and a null message becomes empty text.
     */
    private fun showCashOutDetail(totalDetail: CashoutResponse) {

        val amountFormatted = Tools.getFormatedCurrency(totalDetail.amount)
        val withdrawlFormatted = Tools.getFormatedCurrency(totalDetail.fee)
        val totalFormatted = Tools.getFormatedCurrency(totalDetail.total)
        val messageText = totalDetail.message ?: ""

        activity?.let {
            val cashOutFeeAlert = AlertJalrevel.createCashOutFeeAlert(
                context = it,
                title = it.applicationContext.resources.getString(R.string.confirm_withdrawal),
                messagePositiveButton = it.applicationContext.resources.getString(R.string.accept),
                messageNegativeButton = it.applicationContext.resources.getString(R.string.cancel),
                customLayoutCode = R.layout.jalrevel_alert_cash_out_fee,
                amount = amountFormatted,
                fee = withdrawlFormatted,
                total = totalFormatted,
                messageFee = messageText
            )

            cashOutFeeAlert.visibilityInputLayout = false
            cashOutFeeAlert.negativeButtonOnClickListener { cashOutFeeAlert.dismiss() }
            // Only accepting the alert moves on to OTP generation; cancel just dismisses it.
            cashOutFeeAlert.positiveButtonOnClickListener { _ ->
                    cashOutFeeAlert.dismiss()

                        // isAWireTransfer starts false and turns true only when the switch is
                        // checked, and then the destination is prefix plus number; for example,
                        // with the flag off a prefix text of +1 and a typed 5550100 give
                        // +15550100, while with the flag on the prefix is empty.
                        val pd = PromotionData().apply {
                            cashoutProviderId = promotion.typeData.serviceProviders[0].id
                            totalAmount = totalDetail.total
                            this.isAWireTransfer = false

                            val isGiro = wire_transfer_switch.isChecked
                            if (isGiro) {
                                this.isAWireTransfer = true
                                val prefix = if (!SystemStorage.getFeatureFlagByName("mobileListContactEnable")) {
                                    wire_transfer_phone_prefix.text.toString()
                                } else ""

                                val phone = wire_transfer_dest_number.text.toString()
                                this.wireTransferDestNumber = "$prefix$phone"
                            }
                        }

                        // The OTP request uses the quoted amount rather than the field text,
                        // together with the selected account token, which may be null here, the
                        // payment data, the promotion token and the PromotionData built above.
                        otpPresenter.generateCode(
                            totalDetail.amount, paymentMethodFragment.getSelectedAccount()?.token,
                            paymentMethodFragment.getPaymentData(), promotion.token, pd, promotion.typeData.instructionsHtml
                        )
                }
            cashOutFeeAlert.show()
        }
    }

    override fun isValidFields(): Boolean {
        // arrayOf evaluates every check before the result is read, so all fields show their errors
        // at once; for example, an out-of-range amount with the switch off gives [false, true,
        // parent result] and returns false. With the switch off the destination number is not
        // validated.
        val valid = arrayOf(
            amountField.validate(),
            !wire_transfer_switch.isChecked || wire_transfer_dest_number.validate(),
            super.isValidFields()
        ).asList()

        return !valid.contains(false)
    }

    private fun pinSwitchChange(checked: Boolean) {
        // Always asks marginAdjust for 130 whatever the switch state; turning on also requests
        // contact permission and shows the number field.
        marginAdjust(130)
        if (checked) {
            getPermissionsContact()
            wire_transfer_dest_number_container.visibility = View.VISIBLE
        } else {
            wire_transfer_dest_number_container.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        // The switch itself is handled by its checked-change listener.
        if (v.id != R.id.wire_transfer_switch) pinSwitchChange(wire_transfer_switch.isChecked)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returning true consumes only move events; taps and other actions pass on.
        return event.actionMasked == MotionEvent.ACTION_MOVE
    }

    override fun marginAdjust(marginBottom: Int) {

        val layoutParams: RelativeLayout.LayoutParams =
            bt_otpgas_createcode.layoutParams as RelativeLayout.LayoutParams
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // Screen height decides first: at 854 pixels or fewer the bottom margin is 120; taller
        // screens use marginBottom when positive, else 100. For example, the 130 from
        // pinSwitchChange gives 130 on a 1920-pixel screen and 120 on an 800-pixel one.
        if (displayMetrics.heightPixels <= 854) {
            layoutParams.setMargins(4, 24, 4, 120)
        } else {
            if (marginBottom > 0) {
                layoutParams.setMargins(4, 24, 4, marginBottom)
            } else {
                layoutParams.setMargins(4, 24, 4, 100)
            }
        }
        // Reassigning layoutParams makes the button apply the changed margins.
        bt_otpgas_createcode.layoutParams = layoutParams
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A non-OK result ends here for every request code, before super is reached.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 4) {
            // Get the URI and query the content provider for the phone number
            val contactUri: Uri = data?.data ?: return
            val cr: ContentResolver = context?.contentResolver ?: return

            // Query the contact List
            val result = cr.query(contactUri, null, null, null, null) ?: return
            // An empty cursor, or one that cannot move to its first row, is closed and ignored.
            if (result.count <= 0 || !result.moveToNext()) {
                result.close()
                return
            }

            val id = result.getString(
                result.getColumnIndex(ContactsContract.Contacts._ID)
            )

            // HAS_PHONE_NUMBER is read as text and converted with toInt; a contact with no numbers
            // leaves the field unchanged.
            val hasPhoneNumber = result.getString(
                result.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)
            ).toInt()

            if (hasPhoneNumber <= 0) {
                result.close()
                return
            }

            // Retrieve phone numbers
            val phones = context?.contentResolver?.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                arrayOf(id),
                null
            ) ?: run {
                // If the phone query returns null, the contact cursor is still closed before
                // leaving.
                result.close()
                return
            }

            val listPhoneNumbers: MutableList<String> = ArrayList()
            while (phones.moveToNext()) {
                val phoneNumber = phones.getString(
                    phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                )
                listPhoneNumbers.add(phoneNumber)
            }

            // Several numbers open a chooser titled with the contact name; a single number is
            // written directly, and an empty list writes StringExt.digits of an empty string. A
            // number containing a plus sign gets a leading plus before its StringExt.digits form.
            if (listPhoneNumbers.size > 1) {
                val nameContact =
                    result.getString(result.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                showAlertDialog(nameContact, listPhoneNumbers.toTypedArray())
            } else {
                val phone = if (listPhoneNumbers.isNotEmpty()) listPhoneNumbers[0] else ""
                when {
                    phone.contains("+") -> wire_transfer_dest_number.setText("+${StringExt.digits(phone)}")
                    else -> wire_transfer_dest_number.setText(StringExt.digits(phone))
                }
            }

            // Moves the text cursor to the end of what the field holds now; in the several-number
            // case the chooser has not written yet, so this uses the earlier text.
            wire_transfer_dest_number.setSelection(wire_transfer_dest_number.text!!.length)
            // Both cursors are closed on this path once the field has been updated.
            phones.close()
            result.close()
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Show Dialog to select phoneNumber
     */
    private fun showAlertDialog(nameContact: String, phones: Array<String>) {

        // The chooser uses the platform light device-default theme; cancel does nothing, and
        // picking an item writes that number the same way as the single-number path, then moves
        // the text cursor to its end.
        activity?.let {
            AlertDialog.Builder(
                ContextThemeWrapper(
                    it,
                    android.R.style.Theme_DeviceDefault_Light
                )
            )
                .setTitle(nameContact)
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .setItems(phones) { _, which ->
                    val phone = phones[which]
                    when {
                        phone.contains("+") -> wire_transfer_dest_number.setText("+${StringExt.digits(phone)}")
                        else -> wire_transfer_dest_number.setText(StringExt.digits(phone))
                    }

                    wire_transfer_dest_number.setSelection(wire_transfer_dest_number.text!!.length)
                }.create()
                .show()
        }
    }

    companion object {
        /**
         * Bounds are strings because they go both to Tools.getFormatedCurrency for the error
         * message and to the range validator.
         */
        val MIN_AMOUNT = "5000"
        val MAX_AMOUNT = "500000"
        val AMOUNT = "AMOUNT"

        /**
         * The promotion is stored as Gson JSON under PROMOTION and the optional amount under
         * AMOUNT, which onViewCreated reads to prefill manual entry; a null amount leaves manual
         * entry untouched.
         */
        fun newInstance(promotion: Promotion, amount: String? = null) = CashoutFragment()
            .apply {
                arguments = Bundle().apply {
                    putString("PROMOTION", Gson().toJson(promotion))
                    putString(AMOUNT, amount)
                }
            }
    }
}
