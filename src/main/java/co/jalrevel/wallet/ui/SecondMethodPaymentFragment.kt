/*
 * Shows a non-cancelable bottom sheet in which the user picks a payment method and pays the
 * pending amount of a SecondPaymentMethodEntity. The entity arrives as JSON in the arguments or
 * the saved state, and it is kept as JSON across recreation. A pay tap first validates the child
 * PaymentMethodFragment and builds promotionRequest. It then queries fee values through
 * BillPaymentsViewModel, shows a fee alert when the fee is positive, and may show a credit-card
 * warning. Last, it posts the payment through SecondPaymentMethodViewModel and routes the result
 * to the hosting activity. The loader calls cast the host to WalletAppCompatActivity, so the sheet
 * must be shown from one.
 */
package co.jalrevel.wallet.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.databinding.MiniappPaymentBottomSheetBinding
import co.jalrevel.wallet.entities.FeeValue
import co.jalrevel.wallet.entities.GetFeeValuesRequest
import co.jalrevel.wallet.entities.PromotionData
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.entities.SecondPaymentMethodEntity
import co.jalrevel.wallet.extentions.getColorCompat
import co.jalrevel.wallet.models.BillPaymentsViewModel
import co.jalrevel.wallet.models.SecondPaymentMethodViewModel
import co.jalrevel.wallet.ui.detailPromotion.miniapps.MiniappActivity
import co.jalrevel.wallet.ui.menu.fragments.WebViewActivity
import co.jalrevel.wallet.ui.miniapp.MiniappPaymentCallback
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity
import co.jalrevel.wallet.util.ActivityResultCompat
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel
import co.jalrevel.wallet.util.view.AlertJalrevel
import co.jalrevel.wallet.util.view.PaymentMethodFragment
import co.jalrevel.wallet.util.view.ShowMessageJalrevel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import java.math.BigDecimal
import kotlin.jvm.JvmStatic

/**
 * Implements ActivityResultCompat so that results delivered to this sheet can be passed on to the
 * child payment method picker.
 */
class SecondMethodPaymentFragment : BottomSheetDialogFragment(), ActivityResultCompat {
    /**
     * Nullable, so the payment post is skipped without error if it is still null.
     */
    private var secondPaymentMethodViewModel: SecondPaymentMethodViewModel? = null
    /**
     * Set in onCreate from the saved state or the arguments, and read by onResume and by every
     * payment step.
     */
    lateinit var secondPaymentMethodEntity: SecondPaymentMethodEntity
    lateinit var paymentMethodFragment: PaymentMethodFragment
    private var binding: MiniappPaymentBottomSheetBinding? = null
    /**
     * Obtained while the fragment is being constructed, before any lifecycle callback runs.
     */
    private val activityResultLauncher: ActivityResultLauncher<Pair<Int, Intent>> = getActivityResultLauncher(this)
    /**
     * Set by the caller; it receives the purchase only when the result carries a non-empty details
     * URL.
     */
    var miniappPaymentCallback: MiniappPaymentCallback? = null
    lateinit var billPaymentsViewModel: BillPaymentsViewModel
    /**
     * Built on a valid pay tap; its paymentAccountToken feeds the fee query, and the whole request
     * is posted as the payment.
     */
    private var promotionRequest: PromotionPurchaseRequest? = null

    override fun getActivityResultLauncher(): ActivityResultLauncher<Pair<Int, Intent>> = activityResultLauncher

