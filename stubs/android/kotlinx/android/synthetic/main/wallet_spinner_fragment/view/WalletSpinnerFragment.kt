/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout wallet_spinner_fragment: the views of the ids that
 * the app uses, looked up by id under a View that holds the layout.
 */
package kotlinx.android.synthetic.main.wallet_spinner_fragment.view

import android.view.View
import co.jalrevel.wallet.R
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import co.jalrevel.wallet.util.view.WalletSpinner

val View.hint_spinner get() = findViewById<TextView>(R.id.hint_spinner)
val View.selected_item_view get() = findViewById<FrameLayout>(R.id.selected_item_view)
val View.selected_item_view_container get() = findViewById<RelativeLayout>(R.id.selected_item_view_container)
val View.wallet_spinner get() = findViewById<WalletSpinner>(R.id.wallet_spinner)
