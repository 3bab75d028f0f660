/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout fragment_transfer_peer_to_peer: the views of the ids that
 * the app uses, looked up by id in an Activity or in a Fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_transfer_peer_to_peer

import android.app.Activity
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import kotlinx.android.synthetic.FragmentViews.findView
import android.widget.LinearLayout
import co.jalrevel.wallet.util.view.Button
import co.jalrevel.wallet.util.view.JalrevelEditOpenContacs
import com.rengwuxian.materialedittext.MaterialEditText

val Activity.amount_to_transfer get() = findViewById<MaterialEditText>(R.id.amount_to_transfer)
val Fragment.amount_to_transfer get() = findView<MaterialEditText>(this, R.id.amount_to_transfer)
val Activity.description get() = findViewById<MaterialEditText>(R.id.description)
val Fragment.description get() = findView<MaterialEditText>(this, R.id.description)
val Activity.btn_p2p_next get() = findViewById<Button>(R.id.btn_p2p_next)
val Fragment.btn_p2p_next get() = findView<Button>(this, R.id.btn_p2p_next)
val Activity.destination_container get() = findViewById<LinearLayout>(R.id.destination_container)
val Fragment.destination_container get() = findView<LinearLayout>(this, R.id.destination_container)
val Activity.me_edit_text_destination_number get() = findViewById<JalrevelEditOpenContacs>(R.id.me_edit_text_destination_number)
val Fragment.me_edit_text_destination_number get() = findView<JalrevelEditOpenContacs>(this, R.id.me_edit_text_destination_number)
