/*
 * Shows a read-only profile summary in which each row gets a title once when the view is created
 * and its value from `UserStorage` on every resume. Reading at resume means changes to the stored
 * user data appear when the user comes back to this screen. The issue-date row is shown only when
 * the stored user has an issue date. The next button opens the profile edit screen through the
 * host activity, and the delete-account text hands off to `baseActivity`. Both system back and the
 * toolbar home item pop the fragment back stack immediately.
 */
package co.jalrevel.wallet.ui.authenticate.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.databinding.ProfileFormFragmentBinding
import co.jalrevel.wallet.entities.identificationTypeUI
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import co.jalrevel.wallet.extentions.setVisibleOrGone
import co.jalrevel.wallet.extentions.setupEnableLook
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage

class ProfileFormFragment : FragmentWallet(), MenuProvider {
  private var _binding: ProfileFormFragmentBinding? = null
  /**
   * Throws outside the span from `onCreateView` to `onDestroyView`, because `_binding` is null
   * then.
   */
  private val binding get() = _binding!!

  companion object {
    val TAG = "ProfileFormFragment"

    @JvmStatic
    fun newInstance(): ProfileFormFragment {
      return ProfileFormFragment()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = ProfileFormFragmentBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Only row titles and listeners are set here; row values are filled later in `onResume`.
    configureFieldsForm()
    activity?.let {
      it.title = this.title
    }
    // Tied to `viewLifecycleOwner` at `RESUMED`, so menu callbacks arrive only while the view is
    // resumed and the provider is removed when the view is destroyed.
    requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding keeps the destroyed view hierarchy from being held while the fragment
    // stays on the back stack.
    _binding = null
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so values edited on the edit screen show up on return.
    preFillProfileInfo()
    walletAppCompatActivity?.addHomeUpButton()
    walletAppCompatActivity?.hideTab()
    walletAppCompatActivity?.toolsBarItemsVisibility(false)
  }

  /**
   * No menu items are inflated; the provider exists only to receive the home (up) selection.
   */
  override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
  }

  override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
    when (menuItem.itemId) {
      android.R.id.home -> {
        // Same handling as `onBackPressed`; returning true consumes the selection.
        requireActivity().supportFragmentManager.popBackStackImmediate()
        true
      }

      else -> false
    }

  private fun configureFieldsForm() {
    configureItems()
    configureLastNameField()
    configureTypeIdNumberField()
    configureIdNumberField()
    configureDateIssueField()
    configureEmailField()
    // Visibility is worked out once per view creation; `onResume` refills values but does not call
    // this again.
    showOrHideFieldDateOfIssue()
    configureNextButton()
    configureDeleteAccount()
  }

  private fun configureDeleteAccount() {
    binding.frgProfileTvDeleteAcc.setOnClickListener {
      baseActivity?.deleteAcount()
    }
  }

  private fun configureItems() {
    binding ?: return
    binding.namesItem.tvAccountTitle.setText(R.string.update_info_names)
  }

  private fun configureLastNameField() {
    binding ?: return
    binding.lastNamesItem.tvAccountTitle.setText(R.string.update_info_last_names)
  }

  private fun configureTypeIdNumberField() {
    binding ?: return
    binding.identificationTypeItem.tvAccountTitle.setText(R.string.profile_identification_type)
  }

  private fun configureIdNumberField() {
    binding ?: return
    binding.identificationItem.tvAccountTitle.setText(R.string.update_info_document)
  }

  private fun configureDateIssueField() {
    binding ?: return
    binding.issuedDateItem.tvAccountTitle.setText(R.string.profile_sub_title_date_of_issue)
  }

  private fun configureEmailField() {
    binding ?: return
    binding.emailItem.tvAccountTitle.setText(R.string.profile_sub_title_email)
  }

  private fun configureNextButton() {
    binding ?: return
    // Enabled unconditionally, since this screen has no input to validate.
    binding.nextButton.setupEnableLook(true)

    binding.nextButton.setOnClickListenerDebounce {
      val bindingAppBarMain = baseActivity?.bindingAppBarMain
      walletAppCompatActivity?.showProfileEditFragment(bindingAppBarMain!!)
    }
  }

  /**
   * False when there is no stored user or its `identificationIssuedAt` is null; in both cases the
   * row is hidden.
   */
  private fun isAvailableDateOfIssue(): Boolean {
    val userData = UserStorage.getUserData()
    return userData?.identificationIssuedAt != null
  }

  private fun showOrHideFieldDateOfIssue() {
    binding?.issuedDateItem?.root?.setVisibleOrGone(isAvailableDateOfIssue())
  }

  private fun preFillProfileInfo() {
    // With no stored user, every row keeps the text it already shows.
    val userData = UserStorage.getUserData() ?: return

    binding ?: return

    // Each null field is skipped rather than cleared, so the row keeps its earlier text.
    if (userData.email != null) {
      binding.emailItem.tvAccountDesc.text = userData.email
    }

    if (userData.firstName != null) {
      binding.namesItem.tvAccountDesc.text = userData.firstName
    }

    if (userData.lastName != null) {
      binding.lastNamesItem.tvAccountDesc.text = userData.lastName
    }

    if (userData.identificationType != null) {
      // Shows the label built by `identificationTypeUI` from the context, not the raw stored type.
      binding.identificationTypeItem.tvAccountDesc.text = userData.identificationTypeUI(context)
    }

    if (userData.identificationNumber != null) {
      binding.identificationItem.tvAccountDesc.text = userData.identificationNumber
    }

    userData.identificationIssuedAt?.let {
      // Formatted as a two-digit day, a two-digit month and a four-digit year, separated by
      // slashes.
      binding.issuedDateItem.tvAccountDesc.text = Tools.formatDate(it, "dd/MM/yyyy")
    }
  }

  /**
   * Pops this fragment and reports the back press as handled.
   */
  override fun onBackPressed(): Boolean {
    requireActivity().supportFragmentManager.popBackStackImmediate()
    return true
  }
}
