// Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for layout fragment_enroll_bill.xml:
// extension properties that look the view up by its id.
package kotlinx.android.synthetic.main.fragment_enroll_bill.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import co.jalrevel.wallet.util.view.Button
import com.rengwuxian.materialedittext.MaterialEditText
import co.jalrevel.wallet.R

val View.btn_save_bill: Button get() = findViewById(R.id.btn_save_bill)
val View.constraint_spinner_service_provider: ConstraintLayout get() = findViewById(R.id.constraint_spinner_service_provider)
val View.edit_text_bill_name: MaterialEditText get() = findViewById(R.id.edit_text_bill_name)
val View.edit_text_reference_number: MaterialEditText get() = findViewById(R.id.edit_text_reference_number)
