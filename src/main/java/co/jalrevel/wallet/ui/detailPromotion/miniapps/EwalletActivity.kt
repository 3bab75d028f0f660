/*
 * Shows a promotion's e-wallet screen, whose content depends on a status code loaded through
 * PromotionViewModel. A caller opens it with startFormOutside, passing a Promotion in the intent,
 * and onCreate reads it back, inflates the layout, sets the toolbar title and wires up back
 * handling. Each onResume shows a loader and observes ewalletForm. A successful result goes to
 * configureActivityUI, which rebuilds the texts, visibility, web view and button action for the
 * returned code, while error statuses open a dialog, an error message or the restart screen. The
 * e-wallet process flag in UserStorage is set when the user leaves to create an account and
 * cleared on any back navigation.
 */
package co.jalrevel.wallet.ui.detailPromotion.miniapps

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.databinding.EwalletActivityBinding
import co.jalrevel.wallet.entities.EwalletGetFormResponse
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.extentions.setStatusBlackNavigation
import co.jalrevel.wallet.extentions.setVisibleOrGone
import co.jalrevel.wallet.ui.authenticate.userIntention.AccountAdvantagesActivity
import co.jalrevel.wallet.ui.detailPromotion.PromotionViewModel
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel
import co.jalrevel.wallet.util.view.ShowMessageJalrevel
import javax.net.ssl.HttpsURLConnection

class EwalletActivity : WalletAppCompatActivity() {
    private lateinit var binding: EwalletActivityBinding

    lateinit var promotion: Promotion
    private var promotionViewModel: PromotionViewModel? = null

    companion object {
        /**
         * Intent extra key under which startFormOutside stores the Promotion.
         */
        private var PROMOTION_OBJECT = "PROMOTION_OBJECT"

        fun startFormOutside(act: Activity, promotion: Promotion) {
            val intent = Intent(act, EwalletActivity::class.java).apply {
                putExtra(PROMOTION_OBJECT, promotion)
            }
            act.startActivity(intent)
        }
    }

    /**
     * Maps status_code onto one of three layouts. A code other than 204, 200 or 208 matches no
     * branch and leaves the views unchanged. The button's click listener is replaced on each call,
     * so it acts on the latest response.
     */
    private fun configureActivityUI(ewalletGetFormResponse: EwalletGetFormResponse) {
        when (ewalletGetFormResponse.status_code) {
            HttpsURLConnection.HTTP_NO_CONTENT -> {
                binding.frgEwalletIvTitle.setVisibleOrGone(true)
                binding.frgEwalletIvTitleSucess.setVisibleOrGone(false)
                binding.frgEwalletTvTitle.text = resources.getString(R.string.ewallet_no_registered_title)
                binding.frgEwalletTvHowToWork.text = resources.getString(R.string.ewallet_how_to_work_title)
                binding.frgEWalletTvRegistered.setVisibleOrGone(false)

                binding.frgEWalletWbv.apply {
                    setVisibleOrGone(true)
                    // Renders the HTML string resource directly, with no base or history URL.
                    loadDataWithBaseURL(null, resources.getString(R.string.ewallet_how_to_work_no_fic_registered), "text/html", "utf-8", null)
                }

                binding.frgEwalletBtn.apply {
                    text = resources.getString(R.string.ewallet_create_fic_text)
                    setOnClickListener {
                        // Marks that the user left from the e-wallet flow before account creation
                        // opens; handleBackPressed clears this flag again.
                        UserStorage.setIsFromEwalletProcess(true)
                        AccountAdvantagesActivity.startAccountAdvantagesActivity(this@EwalletActivity,
                            "FIC", null, null)
                    }
                }
            }

            HttpsURLConnection.HTTP_OK -> {
                binding.frgEwalletIvTitle.setVisibleOrGone(true)
                binding.frgEwalletIvTitleSucess.setVisibleOrGone(false)
                binding.frgEwalletTvTitle.text = resources.getString(R.string.ewallet_no_registered_title)
                binding.frgEwalletTvHowToWork.text = resources.getString(R.string.ewallet_how_to_work_title)
                binding.frgEWalletTvRegistered.setVisibleOrGone(false)

                binding.frgEWalletWbv.apply {
                    setVisibleOrGone(true)
                    loadDataWithBaseURL(null, resources.getString(R.string.ewallet_how_to_work_no_registered), "text/html", "utf-8", null)
                }

                binding.frgEwalletBtn.apply {
                    text = resources.getString(R.string.ewallet_sing_up_text)
                    setOnClickListener {
                        // An empty redirect_url shows a toast instead of firing a VIEW intent. A
                        // non-empty one is handed to whichever app handles that URI.
                        if(ewalletGetFormResponse.redirect_url.isNotEmpty()) {
                            startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse(ewalletGetFormResponse.redirect_url)))
                        } else {
                            ShowMessageJalrevel.toast(this@EwalletActivity, getString(R.string.url_not_secure))
                        }
                    }
                }
            }

