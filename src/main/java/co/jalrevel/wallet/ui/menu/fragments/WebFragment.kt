/*
 * Hosts a WebViewSuite view that loads the URL passed through newInstance's arguments, showing the
 * wallet loader while pages load. Each navigation shows the loader again, and blockLoadUrl decides
 * what happens next. A link to the wallet's own host is handed to DeepLink, which leads to the
 * promotion purchase screen; the activity then finishes. Any other URL loads in the same web view.
 * Leaving through back or the toolbar home item calls restoreConfig, which undoes the tab and
 * home-up changes made in onResume.
 */
package co.jalrevel.wallet.ui.menu.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.analytics.DeepLink
import co.jalrevel.wallet.util.system.CrashLog
import co.jalrevel.webviewsuite.WebViewSuite

import kotlinx.android.synthetic.main.fragment_webview_firts.view.*

class WebFragment : FragmentWallet() {

    companion object {

        /**
         * Argument key under which newInstance stores the URL and onActivityCreated reads it back.
         */
        val URL = "URL"

        fun newInstance(url: String): WebFragment {
            val fragment = WebFragment()
            val args = Bundle()
            args.putString(URL, url)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The loader stays up until onPageFinished or onStop dismisses it.
        walletAppCompatActivity?.showLoaderWallet(R.string.loader_loading)
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_webview_firts, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // url is null when the fragment has no arguments or no entry under URL.
        val url = arguments?.getString(URL)
        requireView().wv_generic.startLoading(url)
        // Adjusts the underlying WebView so it shows a vertical scrollbar.
        requireView().wv_generic.interfereWebViewSetup(object : WebViewSuite.WebViewSetupInterference {
            override fun interfereWebViewSetup(view: WebView) {
                view.isVerticalScrollBarEnabled = true
                view.verticalScrollbarPosition = 50
            }
        })
        requireView().wv_generic.customizeClient(object : WebViewSuite.WebViewSuiteCallback {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}
            override fun onPageFinished(view: WebView, url: String) {
                println("on finish")
                LogJalreVel.i("WebView", "Finished loading page $url")
                walletAppCompatActivity?.dismissLoaderWallet()
            }

            // Returns true in every case, so the web view does not handle the navigation on its
            // own. Allowed URLs are loaded explicitly with loadUrl instead.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                walletAppCompatActivity?.showLoaderWallet(R.string.loader_loading)
                val allowLoad = blockLoadUrl(url)
                if (!allowLoad) {
                    // The token comes from the payload that blockLoadUrl just had DeepLink
                    // analyze, and it is read before DeepLink.clean runs.
                    PromotionPurchaseActivity.startWithToken(
                        activity,
                        DeepLink.getPayload()?.data?.token
                    )
                    DeepLink.clean()
                    activity?.finish()
                } else {
                    view.loadUrl(url)
                }
                return true
            }
        })
    }

    fun loadMiniappUrl(url: String) = requireView().wv_generic.startLoading(url)

    // Dismisses the loader in case the fragment stops before a page finishes loading.
    override fun onStop() {
        super.onStop()
        walletAppCompatActivity?.dismissLoaderWallet()
    }

    // Returns false, meaning do not load, when the prefix appears anywhere in the URL, not only at
    // its start; such URLs are passed to DeepLink first. Every other URL returns true.
    private fun blockLoadUrl(url: String): Boolean {
        if (url.indexOf("https://" + DeepLink.INTERNAL_LINK_JALREVEL + "/") != -1) {
            DeepLink.analizeDataString(url)
            return false
        }

        return true
    }

    override fun onResume() {
        super.onResume()
        // A ClassCastException from these activity calls is logged instead of ending the screen.
        try {
            baseActivity.hideTab()
            setHasOptionsMenu(true)
            baseActivity.addHomeUpButton()
        } catch (e: ClassCastException) {
            CrashLog.logException(e)
        }
    }

    // Restores the activity's tab and home-up state before the base class handles back.
    override fun onBackPressed(): Boolean {
        restoreConfig()
        return super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) restoreConfig()
        return super.onOptionsItemSelected(item)
    }

    // Reverses onResume by removing the home-up button and showing the tab again, then shows the
    // main screen.
    private fun restoreConfig() {
        try {
            baseActivity.removeHomeUpButton()
            baseActivity.showTab()
            baseActivity.showMain()
        } catch (e: ClassCastException) {
            CrashLog.logException(e)
        }
    }
}
