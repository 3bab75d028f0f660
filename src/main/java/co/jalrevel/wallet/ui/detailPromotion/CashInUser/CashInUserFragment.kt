/*
 * Lets the user pick or type a cash-in amount for a promotion, then requests a cash-in reference
 * for that amount. The promotion arrives as JSON in the fragment arguments through newInstance and
 * is parsed in onCreateView. onViewCreated then connects the view model's LiveData to
 * userCashinObserver. A preset button writes a fixed value into the amount field and locks it,
 * while the manual button unlocks the field and shows its container. The create button validates
 * the fields and sends the request through the view model. The observer later hides the loader and
 * routes the result by status to the instructions screen or an error screen.
 */
package co.jalrevel.wallet.ui.detailPromotion.CashInUser

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import butterknife.ButterKnife
import butterknife.OnClick

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.entities.CreateUserCashinRequest
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.UserCashin
import co.jalrevel.wallet.entities.coopcentralAccount
import co.jalrevel.wallet.ui.detailPromotion.enterprise.CashInInstructions
import co.jalrevel.wallet.ui.detailPromotion.enterprise.CashinInstructionsMode
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage

import com.google.gson.Gson
import com.rengwuxian.materialedittext.MaterialEditText

import kotlinx.android.synthetic.main.fragment_user_cashin.*

class CashInUserFragment : FragmentWallet() {

    lateinit var cashInUserViewModel: CashInUserViewModel
    // Set only when arguments exist. onCreateOtpClick reads its slug, so the fragment must be
    // created with arguments, as newInstance does.
    lateinit var promotion: Promotion
    // True while the manual option is chosen; while it is true, setNoAmountMessageVisibility
    // leaves the no-amount message unchanged.
    var isManualAmountSelected = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        val view: View = inflater.inflate(R.layout.fragment_user_cashin, container, false)
        ButterKnife.bind(this,view)
        val args = arguments
        args?.let { safeArgs ->
            val json = safeArgs.getString(PROMOTION)
            promotion =  Gson().fromJson(json, Promotion::class.java)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cashInUserViewModel = ViewModelProviders.of(this).get(CashInUserViewModel::class.java)
        // The fragment itself is the lifecycle owner here, so results stop arriving once it is
        // destroyed.
        cashInUserViewModel.userCashInReference.observe(this, userCashinObserver)
        et_fillup_value.addTextChangedListener(
            Tools.onTextChangedListener(et_fillup_value))
        setupFieldValidators()
    }


    fun setupFieldValidators(){
        et_fillup_value.addValidator(
            Tools.getCurrencyValidator(getString(R.string.recharge_amount_invalid)))
    }

    private fun userHasSelectedTheAmount(): Boolean {
        val fillupValue = et_fillup_value.text.toString()
        // Characters up to and including ' ' count as blank
        val fillupValueIsEmpty = fillupValue.trim { it <= ' ' }.isEmpty()
        // Shows the no-amount message when the field is blank and hides it otherwise, unless the
        // manual option is active.
        setNoAmountMessageVisibility(fillupValueIsEmpty.not())
        return fillupValueIsEmpty.not()
    }

    private fun setNoAmountMessageVisibility(isThereAmount: Boolean) {
        if (isManualAmountSelected) return
        if(isThereAmount.not()) no_amount_message.visibility = View.VISIBLE
        else no_amount_message.visibility = View.GONE
    }

    @OnClick(
        R.id.bt_otpgasamount_20,
        R.id.bt_otpgasamount_50,
        R.id.bt_otpgasamount_100,
        R.id.bt_otpgasamount_150,
        R.id.bt_otpgasamount_200,
        R.id.bt_otpgasamount_manual
    ) fun onClickValueButton(v: Button){
        selectedAmountOptionButton(v.id)
    }

    private fun selectedAmountOptionButton(id: Int) {
        // Any button press counts as a chosen amount, so the message is hidden before the field is
        // filled.
        setNoAmountMessageVisibility(true)
        marginAdjust(120)
        amount_container.visibility = View.GONE
        focusValueButton(id)
        isManualAmountSelected = false
        // For example, bt_otpgasamount_50 yields 50000, which is written into the field and locks
        // it. The manual button yields 0 and shows the amount container with a bottom margin of
        // 130 instead of 120.
        val amount = if (id == R.id.bt_otpgasamount_20)
            20000
        else if (id == R.id.bt_otpgasamount_50)
            50000
        else if (id == R.id.bt_otpgasamount_100)
            100000
        else if (id == R.id.bt_otpgasamount_150)
            150000
        else if (id == R.id.bt_otpgasamount_200)
            200000
        else if (id == R.id.bt_otpgasamount_manual) {
            amount_container.visibility = View.VISIBLE
            isManualAmountSelected = true
            marginAdjust(130)
            0
        } else
            0

        // Zero means the user types the amount, so the field is cleared, enabled and focused with
        // the keyboard shown.
        if (amount == 0) {
            et_fillup_value.isEnabled = true
            et_fillup_value.setText("")
            Tools.showSoftKeyboard(activity, et_fillup_value)
            et_fillup_value.requestFocus()
        } else {
            et_fillup_value.isEnabled = false
            et_fillup_value.setText(amount.toString())
        }

    }

