/*
 * Fills the view with a fixed color and clears rounded-rectangle or circular holes at anchor
 * points a caller supplies, so the content beneath shows through. The caller passes up to five
 * anchors, a vertical offset, a mode and per-hole flags to setCircle. setCircle stores them and
 * calls invalidate, and onDraw then chooses the shapes to clear from the mode in displr.
 * Down-touches go to onTouch, and repeats within 500 ms are swallowed.
 */
package co.jalrevel.wallet.ui.homeTutorial

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class TutorialBackgroundView : FrameLayout {
    var onTouch: (() -> Unit)? = null
    // Clears pixels, cutting transparent holes into the overlay
    private var mBackgroundPaint: Paint = Paint()
    /**
     * Starts at -1 so onDraw cuts no holes until setCircle supplies a non-negative point.
     */
    private var mCx: Float = -1f
    private var mCy: Float = -1f
    /**
     * In modes 4 and 5 this is subtracted from each hole's top and bottom, which shifts the holes
     * up by that many pixels.
     */
    private var locationmp: Int=0
    /**
     * The -1 defaults last only until setCircle runs, because it turns null anchors into 0.
     */
    private var tCx: Float = -1f
    private var tCy: Float = -1f
    private var sCx: Float = -1f
    private var sCy: Float = -1f
    private var rCx: Float = -1f
    private var rCy: Float = -1f
    private var fCx: Float = -1f
    private var fCy: Float = -1f
    private val mTutorialColor = Color.parseColor("#D20E0F02")
    /**
     * Mode for onDraw: 1 or 3 gives a rectangle at mCx/mCy; 2 adds a ringed circle at tCx/tCy; 4
     * and 5 give flag-gated rectangles; 6 or 7 give a ringed circle at mCx/mCy; any other value
     * leaves the overlay solid.
     */
    private var displr:Int =  0
    /**
     * A nonzero value enables one rectangle in modes 4 and 5. Mode 4 reads only the first two
     * flags.
     */
    private var dispFirst:Int =  0
    private var dispSecond:Int =  0
    private var dispThird:Int =  0
    private var dispFourth:Int =  0
    private var dispFifth:Int =  0
    /**
     * Time of the last forwarded touch on the elapsedRealtime clock, used by the debounce.
     */
    var lastClickTime: Long = 0

    constructor(context: Context) : super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // FrameLayout skips onDraw by default, and this call turns that off. The hardware layer
        // lets CLEAR cut holes through this layer only.
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_HARDWARE, null)
        mBackgroundPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    public fun setCircle(cx: Float, cy: Float, locationm: Int, tx: Float?, ty: Float?, sx: Float?, sy: Float?,
                         rx: Float?, ry: Float?, fx: Float?, fy: Float?, displ:Int?, showDispFirst:Int?, showDispSecond:Int?, showDispThird:Int?, showDispFourth:Int?, showDispFifth:Int?) {
        mCx = cx
        mCy = cy
        locationmp=locationm
        tCx = tx ?: 0f
        tCy = ty ?: 0f
        sCx = sx ?: 0f
        sCy = sy ?: 0f
        rCx = rx ?: 0f
        rCy = ry ?: 0f
        fCx = fx ?: 0f
        fCy = fy ?: 0f
        displr = displ ?: 0
        dispFirst = showDispFirst ?: 0
        dispSecond = showDispSecond ?: 0
        dispThird = showDispThird ?: 0
        dispFourth = showDispFourth ?: 0
        dispFifth = showDispFifth ?: 0
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Other actions return false, but the down event returns true in both branches, so touches
        // never reach the views beneath.
        if (event.action != MotionEvent.ACTION_DOWN) return false
        // Ignore touches arriving within 500 ms of the last handled one
        return if (SystemClock.elapsedRealtime() - lastClickTime < 500){
            true
        }else{
            onTouch?.invoke()
            lastClickTime = SystemClock.elapsedRealtime()
            true
        }
    }

    override fun onDraw(canvas: Canvas) {
        // A 10 px stroked ring is drawn over a cleared circle so that the hole gets an outline.
        val cPaint = Paint()
        cPaint.style = Paint.Style.STROKE
        cPaint.strokeWidth = 10f
        cPaint.color = Color.parseColor("#D6AD60")
        // Repaints the whole overlay each frame before any holes are cleared.
        canvas.drawColor(mTutorialColor)

        if(mCx >= 0 && mCy >= 0){
            var factor = 1f
            var factorhr = 1f
            // Example: width 720 gives factor 0.75, so a rectangle is 180 px wide. Height 2400
            // then overrides factorhr to 1.45, so the rectangle is 393×1.45 = 569.85 px tall.
            if(width<800) {
                factor = 0.75f
                factorhr = 0.75f
            }
            if(height>2350){
                factorhr = 1.45f
            }
            if(displr==1 || displr==3){
                // The rectangle spans 118 units above the anchor to 275 below, is 240 units wide
                // and has a corner radius of 20.
                canvas.drawRoundRect(mCx-(120*factor), mCy-(118*factorhr), mCx+(120*factor), mCy+(275*factorhr), 20f, 20f, mBackgroundPaint)
            }
            if(displr==2){
                canvas.drawRoundRect(mCx-(120*factor), mCy-(118*factorhr), mCx+(120*factor), mCy+(275*factorhr), 20f, 20f, mBackgroundPaint)
                // The circle is centred 40 units above the anchor and has a radius of 100×factor.
                canvas.drawCircle(tCx, tCy-(40*factorhr), 100*factor, mBackgroundPaint)
                canvas.drawCircle(tCx, tCy-(40*factorhr), 100*factor, cPaint)
            }
            if(displr==4) {
                if(dispFirst!=0) {
                    canvas.drawRoundRect(mCx-(120*factor), mCy-(118*factorhr)-locationmp, mCx+(120*factor), mCy+(275*factorhr)-locationmp, 20f, 20f, mBackgroundPaint)
                }
                if(dispSecond!=0){
                    canvas.drawRoundRect(tCx-(120*factor), tCy-(118*factorhr)-locationmp, tCx+(120*factor), tCy+(275*factorhr)-locationmp, 20f, 20f, mBackgroundPaint)
                }
            }
            if(displr==5) {
                if(dispFirst!=0) {
                    canvas.drawRoundRect(mCx-(120*factor), mCy-(118*factorhr)-locationmp, mCx+(120*factor), mCy+(275*factorhr)-locationmp, 20f, 20f, mBackgroundPaint)
                }
                if(dispSecond!=0){
                    canvas.drawRoundRect(tCx-(120*factor), tCy-(118*factorhr)-locationmp, tCx+(120*factor), tCy+(275*factorhr)-locationmp, 20f, 20f, mBackgroundPaint)
                }
                if(dispThird!=0){
                    canvas.drawRoundRect(sCx-(120*factor), sCy-(118*factorhr)-locationmp, sCx+(120*factor), sCy+(275*factorhr)-locationmp, 20f, 20f, mBackgroundPaint)
                }
                if(dispFourth!=0){
                    canvas.drawRoundRect(rCx-(120*factor), rCy-(118*factorhr)-locationmp, rCx+(120*factor), rCy+(275*factorhr)-locationmp, 20f, 20f, mBackgroundPaint)
                }
                if(dispFifth!=0){
                    canvas.drawRoundRect(fCx-(120*factor), fCy-(118*factorhr)-locationmp, fCx+(120*factor), fCy+(275*factorhr)-locationmp, 20f, 20f, mBackgroundPaint)
                }
            }
            if(displr==6 || displr==7){
                canvas.drawCircle(mCx, mCy-(40*factorhr), 100*factor, mBackgroundPaint)
                canvas.drawCircle(mCx, mCy-(40*factorhr), 100*factor, cPaint)
            }
        }
    }
}
