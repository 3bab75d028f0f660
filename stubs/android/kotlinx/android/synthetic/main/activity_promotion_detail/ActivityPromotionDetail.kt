/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout activity_promotion_detail: the views of the ids that
 * the app uses, looked up by id in an Activity or in a Fragment's view.
 */
package kotlinx.android.synthetic.main.activity_promotion_detail

import android.app.Activity
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import kotlinx.android.synthetic.FragmentViews.findView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView

val Activity.toolbar get() = findViewById<Toolbar>(R.id.toolbar)
val Fragment.toolbar get() = findView<Toolbar>(this, R.id.toolbar)
val Activity.go_to_map_btn get() = findViewById<View>(R.id.go_to_map_btn)
val Fragment.go_to_map_btn get() = findView<View>(this, R.id.go_to_map_btn)
val Activity.bottom_navigation get() = findViewById<BottomNavigationView>(R.id.bottom_navigation)
val Fragment.bottom_navigation get() = findView<BottomNavigationView>(this, R.id.bottom_navigation)
val Activity.ic_promotion get() = findViewById<ImageView>(R.id.ic_promotion)
val Fragment.ic_promotion get() = findView<ImageView>(this, R.id.ic_promotion)
val Activity.description_promotion get() = findViewById<TextView>(R.id.description_promotion)
val Fragment.description_promotion get() = findView<TextView>(this, R.id.description_promotion)
val Activity.detail_promotion_header get() = findViewById<View>(R.id.detail_promotion_header)
val Fragment.detail_promotion_header get() = findView<View>(this, R.id.detail_promotion_header)
