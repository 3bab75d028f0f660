/*
 * Shows a dismissible banner that is its own LinearLayout. setParams inflates the content, applies
 * text, colour and padding, loads the in and out animations, and can start an auto-dismiss timer
 * on a main-thread handler. Every exit goes through dismiss or silentDismiss: each clears pending
 * handler work, reports a dismiss type to the listener and removes the view from its parent after
 * a short delay. Horizontal drags on the root view can swipe it away. setParams must run before
 * dismiss, because the out-animation is only loaded there.
 */
package co.jalrevel.wallet.util.view

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import co.jalrevel.wallet.R
import co.jalrevel.wallet.extentions.getColorCompat

/**
 * The view also acts as its own touch listener, which initViews attaches to the inflated
 * root_view.
 */
class ToastUtil @JvmOverloads constructor(context: Context,
                        attrs: AttributeSet? = null,
                        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnTouchListener {
    /**
     * Loaded by createOutAnim in setParams; dismiss dereferences it with !!, so it must be set
     * first.
     */
    private var slideOutAnimation: Animation? = null
    /**
     * Milliseconds until the auto-dismiss timer fires; setParams replaces the 2000 default.
     */
    private var duration: Long = 2000
    private var timeOutDismiss = false
    private var actionClickDismiss = false
    private var isAutoDismissEnabled = false
    /**
     * The inflated root_view; it receives the background, the top padding and the touch listener.
     */
    private var layoutCookie: ViewGroup? = null
    var layoutGravity = Gravity.BOTTOM
    private var animationInTop = 0
    private var animationOutTop = 0
    var dismissListener: ToastCompatDismissListener? = null
        private set
    private var titleTextView: TextView? = null
    private var messageTextView: TextView? = null
    /**
     * Set to true by both dismiss paths before removal starts, so callers can tell the view is on
     * its way out.
     */
    var isRemovalInProgress = false
        private set
    /**
     * Bound to the main looper so the timer and the delayed removal run on the UI thread;
     * removeCallbacksAndMessages(null) clears both.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var viewWidth = 0f
    private var initialDragX = 0f
    /**
     * One third of the width, recomputed in onLayout; a drag beyond it dismisses the view.
     */
    private var dismissOffsetThreshold = 0f

    private var isSwipeable = false
    /**
     * Once true, further moves are ignored and dismiss skips the slide-out animation.
     */
    private var swipedOut = false

    /**
     * Child 0 is the root of whichever layout was inflated, the caller's or the default
     * toast_custom.
     */
    private fun initViews(rootView: Int, viewInitializer: ToastCompat.CustomViewInitializer?) {
        if (rootView != 0) {
            inflate(context, rootView, this)
            if (viewInitializer != null) {
                viewInitializer.initView(getChildAt(0))
            }
        } else {
            inflate(context, R.layout.toast_custom, this)
        }

        // Pins the inflated content to the bottom of this LinearLayout.
        if (getChildAt(0).layoutParams is LinearLayout.LayoutParams) {
            (getChildAt(0).layoutParams as LinearLayout.LayoutParams).gravity = Gravity.BOTTOM
        }

        layoutCookie = findViewById(R.id.root_view)
        titleTextView = findViewById(R.id.text_title_toast)
        messageTextView = findViewById(R.id.text_description_toast)

        // The transparent default background is applied only when the default layout was used.
        if (rootView == 0) {
            initDefaultStyle(context)
        }

        if (layoutCookie != null) {
            layoutCookie!!.setOnTouchListener(this)
        }
    }

    private fun initDefaultStyle(context: Context) {
        layoutCookie?.let {
            it.setBackgroundColor(context.getColorCompat(R.color.transparent))
        }
    }

    /**
     * initViews must come first, because the view lookups and null checks below depend on the
     * inflated layout.
     */
    fun setParams(params: ToastCompat.Params) {
        initViews(params.customViewResource, params.viewInitializer)
        duration = params.duration
        layoutGravity = params.cookiePosition
        animationInTop = params.animationInTop
        animationOutTop = params.animationOutTop
        isSwipeable = params.enableSwipeToDismiss
        isAutoDismissEnabled = params.enableAutoDismiss
        dismissListener = params.dismissListener
        // An empty title or message leaves that view at whatever visibility the layout gives it.
        if (titleTextView != null && !TextUtils.isEmpty(params.title)) {
            titleTextView!!.visibility = View.VISIBLE
            titleTextView!!.text = params.title
        }
        if (messageTextView != null && !TextUtils.isEmpty(params.message)) {
            messageTextView!!.visibility = View.VISIBLE
            messageTextView!!.text = params.message
        }

        if (params.backgroundColor != 0 && layoutCookie != null) {
            layoutCookie!!.setBackgroundColor(ContextCompat.getColor(context, params.backgroundColor))
        }

        if (layoutCookie != null) {
            // Overrides any existing padding: top comes from the sdp dimension, and left, right
            // and bottom become 0.
            layoutCookie!!.setPadding(0, context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._28sdp), 0, 0)
        }

        createInAnim()
        createOutAnim()

        // With duration 2000, the view dismisses itself after 2 s with timeOutDismiss set, so the
        // listener receives DURATION_COMPLETE.
        if (isAutoDismissEnabled) {
            mainHandler.postDelayed({
                timeOutDismiss = true
                dismiss()
            }, duration)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        viewWidth = width.toFloat()
        // For example, a width of 900 px gives a swipe threshold of 300 px.
        dismissOffsetThreshold = viewWidth.div(3)
        if (layoutGravity == Gravity.TOP && layoutCookie != null) {
            // For top gravity, children are laid out from y 0 down to the root view's measured
            // height, not to the given bottom.
            super.onLayout(changed, l, 0, r, layoutCookie!!.measuredHeight)
        } else {
            super.onLayout(changed, l, t, r, b)
        }
    }

    private fun createInAnim() {
        // Attaches the animation to the view so it plays when the view is next drawn.
        setAnimation(AnimationUtils.loadAnimation(context, animationInTop))
    }

    private fun createOutAnim() {
        slideOutAnimation = AnimationUtils.loadAnimation(context, animationOutTop)
    }

    @JvmOverloads
    fun dismiss(listener: ToastCompatDismissListener? = null) {
        isRemovalInProgress = true
        // Cancels the pending auto-dismiss, so a manual dismiss is not followed by a second timed
        // one.
        mainHandler.removeCallbacksAndMessages(null)
        if (listener != null) {
            dismissListener = listener
        }
        // A swiped view is already off-screen and fully transparent, so the slide-out is skipped
        // and USER_DISMISS is reported.
        if (swipedOut) {
            removeFromParent()
            cookieListenerDismiss(ToastCompatDismissListener.DismissType.USER_DISMISS)
            return
        }
        slideOutAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                visibility = GONE
                removeFromParent()
                // The dismiss type is read only when the animation ends, after any flags have been
                // set.
                cookieListenerDismiss(dismissType)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        startAnimation(slideOutAnimation)
    }

    /**
     * Removes the view with no animation and reports REPLACE_DISMISS. The listener is called
     * before the delayed removal is posted.
     */
    fun silentDismiss() {
        isRemovalInProgress = true
        mainHandler.removeCallbacksAndMessages(null)
        cookieListenerDismiss(ToastCompatDismissListener.DismissType.REPLACE_DISMISS)
        removeFromParent()
    }

    private val dismissType: Int
        private get() {
            // Precedence is action click first, then timeout, with programmatic as the fallback.
            var dismissType = ToastCompatDismissListener.DismissType.PROGRAMMATIC_DISMISS
            if (actionClickDismiss) {
                dismissType = ToastCompatDismissListener.DismissType.USER_ACTION_CLICK
            } else if (timeOutDismiss) {
                dismissType = ToastCompatDismissListener.DismissType.DURATION_COMPLETE
            }
            return dismissType
        }

    private fun cookieListenerDismiss(dismissType: Int) {
        if (dismissListener != null && dismissListener != null) {
            dismissListener!!.onDismiss(dismissType)
        }
    }

    private fun removeFromParent() {
        // Removal waits 200 ms; the parent check covers a view that has already been detached.
        mainHandler.postDelayed({
            if (parent != null) {
                this@ToastUtil.clearAnimation()
                (parent as ViewGroup).removeView(this@ToastUtil)
            }
        }, 200)
    }

    /**
     * When swiping is disabled, every touch is consumed. When enabled, only down, move, up and
     * cancel are consumed.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        var consumesTouch = true
        if (isSwipeable) {
            when (motionEvent.action) {
                // Records where the drag starts, in raw screen coordinates.
                MotionEvent.ACTION_DOWN -> initialDragX = motionEvent.rawX
                MotionEvent.ACTION_MOVE -> {
                    if (swipedOut) {
                        return true
                    }
                    var dragX = motionEvent.rawX - initialDragX
                    // Example: with a width of 900 and dragX -150, alpha is 1 - 150/900, about
                    // 0.83. A dragX of 400 exceeds the 300 threshold, so the view animates to x
                    // 900 with alpha 0 over 200 ms.
                    var alpha = 1 - Math.abs(dragX / viewWidth)
                    // A zero duration makes the view follow the finger with no lag.
                    var duration: Long = 0

                    // Past the threshold the view slides fully out and fades away
                    if (Math.abs(dragX) > dismissOffsetThreshold) {
                        dragX = viewWidth * Math.signum(dragX)
                        swipedOut = true
                        duration = 200
                        alpha = 0f
                    }
                    // destroyListener is attached only on the move that crosses the threshold, so
                    // dismiss runs once the slide-out finishes.
                    view.animate()
                            .setListener(if (swipedOut) destroyListener else null)
                            .x(dragX)
                            .alpha(alpha)
                            .setDuration(duration)
                            .start()
                }
                // Releasing or cancelling before the threshold springs the view back to x 0 and full opacity.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (!swipedOut) {
                    // Nothing happens if the view was already swiped out, since that view is about
                    // to be removed.
                    view.animate()
                            .x(0f)
                            .alpha(1f)
                            .setDuration(200)
                            .start()
                }
                else -> consumesTouch = false
            }
        }
        // Other actions, such as extra pointers going down, fall through to the else branch and
        // are not consumed.
        return consumesTouch
    }

    private val destroyListener: Animator.AnimatorListener
        /**
         * Each read builds a new listener. Its onAnimationEnd calls dismiss, which takes the
         * swiped-out branch because swipedOut is already true.
         */
        private get() = object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                dismiss()
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        }
}
