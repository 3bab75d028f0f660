/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout fragment_forgot_password: the views of the ids that
 * the app uses, looked up by id in an Activity or in a Fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_forgot_password

import android.app.Activity
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import kotlinx.android.synthetic.FragmentViews.findView
import android.widget.Button
import android.widget.TextView
import com.rengwuxian.materialedittext.MaterialEditText

val Activity.bt_recovery get() = findViewById<Button>(R.id.bt_recovery)
val Fragment.bt_recovery get() = findView<Button>(this, R.id.bt_recovery)
val Activity.desc_step get() = findViewById<TextView>(R.id.desc_step)
val Fragment.desc_step get() = findView<TextView>(this, R.id.desc_step)
val Activity.et_code_recovery get() = findViewById<MaterialEditText>(R.id.et_code_recovery)
val Fragment.et_code_recovery get() = findView<MaterialEditText>(this, R.id.et_code_recovery)
val Activity.et_signup_password get() = findViewById<MaterialEditText>(R.id.et_signup_password)
val Fragment.et_signup_password get() = findView<MaterialEditText>(this, R.id.et_signup_password)
val Activity.et_signup_confirm_password get() = findViewById<MaterialEditText>(R.id.et_signup_confirm_password)
val Fragment.et_signup_confirm_password get() = findView<MaterialEditText>(this, R.id.et_signup_confirm_password)