    /**
     * Expands the sheet fully on show, and skipCollapsed makes a drag down hide it instead of
     * stopping half-open.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {
                val bottomSheetDialog = it as BottomSheetDialog
                val bottomSheet = bottomSheetDialog
                        .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                if (bottomSheet != null)
                    BottomSheetBehavior.from(bottomSheet).apply {
                        skipCollapsed = true
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                // Turns off back-press and outside-touch dismissal, so the navigation button, the
                // error dialog or a successful payment are the ways out.
                isCancelable = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = Injection.secondPaymentMethodViewModelFactory()
        secondPaymentMethodViewModel = ViewModelProvider(this, factory).get(SecondPaymentMethodViewModel::class.java)
        billPaymentsViewModel = ViewModelProvider(this, Injection.billPaymentsViewModelFactory()).get(BillPaymentsViewModel::class.java)

        // Saved state wins over the arguments; a missing or blank saved string leaves the entity
        // unset and returns without reading the arguments.
        if (savedInstanceState != null) {
            savedInstanceState.getString(SPME)?.run {
                takeIf { isNotBlank() }?.let {
                    secondPaymentMethodEntity = Gson().fromJson(it, SecondPaymentMethodEntity::class.java)
                }
            }
            return
        }

        // The arguments hold the JSON written by the companion show under the SPME key.
        if (null != arguments) {
            secondPaymentMethodEntity = Gson().fromJson<SecondPaymentMethodEntity>(arguments!!.getString(SPME), SecondPaymentMethodEntity::class.java)
            return
        }

        // With neither saved state nor arguments there is nothing to pay, so the host activity is
        // finished.
        activity?.finish()
    }


    /**
     * Returns null when the dialog is absent or is not a BottomSheetDialog, so callers use a safe
     * call.
     */
    private fun getDialogBehavior(): BottomSheetBehavior<View>? {
        val window = (dialog as? BottomSheetDialog)?.window ?: return null
        return BottomSheetBehavior.from(window.decorView.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet))
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = MiniappPaymentBottomSheetBinding.inflate(inflater, container, false)
        val root = binding!!.root
        // After recreation the child manager has already restored the picker under its simple
        // class name, and reusing it avoids adding a second copy.
        val restoredPicker = childFragmentManager.findFragmentByTag(PaymentMethodFragment::class.java.simpleName) as? PaymentMethodFragment
        paymentMethodFragment = restoredPicker ?: PaymentMethodFragment()

