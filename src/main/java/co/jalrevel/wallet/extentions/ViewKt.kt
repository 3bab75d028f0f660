/*
 * View helpers for visibility, debounced clicks, dp-to-pixel conversion and rounded-corner
 * backgrounds. Both setCorners overloads end in one path that builds a MaterialShapeDrawable from
 * a Corners value and sets it as the view's background.
 */
@file:JvmName("ViewKt")

package co.jalrevel.wallet.extentions

import android.annotation.SuppressLint
import android.os.SystemClock
import android.util.TypedValue
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import co.jalrevel.wallet.R

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.MaterialShapeDrawable.SHADOW_COMPAT_MODE_NEVER
import com.google.android.material.shape.ShapeAppearanceModel

fun View.setVisibilityParam(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Reads true only for VISIBLE, so an INVISIBLE view reads false; writing false gives GONE, never
 * INVISIBLE.
 */
var View.visibleOrGone: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }


/**
 * Runs action at most once per debounceTime ms, measured from the last click that ran. For
 * example, after a run at 1000, a tap at 1500 is dropped (500 < 800) without moving the window,
 * and a tap at 1900 runs.
 */
fun View.setOnClickListenerDebounce(debounceTime: Long = 800L, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // Clicks are only handled while the view belongs to an activity
            val activity = v.context.getActivity() ?: return
            // Nothing runs when no activity is found or the activity is finishing.
            if (activity.isFinishing) return

            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime)
                return
            else
                action()

            // The time is read after action returns, so the window starts when action finishes.
            lastClickTime = SystemClock.elapsedRealtime()
        }

    })
}

/**
 * Converts dp to pixels with the display density, e.g. 8 dp at density 2.0 gives 16f.
 */
fun View.dpFor(size: Float) =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        size,
        resources.displayMetrics
    )

@SuppressLint("RestrictedApi")
fun View.setCorners(
    corners: Corners,
    @ColorRes fillColor: Int = R.color.white,
    @ColorRes strokeColor: Int = R.color.white,
    strokeWidth: Float = 0f
) {
    val corner = ShapeAppearanceModel().toBuilder()

    // Corner values are treated as dp, and a null corner keeps the model's default size.
    corners.topLeft?.let { corner.setTopLeftCornerSize(dpFor(it)) }
    corners.topRight?.let { corner.setTopRightCornerSize(dpFor(it)) }
    corners.bottomLeft?.let { corner.setBottomLeftCornerSize(dpFor(it)) }
    corners.bottomRight?.let { corner.setBottomRightCornerSize(dpFor(it)) }

    val shape = corner.build()
    val shapeDrawable = MaterialShapeDrawable(shape)
    // Turns off the compatibility shadow, so only the fill and stroke paint the background.
    shapeDrawable.shadowCompatibilityMode = SHADOW_COMPAT_MODE_NEVER
    shapeDrawable.fillColor = ContextCompat.getColorStateList(this.context, fillColor)
    shapeDrawable.strokeWidth = strokeWidth
    shapeDrawable.strokeColor = ContextCompat.getColorStateList(this.context, strokeColor)

    // Replaces any background the view already has.
    ViewCompat.setBackground(this, shapeDrawable)
}

@SuppressLint("RestrictedApi")
fun View.setCorners(
    @DimenRes topLeftRes: Int? = null,
    @DimenRes topRightRes: Int? = null,
    @DimenRes bottomLeftRes: Int? = null,
    @DimenRes bottomRightRes: Int? = null,
    @ColorRes fillColor: Int = R.color.white,
    @ColorRes strokeColor: Int = R.color.white,
    strokeWidth: Float = 0f
) {
    // Each non-null dimension resource is read with getDimensionPixelSize and converted back to dp
    // as a Corners value, which the other overload then sends through dpFor.
    val dpTopLeft = topLeftRes?.run { resources.getDimensionPixelSize(this).toFloat() / resources.displayMetrics.density }
    val dpTopRight = topRightRes?.run { resources.getDimensionPixelSize(this).toFloat() / resources.displayMetrics.density }
    val dpBottomLeft = bottomLeftRes?.run { resources.getDimensionPixelSize(this).toFloat() / resources.displayMetrics.density }
    val dpBottomRight = bottomRightRes?.run { resources.getDimensionPixelSize(this).toFloat() / resources.displayMetrics.density }

    setCorners(Corners(
        topLeft = dpTopLeft,
        topRight = dpTopRight,
        bottomLeft = dpBottomLeft,
        bottomRight = dpBottomRight
    ), fillColor, strokeColor, strokeWidth)
}
