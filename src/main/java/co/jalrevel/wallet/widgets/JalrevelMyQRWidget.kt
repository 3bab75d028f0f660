/*
 * Shows a widget with a QR code linking to the stored user's phone number, using the regular
 * layout rather than the square one. onUpdate sends every id to updateAppWidget, which builds the
 * views, checks the user and encodes a Payload through DeepLink. It then draws the resulting link
 * as a bitmap and pushes the result for that id. When there is no phone number or no encoding, the
 * image is hidden and the title shows a no-user string.
 */
package co.jalrevel.wallet.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews

import co.jalrevel.wallet.R
import co.jalrevel.wallet.entities.Payload
import co.jalrevel.wallet.util.analytics.DeepLink
import co.jalrevel.wallet.util.system.UserStorage

import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/**
 * My QR Code Widget
 */
class JalrevelMyQRWidget : AppWidgetProvider() {

  /**
   * Ids are handled one by one; a failure for one id is caught inside and does not stop the rest.
   */
  override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
    for (appWidgetId in appWidgetIds) {
      updateAppWidget(context, appWidgetManager, appWidgetId)
    }
  }

  companion object {

    /**
     * Hides the image and sets the no-user title; it does not push the views itself.
     */
    private fun showNoUserFound(context: Context, views: RemoteViews) {
      views.setViewVisibility(R.id.img_widget_qr, View.GONE)
      views.setTextViewText(R.id.text_title_name, context.getString(R.string.no_user_found_to_generate_qr))
    }

    internal fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
      val views = RemoteViews(context.packageName, R.layout.jalrevel_my_qr_widget)
      val userData = UserStorage.getUserData()

      // The safe call makes a null user and a null phone number take the same path.
      if (userData?.phoneNumber != null) {
        val deepLinkPayload = Payload()
        deepLinkPayload.metadata.operation = "GNR"
        deepLinkPayload.data.slug = "p2p"
        deepLinkPayload.data.productId = userData.phoneNumber

        val encondedData: String? = DeepLink.encodePayloadToBase64(deepLinkPayload)
        // The early return bypasses the push at the bottom, so the fallback is pushed here.
        if (encondedData.isNullOrEmpty()) {
          showNoUserFound(context, views)
          appWidgetManager.updateAppWidget(appWidgetId, views)
          return
        }

        val deepLinkQr = "https://w.jalrevel.co/$encondedData"

        // QR code width and Height //
        val qrWidth = 200
        val qrHeight = 200

        val writer = QRCodeWriter()
        try {
          // The bitmap is sized from the matrix, not from qrWidth and qrHeight, because the
          // encoder may return a bigger matrix.
          val bitMatrix = writer.encode(deepLinkQr, BarcodeFormat.QR_CODE, qrWidth, qrHeight)
          val width = bitMatrix.width
          val height = bitMatrix.height
          val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
          for (x in 0 until width) {
            for (y in 0 until height) {
              // Set bits become black and clear bits white, column by column.
              bmp.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
          }
          views.setViewVisibility(R.id.img_widget_qr, View.VISIBLE)
          views.setImageViewBitmap(R.id.img_widget_qr, bmp)
        } catch (e: WriterException) {
          // The exception is only logged, so the widget still gets the views pushed below.
          e.printStackTrace()
        }
      } else {
        // Same effect as showNoUserFound, written out inline.
        views.setViewVisibility(R.id.img_widget_qr, View.GONE)
        views.setTextViewText(R.id.text_title_name, context.getString(R.string.no_user_found_to_generate_qr))
      }

      appWidgetManager.updateAppWidget(appWidgetId, views)
    }
  }
}
