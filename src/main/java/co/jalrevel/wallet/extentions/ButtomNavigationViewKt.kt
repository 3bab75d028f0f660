/*
 * Loads bottom navigation menu icons from URLs with Picasso. Each position gets its own throwaway
 * ImageView as the load target, and once Picasso fills it, its drawable is copied onto the
 * matching menu item.
 */
package co.jalrevel.wallet.extentions

import android.widget.ImageView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * Only positions present in both urlIcons and the menu are updated.
 */
fun BottomNavigationView.setUrlMenuItems(
    urlIcons: List<String?>
) {
    this.menu.let { menu ->
        (0 until minOf(menu.size(), urlIcons.size)).forEach { position ->
            val imgBottomNavBarItem = ImageView(this.context)
            Picasso.get().load(urlIcons[position]).into(imgBottomNavBarItem, object : Callback {
                override fun onSuccess() {
                    val itemIcon = imgBottomNavBarItem.drawable
                    menu.getItem(position).icon = itemIcon
                }

                // A failed load is ignored, leaving that item's current icon in place.
                override fun onError(e: Exception?) {}
            })
        }
    }
}
