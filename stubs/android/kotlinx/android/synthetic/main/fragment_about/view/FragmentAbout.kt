/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout fragment_about: the views of the ids that
 * the app uses, looked up by id under a View that holds the layout.
 */
package kotlinx.android.synthetic.main.fragment_about.view

import android.view.View
import co.jalrevel.wallet.R
import android.widget.TextView

val View.policy get() = findViewById<TextView>(R.id.policy)
val View.terms get() = findViewById<TextView>(R.id.terms)
val View.title_name_app get() = findViewById<TextView>(R.id.title_name_app)
val View.version_name_app get() = findViewById<TextView>(R.id.version_name_app)
