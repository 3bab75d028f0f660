/*
 * Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for layout
 * fragment_login: each looks its view up by id in the app's R.
 */
package kotlinx.android.synthetic.main.fragment_login

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import com.rengwuxian.materialedittext.MaterialEditText

val Fragment.bt_signup: Button get() = requireView().findViewById(R.id.bt_signup)
val Fragment.et_signup_password: MaterialEditText get() = requireView().findViewById(R.id.et_signup_password)
val Fragment.et_signup_phone_number: MaterialEditText get() = requireView().findViewById(R.id.et_signup_phone_number)
val Fragment.forgot_password: TextView get() = requireView().findViewById(R.id.forgot_password)
