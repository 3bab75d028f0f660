/*
 * Runs a full-screen, step-by-step walkthrough over a list of Item suppliers, walking them in
 * order with actualIndex. Each supplier yields an ItemData, or null to skip that step. The
 * ItemData positions the highlight through frameLayout.setCircle and places the arrow and hand
 * views according to disp. loadItem is the single step routine: it runs once when the view is
 * created, then again on every frameLayout touch or buttonNext press. When the index passes the
 * end of the list it dismisses the dialog and then fires onFinished.
 */
package co.jalrevel.wallet.ui.homeTutorial

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import co.jalrevel.wallet.R
import co.jalrevel.wallet.databinding.LayoutFullScreenDialogBinding
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import co.jalrevel.wallet.extentions.setVisibleOrGone

/**
 * Full-screen, non-cancelable walkthrough. Call configItems before showing it, or loadItem dismisses
 * it without drawing anything, as it does when a recreation has lost the items.
 */
class TutorialDialog : DialogFragment() {

    /**
     * Nulled in onDestroyView, so reading binding after that throws; loadItem must not run once
     * the view is gone.
     */
    private var _binding: LayoutFullScreenDialogBinding? = null
    private val binding get() = _binding!!

    /**
     * Read by index in loadItem; configItems replaces the whole list rather than appending.
     */
    var items:ArrayList<Item> = arrayListOf()
    /**
     * Used only to resolve the title string; while null, loadItem dismisses without calling
     * onFinished.
     */
    var activityContext: Context?= null
    /**
     * Index of the next item to show, advanced before drawing, so while step 0 is on screen it
     * already holds 1.
     */
    var actualIndex:Int = 0
    /**
     * Assigned in onViewCreated; while null, loadItem returns without drawing or dismissing.
     */
    var arrowImageView: ImageView ?= null
    /**
     * Called after dismiss when the list runs out or textViewButton is pressed.
     */
    var onFinished:(() -> Unit) ?= null

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and outside taps cannot close the dialog, so only loadItem and
        // textViewButton end it.
        isCancelable = false
        _binding = LayoutFullScreenDialogBinding.inflate(inflater!!, container, false)
        return binding.root
    }

    override fun getTheme() = R.style.DialogFullScreenTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before the first loadItem call below, or that call returns early and nothing
        // is shown.
        arrowImageView = binding.arrowImageView

        // Any touch on the overlay advances to the next step, the same as buttonNext.
        binding.frameLayout.onTouch = {
            loadItem()
        }


        loadItem()
    }

    fun configItems(context: Context, items: ArrayList<Item>) {
        this.activityContext = context
        this.items = items
    }

    /**
     * A showDisp flag equal to 0 passes over its position; null counts as not 0. The tx..fy pairs
     * are the fallback arrow positions used in those cascades.
     */
    data class ItemData(
        var title: Int = 0,
        var imageId: Int= 0,
        var cx:Float = 0f,
        var cy:Float = 0f,
        var tx:Float ?= null,
        var ty:Float ?= null,
        var sx:Float ?= null,
        var sy:Float ?= null,
        var rx:Float ?= null,
        var ry:Float ?= null,
        var fx:Float ?= null,
        var fy:Float ?= null,
        var locationm:Int=0,
        var disp:Int ?= null,
        var showDispFirst: Int?=null,
        var showDispSecond: Int?=null,
        var showDispThird: Int?=null,
        var showDispFourth: Int?=null,
        var showDispFifth: Int?=null,
    )

    /**
     * The supplier runs only when its step is reached, so it can read live positions at that
     * moment; returning null skips the step.
     */
    data class Item(
        val func: () -> ItemData?
    )

    fun loadItem() {
        val titleTextView: TextView = binding.messageTextView

        val arrowImageView = arrowImageView
            ?:return

        val context = activityContext
            ?:return dismiss()

        /**
         * getOrNull turns an index past the end into null, which ends the walkthrough instead of
         * throwing.
         */
        val tutoriaItem  = items.getOrNull(actualIndex)
        if (tutoriaItem == null) {
            dismiss()
            onFinished?.invoke()
            return
        }
        /**
         * Each skipped step adds one recursive frame until a step draws or the list ends.
         */
        val data = tutoriaItem.func.invoke() ?: run {
            // A step whose view is missing is skipped.
            actualIndex += 1
            return loadItem()
        }

        /**
         * Listeners are reassigned on every step with the same handlers.
         */
        binding.buttonNext.setOnClickListenerDebounce {
            loadItem()
        }
        binding.textViewButton.setOnClickListenerDebounce {
            dismiss()
            onFinished?.invoke()
        }
        /**
         * Advanced after the null check, so a nested loadItem call from an all-zero flag cascade
         * below shows the following item.
         */
        actualIndex += 1

        arrowImageView.setVisibleOrGone(true)

        /**
         * title must be a real string resource id; the default 0 makes getString throw
         * Resources.NotFoundException.
         */
        titleTextView.text = context.resources.getString(data.title)

        /**
         * An imageId of 0 or less hides the hand view for this step.
         */
        if (data.imageId > 0) {
            binding.handIndicatorView.setVisibleOrGone(true)
            binding.handIndicatorView.setImageResource(data.imageId)
        } else {
            binding.handIndicatorView.setVisibleOrGone(false)
        }

        binding.frameLayout.setCircle(
            data.cx, data.cy, data.locationm, data.tx,
            data.ty, data.sx, data.sy, data.rx, data.ry, data.fx, data.fy,
            data.disp, data.showDispFirst, data.showDispSecond,
            data.showDispThird, data.showDispFourth, data.showDispFifth
        )
        /**
         * These hold the raw screen width and height in pixels, not differences.
         */
        val widthDiff = resources.displayMetrics.widthPixels
        val heightDiff = resources.displayMetrics.heightPixels

        /**
         * Scales the fixed pixel offsets; below 800 px wide they shrink, e.g. 350 becomes 245.
         */
        var ScreenCoff: Float = 1f

        if (widthDiff < 800) {
            ScreenCoff = 0.7f
        }
        /**
         * The disp checks are separate ifs, but each step has one disp value, so at most one
         * branch runs.
         */
        if (data.disp == 7) {
            binding.textboxinvisible.setVisibleOrGone(true)
            binding.handIndicatorView.setVisibleOrGone(true)
            binding.handIndicatorView.rotation = 90f
            binding.handIndicatorViewTwo.setVisibleOrGone(false)
            arrowImageView.setVisibleOrGone(false)
            // Example: cx 1000 on a wide screen puts the hand at x 650.
            binding.handIndicatorView.x = data.cx - 350f * ScreenCoff
            binding.handIndicatorView.y = data.cy - 100f * ScreenCoff
        }

        if (data.disp == 6) {
            binding.handIndicatorView.setVisibleOrGone(true)
            binding.handIndicatorViewTwo.setVisibleOrGone(false)
            arrowImageView.setVisibleOrGone(false)
            binding.handIndicatorView.x = data.cx - 420F * ScreenCoff
            binding.handIndicatorView.y = data.cy - 420F * ScreenCoff
        }

        /**
         * The first flag that is not 0 picks the arrow anchor: first gives cx/cy, second tx/ty,
         * third sx/sy, fourth rx/ry, fifth fx/fy. Example: first 0 and second 1 with tx 900 on a
         * wide screen gives x 400, y ty-770.
         */
        if (data.disp == 5) {
            if (data.showDispFirst != null && data.showDispFirst == 0) {
                if (data.showDispSecond != null && data.showDispSecond == 0) {
                    if (data.showDispThird != null && data.showDispThird == 0) {
                        if (data.showDispFourth != null && data.showDispFourth == 0) {
                            if (data.showDispFifth != null && data.showDispFifth == 0) {
                                // All five flags are 0, so the next item is drawn in place of this
                                // one.
                                loadItem()
                            } else {
                                // fx and fy must be non-null when only the fifth flag is set, or
                                // !! throws.
                                arrowImageView.x = data.fx!! - 500 * ScreenCoff
                                arrowImageView.y = data.fy!! - 770 * ScreenCoff
                                // Negative scale on both axes mirrors the arrow horizontally and
                                // vertically.
                                arrowImageView.scaleY = -1F
                                arrowImageView.scaleX = -1F
                            }
                        } else {
                            arrowImageView.x = data.rx!! - 500 * ScreenCoff // x-location
                            arrowImageView.y = data.ry!! - 770 * ScreenCoff // y-location
                            arrowImageView.scaleY = -1F
                            arrowImageView.scaleX = -1F
                        }
                    } else {
                        arrowImageView.x = data.sx!! - 500 * ScreenCoff
                        arrowImageView.y = data.sy!! - 770 * ScreenCoff
                        arrowImageView.scaleY = -1F
                        arrowImageView.scaleX = -1F
                    }
                } else {
                    arrowImageView.x = data.tx!! - 500 * ScreenCoff
                    arrowImageView.y = data.ty!! - 770 * ScreenCoff
                    arrowImageView.scaleY = -1F
                    arrowImageView.scaleX = -1F
                }
            } else {
                arrowImageView.x = data.cx - 500 * ScreenCoff
                arrowImageView.y = data.cy - 420 * ScreenCoff
                arrowImageView.scaleY = -1F
                arrowImageView.scaleX = -1F
            }
        }
        /**
         * If the first flag is not 0, the arrow goes to cx with y at cy-(550+locationm), e.g. cy
         * 1200 and locationm 50 give y 600. If only the second is not 0, it uses tx and
         * ty-locationm. If both are 0, the step is skipped.
         */
        if (data.disp == 4) {
            if (data.showDispFirst != null && data.showDispFirst == 0) {
                if (data.showDispSecond != null && data.showDispSecond == 0) {
                    loadItem()
                } else {
                    arrowImageView.scaleY = -1F
                    arrowImageView.x = data.tx!!
                    arrowImageView.y = data.ty!! - data.locationm // y-location
                }
            } else {
                arrowImageView.scaleY = -1F
                arrowImageView.x = data.cx
                arrowImageView.y = data.cy - (550 + data.locationm) // y-location
            }
        }

        /**
         * If the flag is not 0, the arrow sits on cx/cy and the tap texts are hidden.
         */
        if (data.disp == 3) {
            if (data.showDispFirst != null && data.showDispFirst == 0) {
                loadItem()
            } else {
                binding.textQuick.setVisibleOrGone(false)
                binding.textTap.setVisibleOrGone(false)
                binding.handIndicatorViewTwo.setVisibleOrGone(false)
                arrowImageView.x = data.cx
                arrowImageView.y = data.cy
            }
        }

        /**
         * The hand view is offset 420 px (scaled) from tx/ty and falls back to cx/cy when they are
         * null.
         */
        if (data.disp == 2) {
            if (data.showDispFirst != null && data.showDispFirst == 0) {
                loadItem()
            } else {
                binding.textTap.setVisibleOrGone(true)
                binding.textTap.setTextColor(Color.parseColor("#D6AD60"))
                binding.textQuick.setVisibleOrGone(true)
                binding.textQuick.setTextColor(Color.parseColor("#D6AD60"))
                arrowImageView.x = data.cx
                arrowImageView.y = data.cy
                binding.handIndicatorView.setVisibleOrGone(true)
                binding.handIndicatorView.x = data.tx?.minus(420F * ScreenCoff) ?: data.cx
                binding.handIndicatorView.y = data.ty?.minus(420F * ScreenCoff) ?: data.cy
            }
        }

        /**
         * Simplest layout: the arrow sits exactly on cx/cy unless the first flag is 0, which skips
         * the step.
         */
        if (data.disp == 1) {
            if (data.showDispFirst != null && data.showDispFirst == 0) {
                loadItem()
            } else {
                arrowImageView.x = data.cx
                arrowImageView.y = data.cy
            }
        }

    }
}
