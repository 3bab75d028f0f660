/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout activity_walkthrough: the views of the ids that
 * the app uses, looked up by id in an Activity or in a Fragment's view.
 */
package kotlinx.android.synthetic.main.activity_walkthrough

import android.app.Activity
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import kotlinx.android.synthetic.FragmentViews.findView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

val Activity.button_register get() = findViewById<TextView>(R.id.button_register)
val Fragment.button_register get() = findView<TextView>(this, R.id.button_register)
val Activity.button_sing_in get() = findViewById<TextView>(R.id.button_sing_in)
val Fragment.button_sing_in get() = findView<TextView>(this, R.id.button_sing_in)
val Activity.tab_layout get() = findViewById<TabLayout>(R.id.tab_layout)
val Fragment.tab_layout get() = findView<TabLayout>(this, R.id.tab_layout)
val Activity.view_pager get() = findViewById<ViewPager>(R.id.view_pager)
val Fragment.view_pager get() = findView<ViewPager>(this, R.id.view_pager)