        paymentMethodFragment.showDropDownWalletSpinnerFromMiniApp = true
        // Re-expands the sheet whenever the picker signals through this listener, since the picker
        // content can change the sheet height.
        paymentMethodFragment.paymentMethodFragmentListener = {
            getDialogBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Only a freshly created picker is added, with the same tag the lookup above uses.
        if (restoredPicker == null)
            childFragmentManager.beginTransaction()
                    .add(R.id.payment_method_container, paymentMethodFragment, paymentMethodFragment.javaClass.simpleName)
                    .commit()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.btnPay.setOnClickListener { onClickPayButton() }
        binding!!.actionBar.setNavigationOnClickListener { dismiss() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving can happen before the entity was ever set, and reading an unset lateinit would
        // throw.
        if (::secondPaymentMethodEntity.isInitialized)
            outState.putString(SPME, Gson().toJson(secondPaymentMethodEntity))
    }

    override fun onResume() {
        super.onResume()

        // Refills the picker on every resume with the entity's method list, which must be
        // non-null, and its promotion info.
        paymentMethodFragment.setSecondPaymentMethods(secondPaymentMethodEntity.secondPaymentMethodsList!!, secondPaymentMethodEntity.promotionInfo)
        binding!!.btnPay.setOnClickListener { onClickPayButton() }

        Picasso.get()
                .load(secondPaymentMethodEntity.imageUrl)
                .error(R.drawable.ticket_icon)
                .placeholder(R.drawable.ticket_icon)
                .fit()
                .into(binding!!.miniappLogo)


        // A null or empty color falls back to miniapp_color; otherwise Color.parseColor takes
        // strings such as "#1A2B3C" and throws on text it cannot parse.
        if (secondPaymentMethodEntity.backgroundColor.isNullOrEmpty())
            binding!!.paymentHeader.setBackgroundColor(getColorCompat(R.color.miniapp_color))
        else
            binding!!.paymentHeader.setBackgroundColor(Color.parseColor(secondPaymentMethodEntity.backgroundColor))


        // With no account, or only a PSE one, open the payment method picker automatically
        val accounts = UserStorage.getAccounts()
        // True for zero accounts or for exactly one account whose paymentMethod is "PSE"; for
        // example two accounts, or one "CreditCard" account, give false.
        if (accounts.size <= 1 && (accounts.isEmpty() || accounts[0]?.paymentMethod == "PSE")) {
            val paymentMethodSpinnerFragment = paymentMethodFragment.paymentMethodSpinnerFragment
            if (paymentMethodSpinnerFragment != null) {
                val selected_item_view_container = paymentMethodSpinnerFragment.binding?.selectedItemViewContainer
                // Clicks the selected item after 1000 ms on the main thread, and fetches the
                // spinner fragment again inside the task because it may have changed during the
                // delay.
                selected_item_view_container?.postDelayed({
                    val spinnerFragment = paymentMethodFragment.paymentMethodSpinnerFragment
                    if (spinnerFragment != null) {
                        val selectedItemViewContainer = spinnerFragment.binding?.selectedItemViewContainer
                        selectedItemViewContainer?.performClick()
                    }

                }, 1000)

            }
        }
        // When both lastPayAmount and description are null or empty, an error dialog is shown and
        // the amount and description fields are left unfilled.
        if ((secondPaymentMethodEntity.lastPayAmount.isNullOrEmpty()
                        && secondPaymentMethodEntity.description.isNullOrEmpty())) {
            showError()
            return
        }

        // The displayed amount is pendingAmount, the same value that the fee query and the
        // promotion data use.
        binding!!.amount.text = Tools.getFormatedCurrency(secondPaymentMethodEntity.pendingAmount)
        binding!!.paymentRequestDescription.text = secondPaymentMethodEntity.description
    }

    /**
     * In a MiniappActivity host, the mini app's initial URL is reloaded, if there is one, before
     * the dismissal finishes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (activity is MiniappActivity) {
            val immersionActivity = activity as MiniappActivity?
            if (immersionActivity!!.getInitialURL() != null)
                immersionActivity.loadMiniappUrl(immersionActivity.getInitialURL())
        }
        super.onDismiss(dialog)
    }

    /**
     * Accept dismisses this sheet as well; create may return null, hence the safe call on show.
     */
    fun showError() {
        val jalrevel = AlertDialogJalrevel.Builder(requireContext())
                .setPositiveButton(R.string.accept) { dialog, id -> dismiss() }
                .setMessage(R.string.payment_error)
                .setCancelable(true)
                .create()
        jalrevel?.show()
    }

    /**
     * In a MiniappActivity host, the sheet closes and the host redirects using the purchase; the
     * toast is then shown with any host while a context is attached.
     */
    fun pyosPurchaseApplicationError(promotionPurchase: Resource<PromotionPurchase>) {
        if (activity is MiniappActivity) {

            dismiss()
            (activity as MiniappActivity).redirectToUrlOnError(promotionPurchase)
        }

        context?.let {
            ShowMessageJalrevel.toastError(it, promotionPurchase.status)
        }
    }

    /**
     * The picker must validate first. A "LEGAL" person also needs a nit of length 9 or 10:
     * "900123456" passes, an 8-digit or null nit shows nit_invalid. Every path then needs a
     * selected account before building the request.
     */
    private fun onClickPayButton() {
        if (!paymentMethodFragment.validate()) {
            return
        }
        if (paymentMethodFragment.getPaymentData().personType == "LEGAL") {
            val onlyForNitListOfLength = 9..10
            if (onlyForNitListOfLength.contains(paymentMethodFragment.getPaymentData().nit?.length)) {
                if (paymentMethodFragment.getSelectedAccount() != null) {
                    (activity as WalletAppCompatActivity).showLoaderWallet(R.string.loading)
                    // The request takes the selected account, an amount-only PromotionData and the
                    // picker's payment data, and it must be set before queryFeeValue reads its
                    // token.
                    promotionRequest = PromotionPurchaseRequest(paymentMethodFragment.getSelectedAccount())
                    promotionRequest?.apply {
                        promotionData = getPromotionDataForMiniappPayment()
                        paymentAccountData = paymentMethodFragment.getPaymentData()
                    }
                    queryFeeValue()
                } else {
                    context?.let {
                        ShowMessageJalrevel.showError("error", getString(R.string.account_invalid), it)
                    }
                }
            } else {
                context?.let {
                    ShowMessageJalrevel.showError("falta nit", getString(R.string.nit_invalid), it)
                }
            }
        } else if (paymentMethodFragment.getSelectedAccount() != null) {
            (activity as WalletAppCompatActivity).showLoaderWallet(R.string.loading)
            promotionRequest = PromotionPurchaseRequest(paymentMethodFragment.getSelectedAccount())
            promotionRequest?.apply {
                promotionData = getPromotionDataForMiniappPayment()
                paymentAccountData = paymentMethodFragment.getPaymentData()
            }
            queryFeeValue()
        } else {
            context?.let {
                ShowMessageJalrevel.showError("error", getString(R.string.account_invalid), it)
            }
        }
    }

    /**
     * Only the amount is filled, taken from pendingAmount.
     */
    fun getPromotionDataForMiniappPayment(): PromotionData {
        val promotionData = PromotionData()
        promotionData.amount = secondPaymentMethodEntity.pendingAmount
        return promotionData
    }

    /**
     * The !! throws when promotionInfo or its token is null.
     */
    private val promotionToken: String
        get() {
            return secondPaymentMethodEntity.promotionInfo?.token!!
        }

    private fun queryFeeValue() {
        (activity as WalletAppCompatActivity).showLoaderWallet(R.string.loading)
        val promotionToken = promotionToken
        // The amount is truncated to a whole number, so a pendingAmount of 15000.75 is sent as
        // 15000.
        val getFeeValuesRequest = GetFeeValuesRequest(
                promotionRequest?.paymentAccountToken!!,
                BigDecimal(secondPaymentMethodEntity.pendingAmount).setScale(0, BigDecimal.ROUND_DOWN).toInt(),
                promotionToken
        )
        // Observed with the fragment itself as owner, so the result arrives while the fragment is
        // at least started.
        billPaymentsViewModel.getFeeValues(getFeeValuesRequest).observe(this, feeValuesObserver)
    }

    /**
     * The loader is dismissed for every status; only SUCCESS continues to the fee detail.
     */
    private val feeValuesObserver = Observer<Resource<FeeValue>> { resource ->
        (activity as WalletAppCompatActivity).dismissLoaderWallet()
        when (resource.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                showFeeValueDetail(resource.data)
            }
            ResourceStatus.SERVER_ERROR -> {
                (activity as WalletAppCompatActivity).showRestartAppActivity()
                return@Observer
            }
            // A toast is shown only when the resource carries a status message.
            ResourceStatus.NETWORK_ERROR, ResourceStatus.APPLICATION_ERROR -> {
                resource.status?.let {
                    ShowMessageJalrevel.showCenteredToastError(requireContext(), it)
                }
                return@Observer
            }
            else -> {
                return@Observer
            }
        }
    }

