/*
 * Builds a bottom-anchored dialog with a transparent background that offers a camera option and a
 * gallery option. The constructor inflates the layout and configures the Dialog right away.
 * Callers then register click and cancel callbacks and call show(). When isCaptureEnable is false,
 * show() hides the camera icon. Option clicks do not close the dialog, so callers must call
 * dismiss() themselves.
 */
package co.jalrevel.wallet.ui.ado.fragments.webview

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import co.jalrevel.wallet.databinding.CameraFileSelectionPopupBinding

class CameraFileSelectionPopup(
    private val context: Context,
    private val isCaptureEnable: Boolean
) {
    private lateinit var bindingCameraFileSelectionPopup: CameraFileSelectionPopupBinding
    private lateinit var mDialog: Dialog

    init {
        // Order matters because configureDialog reads the binding that createDialogView assigns.
        createDialogView()
        configureDialog()
    }

    private fun createDialogView() {
        // The FrameLayout is passed as the inflation parent only so that the root's layout params
        // are resolved; attachToRoot is false.
        val builder = AlertDialog.Builder(context)
        val layout = FrameLayout(context)
        builder.setView(layout)
        bindingCameraFileSelectionPopup =
            CameraFileSelectionPopupBinding.inflate(LayoutInflater.from(context), layout, false)
    }

    private fun configureDialog() {
        val dialog = Dialog(context)
        dialog.run {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            // Must come before setContentView; requesting a window feature after content is set
            // throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            setContentView(bindingCameraFileSelectionPopup.root)
            window?.apply {
                // Applied after setContentView so the window spans the full width, wraps its
                // content height and sits at the screen bottom.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.BOTTOM)
            }
        }
        mDialog = dialog
    }

    fun dismiss() {
        mDialog.dismiss()
    }

    fun show() {
        if (!isCaptureEnable) {
            bindingCameraFileSelectionPopup.cameraFileSelectionPopupIvCamera.visibility = View.GONE
        }
        mDialog.show()
    }

    fun cameraOptionOnClickListener(function: () -> Unit) {
        // Each call replaces the previous listener; the callback runs without closing the dialog.
        bindingCameraFileSelectionPopup.cameraFileSelectionPopupLyCamera.setOnClickListener { function() }
    }

    fun galleryOptionOnClickListener(function: () -> Unit) {
        bindingCameraFileSelectionPopup.cameraFileSelectionPopupLyGallery.setOnClickListener { function() }
    }

    fun clickCancelOutside(function: () -> Unit) {
        // Fires on back press or an outside touch, which are allowed by setCancelable and
        // setCanceledOnTouchOutside, but not on dismiss().
        mDialog.setOnCancelListener { function() }
    }

    companion object {
        fun create(context: Context, isCaptureEnable: Boolean): CameraFileSelectionPopup {
            return CameraFileSelectionPopup(context, isCaptureEnable)
        }
    }
}
