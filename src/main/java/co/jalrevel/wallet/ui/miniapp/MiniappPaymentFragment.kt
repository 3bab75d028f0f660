/*
 * Shows a bottom sheet for paying a mini-app payment request. The promotion and payment info are
 * rebuilt from JSON in the arguments or in saved state. A payment-method picker is embedded as a
 * child fragment, and the header, logo, amount and description are filled from the payment info on
 * every resume. The pay button builds a purchase request from the selected account and the payment
 * request token and passes it to the view model. One observer receives the result, dismisses the
 * sheet, and routes to a URL, an error message, the callback or the purchase result screen; the
 * host activity is cast to WalletAppCompatActivity throughout.
 */
package co.jalrevel.wallet.ui.miniapp

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.entities.MiniappPaymentInfoResponse
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.PromotionData
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.ui.detailPromotion.PromotionViewModel
import co.jalrevel.wallet.ui.detailPromotion.miniapps.MiniappActivity
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel
import co.jalrevel.wallet.util.view.PaymentMethodFragment
import co.jalrevel.wallet.util.view.ShowMessageJalrevel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.squareup.picasso.Picasso

/**
 * Built through newInstance or show, which put both objects into the arguments as JSON; only show
 * sets the callback, and the callback is held in a plain field, not in the arguments.
 */
