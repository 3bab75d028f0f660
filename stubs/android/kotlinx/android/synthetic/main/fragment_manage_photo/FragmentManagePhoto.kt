/*
 * Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for layout
 * fragment_manage_photo: each looks its view up by id in the app's R.
 */
package kotlinx.android.synthetic.main.fragment_manage_photo

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R

val Fragment.avatar: ImageView get() = requireView().findViewById(R.id.avatar)
val Fragment.avatar_container: LinearLayout get() = requireView().findViewById(R.id.avatar_container)
