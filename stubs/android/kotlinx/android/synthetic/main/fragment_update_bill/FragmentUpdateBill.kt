// Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for layout fragment_update_bill.xml:
// extension properties that look the view up by its id.
package kotlinx.android.synthetic.main.fragment_update_bill

import androidx.fragment.app.Fragment
import co.jalrevel.wallet.util.view.Button
import com.rengwuxian.materialedittext.MaterialEditText
import co.jalrevel.wallet.R

val Fragment.btn_save_bill: Button get() = requireView().findViewById(R.id.btn_save_bill)
val Fragment.edit_text_name_bill: MaterialEditText get() = requireView().findViewById(R.id.edit_text_name_bill)
