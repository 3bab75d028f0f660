/*
 * Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for layout
 * activity_fingerprint: each looks its view up by id in the app's R.
 */
package kotlinx.android.synthetic.main.activity_fingerprint

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import co.jalrevel.wallet.R

val Activity.fingerprint_img: ImageView get() = findViewById(R.id.fingerprint_img)
val Activity.usePasscodeBtn: Button get() = findViewById(R.id.usePasscodeBtn)
