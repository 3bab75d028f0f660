// Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for layout activity_promotion_detail.xml:
// extension properties that look the view up by its id.
package kotlinx.android.synthetic.main.activity_promotion_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import co.jalrevel.wallet.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.go_to_map_btn: FloatingActionButton get() = findViewById(R.id.go_to_map_btn)
val Activity.bottom_navigation: BottomNavigationView get() = findViewById(R.id.bottom_navigation)
val Activity.ic_promotion: ImageView get() = findViewById(R.id.ic_promotion)
val Activity.description_promotion: TextView get() = findViewById(R.id.description_promotion)
val Activity.detail_promotion_header: ConstraintLayout get() = findViewById(R.id.detail_promotion_header)
