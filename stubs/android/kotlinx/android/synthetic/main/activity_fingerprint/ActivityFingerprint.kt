/*
 * Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for layout
 * activity_fingerprint: each looks its view up by id in the app's R.
 */
package kotlinx.android.synthetic.main.activity_fingerprint

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import co.jalrevel.wallet.R

val Activity.fingerprint_ctrl: ConstraintLayout get() = findViewById(R.id.fingerprint_ctrl)
val Activity.fingerprint_cv: CardView get() = findViewById(R.id.fingerprint_cv)
val Activity.fingerprint_img: ImageView get() = findViewById(R.id.fingerprint_img)
val Activity.notuseBiometry: Button get() = findViewById(R.id.notuseBiometry)
val Activity.useBiometry: Button get() = findViewById(R.id.useBiometry)
val Activity.usePasscodeBtn: Button get() = findViewById(R.id.usePasscodeBtn)
val Activity.walkthrough_fingerprint_description: TextView get() = findViewById(R.id.walkthrough_fingerprint_description)
val Activity.walkthrough_fingerprint_title: TextView get() = findViewById(R.id.walkthrough_fingerprint_title)
