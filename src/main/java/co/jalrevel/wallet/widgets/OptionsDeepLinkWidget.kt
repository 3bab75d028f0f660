/*
 * Builds a widget of four shortcut views, each opening a fixed deep link through an ACTION_VIEW
 * intent. onUpdate redraws every id it receives through updateAppWidget. updateAppWidget wraps
 * each URI in an immutable activity PendingIntent, binds it to one view id and pushes the views.
 * The widget holds no state, and the result is the same for every id.
 */
package co.jalrevel.wallet.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews

import co.jalrevel.wallet.R

/**
 * Options Deep Link Widget
 */
class OptionsDeepLinkWidget : AppWidgetProvider() {

  override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
    for (appWidgetId in appWidgetIds) {
      updateAppWidget(context, appWidgetManager, appWidgetId)
    }
  }

  companion object {

    /**
     * Fixed link targets, used as they stand and not built at runtime.
     */
    private const val GO_TO_TRANSFER = "https://w.jalrevel.co/eyJtIjp7Im8iOiJHTlIifSwiZCI6eyJzIjoicDJwIn19"
    private const val GO_TO_RECHARGE = "https://w.jalrevel.co/phonetp/eyJtIjogeyJvIjogIkdOUiJ9LCJkIjogeyJzIjogInBob25ldHAiLCJtIjogIjMyLDgzIn19"
    private const val GO_TO_BILL_PAYMENT = "https://w.jalrevel.co/eyJtIjp7Im8iOiJHTlIifSwiZCI6eyJzIjoiYmxscHltbnRzIiwgImEiOiJ0cGFnYSJ9fQ=="
    private const val GO_TO_PAY_QR = "https://w.jalrevel.co/eyJtIjp7Im8iOiJHTlIifSwiZCI6eyJzIjoicGFnb3NfcXIifX0="

    internal fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
      val views = RemoteViews(context.packageName, R.layout.options_deeplink_widget)
      // No component is set, so the system picks whichever activity handles the URI.
      val intentBillPayment = Intent(Intent.ACTION_VIEW)
      intentBillPayment.data = Uri.parse(GO_TO_BILL_PAYMENT)
      // All four PendingIntents use request code 0. They stay distinct because intent matching
      // compares the data URI, so FLAG_UPDATE_CURRENT only refreshes the one with the same link.
      // Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE to be set.
      val pendingIntentBillPayment = PendingIntent.getActivity(context, 0, intentBillPayment, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
      views.setOnClickPendingIntent(R.id.view_pay_bill, pendingIntentBillPayment)

      val intentTransfer = Intent(Intent.ACTION_VIEW)
      intentTransfer.data = Uri.parse(GO_TO_TRANSFER)
      val pendingIntentTransfer = PendingIntent.getActivity(context, 0, intentTransfer, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
      views.setOnClickPendingIntent(R.id.view_transfer, pendingIntentTransfer)

      val intentRecharge = Intent(Intent.ACTION_VIEW)
      intentRecharge.data = Uri.parse(GO_TO_RECHARGE)
      val pendingIntentRecharge = PendingIntent.getActivity(context, 0, intentRecharge, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
      views.setOnClickPendingIntent(R.id.view_recharge_cell_phone, pendingIntentRecharge)

      val intentPayQR = Intent(Intent.ACTION_VIEW)
      intentPayQR.data = Uri.parse(GO_TO_PAY_QR)
      val pendingIntentPayQR = PendingIntent.getActivity(context, 0, intentPayQR, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
      views.setOnClickPendingIntent(R.id.view_pay_qr, pendingIntentPayQR)

      // The click bindings exist only in these views, so taps do nothing until this push.
      appWidgetManager.updateAppWidget(appWidgetId, views)
    }
  }
}
