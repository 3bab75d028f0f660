/*
 * Draws a home-screen widget that shows a QR code for the stored user's phone number, or a no-user
 * message instead. onUpdate passes each widget id to updateAppWidget. updateAppWidget reads the
 * user from UserStorage, fills a Payload, encodes it with DeepLink into a link, renders that link
 * as a QR bitmap and pushes the RemoteViews to AppWidgetManager. showNoUserFound is the shared
 * fallback.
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
 * My QR Code Widget, square layout
 */
class JalrevelMyQRSquareWidget : AppWidgetProvider() {

  /**
   * Each id is redrawn on its own, with fresh RemoteViews, so ids share no state.
   */
  override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
    for (appWidgetId in appWidgetIds) {
      updateAppWidget(context, appWidgetManager, appWidgetId)
    }
  }

  companion object {

    /**
     * Only changes the views; the caller must still push them to AppWidgetManager.
     */
    private fun showNoUserFound(context: Context, views: RemoteViews) {
      views.setViewVisibility(R.id.img_widget_qr, View.GONE)
      views.setTextViewText(R.id.text_title_name, context.getString(R.string.no_user_found_to_generate_qr))
    }

    internal fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
      val views = RemoteViews(context.packageName, R.layout.jalrevel_my_qr_square_widget)
      val userData = UserStorage.getUserData()
      // Both a missing user and a null phone number go to the else branch.
      if (userData?.phoneNumber != null) {
        val deepLinkPayload = Payload()
        deepLinkPayload.metadata.operation = "GNR"
        deepLinkPayload.data.slug = "p2p"
        deepLinkPayload.data.productId = userData.phoneNumber

        val encondedData: String? = DeepLink.encodePayloadToBase64(deepLinkPayload)

        // A null or empty encoding gets the no-user fallback. The early return skips the final
        // push, so it pushes here.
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
          // The matrix can be larger than 200x200 when the code needs more modules, so the bitmap
          // is sized from the matrix.
          val bitMatrix = writer.encode(deepLinkQr, BarcodeFormat.QR_CODE, qrWidth, qrHeight)
          val width = bitMatrix.width
          val height = bitMatrix.height
          val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
          for (x in 0 until width) {
            for (y in 0 until height) {
              // True marks a dark module. RGB_565 has no alpha, which is enough for pure black and
              // white; at 200x200 this is 40,000 setPixel calls.
              bmp.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
          }
          views.setViewVisibility(R.id.img_widget_qr, View.VISIBLE)
          views.setImageViewBitmap(R.id.img_widget_qr, bmp)
        } catch (e: WriterException) {
          e.printStackTrace()
        }
      } else {
        showNoUserFound(context, views)
      }
      appWidgetManager.updateAppWidget(appWidgetId, views)
    }
  }
}
