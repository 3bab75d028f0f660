/*
 * Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for layout
 * fragment_manage_password: each looks its view up by id in the app's R.
 */
package kotlinx.android.synthetic.main.fragment_manage_password

import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import com.rengwuxian.materialedittext.MaterialEditText

val Fragment.me_text_password: MaterialEditText get() = requireView().findViewById(R.id.me_text_password)
