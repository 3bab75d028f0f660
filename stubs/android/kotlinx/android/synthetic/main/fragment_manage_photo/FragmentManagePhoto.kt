/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout fragment_manage_photo: the views of the ids that
 * the app uses, looked up by id in an Activity or in a Fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_manage_photo

import android.app.Activity
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import kotlinx.android.synthetic.FragmentViews.findView
import android.widget.ImageView
import android.widget.LinearLayout

val Activity.avatar get() = findViewById<ImageView>(R.id.avatar)
val Fragment.avatar get() = findView<ImageView>(this, R.id.avatar)
val Activity.avatar_container get() = findViewById<LinearLayout>(R.id.avatar_container)
val Fragment.avatar_container get() = findView<LinearLayout>(this, R.id.avatar_container)
