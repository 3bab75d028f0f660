/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout fragment_instructions: the views of the ids that
 * the app uses, looked up by id in an Activity or in a Fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_instructions

import android.app.Activity
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import kotlinx.android.synthetic.FragmentViews.findView
import android.webkit.WebView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

val Activity.instructions_header get() = findViewById<ConstraintLayout>(R.id.instructions_header)
val Fragment.instructions_header get() = findView<ConstraintLayout>(this, R.id.instructions_header)
val Activity.instructions_title get() = findViewById<TextView>(R.id.instructions_title)
val Fragment.instructions_title get() = findView<TextView>(this, R.id.instructions_title)
val Activity.instructions_web_view get() = findViewById<WebView>(R.id.instructions_web_view)
val Fragment.instructions_web_view get() = findView<WebView>(this, R.id.instructions_web_view)
