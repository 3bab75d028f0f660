/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout fragment_forgot_pin: the views of the ids that
 * the app uses, looked up by id in an Activity or in a Fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_forgot_pin

import android.app.Activity
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import kotlinx.android.synthetic.FragmentViews.findView
import android.widget.Button
import android.widget.TextView
import com.rengwuxian.materialedittext.MaterialEditText

val Activity.bt_recovery_pin get() = findViewById<Button>(R.id.bt_recovery_pin)
val Fragment.bt_recovery_pin get() = findView<Button>(this, R.id.bt_recovery_pin)
val Activity.desc_step_pin get() = findViewById<TextView>(R.id.desc_step_pin)
val Fragment.desc_step_pin get() = findView<TextView>(this, R.id.desc_step_pin)
val Activity.et_code_recovery_pin get() = findViewById<MaterialEditText>(R.id.et_code_recovery_pin)
val Fragment.et_code_recovery_pin get() = findView<MaterialEditText>(this, R.id.et_code_recovery_pin)
val Activity.et_signup_pin get() = findViewById<MaterialEditText>(R.id.et_signup_pin)
val Fragment.et_signup_pin get() = findView<MaterialEditText>(this, R.id.et_signup_pin)
val Activity.et_signup_confirm_pin get() = findViewById<MaterialEditText>(R.id.et_signup_confirm_pin)
val Fragment.et_signup_confirm_pin get() = findView<MaterialEditText>(this, R.id.et_signup_confirm_pin)