class MiniappPaymentFragment : BottomSheetDialogFragment() {
    lateinit var promotion: Promotion
    lateinit var paymentMethodFragment: PaymentMethodFragment
    private lateinit var promotionViewModel: PromotionViewModel
    /**
     * May be null; getColor and getIconPath then fall back to defaults, and onResume shows the
     * error dialog because the cost is missing.
     */
    var miniappPaymentInfoResponse: MiniappPaymentInfoResponse? = null
    /**
     * Invoked only for a successful purchase that is neither pending with a response URL nor
     * failed, and that has a non-empty purchase details URL.
     */
    var miniappPaymentCallback: MiniappPaymentCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The bottom sheet view exists only once the dialog is shown, so expansion happens here.
        // Skipping the collapsed state stops the sheet from resting half open, and isCancelable =
        // false goes through the override below, which also makes the sheet not hideable.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            isCancelable = false
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation both objects are read back from saved state under the same keys used for
        // the arguments.
        if (savedInstanceState != null) {
            promotion = Gson().fromJson(savedInstanceState.getString(PROMOTION, ""), Promotion::class.java)
            miniappPaymentInfoResponse = Gson().fromJson(savedInstanceState.getString(PAYMENT_INFO, ""), MiniappPaymentInfoResponse::class.java)
        } else {
            // With no arguments the host activity is finished, because promotion would stay
            // uninitialised and reading a lateinit property before assignment throws.
            arguments?.let { arguments ->
                promotion = Gson().fromJson(arguments.getString(PROMOTION), Promotion::class.java)
                miniappPaymentInfoResponse = Gson().fromJson(arguments.getString(PAYMENT_INFO), MiniappPaymentInfoResponse::class.java)
            } ?: kotlin.run { activity?.finish() }
        }
    }

    /**
     * Looked up afresh on each read from the dialog window's bottom sheet view; it is null when
     * there is no dialog, the dialog is not a BottomSheetDialog, or it has no window.
     */
    private val dialogBehavior: BottomSheetBehavior<View>?
        get() {
            return (dialog as? BottomSheetDialog)?.let {
                it.window?.run {
                    val bottomSheet = decorView.findViewById<View>(R.id.design_bottom_sheet)
                    return BottomSheetBehavior.from(bottomSheet)
                }
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.miniapp_payment_bottom_sheet, container, false)
        // A new picker is created each time the view is created. Its listener re-expands the sheet
        // whenever the picker invokes it, so the sheet ends up fully shown again.
        paymentMethodFragment = PaymentMethodFragment().apply {
            this.showDropDownWalletSpinnerFromMiniApp = true
            this.paymentMethodFragmentListener = {
                dialogBehavior?.let {
                    it.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        childFragmentManager.beginTransaction().add(R.id.payment_method_container, paymentMethodFragment, paymentMethodFragment.javaClass.simpleName).commit()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, and the observer uses the fragment itself as
        // lifecycle owner.
        promotionViewModel = ViewModelProviders.of(this).get(PromotionViewModel::class.java)
        promotionViewModel.promotionPurchase.observe(this, miniappPaymentObserver)
        requireView().findViewById<Button>(R.id.btn_pay).setOnClickListener { onClickPayButton() }
        requireView().findViewById<Toolbar>(R.id.action_bar).setNavigationOnClickListener { dismiss() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, after the child picker was added in onCreateView.
        paymentMethodFragment.setPaymentMethods(promotion)
        requireView().findViewById<Button>(R.id.btn_pay).setOnClickListener { onClickPayButton() }
        // The icon comes from the style icon URL, then from the pyos image URL, and is otherwise
        // empty; the ticket icon serves as both placeholder and error image.
        Picasso.get()
            .load(miniappPaymentInfoResponse.getIconPath())
            .error(R.drawable.ticket_icon)
            .placeholder(R.drawable.ticket_icon)
            .fit()
            .into(requireView().findViewById<ImageView>(R.id.miniapp_logo))
        requireView().findViewById<RelativeLayout>(R.id.payment_header).setBackgroundColor(miniappPaymentInfoResponse.getColor())

        // The auto tap applies when there are no accounts, or when there is exactly one account
        // and its payment method is "PSE". For example [PSE] passes, while [card] fails and two
        // accounts fail. After 1000 ms the picker's selected item view receives a simulated click.
        val accounts = UserStorage.getAccounts()
        // just do the auto selection on single account
        if (accounts.size <= 1 && (accounts.size == 0 || (accounts[0] != null && accounts[0]!!.paymentMethod == "PSE"))) {
            if (paymentMethodFragment.paymentMethodSpinnerFragment?.requireView()?.findViewById<RelativeLayout>(R.id.selected_item_view_container) != null) {
                (paymentMethodFragment.paymentMethodSpinnerFragment?.requireView()?.findViewById<RelativeLayout>(R.id.selected_item_view_container))!!.postDelayed({
                    paymentMethodFragment.paymentMethodSpinnerFragment?.requireView()?.findViewById<RelativeLayout>(R.id.selected_item_view_container)?.performClick()
                }, 1000)
            }
        }

        // The header, logo and auto-selection above are still applied; returning here leaves the
        // amount and description unfilled.
        if (miniappPaymentInfoResponse?.cost.isNullOrEmpty()) {
            showError()
            return
        }
        // Cost is known to be non-empty at this point and is shown in the formatted currency form.
        requireView().findViewById<TextView>(R.id.amount).text = Tools.getFormatedCurrency(miniappPaymentInfoResponse!!.cost)
        requireView().findViewById<TextView>(R.id.payment_request_description).text = miniappPaymentInfoResponse!!.purchaseDescription
    }

    /**
     * Runs on every dismissal, including those from the observer, the toolbar and the error
     * dialog. Inside MiniappActivity with an initial URL, that URL is loaded again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (activity is MiniappActivity) {
            (activity as MiniappActivity).let {
                if (it.getInitialURL() != null) {
                    it.loadMiniappUrl(it.getInitialURL()!!)
                }
            }
        }
        super.onDismiss(dialog)
    }

    /**
     * Accepting the alert also dismisses the sheet. Because the alert itself is cancelable,
     * cancelling it leaves the sheet open.
     */
    fun showError() {
        val alertDialog = AlertDialogJalrevel.Builder(requireContext())
            .setPositiveButton(R.string.accept) { _, _ -> this.dismiss() }
            .setMessage(R.string.payment_error)
            .setCancelable(true)
            .create()
        alertDialog?.show()
    }

    /**
     * The loader shown by onClickPayButton is hidden first, whatever the status.
     */
    private val miniappPaymentObserver = Observer<Resource<PromotionPurchase?>?> { promotionPurchase ->
        (activity as WalletAppCompatActivity).dismissLoaderWallet()
        promotionPurchase?.let { promotionPurchaseResource ->
            when (promotionPurchaseResource.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    dismiss()
                    promotionPurchaseResource.data?.let {
                        // Branch order matters. A pending purchase without a response URL, or any
                        // non-failed purchase, falls through to the details URL check. A failed
                        // purchase never reaches the callback, even when it has a details URL.
                        when {
                            // The URL is loaded in the mini-app when the host casts to
                            // MiniappActivity; otherwise the ClassCastException path opens it in
                            // MainActivity's web fragment.
                            it.status == "pending" && it.promotionPurchaseData.responseUrl != null -> {
                                try {
                                    (activity as MiniappActivity).loadMiniappUrl(it.promotionPurchaseData.responseUrl)
                                } catch (classCast: ClassCastException) {
                                    (activity as MainActivity).showWebFragment(it.promotionPurchaseData.responseUrl, false)
                                }
                            }
                            it.status == "failed" -> {
                                // A server-supplied message is shown in an attention dialog;
                                // without one, the purchase result screen is opened.
                                if (!it.purchaseResultMessage.isNullOrEmpty()) {
                                    context?.let { it2 -> ShowMessageJalrevel.showError(getString(R.string.dialog_cc_attention_title), it.purchaseResultMessage, it2) }
                                } else {
                                    PromotionPurchaseActivity.startToHome(activity, it)
                                }
                            }
                            !it.promotionPurchaseData.purchaseDetailsUrl.isNullOrEmpty() -> {
                                miniappPaymentCallback?.successfulResponse(it)
                            }
                            else -> PromotionPurchaseActivity.startToHome(activity, it)
                        }
                    }
                }
                // Application errors redirect or toast, server errors open the restart screen, and
                // network errors show the response error; any other status changes nothing after
                // the loader is hidden.
                ResourceStatus.APPLICATION_ERROR -> {
                    pyosPurchaseApplicationError(promotionPurchaseResource)
                }
                ResourceStatus.SERVER_ERROR -> {
                    (activity as WalletAppCompatActivity).showRestartAppActivity()
                }
                ResourceStatus.NETWORK_ERROR -> {
                    (activity as WalletAppCompatActivity).showResponseError(promotionPurchaseResource.error)
                }
                else -> {} // do nothing
            }
        }
    }

    /**
     * Only a MiniappActivity host gets the sheet dismissed and the error redirect. The toast with
     * the resource status is shown for any host while a context exists.
     */
    fun pyosPurchaseApplicationError(promotionPurchase: Resource<PromotionPurchase?>) {
        if (activity is MiniappActivity) {
            dismiss()
            (activity as MiniappActivity).redirectToUrlOnError(promotionPurchase)
        }
        context?.let { ShowMessageJalrevel.toastError(it, promotionPurchase.status) }
    }

    private fun onClickPayButton() {
        // The missing-account case returns before the loader is shown, so the loader appears only
        // when a request is actually sent.
        if (paymentMethodFragment.getSelectedAccount() == null) {
            context?.let {
                ShowMessageJalrevel.showError("error", getString(R.string.account_invalid), it)
            }
            return
        }

        (activity as WalletAppCompatActivity).showLoaderWallet(R.string.loading)
        // The request carries the selected account, the promotion data holding the payment request
        // token, and the picker's payment data. It is sent under the promotion token, and the
        // reply arrives in miniappPaymentObserver.
        val body = PromotionPurchaseRequest(paymentMethodFragment.getSelectedAccount()).apply {
            this.promotionData = getPromotionDataForMiniappPayment()
            paymentAccountData = paymentMethodFragment.getPaymentData()
        }
        promotionViewModel.miniappPayment(promotion.token, body)
    }

    fun getPromotionDataForMiniappPayment(): PromotionData {
        return PromotionData().apply {
            // Null when the payment info is null.
            paymentRequestToken = miniappPaymentInfoResponse?.token
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to the picker, so it receives results delivered to this
        // fragment.
        paymentMethodFragment.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Keeps the sheet's hideable flag equal to cancelable. Before a dialog exists, dialogBehavior
     * is null and only the base call has effect.
     */
    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        dialogBehavior?.isHideable = cancelable
    }

    /**
     * Precedence is style.backgroundColor, then pyos.style.color, then the miniapp_color resource.
     * Strings reach Color.parseColor unchecked, and that call throws IllegalArgumentException for
     * a format it does not recognise.
     */
    fun MiniappPaymentInfoResponse?.getColor(): Int {
        this?.style?.backgroundColor?.let {
            return Color.parseColor(it)
        }
        this?.pyos?.style?.color?.let {
            return Color.parseColor(it)
        }
        return resources.getColor(R.color.miniapp_color)
    }

    /**
     * Returns the style icon URL, then the pyos image URL, and otherwise an empty string for
     * Picasso to load.
     */
    fun MiniappPaymentInfoResponse?.getIconPath(): String {
        this?.style?.iconUrl?.let {
            return it
        }
        this?.pyos?.imageUrl?.let {
            return it
        }
        this?.pyos?.imageUrl?.let {
            return it
        }
        return ""
    }

    /**
     * The same keys name the arguments and the saved-state entries read in onCreate.
     */
    companion object {
        val PROMOTION = "PROMOTION"
        val PAYMENT_INFO = "PAYMENT_INFO"
        val TAG = MiniappPaymentFragment::class.java.simpleName

        /**
         * Builds the fragment with JSON arguments but neither sets a callback nor shows it.
         */
        fun newInstance(
            promotion: Promotion,
            miniappPaymentInfoResponse: MiniappPaymentInfoResponse?
        ): MiniappPaymentFragment {
            val fragment = MiniappPaymentFragment()
            val args = Bundle()
            args.putString(PROMOTION, Gson().toJson(promotion))
            args.putString(PAYMENT_INFO, Gson().toJson(miniappPaymentInfoResponse))
            fragment.arguments = args
            return fragment
        }

        /**
         * Builds the arguments as newInstance does, attaches the callback, and shows the sheet
         * under TAG.
         */
        fun show(
            promotion: Promotion?,
            miniappPaymentInfoResponse: MiniappPaymentInfoResponse?,
            supportFragmentManager: FragmentManager,
            miniappPaymentCallback: MiniappPaymentCallback?
        ): MiniappPaymentFragment {
            val fragment = MiniappPaymentFragment()
            val args = Bundle()
            args.putString(PROMOTION, Gson().toJson(promotion))
            args.putString(PAYMENT_INFO, Gson().toJson(miniappPaymentInfoResponse))
            fragment.arguments = args
            fragment.miniappPaymentCallback = miniappPaymentCallback
            fragment.show(supportFragmentManager, TAG)
            return fragment
        }
    }
}
