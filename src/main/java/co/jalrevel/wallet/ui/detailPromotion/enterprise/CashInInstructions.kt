/*
 * Shows the steps for a cash-in. The activity reads a CashinInstructionsMode from its launching
 * intent and fills the step texts, agreement and reference code from it. The mode's displayHtml
 * flag switches the screen between an HTML view and a plain layout. Enterprise mode also shows the
 * company name and uses its own step strings, while User mode hides those and uses the user
 * variants. onCreate must store mode before onResume, which loads the instruction HTML into the
 * WebViewSuite. A push notification carrying a purchase deep link opens the promotion purchase
 * screen and closes this one.
 */
package co.jalrevel.wallet.ui.detailPromotion.enterprise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity
import co.jalrevel.wallet.util.analytics.DeepLink
import co.jalrevel.webviewsuite.WebViewSuite
import com.google.firebase.messaging.RemoteMessage
import java.io.Serializable

class CashInInstructions : WalletAppCompatActivity() {

    /**
     * Set once in onCreate from the intent extra, and read again in onResume, which the activity
     * lifecycle always runs after onCreate.
     */
    private lateinit var mode: CashinInstructionsMode

    /**
     * Called when the activity is starting. This is where most initialization should go: calling
     * `super.onCreate(Bundle)` to restore the view hierarchy, and updating the UI elements. This
     * method is called when the activity is created and restored from a previous state.
     *
     * @param savedInstanceState Reference to a Bundle object that is passed into the onCreate method
     * of every Android Activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_enterprise_cashin_instructions)
        // The intent must carry a CashinInstructionsMode under MODE. A missing extra yields null,
        // and casting null to this non-null type throws, so launching through
        // startCashInEnterpriseInstructions keeps this precondition.
        mode = intent.getSerializableExtra(MODE) as CashinInstructionsMode

        when (mode) {
            is CashinInstructionsMode.Enterprise -> {
                // Kotlin does not smart-cast a mutable member property, so the subtype is cast
                // explicitly here and in onResume.
                val cashInInstructions = (mode as CashinInstructionsMode.Enterprise)
                findViewById<TextView>(R.id.textViewCompany)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.textViewAim)?.visibility = View.VISIBLE
                // capitalize uppercases only the first character, so "acme pay" becomes "Acme
                // pay".
                findViewById<TextView>(R.id.textViewCompany)?.text =
                        cashInInstructions.reference.companyName.capitalize()
                findViewById<TextView>(R.id.howToDoCashinTextTextView)?.text =
                        resources.getString(R.string.how_to_do_cashin_text)
                // Joins the step text, a space, the agreement number and a period. For example,
                // step text "Pay to" and agreement "1234" give "Pay to 1234.".
                val firstStepCashin =
                        "${resources.getString(R.string.first_step_cashin)} " +
                                "${cashInInstructions.reference.cashinAgreement}."
                findViewById<TextView>(R.id.firstStepCashinTextView)?.text = firstStepCashin
                findViewById<TextView>(R.id.secondStepCashinTextView)?.text =
                        resources.getString(R.string.second_step_cashin)
                findViewById<TextView>(R.id.thirdStepCashinTextView)?.text =
                        resources.getString(R.string.third_step_cashin)
                findViewById<TextView>(R.id.referenceCode)?.text = cashInInstructions.reference.cashinReference
                // manageVisibility picks the layout first, and configWebView returns early when
                // displayHtml is false, so the plain layout never loads HTML.
                manageVisibility(cashInInstructions.reference.displayHtml)
                configWebView(
                    cashInInstructions.reference.displayHtml,
                    cashInInstructions.reference.instructionsHtml
                )
            }
            is CashinInstructionsMode.User -> {
                val cashInInstructions = (mode as CashinInstructionsMode.User)
                // User mode hides the company and aim texts that Enterprise mode makes visible.
                findViewById<TextView>(R.id.textViewCompany)?.visibility = View.GONE
                findViewById<TextView>(R.id.textViewAim)?.visibility = View.GONE
                findViewById<TextView>(R.id.howToDoCashinTextTextView)?.text =
                    resources.getString(R.string.how_to_do_user_cashin_text)
                val firstStepCashin =
                    "${resources.getString(R.string.first_step_user_cashin)} " +
                            "${cashInInstructions.reference.cashinAgreement}."
                findViewById<TextView>(R.id.firstStepCashinTextView)?.text = firstStepCashin
                findViewById<TextView>(R.id.secondStepCashinTextView)?.text =
                    resources.getString(R.string.second_step_user_cashin)
                findViewById<TextView>(R.id.thirdStepCashinTextView)?.text =
                    resources.getString(R.string.third_step_user_cashin)
                findViewById<TextView>(R.id.referenceCode)?.text = cashInInstructions.reference.cashinReference
                // In User mode the HTML is loaded only from onResume.
                manageVisibility(cashInInstructions.reference.displayHtml)
            }
            else -> {}
        }

        // close calls MainActivity.startMainActivity and does not call finish here.
        findViewById<Button>(R.id.close_button)?.setOnClickListener { close() }
    }

    private fun close() {
        MainActivity.startMainActivity(this)
    }

    /**
     * Runs after onCreate and on every return to the foreground, so the instruction HTML is loaded
     * again each time displayHtml is true.
     */
    override fun onResume() {
        super.onResume()
        when (mode) {
            is CashinInstructionsMode.Enterprise -> {
                configWebView(
                        (mode as CashinInstructionsMode.Enterprise).reference.displayHtml,
                        (mode as CashinInstructionsMode.Enterprise).reference.instructionsHtml
                )
            }
            is CashinInstructionsMode.User -> {
                configWebView(
                    (mode as CashinInstructionsMode.User).reference.displayHtml,
                    (mode as CashinInstructionsMode.User).reference.instructionsHtml
                )
            }
            else -> {
            }
        }
    }