    private fun focusValueButton(id: Int) {
        val idButtons = intArrayOf(
            R.id.bt_otpgasamount_20,
            R.id.bt_otpgasamount_50,
            R.id.bt_otpgasamount_100,
            R.id.bt_otpgasamount_150,
            R.id.bt_otpgasamount_200,
            R.id.bt_otpgasamount_manual)

        // Every option is reset to the unselected style first, so only the pressed button keeps
        // the selected style.
        for (idButton in idButtons) {
            val buttonUnfocused = activity!!.findViewById<View>(idButton) as Button
            buttonUnfocused.background = ContextCompat.getDrawable(context!!, R.drawable.normal_radio_button)
            buttonUnfocused.setTextColor(ContextCompat.getColor(context!!, R.color.gray))
        }

        val buttonFocused = activity!!.findViewById<View>(id) as Button
        buttonFocused.background = ContextCompat.getDrawable(context!!, R.drawable.selected_radio_button)
        buttonFocused.setTextColor(ContextCompat.getColor(context!!, R.color.white))
    }

    private fun marginAdjust(marginBottom: Int) {
        val createcodeOtp = activity!!.findViewById<Button>(R.id.bt_otpgas_createcode)
        val params = createcodeOtp.getLayoutParams() as RelativeLayout.LayoutParams
        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)

        // Margins are in pixels. On displays 854 pixels tall or less, the bottom margin stays 120
        // whatever value is requested.
        if (metrics.heightPixels <= 854) {
            params.setMargins(4, 24, 4, 120)

        } else {
            if (marginBottom > 0) {
                params.setMargins(4, 24, 4, marginBottom)
            } else {
                params.setMargins(4, 24, 4, 120)
            }
        }
        // Setting the params again makes the button lay out with the new margins.
        activity!!.findViewById<Button>(R.id.bt_otpgas_createcode).setLayoutParams(params)
    }

    fun isValidFields() : Boolean {
        // Both checks are evaluated into the list before testing, so both always run and each
        // shows its own feedback even when the other fails.
        return listOf(
            et_fillup_value.validate(),
            userHasSelectedTheAmount()
        ).contains(false).not()
    }

    @OnClick(R.id.bt_otpgas_createcode) protected fun onCreateOtpClick() {
        if(isValidFields().not()) return

        val accounts = UserStorage.getAccounts()
        // When no account is returned, nothing happens: no loader is shown and no request is sent.
        accounts.coopcentralAccount()?.let {
            showLoader(R.string.loading)
            val amount = Tools.getCurrencyNumber(et_fillup_value.text.toString())
            val createUserCashinRequest = CreateUserCashinRequest(
                promotion.slug, it.token, Integer.valueOf(amount)
            )
            cashInUserViewModel.cashInUser(createUserCashinRequest)
        }
    }

    private val userCashinObserver = object : Observer<Resource<UserCashin>?> {
        override fun onChanged(responseResource: Resource<UserCashin>?) {
            // The loader is hidden on every emission, including a null one, which pairs with
            // showLoader in onCreateOtpClick.
            dismissLoader()
            responseResource?.resourceStatus?.let { resourceStatus ->
                responseResource.let {
                    // Any other status falls into the empty branch and is ignored.
                    when (resourceStatus) {
                        ResourceStatus.SUCCESS -> {
                            showUserCashInInstructions(it)
                        }
                        ResourceStatus.APPLICATION_ERROR -> {
                            it.status?.let { status -> showError(status) }
                        }
                        ResourceStatus.NETWORK_ERROR -> {
                            it.error?.let { throwable -> showResponseError(throwable) }
                        }
                        ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
                        else -> {}
                    }
                }
            }
        }
    }

    private fun showUserCashInInstructions(userCashIn: Resource<UserCashin>) {
        // Nothing opens when the payload is null or the fragment has no context.
        userCashIn.data?.let { data ->
            context?.let {
                CashInInstructions.startCashInEnterpriseInstructions(it,
                    CashinInstructionsMode.User(data))
            }
        }
    }

    companion object{
        private const val PROMOTION = "PROMOTION"
        /**
         * The promotion is serialized to JSON under PROMOTION, and onCreateView parses it back.
         */
        fun newInstance(promotion : Promotion) =
            CashInUserFragment().apply {
                arguments = Bundle().apply {
                    putString(PROMOTION, Gson().toJson(promotion))
                }
            }
    }
}
