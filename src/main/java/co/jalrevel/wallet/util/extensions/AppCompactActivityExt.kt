/*
 * Extension functions on AppCompatActivity that install a window-insets listener on a view and
 * rewrite its padding each time insets are dispatched. Every variant sets left padding to 0 and
 * top padding to the system-bar top inset, which replaces any padding from XML. They differ only
 * in how the bottom and right padding are chosen. Setting a listener replaces the one already on
 * that view, so only the last call for a view takes effect. Each listener returns the insets
 * unchanged, so child views still receive them.
 */
package co.jalrevel.wallet.util.extensions

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import kotlin.math.max

fun AppCompatActivity.applyWindowInsetsTo(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        insets.getInsets(WindowInsetsCompat.Type.systemBars()).apply {
            v.updatePadding(left = 0, top = top, right = 0, bottom = bottom)
        }
        insets
    }
}

fun AppCompatActivity.applyWindowKeyboardInsetsTo(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val paddingBottomBars = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        val paddingBottomKeyboard = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

        insets.getInsets(WindowInsetsCompat.Type.systemBars()).apply {
            // The taller bottom wins: with a 48 px navigation bar and an 800 px keyboard the
            // padding is 800, and when the keyboard hides (IME bottom 0) it falls back to 48.
            v.updatePadding(left = 0, top = top, right = 0, bottom = max(paddingBottomBars, paddingBottomKeyboard))
        }
        insets
    }
}

fun AppCompatActivity.applyWindowInsetsBarCodeTo(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        insets.getInsets(WindowInsetsCompat.Type.systemBars()).apply {
            // The 120 is raw pixels, not dp, so the visible gap changes with screen density.
            v.updatePadding(left = 0, top = top, right = 120, bottom = bottom) // moviendolo un poco a la izquierda del codigo de barras
        }
        insets
    }
}

fun AppCompatActivity.applyWindowInsetsScrollCodeTo(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        // Verificar si el teclado está visible
        val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

        // Obtener el padding del sistema
        insets.getInsets(WindowInsetsCompat.Type.systemBars()).apply {
            // Si el teclado no está visible, aplicar padding
            val paddingBottom = if (isKeyboardVisible) 0 else bottom
            v.updatePadding(left = 0, top = top, right = 0, bottom = paddingBottom)
        }

        insets
    }
}

fun AppCompatActivity.applyWindowInsetsToHome(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        insets.getInsets(WindowInsetsCompat.Type.systemBars()).apply {
            // El padding inferior sigue la altura del teclado
            val paddingBottom =
                max(0, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            v.updatePadding(left = 0, top = top, right = 0, bottom = paddingBottom)
        }
        insets
    }
}
