/*
 * Collects a deposit amount for a promotion, validates it and submits a payment through
 * DepositViewModel, then sends the user on according to the returned purchase status. newInstance
 * stores the promotion as JSON in the arguments, and onCreateView turns it back into the inherited
 * promotion field, whose token the submit click then uses. The click validates the fields, shows a
 * loader and observes the LiveData from promotionPayment with depositObserver. That observer
 * dismisses the loader and either shows an error, opens a web page, or opens the voucher screen
 * and finishes the host activity.
 */
package co.jalrevel.wallet.ui.deposit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.extentions.getErrorDialog
import co.jalrevel.wallet.ui.detailPromotion.BasePromotionDetailFragment
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity
import co.jalrevel.wallet.ui.pyoslist.PyosListDetailActivity
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.ShowMessageJalrevel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.rengwuxian.materialedittext.MaterialEditText

class DepositFragment : BasePromotionDetailFragment(){

    private lateinit var viewModel: DepositViewModel
    private lateinit var mAmount: MaterialEditText

    companion object {

        const val COOPCENTRAL = "Coopcentral"

        /**
         * The promotion travels as a Gson JSON string under the key "PROMOTION", which
         * onCreateView reads back with the same key, so both sides must keep that key identical.
         */
        fun newInstance(promotion: Promotion) = DepositFragment().apply {
            val args = Bundle()
            args.putString("PROMOTION", Gson().toJson(promotion))
            val title = promotion.name
            this.title = title
            arguments = args
        }
    }

    override fun onCreate(savedBundleInstance: Bundle?) {
        super.onCreate(savedBundleInstance)

        val factory = Injection.depositViewModelFactory()
        // The view model is created here with the injected factory; the later lookup in
        // onActivityCreated uses the same fragment store and gets this existing instance back.
        viewModel = ViewModelProviders.of(this, factory)[DepositViewModel::class.java]


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.deposit_fragment, container, false)
        promotion = Gson().fromJson(arguments?.getString("PROMOTION"), Promotion::class.java)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Only a PyosListDetailActivity host is asked to focus on the transfer; other hosts get
        // nothing on resume.
        if (activity is PyosListDetailActivity) {
            (activity as PyosListDetailActivity).focusOnTransfer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mAmount = requireView().findViewById(R.id.et_deposit_amount)
        mAmount.addTextChangedListener(Tools.onTextChangedListener(mAmount))

        val btnValidate: Button = requireView().findViewById(R.id.bt_deposit_validate)

        btnValidate.setOnClickListener {
            val c = this.activity
            if (c != null) {
                // The click is tracked before validation, so taps that fail validation are still
                // counted.
                EventsTracker.trackUserClicksBtn(
                    c.applicationContext,
                    "top_up_deposit",
                    "deposit_fragment"
                )
                if (!isValidFields()) {
                    return@setOnClickListener
                }
                // getDepositRequest is built once here for tracking and again for submission, and
                // both builds read the same field values.
                EventsTracker.trackLeadTopsUpDeposit(
                    c.applicationContext,
                    getDepositRequest().promotionData.amount
                )

                showLoader(R.string.loading)
                // Each valid click starts a new request and adds a new observation tied to the
                // fragment's lifecycle.
                val resource = viewModel.promotionPayment(promotion.token, getDepositRequest())
                resource.observe(this, depositObserver)
            }
        }

        setupFieldValidator()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(DepositViewModel::class.java)
    }

    private fun setupFieldValidator() {
        mAmount.addValidator(Tools.getCurrencyValidator(getString(R.string.recharge_amount_invalid)))
    }

    override fun isValidFields(): Boolean {
        val validators = listOf(
                super.isValidFields(),
                mAmount.validate()
        )

        // listOf evaluates every element first, so mAmount.validate runs and can show its error
        // even when the inherited check has already failed.
        return !validators.contains(false)
    }

