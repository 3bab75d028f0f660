/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout fragment_accounts: the views of the ids that
 * the app uses, looked up by id in an Activity or in a Fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_accounts

import android.app.Activity
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import kotlinx.android.synthetic.FragmentViews.findView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

val Activity.rv_accounts get() = findViewById<RecyclerView>(R.id.rv_accounts)
val Fragment.rv_accounts get() = findView<RecyclerView>(this, R.id.rv_accounts)
val Activity.loader get() = findViewById<ProgressBar>(R.id.loader)
val Fragment.loader get() = findView<ProgressBar>(this, R.id.loader)
