/*
 * Fragment versions of the activity inset helpers, each setting padding from the system-bar insets
 * and returning the insets so children still get them. They keep the top and bottom bar sizes, the
 * bottom only, or nothing.
 */
package co.jalrevel.wallet.util.extensions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment

fun Fragment.applyWindowInsetsTo(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        insets.getInsets(WindowInsetsCompat.Type.systemBars()).apply {
            v.updatePadding(left = 0, top = top, right = 0, bottom = bottom)
        }
        insets
    }
}

fun Fragment.applyWindowInsetsBottomTo(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        insets.getInsets(WindowInsetsCompat.Type.systemBars()).apply {
            v.updatePadding(left = 0, top = 0, right = 0, bottom = bottom)
        }
        insets
    }
}

fun Fragment.applyWindowInsetsEmptyTo(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        insets.getInsets(WindowInsetsCompat.Type.systemBars()).apply {
            // Clears all four paddings, including any set in XML, every time insets arrive.
            v.updatePadding(left = 0, top = 0, right = 0, bottom = 0)
        }
        insets
    }
}
