/*
 * Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for layout
 * activity_account_advantages: each looks its view up by id in the app's R.
 */
package kotlinx.android.synthetic.main.activity_account_advantages

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import co.jalrevel.wallet.R
import com.google.android.material.tabs.TabLayout

val Activity.button_container_constraint: ConstraintLayout get() = findViewById(R.id.button_container_constraint)
val Activity.button_container_skip: ConstraintLayout get() = findViewById(R.id.button_container_skip)
val Activity.data_policy_ayv_check_box: CheckBox get() = findViewById(R.id.data_policy_ayv_check_box)
val Activity.skip_button: Button get() = findViewById(R.id.skip_button)
val Activity.tab_layout: TabLayout get() = findViewById(R.id.tab_layout)
val Activity.term_conditions_button: Button get() = findViewById(R.id.term_conditions_button)
val Activity.term_conditions_check_box: CheckBox get() = findViewById(R.id.term_conditions_check_box)
val Activity.term_conditions_text_view: TextView get() = findViewById(R.id.term_conditions_text_view)
val Activity.text_data_policy_ayv: TextView get() = findViewById(R.id.text_data_policy_ayv)
val Activity.view_pager: ViewPager get() = findViewById(R.id.view_pager)
