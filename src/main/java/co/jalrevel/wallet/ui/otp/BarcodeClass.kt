/*
 * Full-screen activity that draws a CODE_128 barcode of the given code at maximum window
 * brightness, and closes itself as if Back was pressed when the layout is tapped. The code reaches
 * onCreate through the companion's codeBarcode field, not through the intent, so startBarcodeClass
 * sets that field before it launches the activity.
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
        findViewById<ImageView>(R.id.barcode_image_view)?.setImageBitmap(generateBarcode(codeBarcode, 800, 400))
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

        /**
         * Static state that holds an empty string until startBarcodeClass runs, and then keeps the
         * last code passed in.
         */
        var codeBarcode = ""
        fun startBarcodeClass(context: Context, code: String) {
            val intent = Intent(context, BarcodeClass::class.java)
            codeBarcode = code
            context.startActivity(intent)
        }
    }

}
