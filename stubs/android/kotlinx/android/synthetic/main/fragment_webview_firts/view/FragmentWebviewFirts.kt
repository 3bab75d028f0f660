// Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for
// layout/fragment_webview_firts.xml (.view form): each looks its view up by id under the receiver.
package kotlinx.android.synthetic.main.fragment_webview_firts.view

import android.view.View
import co.jalrevel.wallet.R
import co.jalrevel.webviewsuite.WebViewSuite

val View.wv_generic: WebViewSuite get() = findViewById(R.id.wv_generic)
