/*
 * Callback a host implements to leave the referral flow.
 */
package co.jalrevel.wallet.ui.referrals

interface ReferralOnFinishInterface {
    fun onFinishProcess()
}
