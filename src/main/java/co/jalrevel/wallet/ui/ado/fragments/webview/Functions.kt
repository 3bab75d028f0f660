package co.jalrevel.wallet.ui.ado.fragments.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.webkit.CookieManager
import android.webkit.WebView

/**
 * Helpers of the identity verification web view: loading a page, the screen orientation, the
 * device cookies and the links that leave the web view.
 */
class Functions {

    /**
     * Loads url in the web view, or in an outside app when tab is set. After three failed loads
     * the counter is reset and the hosting activity closes.
     */
    fun aswm_view(url: String, tab: Boolean, error_counter: Int, context: Context) {
        if (error_counter > 2) {
            SmartWebView.asw_error_counter = 0
            (context as? Activity)?.finish()
            return
        }
        if (tab) {
            openOutside(url, context)
        } else {
            SmartWebView.asw_view.loadUrl(url)
        }
    }

    /**
     * 1 locks portrait, 2 locks landscape, any other value lets the device decide. With cookie
     * set, the choice is also sent to the page as a cookie.
     */
    fun set_orientation(orientation: Int, cookie: Boolean, context: Context) {
        val activity = context as? Activity ?: return
        activity.requestedOrientation = when (orientation) {
            1 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            2 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        if (cookie) {
            CookieManager.getInstance().setCookie(SmartWebView.ASWV_URL, "ORIENT=$orientation")
        }
    }

    /**
     * Tells the page which device it runs on, through cookies of the start URL.
     */
    fun get_info() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setCookie(SmartWebView.ASWV_URL, "DEVICE=android")
        cookieManager.setCookie(SmartWebView.ASWV_URL, "DEV_API=" + Build.VERSION.SDK_INT)
    }

    /**
     * True when the link was handled outside the web view: phone, mail, sms and intent links, and
     * links to other hosts while ASWP_EXTURL is set. False lets the web view load it.
     */
    fun url_actions(view: WebView, url: String, context: Context): Boolean {
        val uri = Uri.parse(url)
        return when {
            url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("sms:") -> {
                openOutside(url, context)
                true
            }
            url.startsWith("intent:") -> {
                try {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            }
            SmartWebView.ASWP_EXTURL && uri.host != null && uri.host != Uri.parse(SmartWebView.ASWV_URL).host -> {
                openOutside(url, context)
                true
            }
            else -> false
        }
    }

    private fun openOutside(url: String, context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
