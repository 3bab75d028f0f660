/*
 * Shows the user's referral code and lets them copy it or share it through the system share sheet.
 * Once the view exists, the host ReferralActivity's view model is observed for the code; on
 * success the code fills the text view and the copy and invite click handlers are attached. Each
 * invite tap also observes the share-validation result. Failures, or empty success bodies, go to
 * the host's showError.
 */
package co.jalrevel.wallet.ui.referrals

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.databinding.CashbackReferralsInvitationFragmentBinding
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.UserStorage

class ReferralInvitationFragment : FragmentWallet() {

  var _binding: CashbackReferralsInvitationFragmentBinding? = null
  /**
   * Throws if read before onCreateView has inflated the layout.
   */
  val binding: CashbackReferralsInvitationFragmentBinding
    get() = _binding!!

  private var builderPopUpShareCode: ReferralShareCodePopUp? = null
  /**
   * Assigned in onViewCreated by casting the host, so this fragment only works inside a
   * ReferralActivity.
   */
  private var activity: ReferralActivity? = null

  /**
   * Puts the given text on the system clipboard as a plain-text clip labelled "text".
   */
  private fun textCopyThenPost(textCopied: String) {
    val clipboard =
      ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java) as ClipboardManager
    val clip = ClipData.newPlainText("text", textCopied)
    clipboard.setPrimaryClip(clip)
  }

  /**
   * Observes the share-validation call; an error is shown when the returned status is anything but
   * "active", when the body is null, or when the resource is not SUCCESS.
   */
  private fun countSharedCode() {
    activity?.referralsViewModel?.getValidateShareReferralCode()?.observe(
      viewLifecycleOwner
    ) { resource ->
      when (resource.resourceStatus) {
        ResourceStatus.SUCCESS -> {
          if (resource.data != null) {
            val body = resource.data
            if (body!!.status != "active") {
              activity?.showError(
                requireContext().resources.getString(R.string.cashback_referrals_code_inactive)
              )
            }
          } else {
            activity?.showError(
              requireContext().resources.getString(R.string.cashback_referrals_null_body_error_message)
            )
          }
        }
        else -> activity?.showError(resource.status!!)
      }
    }
  }

  /**
   * The click handlers are attached only after a successful, non-null response, so the copy and
   * invite controls do nothing until the code has loaded.
   */
  private fun getReferralCode() {
    activity?.referralsViewModel?.getReferralCode()?.observe(
      viewLifecycleOwner
    ) { resource ->
      when (resource.resourceStatus) {
        ResourceStatus.SUCCESS -> {
          if (resource.data != null) {
            val body = resource.data
            binding.cashbackReferralsTvInvitationCode.text = body?.referralCode
            val userData = UserStorage.getUserData()
            val shareTitle =
              resources.getString(R.string.cashback_referrals_share_title, userData.firstName)
            val shareBody =
              resources.getString(
                R.string.cashback_referrals_share_body,
                binding.cashbackReferralsTvInvitationCode.text?.toString()
              )

            binding.cashbackReferralsIvInvitationCode.setOnClickListener {
              val popup = CopiedTextPopup.create(requireContext())

              popup.show()
              // The confirmation popup closes itself after 1500 ms on the main thread.
              Handler(Looper.getMainLooper()).postDelayed(
                {
                  popup.dismiss()
                },
                1500L
              )

              textCopyThenPost(
                binding.cashbackReferralsTvInvitationCode.text.toString()
              )
            }

            binding.cashbackReferralsBtnInvite.setOnClickListener {
              // Starts the validation check before the share sheet opens.
              countSharedCode()
              val sharingIntent = Intent(Intent.ACTION_SEND)
              sharingIntent.type = "text/plain"
              // The shared text is the title, a space, a newline, then the body.
              sharingIntent.putExtra(Intent.EXTRA_TEXT, "$shareTitle \n$shareBody")
              startActivity(Intent.createChooser(sharingIntent, ""))
            }
          } else {
            activity?.showError(
              requireContext().resources.getString(R.string.cashback_referrals_null_body_error_message)
            )
          }
        }
        else -> activity?.showError(resource.status!!)
      }
    }
  }

  private fun setUpUI() {
    builderPopUpShareCode =
      ReferralShareCodePopUp.create(context = requireContext(), requireContext().getString(R.string.cashback_referrals_popup_body))
    // Placeholder text until the observer in getReferralCode replaces it with the code.
    binding.cashbackReferralsTvInvitationCode.text =
      requireContext().resources.getString(R.string.loader_loading)
  }

  override fun onResume() {
    super.onResume()
    // Closes the share-code popup whenever the fragment comes back to the foreground, e.g. after
    // the share chooser returns.
    dismissPopUpShareCode()
  }

  private fun showPopUpShareCode() {
    builderPopUpShareCode?.show()
  }

  private fun dismissPopUpShareCode() {
    builderPopUpShareCode?.dismiss()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The host must be set before getReferralCode, whose observers all go through it.
    activity = requireActivity() as ReferralActivity
    getReferralCode()
    setUpUI()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding =
      CashbackReferralsInvitationFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  companion object {

    @JvmStatic
    fun newInstance(): ReferralInvitationFragment {
      return ReferralInvitationFragment()
    }

    val TAG: String = ReferralInvitationFragment::class.java.simpleName
  }
}
