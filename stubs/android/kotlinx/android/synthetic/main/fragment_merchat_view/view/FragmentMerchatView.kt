// Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for
// layout/fragment_merchat_view.xml (.view form): each looks its view up by id under the receiver.
package kotlinx.android.synthetic.main.fragment_merchat_view.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import co.jalrevel.wallet.R

val View.imageQR: ImageView get() = findViewById(R.id.imageQR)
val View.zoomQR: ImageView get() = findViewById(R.id.zoomQR)
val View.share_open_btn: Button get() = findViewById(R.id.share_open_btn)
val View.share_amount_btn: Button get() = findViewById(R.id.share_amount_btn)
val View.share_link_amount: EditText get() = findViewById(R.id.share_link_amount)
