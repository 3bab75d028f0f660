/*
 * Activity helpers that find root and content views, run code once the window is laid out, and
 * check whether the soft keyboard is open.
 */
package co.jalrevel.wallet.extentions

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView

private const val KEYBOARD_MIN_HEIGHT_RATIO = 0.15


/**
 * Posting to the decor view delays the runnable until after the current layout pass.
 */
fun Activity.willAppear(runnable: Runnable) = window.decorView.post { runnable.run() }

fun getActivityRoot(activity: Activity): View = getContentRoot(activity).rootView

fun Activity.getRootView(): View = findViewById<View>(android.R.id.content)

fun getContentRoot(activity: Activity): ViewGroup = activity.findViewById(android.R.id.content)

fun Activity.isKeyboardVisible(): Boolean {
    val r = Rect()

    val activityRoot = getActivityRoot(this)

    activityRoot.getWindowVisibleDisplayFrame(r)

    val contentLocation = IntArray(2)
    getContentRoot(this).getLocationOnScreen(contentLocation)

    val rootHeight = activityRoot.rootView.height
    // The keyboard counts as open only if it hides more than 15% of the root height.
    val visibleThreshold = (KEYBOARD_MIN_HEIGHT_RATIO * rootHeight)

    // Hidden height is the root height minus the visible frame and the content's top offset. For
    // example, 2000 - (1200 + 80) = 720 is more than 300, so the keyboard counts as visible.
    val heightDiff = rootHeight - (r.height() + contentLocation[1])
    return heightDiff > visibleThreshold
}

/**
 * Hides the bottom navigation while the soft keyboard is open and shows it again when it closes,
 * checked on every layout of the window.
 */
fun Activity.manageBottomNavigationViewKeyboard(view: BottomNavigationView?) {
    view ?: return
    getActivityRoot(this).viewTreeObserver.addOnGlobalLayoutListener {
        view.visibility = if (isKeyboardVisible()) View.GONE else View.VISIBLE
    }
}
