/*
 * Builds a styled AndroidX AlertDialog from one fixed layout. The Builder first records settings
 * in an AlertParams holder. create() then inflates the dialog layout into a FrameLayout root,
 * fills in the icon, title, buttons and content from those settings, wires the button clicks and
 * wraps the result. The setters only store values, so they can be called in any order before
 * create(). Text given as a resource id is resolved when it is set, through the weakly held
 * Context. show() applies the rounded background and then displays the wrapped AlertDialog.
 */
package co.jalrevel.wallet.util.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.TextViewStyleApplier
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import co.jalrevel.wallet.R
import co.jalrevel.wallet.extentions.dpFor
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import co.jalrevel.wallet.extentions.setVisibleOrGone
import com.airbnb.paris.ExtendableStyleBuilder
import java.lang.ref.WeakReference

/**
 * Pairs a built AlertDialog with the params and the two ButtonStyle objects that create() made for
 * it; instances come from Builder.create().
 */
class AlertDialogJalrevel(
    val alert: AlertDialog,
    val p: AlertParams? = null,
    var positiveButtonStyle: ButtonStyle,
    var negativeButtonStyle: ButtonStyle
) {

    fun show() {
        // The window background is set each time, just before the dialog appears. The safe call
        // skips that step when window is null but still shows the dialog.
        alert.window?.setBackgroundDrawableResource(R.drawable.white_alert_radius)
        alert.show()
    }

    fun dismiss() {
        alert.dismiss()
    }

    val isShowing: Boolean
        get() = alert.isShowing

    /**
     * Mutable holder that the Builder writes into and create() reads. One instance belongs to each
     * Builder, and the same instance is handed to the returned AlertDialogJalrevel.
     */
    class AlertParams() {

        var mMessage: CharSequence? = null
        /**
         * Held weakly, so a pending Builder does not keep its Context alive. Once the Context is
         * cleared, create() returns null and the resource-id setters store null text.
         */
        var contextWeakReference: WeakReference<Context>? = null
        /**
         * mIconId and mIcon can both be set. apply() sets the image from the id first and then
         * from the drawable, so the drawable is what ends up shown.
         */
        var mIconId: Int? = null
        var mIcon: Drawable? = null
        /**
         * create() passes these sizes through dpFor, except -1 and -2, which it writes to the
         * layout params unchanged as MATCH_PARENT and WRAP_CONTENT. For example, the default 83
         * becomes dpFor(83).toInt().
         */
        var mIconHeightTemp: Int = 83
        var mIconWidthTemp: Int = 83
        var mCancelable = false
        var mTitle: CharSequence? = null
        var mOnCancelListener: DialogInterface.OnCancelListener? = null
        var mOnDismissListener: DialogInterface.OnDismissListener? = null
        var mOnKeyListener: DialogInterface.OnKeyListener? = null
        /**
         * Each button has both a lambda slot and an interface slot. On click, whichever are set
         * are invoked, the lambda first.
         */
        var mPositiveButtonListener: (() -> Unit)? = null
        var mPositiveButtonListenerInterface: DialogInterface.OnClickListener? = null
        var mPositiveButtonText: CharSequence? = null
        /**
         * The defaults pass a color resource, black for positive and red for negative.
         * setPositive/NegativeButtonStyleParams change these same instances in place.
         */
        var mPositiveButtonStyleParams: ButtonStyleParams =
            ButtonStyleParams(R.color.black)
        var mNegativeButtonListener: (() -> Unit)? = null
        var mNegativeButtonListenerInterface: DialogInterface.OnClickListener? = null
        var mNegativeButtonText: CharSequence? = null
        var mNegativeButtonStyleParams: ButtonStyleParams =
            ButtonStyleParams(R.color.red)
        /**
         * Applied to the built dialog at the end of create(), separately from mCancelable.
         */
        var mCanceledOnTouchOutside: Boolean = true
        /**
         * Custom content for the container. It is only shown when mMessage is null, because a
         * message takes the container first.
         */
        var mView: View? = null
    }

    class Builder {
        private var P: AlertParams = AlertParams()
        private lateinit var alertDialogBuilder: AlertDialog.Builder

        constructor(context: Context) {
            P.contextWeakReference = WeakReference(context)
        }

        /**
         * Hides the icon and title first so absent parts collapse, then shows only the ones that
         * were set, then lays out the buttons. The title is start-aligned without an icon and
         * centered with one, the same rule addMessageIfRequired uses for the message.
         */
        fun apply(view: View) {
            val iconImage = view.findViewById<ImageView>(R.id.iconImage)
            iconImage.setVisibleOrGone(false)
            P.mIconId?.let {
                view.findViewById<ImageView>(R.id.iconImage).setVisibleOrGone(true)
                view.findViewById<ImageView>(R.id.iconImage).setImageResource(it)
            }
            P.mIcon?.let {
                view.findViewById<ImageView>(R.id.iconImage).setVisibleOrGone(true)
                view.findViewById<ImageView>(R.id.iconImage).setImageDrawable(it)
            }

            val titleText = view.findViewById<TextView>(R.id.titleText)
            // Hide by default to take out white space.
            titleText.setVisibleOrGone(false)
            if (P.mTitle != null) {
                view.findViewById<TextView>(R.id.titleText).setVisibleOrGone(true)
                view.findViewById<TextView>(R.id.titleText).text = P.mTitle
                if (P.mIcon == null && P.mIconId == null) {
                    view.findViewById<TextView>(R.id.titleText).setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                } else {
                    view.findViewById<TextView>(R.id.titleText).setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                }
            }

            applyButtonStyles(view)
        }

        /**
         * Both buttons start hidden. With both texts, the negative button goes left and the
         * positive button right. With one text, only that button is shown, centered. For example,
         * with only negative text the two-button step returns false, the positive call returns
         * false because its text is null, and the negative button gets the Center style. With
         * neither text, both stay hidden.
         */
        private fun applyButtonStyles(view: View) {
            val positiveButton = view.findViewById<Button>(R.id.positiveButton)
            positiveButton.setVisibleOrGone(false)
            val negativeButton = view.findViewById<Button>(R.id.negativeButton)
            negativeButton.setVisibleOrGone(false)
            if (applyButtonBoothStyles(view)) { return }
            if (applyButtonStyle(
                    view.findViewById<Button>(R.id.positiveButton),
                    P.mPositiveButtonText,
                    R.style.AlertDialogJalrevelButton_Center
                )
            ) {
                return
            }
            applyButtonStyle(
                view.findViewById<Button>(R.id.negativeButton),
                P.mNegativeButtonText,
                R.style.AlertDialogJalrevelButton_Center
            )

        }

        private fun applyButtonBoothStyles(view: View): Boolean {
            // Both texts are required. If either is null, it returns false without touching any
            // button, so the caller falls back to the single-button layout.
            P.mPositiveButtonText ?: return false
            // Add Cancel Button
            P.mNegativeButtonText ?: return false
            applyButtonStyle(
                view.findViewById<Button>(R.id.negativeButton),
                P.mNegativeButtonText,
                R.style.AlertDialogJalrevelButton_Left
            )

            // Add Confirm Button
            applyButtonStyle(
                view.findViewById<Button>(R.id.positiveButton),
                P.mPositiveButtonText,
                R.style.AlertDialogJalrevelButton_Right
            )
            return true
        }

        /**
         * Returns whether the button was shown; a null text leaves it hidden. The style resource
         * is applied through Paris by building a style from that single resource and applying it
         * to the button as a TextView.
         */
        private fun applyButtonStyle(button: Button, text: CharSequence?, @StyleRes style: Int): Boolean {
            text?.let {
                button.setVisibleOrGone(true)
                button.text = text

                val buttonApplier = TextViewStyleApplier(button)
                val buttonLeft = ExtendableStyleBuilder<TextView>()
                buttonLeft.add(style)
                buttonApplier.apply(buttonLeft.build())
                return true
            }
            return false
        }

        /**
         * Message and custom view exclude each other. The message wins; otherwise P.mView fills
         * the container; with neither, the container keeps what the layout already holds.
         */
        private fun addContainerView(dialog: AlertDialog, view: View) {
            if (addMessageIfRequired(dialog, view)) { return }
            addViewIfRequired(view)
        }

        private fun addMessageIfRequired(dialog: AlertDialog, view: View): Boolean {
            P.mMessage?.let {
                // Inflated without a parent, then added to the container once the container's
                // existing children are removed.
                val mView = dialog.layoutInflater.inflate(R.layout.alert_dialog_jalrevel_message_fragment, null, false)
                val textView = mView?.findViewById<TextView>(R.id.messageText)
                textView?.text = P.mMessage
                // Add child
                view.findViewById<FrameLayout>(R.id.container).removeAllViews()
                view.findViewById<FrameLayout>(R.id.container).addView(mView)
                // Same alignment rule as the title: start without an icon, centered with one.
                if (P.mIcon == null && P.mIconId == null) {
                    mView.findViewById<TextView>(R.id.messageText).setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                } else {
                    mView.findViewById<TextView>(R.id.messageText).setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                }

                return true
            }
            return false
        }

        private fun addViewIfRequired(view: View): Boolean {
            P.mView?.let {
                // Clearing first leaves the custom view as the container's only child.
                view.findViewById<FrameLayout>(R.id.container).removeAllViews()
                view.findViewById<FrameLayout>(R.id.container).addView(P.mView)
                return true
            }
            return false
        }

        /**
         * Inflates the layout without a parent and stores it as the custom content. It returns the
         * view so the caller can fill it before create(). It returns null, leaving mView as it
         * was, when the activity is null or inflation yields nothing.
         */
        fun setViewLayout(activity: Activity?, @LayoutRes resource: Int): View? {
            activity?.let {
                it.layoutInflater?.let { inflater ->
                    val view = inflater.inflate(resource, null, false)
                    view?.let { v ->
                        P.mView = v
                        return v
                    }
                }
            }
            return null
        }

        fun create(): AlertDialogJalrevel? {
            // Returns null instead of a dialog once the Context has been collected.
            val context = P.contextWeakReference?.get() ?: return null
            alertDialogBuilder = AlertDialog.Builder(context)

            // needs to set a default root layout before getting a AlertDialog
            val rootLayout = FrameLayout(context)
            alertDialogBuilder.setView(rootLayout)

            val dialog = alertDialogBuilder.create()
            // Passing rootLayout as the parent attaches the inflated layout to it. Every later
            // findViewById on this view therefore reaches views inside the dialog's content.
            val view:View = dialog.layoutInflater.inflate(R.layout.alert_dialog_jalrevel, rootLayout)

            // apply() must run before the sizing and ButtonStyle steps below, since it sets the
            // visibility, image and style those views start from.
            apply(view)
            if (P.mIconHeightTemp == -2 || P.mIconHeightTemp == -1) {
                view.findViewById<ImageView>(R.id.iconImage).layoutParams.height = P.mIconHeightTemp
            } else
                view.findViewById<ImageView>(R.id.iconImage).layoutParams.height = view.dpFor(P.mIconHeightTemp.toFloat()).toInt()
            if (P.mIconWidthTemp == -2 || P.mIconWidthTemp == -1) {
                view.findViewById<ImageView>(R.id.iconImage).layoutParams.width = P.mIconWidthTemp
            } else
                view.findViewById<ImageView>(R.id.iconImage).layoutParams.width = view.dpFor(P.mIconWidthTemp.toFloat()).toInt()

            // These ButtonStyle objects wrap the buttons after apply() has styled them, and are
            // handed to the AlertDialogJalrevel wrapper.
            val positiveButtonStyle = ButtonStyle(
                context,
                view.findViewById<Button>(R.id.positiveButton),
                P.mPositiveButtonStyleParams
            )
            val negativeButtonStyle = ButtonStyle(
                context,
                view.findViewById<Button>(R.id.negativeButton),
                P.mNegativeButtonStyleParams
            )

            dialog.setCancelable(P.mCancelable)

            // Confirm Button Listener
            view.findViewById<Button>(R.id.positiveButton).setOnClickListenerDebounce {
                P.mPositiveButtonListener?.invoke()
                P.mPositiveButtonListenerInterface?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                dialog.dismiss()
            }

            // Cancel Button Listener
            view.findViewById<Button>(R.id.negativeButton).setOnClickListenerDebounce {
                P.mNegativeButtonListener?.invoke()
                P.mNegativeButtonListenerInterface?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                dialog.dismiss()
            }

            // Set Message and Container View
            addContainerView(dialog, view)

            dialog.setCanceledOnTouchOutside(P.mCanceledOnTouchOutside)
            dialog.setOnDismissListener(P.mOnDismissListener)

            // The returned wrapper keeps P, so params set on this Builder after create() change
            // what the click handlers see.
            return AlertDialogJalrevel(dialog, P, positiveButtonStyle, negativeButtonStyle)
        }

        /**
         * Like all the setters below, this only records a value and returns the same Builder for
         * chaining; nothing reaches a view until create().
         */
        fun setIcon(icon: Drawable?): Builder {
            P.mIcon = icon
            return this
        }

        fun setIcon(@DrawableRes icon: Int): Builder {
            P.mIconId = icon
            return this
        }

        fun setIconHeightTemp(height: Int): Builder {
            P.mIconHeightTemp = height
            return this
        }

        fun setIconWidthTemp(width: Int): Builder {
            P.mIconWidthTemp = width
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            P.mCancelable = cancelable
            return this
        }

        fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener): Builder {
            P.mOnDismissListener = onDismissListener
            return this
        }

        fun setTitle(title: CharSequence): Builder {
            P.mTitle = title
            return this
        }

        /**
         * The text is looked up now. If the Context is already gone, the title becomes null and
         * stays hidden.
         */
        fun setTitle(@StringRes titleId: Int): Builder {
            P.mTitle = P.contextWeakReference?.get()?.getText(titleId)
            return this
        }

        /**
         * A null message lets a view from setView or setViewLayout fill the container instead.
         */
        fun setMessage(message: CharSequence?): Builder {
            P.mMessage = message
            return this
        }

        fun setMessage(@StringRes messageId: Int): Builder {
            P.mMessage = P.contextWeakReference?.get()?.getText(messageId)
            return this
        }

        fun setIcon(title: CharSequence): Builder {
            P.mTitle = title
            return this
        }

        fun setPositiveButton(
            text: CharSequence,
            listener: () -> Unit
        ): Builder {
            P.mPositiveButtonText = text
            P.mPositiveButtonListener = listener
            return this
        }

        /**
         * A null text here leaves this button hidden, and a null listener simply adds no interface
         * callback.
         */
        fun setPositiveButton(
            text: CharSequence?,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            P.mPositiveButtonText = text
            P.mPositiveButtonListenerInterface = listener
            return this
        }

        fun setPositiveButton(
            @StringRes textId: Int,
            listener: () -> Unit
        ): Builder {
            // Resolved now through the weak Context; a null result hides the button, just as a
            // null text would.
            P.mPositiveButtonText = P.contextWeakReference?.get()?.getText(textId)
            P.mPositiveButtonListener = listener
            return this
        }

        fun setPositiveButton(
            @StringRes textId: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            P.mPositiveButtonText = P.contextWeakReference?.get()?.getText(textId)
            P.mPositiveButtonListenerInterface = listener
            return this
        }

        fun setNegativeButton(
            text: CharSequence,
            listener: () -> Unit
        ): Builder {
            P.mNegativeButtonText = text
            P.mNegativeButtonListener = listener
            return this
        }

        fun setNegativeButton(
            text: CharSequence?,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            P.mNegativeButtonText = text
            P.mNegativeButtonListenerInterface = listener
            return this
        }

        fun setNegativeButton(
            @StringRes textId: Int,
            listener: () -> Unit
        ): Builder {
            P.mNegativeButtonText = P.contextWeakReference?.get()?.getText(textId)
            P.mNegativeButtonListener = listener
            return this
        }

        fun setNegativeButton(
            @StringRes textId: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            P.mNegativeButtonText = P.contextWeakReference?.get()?.getText(textId)
            P.mNegativeButtonListenerInterface = listener
            return this
        }

        fun setView(view: View): Builder {
            P.mView = view
            return this
        }

        /**
         * Runs the block with the stored instance as receiver, so repeated calls build on one
         * another instead of replacing it.
         */
        fun setNegativeButtonStyleParams(params: (ButtonStyleParams).() -> Unit): Builder{
            P.mNegativeButtonStyleParams.apply(params)
            return this
        }

        fun setPositiveButtonStyleParams(params: (ButtonStyleParams).() -> Unit): Builder{
            P.mPositiveButtonStyleParams.apply(params)
            return this
        }

        /**
         * Only changes whether touches outside the dialog cancel it; mCancelable is set
         * separately.
         */
        fun setCanceledOnTouchOutside(cancelable: Boolean): Builder {
            P.mCanceledOnTouchOutside = cancelable
            return this
        }
    }
}
