// Stand-in for the accessors that the kotlinx.android.synthetic compiler plugin (ended with Kotlin
// 1.7) generated for res/layout/wallet_spinner_fragment.xml, on a view that holds the layout: each
// looks its view up by id. Only the ids that the app's files use.
package kotlinx.android.synthetic.main.wallet_spinner_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import co.jalrevel.wallet.R
import co.jalrevel.wallet.util.view.WalletSpinner

val View.selected_item_view: FrameLayout get() = findViewById(R.id.selected_item_view)
val View.selected_item_view_container: RelativeLayout get() = findViewById(R.id.selected_item_view_container)
val View.wallet_spinner: WalletSpinner get() = findViewById(R.id.wallet_spinner)
val View.hint_spinner: TextView get() = findViewById(R.id.hint_spinner)
