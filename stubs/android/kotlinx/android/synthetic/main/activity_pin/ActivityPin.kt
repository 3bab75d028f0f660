/*
 * Stand-in for the kotlinx.android.synthetic accessors that the Kotlin Android Extensions
 * plugin (gone from Kotlin 1.8 on) generated for layout activity_pin: the views of the ids that
 * the app uses, looked up by id in an Activity or in a Fragment's view.
 */
package kotlinx.android.synthetic.main.activity_pin

import android.app.Activity
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import kotlinx.android.synthetic.FragmentViews.findView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * These accessors search the view tree on every read, so a loop or a frequently called method that
 * reads them repeats the lookup each time. This differs from the Kotlin Android Extensions
 * accessors, which cached each found view in the Activity or Fragment until that cache was
 * cleared.
 */
val Activity.desc_step get() = findViewById<TextView>(R.id.desc_step)
val Fragment.desc_step get() = findView<TextView>(this, R.id.desc_step)
val Activity.forgot_pin get() = findViewById<TextView>(R.id.forgot_pin)
val Fragment.forgot_pin get() = findView<TextView>(this, R.id.forgot_pin)
val Activity.pin_error_msg get() = findViewById<TextView>(R.id.pin_error_msg)
val Fragment.pin_error_msg get() = findView<TextView>(this, R.id.pin_error_msg)
val Activity.pin_label get() = findViewById<TextView>(R.id.pin_label)
val Fragment.pin_label get() = findView<TextView>(this, R.id.pin_label)
val Activity.refresh_token_attempts get() = findViewById<TextView>(R.id.refresh_token_attempts)
val Fragment.refresh_token_attempts get() = findView<TextView>(this, R.id.refresh_token_attempts)
val Activity.loading_bar get() = findViewById<ImageView>(R.id.loading_bar)
val Fragment.loading_bar get() = findView<ImageView>(this, R.id.loading_bar)
val Activity.pin_first_line get() = findViewById<ImageView>(R.id.pin_first_line)
val Fragment.pin_first_line get() = findView<ImageView>(this, R.id.pin_first_line)
val Activity.pin_second_line get() = findViewById<ImageView>(R.id.pin_second_line)
val Fragment.pin_second_line get() = findView<ImageView>(this, R.id.pin_second_line)
val Activity.pin_third_line get() = findViewById<ImageView>(R.id.pin_third_line)
val Fragment.pin_third_line get() = findView<ImageView>(this, R.id.pin_third_line)
val Activity.pin_forth_line get() = findViewById<ImageView>(R.id.pin_forth_line)
val Fragment.pin_forth_line get() = findView<ImageView>(this, R.id.pin_forth_line)
val Activity.pin_content_layout get() = findViewById<ConstraintLayout>(R.id.pin_content_layout)
val Fragment.pin_content_layout get() = findView<ConstraintLayout>(this, R.id.pin_content_layout)
val Activity.pin_hidden_edittext get() = findViewById<EditText>(R.id.pin_hidden_edittext)
val Fragment.pin_hidden_edittext get() = findView<EditText>(this, R.id.pin_hidden_edittext)
val Activity.pin_first_edittext get() = findViewById<EditText>(R.id.pin_first_edittext)
val Fragment.pin_first_edittext get() = findView<EditText>(this, R.id.pin_first_edittext)
val Activity.pin_second_edittext get() = findViewById<EditText>(R.id.pin_second_edittext)
val Fragment.pin_second_edittext get() = findView<EditText>(this, R.id.pin_second_edittext)
val Activity.pin_third_edittext get() = findViewById<EditText>(R.id.pin_third_edittext)
val Fragment.pin_third_edittext get() = findView<EditText>(this, R.id.pin_third_edittext)
val Activity.pin_forth_edittext get() = findViewById<EditText>(R.id.pin_forth_edittext)
val Fragment.pin_forth_edittext get() = findView<EditText>(this, R.id.pin_forth_edittext)
