/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout fragment_login: the views of the ids that
 * the app uses, looked up by id in an Activity or in a Fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_login

import android.app.Activity
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import kotlinx.android.synthetic.FragmentViews.findView
import android.widget.Button
import android.widget.TextView
import com.rengwuxian.materialedittext.MaterialEditText

val Activity.bt_signup get() = findViewById<Button>(R.id.bt_signup)
val Fragment.bt_signup get() = findView<Button>(this, R.id.bt_signup)
val Activity.et_signup_password get() = findViewById<MaterialEditText>(R.id.et_signup_password)
val Fragment.et_signup_password get() = findView<MaterialEditText>(this, R.id.et_signup_password)
val Activity.et_signup_phone_number get() = findViewById<MaterialEditText>(R.id.et_signup_phone_number)
val Fragment.et_signup_phone_number get() = findView<MaterialEditText>(this, R.id.et_signup_phone_number)
val Activity.forgot_password get() = findViewById<TextView>(R.id.forgot_password)
val Fragment.forgot_password get() = findView<TextView>(this, R.id.forgot_password)
