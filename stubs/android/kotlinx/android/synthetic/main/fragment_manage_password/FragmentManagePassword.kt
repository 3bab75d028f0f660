/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout fragment_manage_password: the views of the ids that
 * the app uses, looked up by id in an Activity or in a Fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_manage_password

import android.app.Activity
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import kotlinx.android.synthetic.FragmentViews.findView
import com.rengwuxian.materialedittext.MaterialEditText

val Activity.me_text_password get() = findViewById<MaterialEditText>(R.id.me_text_password)
val Fragment.me_text_password get() = findView<MaterialEditText>(this, R.id.me_text_password)
