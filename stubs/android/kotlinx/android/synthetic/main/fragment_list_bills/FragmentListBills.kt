/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout fragment_list_bills: the views of the ids that
 * the app uses, looked up by id in an Activity or in a Fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_list_bills

import android.app.Activity
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import kotlinx.android.synthetic.FragmentViews.findView
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView

val Activity.btn_save_another_bill get() = findViewById<Button>(R.id.btn_save_another_bill)
val Fragment.btn_save_another_bill get() = findView<Button>(this, R.id.btn_save_another_bill)
val Activity.recycler_bill_list get() = findViewById<RecyclerView>(R.id.recycler_bill_list)
val Fragment.recycler_bill_list get() = findView<RecyclerView>(this, R.id.recycler_bill_list)
