/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout fragment_webview_firts: the views of the ids that
 * the app uses, looked up by id under a View that holds the layout.
 */
package kotlinx.android.synthetic.main.fragment_webview_firts.view

import android.view.View
import co.jalrevel.wallet.R
import co.jalrevel.webviewsuite.WebViewSuite

val View.wv_generic get() = findViewById<WebViewSuite>(R.id.wv_generic)