    private fun getDepositRequest(): PromotionPurchaseRequest {
        // The request takes the selected account and payment data from paymentMethodFragment and
        // the parsed amount; the destination method is set only when the UserStorage flag is on.
        val purchaseRequest = PromotionPurchaseRequest(paymentMethodFragment.getSelectedAccount())
        purchaseRequest.paymentAccountData = paymentMethodFragment.getPaymentData()

        purchaseRequest.promotionData.apply {
            amount = Tools.getCurrencyNumber(mAmount.text.toString())
        }

        if (UserStorage.getUserStartFlowCoopcentralFromPyosList()) {
            purchaseRequest.promotionData.apply {
                destinationPaymentMethod = COOPCENTRAL
            }
        }

        return purchaseRequest
    }

    //region Observers
    private val depositObserver = Observer<Resource<PromotionPurchase>> {
        // The loader is dismissed first for every status, including errors.
        this.dismissLoader()

        when (it.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                // A success that carries no data only dismisses the loader.
                it.data?.also { data ->
                    if (data.status == "failed"
                            && (data.paymentAccount?.paymentMethod.equals("ClaroPay") || data.paymentAccount?.paymentMethod.equals("CreditCard"))) {
                        // A "failed" status stops here only for the two named payment methods; a
                        // failure with any other method falls through to the voucher screen.
                        ShowMessageJalrevel.showError(getString(R.string.dialog_cc_attention_title),
                                data.purchaseResultMessage, context!!);
                        return@Observer
                    }

                    // A pending purchase that has a response URL continues in the host's web
                    // fragment, with the header and bottom bar hidden.
                    if (data.status == "pending" && data.promotionPurchaseData.responseUrl != null) {
                        val act = activity as? WalletAppCompatActivity
                        act?.showWebFragment(data.promotionPurchaseData.responseUrl, false)
                        hideTabbarComponents()
                        return@Observer
                    }

                    if (data.status == "refund_required") {
                        // The data object itself is changed, so the voucher screen receives
                        // "reverted" in place of "refund_required".
                        data.status = "reverted"
                    }

                    showVoucherDetail(it)
                }
            }
            ResourceStatus.APPLICATION_ERROR -> {
                showAlertError(it)
            }
            ResourceStatus.SERVER_ERROR -> {
                showRestartAppActivity()
            }
            ResourceStatus.NETWORK_ERROR -> {
                // Assumes a network error resource always carries a non-null error.
                showResponseError(it.error!!)
            }

            else -> {}
        }
    }

    private fun hideTabbarComponents(){

        // Hides the header and the bottom navigation on either of the two host types; any other
        // host is left unchanged.
        val promotionDetailActivity = activity as? PromotionDetailActivity
        promotionDetailActivity?.let { act ->
            act.findViewById<ConstraintLayout>(R.id.detail_promotion_header).visibility = View.GONE
            act.findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.GONE
        }

        val pyosListDetailAct = activity as? PyosListDetailActivity
        pyosListDetailAct?.let { act ->
            act.findViewById<ConstraintLayout>(R.id.detail_promotion_header).visibility = View.GONE
            act.findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.GONE
        }

    }

    private fun showVoucherDetail(body: Resource<PromotionPurchase>) {
        // Opens the voucher for the purchase, then finishes the host so the user cannot navigate
        // back to the form.
        PromotionPurchaseActivity.start(activity, body.data!!)
        activity!!.finish()
    }

    private fun sendPurchaseEvent(isSuccessful: Boolean, orderResultStatus: String) {
        val ac = this.context
        // Falls back to the base activity's application context when the fragment has no context.
        val context = ac ?: this.baseActivity.applicationContext
        EventsTracker.trackPurchase(context, getDepositRequest(),
            paymentMethodFragment.getSelectedAccount()!!.paymentMethod, isSuccessful,
            orderResultStatus, promotion)
    }

    private fun showAlertError(response: Resource<PromotionPurchase>) {
        val ac = this.context
        val context = ac ?: this.baseActivity.applicationContext
        // The button's listener is empty, so pressing it only closes the dialog.
        val dialog = response.getErrorDialog(context, R.string.error_alert, R.string.alert_accept) { _, _ ->
        }.create()
        dialog?.show()
    }
    //endregion Observers

}
