/*
 * Confirmation screen placed before a promotion. newInstance launches it with a token under the
 * SERVICE_PROVIDER extra, and onCreate reads that token back into tokenToRedirect. The accept
 * button opens PromotionDetailActivity with the token and closes this screen, while cancel only
 * closes it.
 */
package co.jalrevel.wallet.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.databinding.FragmentNewExperienceRedirectionBinding
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity

class NewExperienceRedirection : WalletAppCompatActivity() {

    private lateinit var binding: FragmentNewExperienceRedirectionBinding
    lateinit var tokenToRedirect: String

    companion object {
        val TAG         = NewExperienceRedirection::class.java.simpleName
        /**
         * Serves as the extra key both when newInstance writes and when onCreate reads, so both
         * sides see the same value.
         */
        private var SERVICE_PROVIDER = "SERVICE_PROVIDER"

        @JvmStatic
        fun newInstance(activity: Activity, tokeToRedirectPyos: String) {
            val intent = Intent(activity, NewExperienceRedirection::class.java)
            intent.putExtra(SERVICE_PROVIDER, tokeToRedirectPyos)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentNewExperienceRedirectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing SERVICE_PROVIDER value becomes an empty string, which is then passed on
        // unchanged to PromotionDetailActivity.
        intent.extras?.let { bundle ->
            tokenToRedirect = bundle.getString(SERVICE_PROVIDER) ?: ""
        }
        title = "Atras"
        // The non-null assertion requires the activity theme to supply an action bar; otherwise it
        // throws NullPointerException.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setUI()
    }

    private fun setUI() {
        binding.frgNewRedBtnAccept.setOnClickListener {
            PromotionDetailActivity.startPromotionDetailActivity(this, tokenToRedirect, null, null, null)
            // Finishing here removes this screen from the back stack, so pressing back from the
            // promotion detail skips it.
            finish()
        }

        binding.frgNewRedBtnCancel.setOnClickListener {
            finish()
        }
    }
}
