/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout activity_fic_account_selection: the views of the ids that
 * the app uses, looked up by id in an Activity or in a Fragment's view.
 */
package kotlinx.android.synthetic.main.activity_fic_account_selection

import android.app.Activity
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import kotlinx.android.synthetic.FragmentViews.findView
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView

val Activity.action_card_view get() = findViewById<Button>(R.id.action_card_view)
val Fragment.action_card_view get() = findView<Button>(this, R.id.action_card_view)
val Activity.container_recycler_view get() = findViewById<RecyclerView>(R.id.container_recycler_view)
val Fragment.container_recycler_view get() = findView<RecyclerView>(this, R.id.container_recycler_view)
