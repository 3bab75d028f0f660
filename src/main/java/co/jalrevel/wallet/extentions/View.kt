/*
 * Extension helpers for views: finding a screen anchor point, switching between VISIBLE and GONE,
 * debouncing clicks, converting dp to pixels, building rounded Material backgrounds, and deferring
 * work until a view has a size. The resource-based setCorners converts dimensions to dp and calls
 * the dp-based one, which turns them back into pixels through dpFor.
 */
package co.jalrevel.wallet.extentions

import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import co.jalrevel.wallet.R

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * Gives the centre of the view's top edge in screen coordinates: a 200-pixel-wide view at (100,
 * 400) yields (200, 400).
 */
fun View.locateOnWindow(): CoordinateLayout {
    val location = IntArray(2)
    getLocationOnScreen(location)
    val x = location[0] + width / 2
    val y = location[1]
    return CoordinateLayout(x.toFloat(), y.toFloat())
}

/** A point on the screen, in pixels. */
data class CoordinateLayout(val x: Float, val y: Float)

fun View.setVisibilityParam(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Reads true only for VISIBLE, so an INVISIBLE view reads false; writing false gives GONE, which
 * also frees the view's layout space.
 */
var View.visibleOrGone: Boolean
    get() = visibility == View.VISIBLE
    set(visible) { visibility = if (visible) View.VISIBLE else View.GONE }

/**
 * The JVM name keeps this function from clashing with the property's generated setter, which has
 * the same JVM signature.
 */
@JvmName("showVisibleOrGone")
fun View.setVisibleOrGone(visible: Boolean) {
    visibleOrGone = visible
}

/**
 * lastClickTime lives inside the one listener object, so with 800 ms a tap 500 ms after the last
 * accepted action finished is dropped; clicks are also dropped when getActivity gives null or the
 * activity is finishing.
 */
fun View.setOnClickListenerDebounce(debounceTime: Long = 800L, action: (View) -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime:Long = 0
        override fun onClick(v: View) {
            val activity = v.context.getActivity() ?: return
            if (activity.isFinishing) return
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            else action(v)
            // Stamped after the action returns, so the debounce window counts from the end of a
            // slow action.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

/**
 * Converts dp to pixels with the display density: 8 at density 2.0 gives 16f.
 */
fun View.dpFor(size: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, resources.displayMetrics)

/**
 * Corner sizes are in dp and null ones keep the model's default size; fillColor and strokeColor
 * are color resource ids, and the drawable replaces the view's current background.
 */
fun View.setCorners(corners: Corners, fillColor: Int = R.color.white, strokeColor: Int = R.color.white, strokeWidth: Float = 0f) {
    val shapeAppearanceModelBuilder = ShapeAppearanceModel().toBuilder()
    corners.topLeft?.let { shapeAppearanceModelBuilder.setTopLeftCornerSize(dpFor(it)) }
    corners.topRight?.let { shapeAppearanceModelBuilder.setTopRightCornerSize(dpFor(it)) }
    corners.bottomLeft?.let { shapeAppearanceModelBuilder.setBottomLeftCornerSize(dpFor(it)) }
    corners.bottomRight?.let { shapeAppearanceModelBuilder.setBottomRightCornerSize(dpFor(it)) }
    val shapeAppearanceModel = shapeAppearanceModelBuilder.build()
    val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
    shapeDrawable.shadowCompatibilityMode = MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS
    shapeDrawable.fillColor = ContextCompat.getColorStateList(context, fillColor)
    shapeDrawable.strokeWidth = strokeWidth
    shapeDrawable.strokeColor = ContextCompat.getColorStateList(context, strokeColor)
    ViewCompat.setBackground(this, shapeDrawable)
}

fun View.setCorners(
        topLeft: Int? = null,
        topRight: Int? = null,
        bottomLeft: Int? = null,
        bottomRight: Int? = null,
        startColor: Int = R.color.white,
        endColor: Int = R.color.white,
        strokeWidth: Float = 0f
) {
    // Each dimension is read in whole pixels and divided by density to give dp: 24 px at density
    // 3.0 becomes 8 dp. startColor becomes the fill and endColor the stroke.
    val corners = Corners(
            topLeft?.let { resources.getDimensionPixelSize(it) / resources.displayMetrics.density },
            topRight?.let { resources.getDimensionPixelSize(it) / resources.displayMetrics.density },
            bottomLeft?.let { resources.getDimensionPixelSize(it) / resources.displayMetrics.density },
            bottomRight?.let { resources.getDimensionPixelSize(it) / resources.displayMetrics.density }
    )
    setCorners(corners, startColor, endColor, strokeWidth)
}

/**
 * Runs f once, on the first global layout where both measured sizes are non-zero; the listener
 * removes itself before calling f, so later layout passes skip it.
 */
inline fun <T : View> T.afterMeasured(crossinline f: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                f()
            }
        }
    })
}
