/*
 * Callback contract: return an optional birth date string, and receive a ProfileDataFragment with
 * its ProfileData.
 */
package co.jalrevel.wallet.ui.profile

interface IProfileDataFragment {
  fun previousBirthDate(): String?
  fun onNext(fragment: ProfileDataFragment, profileData: ProfileDataFragment.ProfileData)
}
