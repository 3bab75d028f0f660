/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout fragment_merchat_view: the views of the ids that
 * the app uses, looked up by id under a View that holds the layout.
 */
package kotlinx.android.synthetic.main.fragment_merchat_view.view

import android.view.View
import co.jalrevel.wallet.R
import android.widget.Button
import android.widget.ImageView
import android.widget.EditText

val View.imageQR get() = findViewById<ImageView>(R.id.imageQR)
val View.zoomQR get() = findViewById<ImageView>(R.id.zoomQR)
val View.share_amount_btn get() = findViewById<Button>(R.id.share_amount_btn)
val View.share_open_btn get() = findViewById<Button>(R.id.share_open_btn)
val View.share_link_amount get() = findViewById<EditText>(R.id.share_link_amount)