    /**
     * A null result does nothing. A fee of zero or less skips the alert and goes straight on,
     * while a fee of 1500 shows amount, fee and total for the user to accept.
     */
    private fun showFeeValueDetail(feeValue: FeeValue?) {
        if (feeValue == null) return
        if (feeValue.fee <= (BigDecimal(0))) {
            showFeeWarningOrStartPayment()
            return
        }
        val amount = Tools.getFormatedCurrency(feeValue.amount)
        val fee = Tools.getFormatedCurrency(feeValue.fee)
        val total = Tools.getFormatedCurrency(feeValue.total)
        val alertFragment = AlertJalrevel.createFeeAlert(
                requireContext(),
                "Atención",
                "Aceptar",
                "Volver",
                R.layout.jalrevel_alert_cash_out_fee, "Valor factura:", amount!!, "Costo transacción:", fee!!, "Total a debitar:", total!!, feeValue.message
        )
        alertFragment.visibilityInputLayout = false
        alertFragment.negativeButtonOnClickListener { alertFragment.dismiss() }
        // Accepting the fee alert continues to the same step that a zero fee reaches directly.
        alertFragment.positiveButtonOnClickListener {
            alertFragment.dismiss()
            showFeeWarningOrStartPayment()
        }
        alertFragment.show()
    }

    /**
     * With no selected account nothing happens. A "CreditCard" account with the
     * mobileCcBillPaymentsWithFee flag gets an extra warning, and any other account pays directly.
     */
    private fun showFeeWarningOrStartPayment() {
        val account = paymentMethodFragment.getSelectedAccount()
        if (account != null) {
            val promotionPaymentMethods = secondPaymentMethodEntity.promotionInfo?.promotionPaymentMethods
            if (account.paymentMethod == "CreditCard" && SystemStorage.getFeatureFlagByName("mobileCcBillPaymentsWithFee")) {
                showFeeWarning()
            } else {
                availableSecondPaymentMethodProcess()
            }
        }
    }

    private fun showFeeWarning() {
        val feeAlert = AlertJalrevel.create(
                requireContext(),
                getString(R.string.alert_attention),
                getString(R.string.text_alert_dialog_fee_bills),
                getString(R.string.pay),
                getString(R.string.text_btn_alert_dialog_fee_bills_back), null, R.drawable.icon_happy_face

        )
        feeAlert.negativeButtonOnClickListener { feeAlert.dismiss() }
        // The payment is started before the warning closes; the back button only closes it.
        feeAlert.positiveButtonOnClickListener { availableSecondPaymentMethodProcess();feeAlert.dismiss(); }
        feeAlert.visibilityInputLayout = false
        feeAlert.show()
    }

