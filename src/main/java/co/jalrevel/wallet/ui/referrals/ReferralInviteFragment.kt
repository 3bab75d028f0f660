/*
 * Collects a referral invitation code from the user and sends it to be redeemed, or lets the user
 * skip the step. The host activity, captured in onAttach as the finish callback, is told to move
 * on when the skip text is tapped or when redemption returns the received status. onCreateView
 * inflates the binding. onViewCreated wires the listeners, creates the view model and, from API
 * 35, adds a keyboard layout listener that onDestroyView removes. Typing only changes the field's
 * icon and the button's look; validation and the network call happen on the button tap.
 */
package co.jalrevel.wallet.ui.referrals

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.databinding.CashbackReferralsWriteCodeInvitationFragmentBinding
import co.jalrevel.wallet.entities.WalletStatusResponse
import co.jalrevel.wallet.entities.referrals.RedeemCodeRequest
import co.jalrevel.wallet.extentions.setVisibleOrGone
import co.jalrevel.wallet.models.ReferralsViewModel
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel

import java.util.Locale

class ReferralInviteFragment : FragmentWallet() {

    /**
     * Set in onCreateView; the binding getter throws if it is read before that.
     */
    private var _binding: CashbackReferralsWriteCodeInvitationFragmentBinding? = null
    private val binding get() = _binding!!
    override fun onResume() {
        super.onResume()
    }

    /**
     * Assigned in onAttach from the host context, so it is null only before attach.
     */
    private var referralOnFinishInterface: ReferralOnFinishInterface? = null
    private lateinit var referralsViewModel: ReferralsViewModel
    /**
     * Holds the exact listener added in checkKeyBoardVisible so onDestroyView can remove it; stays
     * null below API 35.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Returns true when the code field is empty, which marks the input as invalid; null text
     * yields false and lets the tap go through.
     */
    private fun setupFieldValidator(): Boolean {
        return binding.cashbackReferralsCodeInvitationFragmentEdtCode.text?.toString()?.isEmpty() ?: false
    }

