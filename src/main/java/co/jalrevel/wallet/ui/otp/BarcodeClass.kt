/*
 * Full-screen activity that draws a CODE_128 barcode of the given code at maximum window
 * brightness, and closes itself as if Back was pressed when the layout is tapped. The code reaches
 * onCreate through an intent extra, with the companion's codeBarcode field as a fallback, so
 * startBarcodeClass sets both before it launches the activity.
 */
package co.jalrevel.wallet.ui.otp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletAppCompatActivity

class BarcodeClass : WalletAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_barcode)
        val code = intent.getStringExtra(EXTRA_CODE_BARCODE) ?: codeBarcode
        findViewById<ImageView>(R.id.barcode_image_view)?.setImageBitmap(generateBarcode(code, 800, 400))
        setScreenBrightness()
        findViewById<ConstraintLayout>(R.id.barcodeLayout)?.setOnClickListener { onBackPressed() }
    }

    private fun setScreenBrightness() {
        val window = window
        val layoutParams = window.attributes
        // 1f is the top of the 0 to 1 range, so this window overrides the user's brightness while
        // it is shown.
        layoutParams.screenBrightness = 1f
        // Writing the attributes back is what applies the change, because the edited copy does
        // nothing alone.
        window.attributes = layoutParams
    }

    companion object {

        private const val EXTRA_CODE_BARCODE = "code_barcode"

        /**
         * Static state that holds an empty string until startBarcodeClass runs, and then keeps the
         * last code passed in.
         */
        var codeBarcode = ""
        fun startBarcodeClass(context: Context, code: String) {
            val intent = Intent(context, BarcodeClass::class.java)
            codeBarcode = code
            intent.putExtra(EXTRA_CODE_BARCODE, code)
            context.startActivity(intent)
        }
    }

}
