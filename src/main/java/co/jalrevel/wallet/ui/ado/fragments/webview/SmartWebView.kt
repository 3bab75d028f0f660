package co.jalrevel.wallet.ui.ado.fragments.webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.ProgressBar

/**
 * State and settings shared by the identity verification web view: the view and its progress bar,
 * the page URLs, the pending file chooser callback and camera paths, and the web settings flags.
 */
object SmartWebView {
    lateinit var asw_view: WebView
    lateinit var asw_progress: ProgressBar
    var asw_file_path: ValueCallback<Array<Uri>>? = null
    var asw_pcam_message: String? = null
    var asw_vcam_message: String? = null
    var asw_error_counter = 0

    var ASWV_URL = ""
    var CURR_URL = ""

    // Links to other hosts open outside the web view.
    var ASWP_EXTURL = false
    var ASWP_JSCRIPT = true
    var ASWP_SFORM = true
    var ASWP_ZOOM = false
    var ASWP_LOCATION = true
    var ASWP_PBAR = true
    var ASWP_CERT_VERI = true

    var OVERRIDE_USER_AGENT = false
    var POSTFIX_USER_AGENT = true
    var CUSTOM_USER_AGENT = ""
    var USER_AGENT_POSTFIX = "SWVAndroid"
}
