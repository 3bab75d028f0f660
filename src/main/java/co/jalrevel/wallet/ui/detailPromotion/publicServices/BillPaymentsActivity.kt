/*
 * Defines the intent extra keys for the bill-payment screen and a launcher that fills some of
 * them. The promotion and category are stored as Gson JSON strings and the reference and provider
 * id as nullable strings. The category choice is sent to analytics through the application context
 * just before the activity starts.
 */
package co.jalrevel.wallet.ui.detailPromotion.publicServices

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.BillPaymentsServices
import co.jalrevel.wallet.databinding.ActivityBillPaymentsBinding
import co.jalrevel.wallet.entities.BillBarcode
import co.jalrevel.wallet.entities.BillInfo
import co.jalrevel.wallet.entities.FeeValue
import co.jalrevel.wallet.entities.GetFeeValuesRequest
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.models.BillPaymentsViewModel
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.view.PaymentMethodFragment
import co.jalrevel.wallet.util.view.ShowMessageJalrevel

import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator

import java.math.BigDecimal

val TAG = BillPaymentsActivity::class.java.simpleName
val PROMOTION = "PROMOTION"
val CATEGORY = "CATEGORY"
val PROVIDER_ID = "PROVIDER_ID"
val CAN_PAY = "CAN_PAY"
val AMOUNT = "AMOUNT"
val REFERENCE = "REFERENCE"
val LABEL_ITEM = "LABEL_ITEM"

fun startBillPayments(context: Context, promotion: Promotion, category: Promotion.Category,
                             rn: String?, pri: String?) {
    val intent = Intent(context, BillPaymentsActivity::class.java)
    intent.putExtra(PROMOTION, Gson().toJson(promotion))
    intent.putExtra(CATEGORY, Gson().toJson(category))
    intent.putExtra(REFERENCE, rn)
    intent.putExtra(PROVIDER_ID, pri)
    EventsTracker.trackLeadSelectsPublicServiceCategory(context.applicationContext,category.id)
    context.startActivity(intent)
}

/**
 * Pays a bill of one category: the provider comes from PROVIDER_ID or is the category's first, the
 * reference is typed, scanned from the bill's barcode or given in REFERENCE, and a queriable
 * provider fills the amount from the bill. Paying checks the bill's maximum amount and, for credit
 * cards while mobileCcBillPaymentsWithFee is on, shows the fee first. The payment itself runs
 * through BillPaymentsPresenter; a response URL opens in the web fragment over content_default.
 */
class BillPaymentsActivity : WalletAppCompatActivity(), BillPaymentsView {

    private lateinit var binding: ActivityBillPaymentsBinding
    private lateinit var presenter: BillPaymentsPresenter
    private lateinit var billPaymentsViewModel: BillPaymentsViewModel
    private lateinit var paymentMethodFragment: PaymentMethodFragment
    private lateinit var promotion: Promotion
    private lateinit var category: Promotion.Category
    private var serviceProvider: Promotion.Operator? = null
    private var billInfo: BillInfo? = null

    override val context: Context
        get() = this

    override val promotionToken: String
        get() = promotion.token

