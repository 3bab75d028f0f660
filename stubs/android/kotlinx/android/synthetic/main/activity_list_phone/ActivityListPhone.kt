/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout activity_list_phone: the views of the ids that
 * the app uses, looked up by id in an Activity or in a Fragment's view.
 */
package kotlinx.android.synthetic.main.activity_list_phone

import android.app.Activity
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import kotlinx.android.synthetic.FragmentViews.findView
import androidx.recyclerview.widget.RecyclerView

val Activity.recycler_phone_merchant_list get() = findViewById<RecyclerView>(R.id.recycler_phone_merchant_list)
val Fragment.recycler_phone_merchant_list get() = findView<RecyclerView>(this, R.id.recycler_phone_merchant_list)
