/*
 * Full-screen activity that shows a QR code for the given code at maximum window brightness, and
 * returns as if Back was pressed when its layout is tapped. It reads the code from the intent
 * extras that startQRcodeClass fills before launching, and falls back to a companion field like
 * the one the barcode screen uses.
 */
package co.jalrevel.wallet.ui.otp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletAppCompatActivity

class QRCodeClass : WalletAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrcode)
        // The 200 by 200 request is passed on, but generateQR sizes the bitmap from the encoded
        // matrix.
        findViewById<ImageView>(R.id.qrcode_image_view)?.setImageBitmap(generateQR(intent.getStringExtra(EXTRA_CODE) ?: codeBarcode, 200, 200))
        setScreenBrightness()
        findViewById<ConstraintLayout>(R.id.qrcodeLayout)?.setOnClickListener { onBackPressed() }
    }

    private fun setScreenBrightness() {
        val window = window
        val layoutParams = window.attributes
        // Forces full brightness for this window only, within the 0 to 1 range.
        layoutParams.screenBrightness = 1f
        window.attributes = layoutParams
    }

    companion object {

        private const val EXTRA_CODE = "qr_code"

        /**
         * A separate field from the one in BarcodeClass, so each screen keeps the last code sent
         * to it.
         */
        var codeBarcode = ""
        fun startQRcodeClass(context: Context, code: String) {
            val intent = Intent(context, QRCodeClass::class.java)
            codeBarcode = code
            intent.putExtra(EXTRA_CODE, code)
            context.startActivity(intent)
        }
    }

}
