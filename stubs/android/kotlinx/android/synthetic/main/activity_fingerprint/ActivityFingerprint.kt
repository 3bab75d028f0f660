/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout activity_fingerprint: the views of the ids that
 * the app uses, looked up by id in an Activity or in a Fragment's view.
 */
package kotlinx.android.synthetic.main.activity_fingerprint

import android.app.Activity
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import kotlinx.android.synthetic.FragmentViews.findView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

val Activity.fingerprint_ctrl get() = findViewById<ConstraintLayout>(R.id.fingerprint_ctrl)
val Fragment.fingerprint_ctrl get() = findView<ConstraintLayout>(this, R.id.fingerprint_ctrl)
val Activity.fingerprint_cv get() = findViewById<CardView>(R.id.fingerprint_cv)
val Fragment.fingerprint_cv get() = findView<CardView>(this, R.id.fingerprint_cv)
val Activity.fingerprint_img get() = findViewById<ImageView>(R.id.fingerprint_img)
val Fragment.fingerprint_img get() = findView<ImageView>(this, R.id.fingerprint_img)
val Activity.walkthrough_fingerprint_title get() = findViewById<TextView>(R.id.walkthrough_fingerprint_title)
val Fragment.walkthrough_fingerprint_title get() = findView<TextView>(this, R.id.walkthrough_fingerprint_title)
val Activity.walkthrough_fingerprint_description get() = findViewById<TextView>(R.id.walkthrough_fingerprint_description)
val Fragment.walkthrough_fingerprint_description get() = findView<TextView>(this, R.id.walkthrough_fingerprint_description)
val Activity.usePasscodeBtn get() = findViewById<Button>(R.id.usePasscodeBtn)
val Fragment.usePasscodeBtn get() = findView<Button>(this, R.id.usePasscodeBtn)
val Activity.useBiometry get() = findViewById<Button>(R.id.useBiometry)
val Fragment.useBiometry get() = findView<Button>(this, R.id.useBiometry)
val Activity.notuseBiometry get() = findViewById<Button>(R.id.notuseBiometry)
val Fragment.notuseBiometry get() = findView<Button>(this, R.id.notuseBiometry)
