package co.jalrevel.wallet.util

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import co.jalrevel.wallet.R
import co.jalrevel.wallet.databinding.QrCodeWalkthroughBinding

import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * The QR scanner's capture screen, which StaticQrFragment and QRReaderFragment hand to ZXing's
 * IntentIntegrator (setCaptureActivity). The library's CaptureManager runs the camera on the
 * DecoratedBarcodeView with the integrator's intent and returns the decoded code as the scan's
 * result; the flashlight button turns the torch on and off, its text following the torch.
 */
class WalkthroughActivity : AppCompatActivity(), DecoratedBarcodeView.TorchListener {

    private lateinit var binding: QrCodeWalkthroughBinding
    private lateinit var capture: CaptureManager
    private var torchOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QrCodeWalkthroughBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.zxingBarcodeScanner.setTorchListener(this)
        onTorchOff()
        binding.switchFlashlight.setOnClickListener {
            if (torchOn) binding.zxingBarcodeScanner.setTorchOff() else binding.zxingBarcodeScanner.setTorchOn()
        }

        capture = CaptureManager(this, binding.zxingBarcodeScanner)
        capture.initializeFromIntent(intent, savedInstanceState)
        capture.decode()
    }

    override fun onTorchOn() {
        torchOn = true
        binding.switchFlashlight.setText(R.string.turn_off_flashlight)
    }

    override fun onTorchOff() {
        torchOn = false
        binding.switchFlashlight.setText(R.string.turn_on_flashlight)
    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    // CaptureManager asks for the camera itself and opens it, or returns, on the answer.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
