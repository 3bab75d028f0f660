/*
 * Renders a string as a bitmap, either as a CODE_128 barcode or as a QR code, by letting ZXing
 * encode a bit matrix and copying each cell into one pixel. Set cells become black; the barcode
 * leaves the other pixels transparent, while the QR code paints them white.
 */
package co.jalrevel.wallet.ui.otp

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.QRCodeWriter

fun generateBarcode(code: String, width: Int, height: Int): Bitmap {
    val bitMatrix = MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, width, height)
    val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    for (x in 0 until width) {
        for (y in 0 until height) {
            bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.TRANSPARENT)
        }

    }
    return bmp

}

fun generateQR(code: String, width: Int, height: Int): Bitmap {
    val bitMatrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, width, height)
    val matrixWidth = bitMatrix.width
    val matrixHeight = bitMatrix.height
    // The QR bitmap is sized from the encoded matrix itself, not from the requested width and
    // height.
    val bmp = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.RGB_565)
    for (x in 0 until matrixWidth) {
        for (y in 0 until matrixHeight) {
            bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
        }

    }
    return bmp

}
