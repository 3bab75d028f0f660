/*
 * Handles back presses for PromotionDetailActivity. Fragments get the first chance. Otherwise the
 * activity's onBackPressed runs, and then, based on promotion type, title and the LAST_ACTIVITY
 * extra, the callback may restore the static QR content, finish, or open MainActivity.
 */
package co.jalrevel.wallet.ui.detailPromotion

import android.view.View
import androidx.activity.OnBackPressedCallback
import co.jalrevel.wallet.common.main.MainActivity

/**
 * Here, we want to differentiate where does the current PromotionDetailActivity comes from,
 * also, work with back press for each fragment
 */
class PromotionBackCallback(
    private val activity: PromotionDetailActivity
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {

        // A true result means a fragment consumed the press, so none of the steps below run.
        if (activity.tellFragments())
            return

        activity.onBackPressed()

        activity.mCompletePaymentFragment?.let {
            if (it.isVisible)
                activity.getmStaticQrFragment().mainContent.visibility = View.VISIBLE
        }

        val promotion = activity.promotion

        if (promotion?.promotionType == "PYOS_LIST") {
            activity.finish()
        }

        if (activity.title == "Borrar cuenta") {
            MainActivity.startMainActivityToTab(activity, "OPEN_MY_ACCOUNT")
        } else {
            // MainActivity is reopened only when the intent names it as the previous activity.
            if (MainActivity.TAG == activity.intent.getStringExtra("LAST_ACTIVITY")) {
                MainActivity.startMainActivity(activity)
            }
        }

    }
}
