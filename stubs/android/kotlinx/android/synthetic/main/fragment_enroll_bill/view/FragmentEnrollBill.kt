/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout fragment_enroll_bill: the views of the ids that
 * the app uses, looked up by id under a View that holds the layout.
 */
package kotlinx.android.synthetic.main.fragment_enroll_bill.view

import android.view.View
import co.jalrevel.wallet.R
import androidx.constraintlayout.widget.ConstraintLayout
import co.jalrevel.wallet.util.view.Button
import com.rengwuxian.materialedittext.MaterialEditText

val View.btn_save_bill get() = findViewById<Button>(R.id.btn_save_bill)
val View.constraint_spinner_service_provider get() = findViewById<ConstraintLayout>(R.id.constraint_spinner_service_provider)
val View.edit_text_bill_name get() = findViewById<MaterialEditText>(R.id.edit_text_bill_name)
val View.edit_text_reference_number get() = findViewById<MaterialEditText>(R.id.edit_text_reference_number)