    /**
     * The entity token must be non-null; the result is observed with the view lifecycle, so it
     * stops after the view is destroyed.
     */
    private fun availableSecondPaymentMethodProcess() {
        (activity as WalletAppCompatActivity).showLoaderWallet(R.string.loading)
        secondPaymentMethodViewModel?.postSecondPromotionPayment(secondPaymentMethodEntity.token!!, promotionRequest)
                ?.observe(viewLifecycleOwner, secondPaymentRequestObserver)
    }

    /**
     * On SUCCESS the sheet is dismissed first, and then the purchase status picks the next screen.
     */
    private val secondPaymentRequestObserver = Observer<Resource<PromotionPurchase>> { jalreVelResponseValueResource ->
        (activity as WalletAppCompatActivity).dismissLoaderWallet()

        when (jalreVelResponseValueResource?.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                dismiss()
                val promotionPurchase = jalreVelResponseValueResource.data

                if (promotionPurchase != null) {
                    // A pending or pending_second_pay status with a responseUrl loads that URL.
                    // The host checks run in order, so a host that matches an earlier type never
                    // reaches the later branches.
                    if ((promotionPurchase.status == "pending" || promotionPurchase.status == "pending_second_pay")
                            && promotionPurchase.promotionPurchaseData?.responseUrl != null) {
                        val currentActivity = activity
                        if (currentActivity is MiniappActivity) {
                            currentActivity.loadMiniappUrl(promotionPurchase.promotionPurchaseData.responseUrl)
                        } else if (currentActivity is WebViewActivity) {
                            currentActivity.loadMiniappUrl(promotionPurchase.promotionPurchaseData.responseUrl)
                        } else if (currentActivity is WalletAppCompatActivity) {
                            currentActivity.reloadUrlWebFragment(promotionPurchase.promotionPurchaseData.responseUrl!!)
                        } else {
                            MainActivity.startMainActivityToWebFragment(activity, promotionPurchase.promotionPurchaseData.responseUrl)
                        }
                    } else if (promotionPurchase.status == "failed") {
                        if (promotionPurchase.purchaseResultMessage.isNullOrEmpty()) {
                            PromotionPurchaseActivity.startToHome(activity, promotionPurchase)
                        } else
                            context?.let {
                                ShowMessageJalrevel.showError(getString(R.string.dialog_cc_attention_title), promotionPurchase.purchaseResultMessage, it)
                            }
                    } else if (promotionPurchase.promotionPurchaseData != null) {
                        if (promotionPurchase.promotionPurchaseData.purchaseDetailsUrl.isNullOrEmpty()) {
                            PromotionPurchaseActivity.startToHome(activity, promotionPurchase)
                        } else
                            miniappPaymentCallback?.successfulResponse(promotionPurchase)
                    } else {
                        PromotionPurchaseActivity.startToHome(activity, promotionPurchase)
                    }
                }
            }
            // Server errors send the user to the app restart screen, as in the fee observer.
            ResourceStatus.SERVER_ERROR -> (activity as WalletAppCompatActivity).showRestartAppActivity()
            ResourceStatus.APPLICATION_ERROR -> pyosPurchaseApplicationError(jalreVelResponseValueResource)
            ResourceStatus.NETWORK_ERROR -> {
                (activity as WalletAppCompatActivity).showResponseError(jalreVelResponseValueResource.error)
            }
            else -> {}
        }
    }

    /**
     * Passes results on to the picker so that its account or card flows can finish.
     */
    override fun onActivityResultCompat(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultCompat(requestCode, resultCode, data)
        paymentMethodFragment.onActivityResultCompat(requestCode, resultCode, data)
    }


    /**
     * TAG names the dialog in the fragment manager; SPME is the key for both the arguments and the
     * saved state.
     */
    companion object {
        val TAG: String = SecondMethodPaymentFragment::class.java.simpleName
        const val SPME = "SPME"

        /**
         * Stores the entity as JSON in the arguments, shows the sheet at once and returns it, so
         * the caller can then set miniappPaymentCallback.
         */
        @JvmStatic
        fun show(
                supportFragmentManager: FragmentManager,
                secondPaymentMethodEntity: SecondPaymentMethodEntity
        ): SecondMethodPaymentFragment {

            return SecondMethodPaymentFragment()
                    .apply {

                        val bundle = Bundle().apply {
                            putString(SPME, Gson().toJson(secondPaymentMethodEntity))
                        }
                        arguments = bundle
                    }
                    .also { dialogFragment ->
                        dialogFragment.show(supportFragmentManager, TAG)
                    }
        }

    }
}
