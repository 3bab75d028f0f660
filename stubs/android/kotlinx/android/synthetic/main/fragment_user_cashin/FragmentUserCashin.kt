// Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for layout fragment_user_cashin.xml:
// extension properties that look the view up by its id.
package kotlinx.android.synthetic.main.fragment_user_cashin

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.rengwuxian.materialedittext.MaterialEditText
import co.jalrevel.wallet.R

val Fragment.amount_container: LinearLayout get() = requireView().findViewById(R.id.amount_container)
val Fragment.et_fillup_value: MaterialEditText get() = requireView().findViewById(R.id.et_fillup_value)
val Fragment.no_amount_message: TextView get() = requireView().findViewById(R.id.no_amount_message)
