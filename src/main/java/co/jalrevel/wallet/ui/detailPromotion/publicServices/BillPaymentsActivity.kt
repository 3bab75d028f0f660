/*
 * Defines the intent extra keys for the bill-payment screen and a launcher that fills some of
 * them. The promotion and category are stored as Gson JSON strings and the reference and provider
 * id as nullable strings. The category choice is sent to analytics through the application context
 * just before the activity starts.
 */
package co.jalrevel.wallet.ui.detailPromotion.publicServices

import android.content.Context
import android.content.Intent

import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.util.analytics.EventsTracker

import com.google.gson.Gson

val TAG = BillPaymentsActivity::class.java.simpleName
val PROMOTION = "PROMOTION"
val CATEGORY = "CATEGORY"
val PROVIDER_ID = "PROVIDER_ID"
val CAN_PAY = "CAN_PAY"
val AMOUNT = "AMOUNT"
val REFERENCE = "REFERENCE"
val LABEL_ITEM = "LABEL_ITEM"

fun startBillPayments(context: Context, promotion: Promotion, category: Promotion.Category,
                             rn: String?, pri: String?) {
    val intent = Intent(context, BillPaymentsActivity::class.java)
    intent.putExtra(PROMOTION, Gson().toJson(promotion))
    intent.putExtra(CATEGORY, Gson().toJson(category))
    intent.putExtra(REFERENCE, rn)
    intent.putExtra(PROVIDER_ID, pri)
    EventsTracker.trackLeadSelectsPublicServiceCategory(context.applicationContext,category.id)
    context.startActivity(intent)
}
