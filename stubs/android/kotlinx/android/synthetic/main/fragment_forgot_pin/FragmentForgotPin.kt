/*
 * Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for layout
 * fragment_forgot_pin: each looks its view up by id in the app's R.
 */
package kotlinx.android.synthetic.main.fragment_forgot_pin

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import com.rengwuxian.materialedittext.MaterialEditText

val Fragment.bt_recovery_pin: Button get() = requireView().findViewById(R.id.bt_recovery_pin)
val Fragment.desc_step_pin: TextView get() = requireView().findViewById(R.id.desc_step_pin)
val Fragment.et_code_recovery_pin: MaterialEditText get() = requireView().findViewById(R.id.et_code_recovery_pin)
val Fragment.et_signup_confirm_pin: MaterialEditText get() = requireView().findViewById(R.id.et_signup_confirm_pin)
val Fragment.et_signup_pin: MaterialEditText get() = requireView().findViewById(R.id.et_signup_pin)