            // Form already sent
            208 -> {
                binding.frgEwalletIvTitle.setVisibleOrGone(false)
                binding.frgEwalletIvTitleSucess.setVisibleOrGone(true)
                binding.frgEwalletTvTitle.apply {
                    text = resources.getString(R.string.ewallet_successfull_register)
                    // getDimension returns pixels, hence COMPLEX_UNIT_PX. No other branch resets
                    // this size, so it stays if a later response selects a different branch.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(com.intuit.sdp.R.dimen._8sdp))
                }

                binding.frgEwalletTvHowToWork.text = resources.getString(R.string.ewallet_successfull_send_form_text)
                binding.frgEWalletTvRegistered.setVisibleOrGone(true)
                binding.frgEWalletWbv.setVisibleOrGone(false)
                binding.frgEWalletTvRegistered.text = resources.getString(R.string.ewallet_successfull_send_form_body)

                binding.frgEwalletBtn.apply {
                    text = resources.getString(R.string.accept)
                    setOnClickListener {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Cuando presiono sobre el botón de ir atrás.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through the same handleBackPressed as the system back
        // callback.
        return if (item.itemId == android.R.id.home) {
            handleBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // promotion is lateinit, so if the extras or the serialized value are absent it stays
        // unset and setTitle below throws when it reads it.
        if (intent.extras != null) {
            val extras = intent.extras!!
            val objectPromotion = extras.getSerializable(MiniappActivity.PROMOTION_OBJECT)
            if (objectPromotion != null) {
                promotion = objectPromotion as Promotion
            }
        }

        binding = EwalletActivityBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        setSupportActionBar(binding.toolbar)
        setTitle(promotion.name)

        setStatusBlackNavigation()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        promotionViewModel = ViewModelProvider(this).get(PromotionViewModel::class.java)

        // Registered with this activity as lifecycle owner and enabled, so while the activity is
        // started, system back calls handleBackPressed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        })
    }

    /**
     * Clears the flag set by the 204 button's click handler, then closes the screen.
     */
    override fun handleBackPressed() {
        super.handleBackPressed()
        UserStorage.setIsFromEwalletProcess(false)
        finish()
    }

    override fun onResume() {
        // The loader is dismissed on the first emission, whatever its status.
        showLoaderWallet(R.string.loading)
        promotionViewModel?.ewalletForm?.observe(this) { resource ->
            dismissLoaderWallet()
            when (resource.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    // data is asserted non-null on SUCCESS, so a null payload throws here.
                    configureActivityUI(resource.data!!)
                }
                ResourceStatus.APPLICATION_ERROR -> {
                    showError(resource.status!!)
                }
                ResourceStatus.SERVER_ERROR -> {
                    showRestartAppActivity()
                }
                ResourceStatus.NETWORK_ERROR -> {
                    // A network error shows a cancellable dialog whose accept button closes the
                    // activity. A null error message throws at the !! assertion.
                    AlertDialogJalrevel.Builder(this)
                        .setPositiveButton(R.string.accept) {
                            finish()
                        }
                        .setMessage(resource.error?.message!!)
                        .setCancelable(true)
                        .create()
                        ?.show()
                }
                else -> {
                    // Any status not listed above is handled like a server error and opens the
                    // restart screen.
                    showRestartAppActivity()
                }
            }
        }
        super.onResume()
    }
}