    private fun setupUI() {
        binding.cashbackReferralsTvInviteLater.text =
                HtmlCompat.fromHtml(getString(R.string.cashback_referrals_no_invite_code), HtmlCompat.FROM_HTML_MODE_LEGACY)

        // On each edit, non-empty text shows the check icon and hides any earlier error, empty
        // text clears the icon, and the button style is refreshed either way.
        binding.cashbackReferralsCodeInvitationFragmentEdtCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.cashbackReferralsCodeInvitationFragmentEdtCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    binding.cashbackReferralsCodeInvitationFragmentEdtErrorText.setVisibleOrGone(false)
                    binding.cashbackReferralsCodeInvitationFragmentEdtCode.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.check_circle, 0
                    )
                }
                checkEnableButtonNext()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // The button is only restyled and never disabled, so an empty code is caught here: the
        // error hint is shown and no request is sent.
        binding.cashbackReferralsBtnInvite.setOnClickListener {
            if (setupFieldValidator()) {
                binding.cashbackReferralsCodeInvitationFragmentEdtErrorText.setVisibleOrGone(true)
                binding.cashbackReferralsCodeInvitationFragmentEdtErrorText.text = resources.getString(
                        R.string.cashback_referrals_invitation_code_error_hint
                )
                return@setOnClickListener
            }

            postRedeemCode()
        }

        binding.cashbackReferralsTvInviteLater.setOnClickListener {
            referralOnFinishInterface?.onFinishProcess()
        }
    }

    private fun postRedeemCode() {
        val requestBody = RedeemCodeRequest(
                binding.cashbackReferralsCodeInvitationFragmentEdtCode.text?.toString() ?: ""
        )

        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        referralsViewModel.postRedeemCode(requestBody).observe(viewLifecycleOwner) { resource ->
            when (resource.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    resource.data?.let {
                        // Only a status equal to code_recieved, ignoring case, finishes the flow;
                        // any other status in a non-null body leaves the screen as it is.
                        if (it.status?.lowercase(Locale.ROOT) == "code_recieved") {
                            referralOnFinishInterface?.onFinishProcess()
                        }
                    } ?: run {
                        // A success with no body shows the fixed null-body message instead.
                        showError(null,
                                requireContext().resources.getString(R.string.cashback_referrals_null_body_error_message)
                        )
                    }
                }
                ResourceStatus.RENEW_SESSION -> {
                    // An expired session opens PinActivity and closes this activity only when the
                    // current flow is PIN; other flows get no reaction here.
                    if (UserStorage.authenticationFlowCurrent() == "PIN") {
                        requireActivity().startActivity(
                                PinActivity.buildIntent(requireContext(), UserStorage.getPrefUserUsesBiometry() ?: false)
                        )
                        requireActivity().finish()
                    }
                }
                else -> {
                    // Any other status shows a dialog with the message from the returned status
                    // object.
                    showError(resource.status!!, null)
                }
            }
        }
    }

    /**
     * Prefers the response's own message and falls back to errorMessage, so callers pass one or
     * the other.
     */
    private fun showError(walletStatusResponse: WalletStatusResponse?, errorMessage: String?) {
        AlertDialogJalrevel.Builder(requireContext())
                .setTitle(getString(R.string.error_alert))
                .setMessage(walletStatusResponse?.responseMessage ?: errorMessage)
                .setPositiveButton(R.string.accept) { _, _ -> }.create()?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupUI runs before the view model is assigned; that order holds because the model is
        // used only from the button's click handler, which cannot run before this method returns.
        setupUI()

        referralsViewModel = ViewModelProvider(
                this, Injection.referralsViewModelFactory()
        )[ReferralsViewModel::class.java]

        super.onViewCreated(view, savedInstanceState)
        checkKeyBoardVisible()
    }

    // Shows a spacer below the content while the soft keyboard covers more than 15% of the screen
    private fun checkKeyBoardVisible() {
        if (Build.VERSION.SDK_INT < 35)
            return
        val root = binding.root
        // Runs on every layout pass and takes the keypad height as the root view's height minus
        // the bottom of the visible frame. With a 2400 px screen and the frame ending at 1500, the
        // keypad is 900 px, which exceeds 360 (15%), so the spacer is shown.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            root.getWindowVisibleDisplayFrame(rect)
            val screenHeight = root.rootView.height
            val keypadHeight = screenHeight - rect.bottom
            if (keypadHeight > screenHeight * 0.15) {
                binding.falseScroll.visibility = View.VISIBLE
            } else {
                binding.falseScroll.visibility = View.GONE
            }
        }
        keyboardLayoutListener = listener
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun onDestroyView() {
        // Detaches the listener from the root's tree before the view is torn down, so it stops
        // running against this fragment's views.
        keyboardLayoutListener?.let { binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = null
        super.onDestroyView()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = CashbackReferralsWriteCodeInvitationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement ReferralOnFinishInterface; any other host makes attach
        // fail with a RuntimeException.
        referralOnFinishInterface = if (context is ReferralOnFinishInterface) {
            context
        } else {
            throw RuntimeException("$context must implement referralOnFinishInterface")
        }
    }

    private fun checkEnableButtonNext() {
        // Null or empty text gets the disabled drawable with a fixed tint. Non-empty text restores
        // the solid drawable and clears the tint so the drawable's own colours show.
        if (binding.cashbackReferralsCodeInvitationFragmentEdtCode.text?.isEmpty() ?: true) {
            binding.cashbackReferralsBtnInvite.setBackgroundResource(R.drawable.stroke_radius_button_disable)
            binding.cashbackReferralsBtnInvite.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#B3B3B3"))
        } else {
            binding.cashbackReferralsBtnInvite.setBackgroundResource(R.drawable.main_button_radius_solid_red)
            binding.cashbackReferralsBtnInvite.backgroundTintList = null
        }
    }

    companion object {

        val TAG: String = ReferralInviteFragment::class.java.simpleName

        fun newInstance(): ReferralInviteFragment {
            return ReferralInviteFragment()
        }
    }
}
