/*
 * Shows one promotion's name, image and details, with a bottom navigation bar and a map button.
 * startFromCompletePromotion starts it with the promotion passed as a serializable extra. onCreate
 * reads that extra and closes with a toast if it is missing. It then calls selectPromotion, which
 * starts PromotionDetailActivity for the same promotion and calls finish, before it fills the
 * views and wires the tabs. setPromotionData can also close the screen with a toast when no usable
 * payment method exists. onResume shows the transfer tab only if stored promotions allow a
 * transfer. A notification carrying a PROPUR deep link opens the purchase screen.
 */
package co.jalrevel.wallet.ui.pyoslist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.addAccountAlertRequired
import co.jalrevel.wallet.ui.detailPromotion.BasePromotionDetailFragment
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.ui.menu.optionsPyosList.source.TransferSource
import co.jalrevel.wallet.ui.merchantmap.PoisActivity
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity
import co.jalrevel.wallet.util.analytics.DeepLink
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.BottomNavigationViewHelper
import co.jalrevel.wallet.util.view.ShowMessageJalrevel

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso

class PyosListDetailActivity : WalletAppCompatActivity() {
    /**
     * Assigned in onCreate from the intent extra; onCreateOptionsMenu, the map button and
     * setPromotionData all read it, so they depend on that assignment.
     */
    lateinit var promotion: Promotion
    /**
     * The ?. call below skips forwarding activity results while this is null.
     */
    private var promotionDetailFragment: BasePromotionDetailFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pyos_list_detail)
        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val goToMapButton: FloatingActionButton = findViewById(R.id.go_to_map_btn)
        goToMapButton.setOnClickListener { onClickMapButton() }

        // Put here by startFromCompletePromotion under the PROMOTION_OBJECT key.
        val promotionExtra = intent.getSerializableExtra(PROMOTION_OBJECT)
        if (promotionExtra != null)
            promotion = promotionExtra as Promotion
        else {
            // Nothing can be shown without a promotion, so the user gets a toast and the screen
            // closes; the return skips the rest of setup.
            ShowMessageJalrevel.toast(
                this,
                getString(R.string.msg_promotion_not_supported)
            )
            finish()
            return
        }

        // finish() inside selectPromotion does not end this method, so setup stops here once the
        // activity is finishing.
        selectPromotion()
        if (isFinishing) return
        setPromotionData()

        val navigationView: BottomNavigationView = findViewById(R.id.bottom_navigation)
        // Every tab except home shows a loader and restarts MainActivity with a tab key such as
        // OPEN_PAY. Returning true marks the item as selected; the trailing false leaves the
        // selection unchanged for any other id.
        navigationView.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.tab_home -> {
                    MainActivity.startMainActivity(this)
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.tab_my_account -> {
                    showLoaderWallet(R.string.loader_loading)
                    MainActivity.startMainActivityToTab(
                        this,
                        "OPEN_MY_ACCOUNT"
                    )
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.tab_p2p -> {
                    showLoaderWallet(R.string.loader_loading)
                    MainActivity.startMainActivityToTab(
                        this,
                        "OPEN_TAB_TRANSFER"
                    )
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.tab_qr -> {
                    showLoaderWallet(R.string.loader_loading)
                    MainActivity.startMainActivityToTab(
                        this,
                        "OPEN_PAY"
                    )
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.tab_history -> {
                    showLoaderWallet(R.string.loader_loading)
                    MainActivity.startMainActivityToTab(
                        this,
                        "OPEN_HISTORY"
                    )
                    return@setOnNavigationItemSelectedListener true
                }
            }
            false
        }

        BottomNavigationViewHelper.removePaddingFromNavigationItem(
            findViewById(
                R.id.bottom_navigation
            )
        )
    }

    private fun setPromotionData() {
        title = promotion.name
        // With no style, the image view keeps whatever the layout gives it.
        if (promotion.style != null) {
            // Same fallback as the list cards: an IllegalArgumentException from Picasso for
            // mainImage loads the ic_promotions drawable instead.
            try {
                Picasso.get().load(promotion.style.mainImage).error(R.drawable.ic_promotions)
                    .placeholder(R.drawable.ic_promotions)
                    .into(findViewById<ImageView>(R.id.ic_promotion))
            } catch (ex: IllegalArgumentException) {
                Picasso.get().load(R.drawable.ic_promotions).error(R.drawable.ic_promotions)
                    .placeholder(R.drawable.ic_promotions)
                    .into(findViewById<ImageView>(R.id.ic_promotion))
            }
        }
        // Empty details leave the layout's own text in place.
        if (promotion.details.isNotEmpty()) {
            val descriptionPromotion: AppCompatTextView = findViewById(R.id.description_promotion)
            descriptionPromotion.text = promotion.details
        }

        // An empty or null payment method list is accepted only for INSTRUCTIONS and PYOS_LIST.
        // For example, type PYOS_LIST with no methods stays open, while any other type toasts and
        // closes.
        if (promotion.promotionPaymentMethods.isNullOrEmpty()) {
            val alreadyPromo = promotion.promotionType == "INSTRUCTIONS"
                || promotion.promotionType == "PYOS_LIST"

            if (!alreadyPromo) {
                showNoPaymentMethod()
            }
        }

        // This check runs independently of the one above. The stored accounts decide, through
        // addAccountAlertRequired, whether the screen must close.
        val accounts = UserStorage.getAccounts()
        if (accounts.addAccountAlertRequired(promotion)) {
            showNoPaymentMethod()
        }
    }

    private fun selectPromotion() {
        selectPromotionToOpen(promotion)
    }

    private fun selectPromotionToOpen(promotion: Promotion) {
        // The promotion detail screen is started from baseContext, and this activity is then asked
        // to finish.
        PromotionDetailActivity.startFromCompletePromotion(baseContext, promotion)
        finish()
    }

    /**
     * Toasts through the application context, then closes the activity.
     */
    private fun showNoPaymentMethod() {
        ShowMessageJalrevel.toast(applicationContext, R.string.no_payment_methods2)
        finish()
    }

    /**
     * analizeDataString fills DeepLink's shared operation and payload from deeplink_url. Only the
     * PROPUR operation opens the purchase screen with the payload token and closes this one. clean
     * resets that shared state before the base class handles the message.
     */
    override fun handleNotification(remoteMessage: RemoteMessage) {
        DeepLink.analizeDataString(remoteMessage.data["deeplink_url"])
        if (DeepLink.getOperation() == "PROPUR") {
            PromotionPurchaseActivity.startToHome(this, DeepLink.getPayload()?.data?.token)
            finish()
        }
        DeepLink.clean()
        super.handleNotification(remoteMessage)
    }

    fun onClickMapButton() {
        PoisActivity.startMerchantsMapActivityFromPromotion(this, promotion, true)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Home closes the screen and map_menu opens the merchant map; both cases still fall through to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            finish()
        }
        if (item?.itemId == R.id.map_menu) {
            try {
                onClickMapButton()
            } catch (ex: ClassCastException) {
                onClickMapButton()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every resume, so the transfer tab follows the currently stored promotions. It is
     * visible when any of the deposit, FIC or P2P checks passes.
     */
    override fun onResume() {
        super.onResume()

        val transferSource = TransferSource()
        val promotions = UserStorage.getPromotions()
        val canTransfer = transferSource.canListRechargeDeposit(promotions) ||
            transferSource.canListRechargeFIC(promotions) ||
            transferSource.canListP2P(promotions)

        findViewById<BottomNavigationView>(R.id.bottom_navigation)
            .menu
            .findItem(R.id.tab_p2p)
            .isVisible = canTransfer
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        promotionDetailFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Selects the menu item by position 1, so it relies on the order of items in the bottom
     * navigation menu.
     */
    fun focusOnTransfer() {
        val navigationView: BottomNavigationView = findViewById(R.id.bottom_navigation)
        val item: MenuItem = navigationView.menu.getItem(1)
        item.isChecked = true
    }

    /**
     * The map action is inflated only when typeData exists and its showMapButtonInPyoS flag is
     * set.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val typeData = promotion.typeData
        if (typeData != null && typeData.showMapButtonInPyoS) {
            menuInflater.inflate(R.menu.map_menu, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        var PROMOTION_OBJECT = "PROMOTION_OBJECT"

        fun startFromCompletePromotion(
            context: Context,
            promotion: Promotion
        ) {
            // A promotion whose showMap is true opens the merchant map instead of this screen;
            // null or false falls through to start this activity.
            if (promotion.showMap != null)
                if (promotion.showMap == true)
                    return PoisActivity.startMerchantsMapActivityFromCompletePromotion(context, promotion)

            val intent = Intent(context, PyosListDetailActivity::class.java)
            intent.putExtra(PROMOTION_OBJECT, promotion)
            context.startActivity(intent)
        }
    }
}