    private fun configWebView(displayHtml: Boolean, instructionsHtml: String?) {
        // With no HTML nothing is loaded, which matches manageVisibility hiding htmlLayout in that
        // case.
        if (!displayHtml) return
        findViewById<WebViewSuite>(R.id.webview)?.isVerticalScrollBarEnabled = true
        findViewById<WebViewSuite>(R.id.webview)?.verticalScrollbarPosition = 50
        // The MIME type and encoding are both UTF-8, so non-ASCII text in the instructions is
        // decoded as UTF-8.
        findViewById<WebViewSuite>(R.id.webview)?.startLoadData(
            instructionsHtml,
            "text/html; charset=utf-8", "utf-8"
        )
    }

    /**
     * Exactly one of htmlLayout and noHtmlLayout is visible at a time, and the info card is shown
     * only together with the plain layout.
     */
    private fun manageVisibility(displayHtml: Boolean) {
        if (displayHtml) {
            findViewById<ConstraintLayout>(R.id.noHtmlLayout)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.htmlLayout)?.visibility = View.VISIBLE
            findViewById<CardView>(R.id.cardViewInfo)?.visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.htmlLayout)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.noHtmlLayout)?.visibility = View.VISIBLE
            findViewById<CardView>(R.id.cardViewInfo)?.visibility = View.VISIBLE
        }
    }

    override fun handleNotification(remoteMessage: RemoteMessage) {
        // deeplink is null when the message has no deeplink_url key, and it is passed to DeepLink
        // unchanged.
        val deeplink = remoteMessage.data["deeplink_url"]
        DeepLink.analizeDataString(deeplink)
        // DeepLink holds the parsed operation and payload in shared state. Only PROPUR is handled
        // here: it opens the purchase screen with the payload token, which is null if the payload
        // or its data is absent, and then closes this activity.
        if (DeepLink.getOperation() == "PROPUR")  {
            PromotionPurchaseActivity.startFromPush(this, DeepLink.getPayload()?.data?.token)
            finish()
        }
        // DeepLink.clean is called on every path, whether or not the operation matched, and before
        // the base handler runs.
        DeepLink.clean()
        super.handleNotification(remoteMessage)
    }

    /**
     * Object and Companion Objects
     */
    companion object {
        private const val MODE = "MODE"

        fun startCashInEnterpriseInstructions(context: Context, mode: CashinInstructionsMode) {
            val intent = Intent(context, CashInInstructions::class.java).apply {
                // The cast selects the Serializable overload of putExtra, which onCreate reads
                // back with getSerializableExtra under the same MODE key. The method accepts
                // either mode.
                putExtra(MODE, mode as Serializable)
            }
            context.startActivity(intent)
        }
    }
}
