/*
 * Wraps a full-width dialog pinned to the bottom of the screen that offers camera and gallery
 * choices, and builds it once when the object is constructed. Callers register lambdas for the two
 * options and for cancellation, then call show and later dismiss. The option handlers do not close
 * the dialog on their own. When capture is disabled, show hides the camera icon before displaying
 * the dialog.
 */
package co.jalrevel.wallet.util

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

class CameraFileSelectionPopup(private val context: Context, private val isCaptureEnable: Boolean) {
    private lateinit var mDialog: Dialog
    private lateinit var bindingCameraFileSelectionPopup: CameraFileSelectionPopupBinding

    init {
        initializeDialog()
    }

    private fun initializeDialog(){

        val builder = AlertDialog.Builder(
            context
        )

        val parent = FrameLayout(context)

        builder.setView(parent)

        // The FrameLayout serves only as the inflation parent, so the root's layout parameters get
        // resolved; attachToRoot is false because setContentView attaches the root later.
        bindingCameraFileSelectionPopup =
            CameraFileSelectionPopupBinding.inflate(LayoutInflater.from(context), parent, false)

        mDialog = Dialog(context)
        mDialog.setCancelable(true)
        // With both settings true, a back press or a tap outside the dialog fires the listener set
        // in clickCancelOutside.
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background lets the inflated layout supply all visible
        // background, stretched to full width and pinned to the bottom.
        mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDialog.setContentView(bindingCameraFileSelectionPopup.root)
        mDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mDialog.window?.setGravity(Gravity.BOTTOM)
    }

    companion object {
        fun create(context: Context, isCaptureEnable: Boolean): CameraFileSelectionPopup {
            return CameraFileSelectionPopup(
                context, isCaptureEnable
            )
        }
    }

    fun dismiss() {
        mDialog.dismiss()
    }

    fun show() {
        if(!isCaptureEnable){
            bindingCameraFileSelectionPopup.cameraFileSelectionPopupIvCamera.visibility = View.GONE
        }

        mDialog.show()
    }

    fun cameraOptionOnClickListener(function: () -> Unit) {
        bindingCameraFileSelectionPopup.cameraFileSelectionPopupLyCamera.setOnClickListener {
            function()
        }
    }

    fun galleryOptionOnClickListener(function: () -> Unit) {
        bindingCameraFileSelectionPopup.cameraFileSelectionPopupLyGallery.setOnClickListener {
            function()
        }
    }

    /**
     * This listener fires only on cancellation, not when dismiss() is called.
     */
    fun clickCancelOutside(function: () -> Unit) {
        mDialog.setOnCancelListener {
            function()
        }
    }
}
