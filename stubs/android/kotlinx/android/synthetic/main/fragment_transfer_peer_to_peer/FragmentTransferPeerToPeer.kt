// Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for layout fragment_transfer_peer_to_peer.xml:
// extension properties that look the view up by its id.
package kotlinx.android.synthetic.main.fragment_transfer_peer_to_peer

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.util.view.Button
import co.jalrevel.wallet.util.view.JalrevelEditOpenContacs
import com.rengwuxian.materialedittext.MaterialEditText
import co.jalrevel.wallet.R

val Fragment.amount_to_transfer: MaterialEditText get() = requireView().findViewById(R.id.amount_to_transfer)
val Fragment.description: MaterialEditText get() = requireView().findViewById(R.id.description)
val Fragment.btn_p2p_next: Button get() = requireView().findViewById(R.id.btn_p2p_next)
val Fragment.me_edit_text_destination_number: JalrevelEditOpenContacs get() = requireView().findViewById(R.id.me_edit_text_destination_number)
val Fragment.destination_container: LinearLayout? get() = view?.findViewById(R.id.destination_container)
