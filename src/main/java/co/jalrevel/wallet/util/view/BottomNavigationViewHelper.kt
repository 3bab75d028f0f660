/*
 * Clears the padding on each bottom-navigation item's largeLabel text view, reaching the items
 * through the menu view the BottomNavigationView holds as its first child.
 */
package co.jalrevel.wallet.util.view

import android.annotation.SuppressLint
import android.util.Log
import android.widget.TextView
import co.jalrevel.wallet.R
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

object BottomNavigationViewHelper {
    @SuppressLint("RestrictedApi")
    fun removePaddingFromNavigationItem(view: BottomNavigationView) {
        val menuView: BottomNavigationMenuView = view.getChildAt(0) as BottomNavigationMenuView
        try {
            for (i in 0 until menuView.childCount) {
                // A failing cast here is logged and ends the loop, leaving later items untouched;
                // a null findViewById result fails the is-check and is skipped.
                val item = menuView.getChildAt(i) as BottomNavigationItemView
                val shift = item.findViewById<TextView>(R.id.largeLabel)
                if (shift is TextView)
                    shift.setPadding(0, 0, 0, 0)
            }
        } catch (exception: Exception) {
            Log.e("BottomNav", "not item active found", exception)
        }
    }
}
