/*
 * Shows an update prompt whose button opens the store listing for a fixed package. openPLayStore
 * chooses the store app URI when the store package is installed and the web URI otherwise, then
 * launches it. If no activity handles that URI, viewInBrowser retries with the same URL. start
 * opens the screen from any Context.
 */
package co.jalrevel.wallet.ui.updateApp

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletAppCompatActivity

class UpdateAppActivity : WalletAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_app)
        findViewById<Button>(R.id.btn_go_to_store).setOnClickListener {
            openPLayStore()
        }
    }

    private fun openPLayStore() {
        val packageName = "co.jalrevel.wallet.claropay"

        val playStoreApp = "com.android.vending"
        val marketAppUri = "market://details?id=$packageName"
        val marketBrowserUri = "https://play.google.com/store/apps/details?id=$packageName"

        // Use the Play Store app when installed, otherwise the web store
        val url = try {
            // getPackageInfo throws when the package is absent, and the broad catch treats any
            // failure as not installed.
            packageManager.getPackageInfo(playStoreApp, 0)
            marketAppUri
        } catch (ex: Exception) {
            marketBrowserUri
        }

        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // NEW_DOCUMENT gives the store its own entry in recents instead of stacking it on
                // this task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            })
        } catch (e: ActivityNotFoundException) {
            viewInBrowser(this, url)
        }
    }

    private fun viewInBrowser(context: Context, url: String) {

        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // resolveActivity returns null when no app handles the URL; the intent is then started
        // directly instead of through a chooser.
        browserIntent.resolveActivity(context.packageManager)?.let {
            val chooser = Intent.createChooser(browserIntent, getString(R.string.intent_chooser))
            startActivity(chooser)
        } ?: run {
            try {
                context.startActivity(browserIntent)
            } catch (e: ActivityNotFoundException) {
                // No installed app can open the URL
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, UpdateAppActivity::class.java)
            )
        }
    }
}
