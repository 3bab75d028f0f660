// Stand-in for the accessors that the kotlinx.android.synthetic compiler plugin (ended with Kotlin
// 1.7) generated for res/layout/activity_walkthrough.xml: each looks its view up by id in the
// activity's content. Only the ids that the app's files use.
package kotlinx.android.synthetic.main.activity_walkthrough

import android.app.Activity
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import co.jalrevel.wallet.R
import com.google.android.material.tabs.TabLayout

val Activity.view_pager: ViewPager get() = findViewById(R.id.view_pager)
val Activity.tab_layout: TabLayout get() = findViewById(R.id.tab_layout)
val Activity.button_sing_in: TextView get() = findViewById(R.id.button_sing_in)
val Activity.button_register: TextView get() = findViewById(R.id.button_register)
