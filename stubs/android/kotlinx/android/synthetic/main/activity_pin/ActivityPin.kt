/*
 * Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for layout
 * activity_pin: each looks its view up by id in the app's R.
 */
package kotlinx.android.synthetic.main.activity_pin

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.jalrevel.wallet.R

val Activity.desc_step: TextView get() = findViewById(R.id.desc_step)
val Activity.forgot_pin: TextView get() = findViewById(R.id.forgot_pin)
val Activity.loading_bar: ImageView get() = findViewById(R.id.loading_bar)
val Activity.pin_content_layout: ConstraintLayout get() = findViewById(R.id.pin_content_layout)
val Activity.pin_error_msg: TextView get() = findViewById(R.id.pin_error_msg)
val Activity.pin_first_edittext: EditText get() = findViewById(R.id.pin_first_edittext)
val Activity.pin_first_line: ImageView get() = findViewById(R.id.pin_first_line)
val Activity.pin_forth_edittext: EditText get() = findViewById(R.id.pin_forth_edittext)
val Activity.pin_forth_line: ImageView get() = findViewById(R.id.pin_forth_line)
val Activity.pin_hidden_edittext: EditText get() = findViewById(R.id.pin_hidden_edittext)
val Activity.pin_label: TextView get() = findViewById(R.id.pin_label)
val Activity.pin_second_edittext: EditText get() = findViewById(R.id.pin_second_edittext)
val Activity.pin_second_line: ImageView get() = findViewById(R.id.pin_second_line)
val Activity.pin_third_edittext: EditText get() = findViewById(R.id.pin_third_edittext)
val Activity.pin_third_line: ImageView get() = findViewById(R.id.pin_third_line)
val Activity.refresh_token_attempts: TextView get() = findViewById(R.id.refresh_token_attempts)