    override val billData: PromotionPurchaseRequest
        get() {
            val request = PromotionPurchaseRequest(paymentMethodFragment.getSelectedAccount())
            request.paymentAccountData = paymentMethodFragment.getPaymentData()
            request.promotionData.amount = Tools.getCurrencyNumber(binding.amount.text.toString())
            request.promotionData.serviceProvider = serviceProvider?.id
            request.promotionData.referenceNumber = binding.etReferenceNumber.text.toString()
            // Only a bill that the user asks to remember carries a name.
            if (binding.enrollSwitch.isChecked) {
                request.promotionData.billName = binding.etBillName.text.toString()
            }
            return request
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillPaymentsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        promotion = Gson().fromJson(intent.getStringExtra(PROMOTION), Promotion::class.java)
        title = promotion.name
        category = Gson().fromJson(intent.getStringExtra(CATEGORY), Promotion.Category::class.java)
        val providerId = intent.getStringExtra(PROVIDER_ID) ?: category.serviceProviders?.firstOrNull()
        serviceProvider = promotion.typeData?.serviceProviders?.firstOrNull { it.id == providerId }

        presenter = BillPaymentsPresenter(this, WalletApplication.api)
        billPaymentsViewModel = ViewModelProvider(this, Injection.billPaymentsViewModelFactory())
            .get(BillPaymentsViewModel::class.java)

        paymentMethodFragment = supportFragmentManager.findFragmentByTag(PaymentMethodFragment::class.java.simpleName)
                as PaymentMethodFragment? ?: PaymentMethodFragment().also {
            supportFragmentManager.beginTransaction()
                .add(R.id.container_bill, it, PaymentMethodFragment::class.java.simpleName)
                .commitNow()
        }

        binding.amount.addTextChangedListener(Tools.onTextChangedListener(binding.amount))
        binding.btnScan.visibility = if (serviceProvider?.isScannable == true) View.VISIBLE else View.GONE
        binding.btnScan.setOnClickListener { scanBarcode() }
        binding.rememberContainer.visibility = View.GONE
        binding.enrollSwitch.setOnCheckedChangeListener { _, checked ->
            binding.etBillName.visibility = if (checked) View.VISIBLE else View.GONE
        }
        binding.etBillName.visibility = View.GONE
        // A queriable provider gives the amount once the reference is typed.
        binding.etReferenceNumber.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) queryBill()
        }
        binding.btnPay.setOnClickListener { onClickPay() }

        intent.getStringExtra(REFERENCE)?.let {
            binding.etReferenceNumber.setText(it)
            queryBill()
        }
    }

    override fun onStart() {
        super.onStart()
        // Refreshed on every start, so an account added meanwhile shows up.
        paymentMethodFragment.setPaymentMethods(promotion)
    }

    private fun scanBarcode() {
        Tools.hideKeyboard(this)
        IntentIntegrator(this)
            .setOrientationLocked(false)
            .setDesiredBarcodeFormats(IntentIntegrator.CODE_128)
            .setRequestCode(SCAN_BILL_REQUEST)
            .initiateScan()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != SCAN_BILL_REQUEST || resultCode != RESULT_OK) return
        val rawBytes = IntentIntegrator.parseActivityResult(resultCode, data)?.rawBytes ?: return
        try {
            val barcode = BillBarcode(rawBytes)
            // The barcode names its biller by EAN-13 code; a biller of this promotion replaces the
            // one chosen before.
            promotion.typeData?.serviceProviders?.firstOrNull { it.ean13BillerCode == barcode.serviceProviderEAN13 }
                ?.let { serviceProvider = it }
            binding.etReferenceNumber.setText(barcode.referenceNumber)
            barcode.amount?.let { binding.amount.setText(it.toPlainString()) }
            queryBill()
        } catch (e: IllegalArgumentException) {
            ShowMessageJalrevel.toast(this, R.string.error_get_code)
        }
    }

    private fun queryBill() {
        billInfo = null
        binding.enrollSwitch.isChecked = false
        binding.rememberContainer.visibility = View.GONE
        val provider = serviceProvider ?: return
        val reference = binding.etReferenceNumber.text.toString()
        if (!provider.isQueriable || reference.isEmpty()) return
        showLoader(R.string.loading)
        BillPaymentsServices().billQuery(reference, provider.id).observe(this, billQueryObserver)
    }

    private val billQueryObserver = Observer<Resource<BillInfo>> { resource ->
        dismissLoader()
        when (resource.resourceStatus) {
            ResourceStatus.SUCCESS -> resource.data?.let { showBillInfo(it) }
            ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
            ResourceStatus.NETWORK_ERROR -> showResponseError(resource.error)
            else -> resource.status?.let { ShowMessageJalrevel.showCenteredToastError(this, it) }
        }
    }

    private fun showBillInfo(info: BillInfo) {
        billInfo = info
        EventsTracker.trackLeadSeesBillInfo(applicationContext)
        info.amount?.takeIf { it.isNotEmpty() }?.let {
            binding.amount.setText(Tools.getCurrencyNumber(it))
        }
        info.billName?.let { binding.etBillName.setText(it) }
        // Only a bill that can be saved and is not saved yet offers to be remembered.
        binding.rememberContainer.visibility =
            if (info.canRegisterBill == true && info.isBillRegistered != true) View.VISIBLE else View.GONE
    }

    override fun validateFields(): Boolean {
        var valid = true
        if (binding.etReferenceNumber.text.isNullOrEmpty()) {
            binding.etReferenceNumber.error = getString(R.string.complete_payment_reference)
            valid = false
        }
        if (Tools.getCurrencyNumber(binding.amount.text.toString()).isEmpty()) {
            binding.amount.error = getString(R.string.validate_field_pay_method)
            valid = false
        }
        val paymentMethodValid = paymentMethodFragment.validate()
        binding.billMethodErrorMsg.visibility = if (paymentMethodValid) View.GONE else View.VISIBLE
        return valid && paymentMethodValid
    }

    private fun onClickPay() {
        if (!validateFields()) return
        val amount = BigDecimal(Tools.getCurrencyNumber(binding.amount.text.toString()))
        val maxAmount = billInfo?.maxAmount
        if (maxAmount != null && amount > BigDecimal(maxAmount)) {
            val popup = BillPaymentMaxAmountPopup.create(this,
                billInfo?.messageForExceededAmount ?: Tools.getFormatedCurrency(BigDecimal(maxAmount)))
            popup.understoodButtonOnClickListener { popup.dismiss() }
            popup.show()
            return
        }
        val account = paymentMethodFragment.getSelectedAccount()
        if (account?.paymentMethod == "CreditCard" && SystemStorage.getFeatureFlagByName("mobileCcBillPaymentsWithFee")) {
            showLoader(R.string.loading)
            val request = GetFeeValuesRequest(account.token, amount.toInt(), promotion.token)
            billPaymentsViewModel.getFeeValues(request).observe(this, feeValuesObserver)
        } else {
            presenter.startCheckout()
        }
    }

    private val feeValuesObserver = Observer<Resource<FeeValue>> { resource ->
        dismissLoader()
        when (resource.resourceStatus) {
            ResourceStatus.SUCCESS -> resource.data?.let { showFee(it) }
            ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
            ResourceStatus.NETWORK_ERROR -> showResponseError(resource.error)
            else -> resource.status?.let { ShowMessageJalrevel.showCenteredToastError(this, it) }
        }
    }

    private fun showFee(feeValue: FeeValue) {
        // No fee, nothing to warn about.
        if (feeValue.fee <= BigDecimal.ZERO) {
            presenter.startCheckout()
            return
        }
        val provider = serviceProvider?.name ?: ""
        val amount = feeValue.amount.toPlainString()
        val paymentMethod = paymentMethodFragment.getSelectedAccount()?.paymentMethod ?: ""
        val feePopup = FeePopup.create(this, Tools.getFormatedCurrency(feeValue.fee))
        feePopup.continueButtonOnClickListener {
            EventsTracker.trackLeadAcceptsFee(applicationContext, provider, amount, paymentMethod)
            feePopup.dismiss()
            presenter.startCheckout()
        }
        feePopup.changePaymentMethodButtonOnClickListener {
            EventsTracker.trackLeadReturnsAfterFeeWarning(applicationContext, provider, amount, paymentMethod)
            feePopup.dismiss()
            paymentMethodFragment.paymentMethodSpinnerFragment?.showDropDown()
        }
        feePopup.show()
    }

    override fun billPaymentSuccess(body: Resource<PromotionPurchase>) {
        val purchase = body.data ?: return
        EventsTracker.trackLeadPaysBill(applicationContext, category.id)
        PromotionPurchaseActivity.start(this, purchase)
        finish()
    }

    override fun displayWebView(responseUrl: String) {
        showWebFragment(responseUrl, true, binding)
    }

    override fun showError(message: String) {
        ShowMessageJalrevel.showError(message, this)
    }

    override fun showLoader(loading: Int) {
        showLoaderWallet(loading)
    }

    override fun dismissLoader() {
        dismissLoaderWallet()
    }

    companion object {
        private const val SCAN_BILL_REQUEST = 112
    }
}
