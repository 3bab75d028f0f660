/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout fragment_update_bill: the views of the ids that
 * the app uses, looked up by id in an Activity or in a Fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_update_bill

import android.app.Activity
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import kotlinx.android.synthetic.FragmentViews.findView
import co.jalrevel.wallet.util.view.Button
import com.rengwuxian.materialedittext.MaterialEditText

val Activity.btn_save_bill get() = findViewById<Button>(R.id.btn_save_bill)
val Fragment.btn_save_bill get() = findView<Button>(this, R.id.btn_save_bill)
val Activity.edit_text_name_bill get() = findViewById<MaterialEditText>(R.id.edit_text_name_bill)
val Fragment.edit_text_name_bill get() = findView<MaterialEditText>(this, R.id.edit_text_name_bill)
