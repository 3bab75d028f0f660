/*
 * An editable text field with a contact icon at its right edge. Tapping that icon runs a
 * caller-supplied callback to open a contact list when contacts permission is granted; otherwise
 * it shows an alert pointing the user to settings. Touches elsewhere fall through to normal
 * editing. Hiding the button removes the icon and makes the listener ignore touches, and showing
 * it again reinstalls both.
 */
package co.jalrevel.wallet.util.view

import android.content.Context
import android.view.MotionEvent
import android.view.View
import co.jalrevel.wallet.R
import co.jalrevel.wallet.extentions.TypePermissions
import co.jalrevel.wallet.extentions.checkIfPermissionExist
import co.jalrevel.wallet.extentions.showAlertToSetting
import com.rengwuxian.materialedittext.MaterialEditText
import android.util.AttributeSet

class JalrevelEditOpenContacs : MaterialEditText {

    /**
     * Must be set through setParameterOpenContactList before the icon is tapped with permission
     * granted. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var parameterOpenContactList: (() -> Unit)

    constructor(context: Context?) : super(context) {
        buildView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        buildView()
    }

    constructor(context: Context?, attrs: AttributeSet?, style: Int) : super(context, attrs, style) {
        buildView()
    }

    fun setParameterOpenContactList(parameterOpenContactList: () -> Unit) {
        this.parameterOpenContactList = parameterOpenContactList
    }

    private fun buildView() {
        // The arguments go left, top, right, bottom, so the icon sits at index 2 of
        // compoundDrawables, which the listener reads.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_person_black_24_px, 0)
        setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                //Si el botón de contactos está oculto no se atiende el toque
                if(hiddenButtonContactList) {
                    return false
                }

                // Only the finger release counts as a tap, so down and move events still reach the
                // text field.
                if (event.action == MotionEvent.ACTION_UP) {
                    if (compoundDrawables[2] != null) {
                        // The hit area is a strip as wide as the icon at the right edge of the
                        // view.
                        if (event.x >= width - compoundDrawables[2].bounds.width()) {
                            if (context.checkIfPermissionExist(TypePermissions.CONTACTS)) {
                                callContactList(parameterOpenContactList)
                            } else {
                                context.showAlertToSetting(context.getString(R.string.alert_notice), context.getString(R.string.permission_rationale_contact))
                            }
                            // Returning true consumes the tap whether or not permission was
                            // granted, so it does not also reach the field's own touch handling.
                            return true
                        }
                    }
                }
                return false
            }
        })
    }

    private fun callContactList(parameterOpenContactList: (() -> Unit)) {
        parameterOpenContactList()
    }

    /**
     * Setting false calls buildView again, which restores the icon and sets a new touch listener
     * in place of the old one. The initial false is assigned directly and does not run the setter.
     */
    var hiddenButtonContactList = false
        set(value) {
            field = value
            if(value){
                setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            }else{
                buildView()
            }
        }
}
