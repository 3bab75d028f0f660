/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout fragment_user_cashin: the views of the ids that
 * the app uses, looked up by id in an Activity or in a Fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_user_cashin

import android.app.Activity
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import kotlinx.android.synthetic.FragmentViews.findView
import android.widget.LinearLayout
import android.widget.TextView
import com.rengwuxian.materialedittext.MaterialEditText

val Activity.amount_container get() = findViewById<LinearLayout>(R.id.amount_container)
val Fragment.amount_container get() = findView<LinearLayout>(this, R.id.amount_container)
val Activity.et_fillup_value get() = findViewById<MaterialEditText>(R.id.et_fillup_value)
val Fragment.et_fillup_value get() = findView<MaterialEditText>(this, R.id.et_fillup_value)
val Activity.no_amount_message get() = findViewById<TextView>(R.id.no_amount_message)
val Fragment.no_amount_message get() = findView<TextView>(this, R.id.no_amount_message)
