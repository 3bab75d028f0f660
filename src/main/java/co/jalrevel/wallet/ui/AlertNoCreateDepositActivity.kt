/*
 * Shows a notice screen whose text comes from the launching intent's "messager" extra, and whose
 * positive button opens MainActivity.
 */
package co.jalrevel.wallet.ui

import android.os.Bundle
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.databinding.AlertNoCreateDepositFragmentBinding
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import co.jalrevel.wallet.util.extensions.applyWindowInsetsTo

class AlertNoCreateDepositActivity : WalletAppCompatActivity() {
    private lateinit var binding: AlertNoCreateDepositFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AlertNoCreateDepositFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsetsTo(binding.alertDepositContainer)
    }

    override fun onResume() {
        super.onResume()
        // Reading the extras here rather than in onCreate refreshes the text every time the
        // activity returns to the foreground.
        val bundle = intent.extras
        if (bundle != null) {
           // When the key is absent, getString yields null and toString() turns it into the
           // literal text "null" instead of throwing.
           binding.messageText.text = bundle.getString("messager").toString()
        }
        binding.positiveButton.setOnClickListenerDebounce {
            MainActivity.startMainActivity(this)
        }
    }
}
