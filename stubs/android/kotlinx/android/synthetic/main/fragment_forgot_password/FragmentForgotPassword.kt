/*
 * Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for layout
 * fragment_forgot_password: each looks its view up by id in the app's R.
 */
package kotlinx.android.synthetic.main.fragment_forgot_password

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import com.rengwuxian.materialedittext.MaterialEditText

val Fragment.bt_recovery: Button get() = requireView().findViewById(R.id.bt_recovery)
val Fragment.desc_step: TextView get() = requireView().findViewById(R.id.desc_step)
val Fragment.et_code_recovery: MaterialEditText get() = requireView().findViewById(R.id.et_code_recovery)
val Fragment.et_signup_confirm_password: MaterialEditText get() = requireView().findViewById(R.id.et_signup_confirm_password)
val Fragment.et_signup_password: MaterialEditText get() = requireView().findViewById(R.id.et_signup_password)
