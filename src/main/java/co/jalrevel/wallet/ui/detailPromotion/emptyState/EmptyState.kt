/*
 * Turns an empty-state mode string into the title, image, body text and button text of an empty
 * promotion screen, and into the action the button runs. Each getter switches on mode. The *Text
 * variants pass their strings through Html.fromHtml so that markup in the resources renders.
 * CREDIT_CARD is an allowed mode but matches no branch, so its getters fall to the "" or 0
 * defaults and clickAction does nothing.
 */
package co.jalrevel.wallet.ui.detailPromotion.emptyState

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.Spanned

import androidx.annotation.StringDef

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.ui.authenticate.userIntention.AccountAdvantagesActivity
import co.jalrevel.wallet.ui.authenticate.userIntention.AccountCoopcentralAdvantagesActivity
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.system.UserStorage

/**
 * mode is compared by string value, so it must equal one of the companion constants exactly.
 */
class EmptyState(val context : Context, @EmptyStateMode val mode: String) {

    fun titleResourceText(promotion: Promotion): Spanned {
        return Html.fromHtml(titleResource(promotion))
    }

    /**
     * FIC_AYV and COOPCENTRAL show the promotion's own name, GENERIC shows a fixed string, and any
     * other mode gives "".
     */
    fun titleResource(promotion: Promotion): String {
        when (mode) {
            FIC_AYV -> return promotion.name
            COOPCENTRAL -> return promotion.name
            GENERIC -> return context.resources.getString(R.string.accounts_title)
        }
        return ""
    }

    /**
     * All three handled modes share one drawable, and any other mode returns 0.
     */
    fun imageResource(): Int {
        when (mode) {
            FIC_AYV -> return R.drawable.billy_empty
            COOPCENTRAL -> return R.drawable.billy_empty
            GENERIC -> return R.drawable.billy_empty
        }
        return 0
    }

    /**
     * This needs a mode handled by textResource, because a resource id of 0 has no string to look
     * up.
     */
    fun textResourceText(): Spanned {
        return Html.fromHtml(context.resources.getString(textResource()))
    }

    fun textResource(): Int {
        when (mode) {
            FIC_AYV -> return R.string.empty_state_text
            COOPCENTRAL -> return R.string.empty_state_coopcentral_text
            GENERIC -> return R.string.empty_state_generic_text
        }
        return 0
    }

    fun buttonResourceText(): Spanned {
        return Html.fromHtml(context.resources.getString(buttonResource()))
    }

    fun buttonResource(): Int {
        when (mode) {
            FIC_AYV -> return R.string.empty_state_button
            COOPCENTRAL -> return R.string.empty_state_coopcentral_button
            GENERIC -> return R.string.empty_state_generic_button
        }
        return 0
    }

    /**
     * The storage flags are set before the next activity starts, and COOPCENTRAL also tracks an
     * event first.
     */
    fun clickAction() {
        when (mode) {
            FIC_AYV -> {
                UserStorage.setUserStartFlowFromPyosList(true)
                AccountAdvantagesActivity.startAccountAdvantagesActivityByContext(context, "FIC", null)
            }
            COOPCENTRAL -> {
                EventsTracker.trackLeadCreatesCoopcentral(context.applicationContext)
                UserStorage.setUserStartFlowCoopcentralFromPyosList(true)
                context.startActivity(Intent(context, AccountCoopcentralAdvantagesActivity::class.java))
            }
            GENERIC -> MainActivity.startMainActivityToAccounts(context)
        }
    }

    /**
     * With source retention, lint can check mode arguments against these four constants, but
     * nothing checks them at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(FIC_AYV, CREDIT_CARD, COOPCENTRAL, GENERIC)
    annotation class EmptyStateMode

    companion object {
        const val FIC_AYV = "FIC_AYV"
        const val CREDIT_CARD = "CREDIT_CARD"
        /**
         * The value is "COOPECENTRAL", not the constant's name, so callers must pass the constant
         * rather than typing the string.
         */
        const val COOPCENTRAL = "COOPECENTRAL"
        const val GENERIC = "GENERIC"
    }
}
