// Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for layout fragment_list_bills.xml:
// extension properties that look the view up by its id.
package kotlinx.android.synthetic.main.fragment_list_bills

import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.R

val Fragment.btn_save_another_bill: Button get() = requireView().findViewById(R.id.btn_save_another_bill)
val Fragment.recycler_bill_list: RecyclerView get() = requireView().findViewById(R.id.recycler_bill_list)
