/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout activity_account_advantages: the views of the ids that
 * the app uses, looked up by id in an Activity or in a Fragment's view.
 */
package kotlinx.android.synthetic.main.activity_account_advantages

import android.app.Activity
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import kotlinx.android.synthetic.FragmentViews.findView
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Each access runs a fresh findViewById in this stub, and the Fragment accessors do the same
 * through FragmentViews.findView. The Kotlin Android Extensions accessors instead kept a cache of
 * found views per Activity or Fragment and looked each id up only once.
 */
val Activity.button_container_constraint get() = findViewById<ConstraintLayout>(R.id.button_container_constraint)
val Fragment.button_container_constraint get() = findView<ConstraintLayout>(this, R.id.button_container_constraint)
val Activity.button_container_skip get() = findViewById<ConstraintLayout>(R.id.button_container_skip)
val Fragment.button_container_skip get() = findView<ConstraintLayout>(this, R.id.button_container_skip)
val Activity.data_policy_ayv_check_box get() = findViewById<CheckBox>(R.id.data_policy_ayv_check_box)
val Fragment.data_policy_ayv_check_box get() = findView<CheckBox>(this, R.id.data_policy_ayv_check_box)
val Activity.term_conditions_check_box get() = findViewById<CheckBox>(R.id.term_conditions_check_box)
val Fragment.term_conditions_check_box get() = findView<CheckBox>(this, R.id.term_conditions_check_box)
val Activity.skip_button get() = findViewById<Button>(R.id.skip_button)
val Fragment.skip_button get() = findView<Button>(this, R.id.skip_button)
val Activity.term_conditions_button get() = findViewById<Button>(R.id.term_conditions_button)
val Fragment.term_conditions_button get() = findView<Button>(this, R.id.term_conditions_button)
val Activity.tab_layout get() = findViewById<TabLayout>(R.id.tab_layout)
val Fragment.tab_layout get() = findView<TabLayout>(this, R.id.tab_layout)
val Activity.term_conditions_text_view get() = findViewById<TextView>(R.id.term_conditions_text_view)
val Fragment.term_conditions_text_view get() = findView<TextView>(this, R.id.term_conditions_text_view)
val Activity.text_data_policy_ayv get() = findViewById<TextView>(R.id.text_data_policy_ayv)
val Fragment.text_data_policy_ayv get() = findView<TextView>(this, R.id.text_data_policy_ayv)
val Activity.view_pager get() = findViewById<ViewPager>(R.id.view_pager)
val Fragment.view_pager get() = findView<ViewPager>(this, R.id.view_pager)
