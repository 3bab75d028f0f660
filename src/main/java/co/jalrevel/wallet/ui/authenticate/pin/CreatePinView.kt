/*
 * Lists the modes of the PIN screen. Each constant carries three things: an optional string
 * resource for the result message, the mode to move to once the PIN is entered, and the method
 * that sets up a PinView's title, description and visibility. Creating a PIN always takes two
 * steps. CREATE_PIN, REGISTER_PIN and MIGRATE_CREATING_PIN each lead to a confirm mode. Every
 * other mode returns null from nextState and ends the flow there.
 */
package co.jalrevel.wallet.ui.authenticate.pin

import android.os.Build
import android.view.View
import co.jalrevel.wallet.R
import co.jalrevel.wallet.util.LogJalreVel

enum class CreatePinView {

    /**
     * The first entry of a new PIN, followed by CONFIRM_PIN, whose responseMessage reports
     * success.
     */
    CREATE_PIN() {
        override val responseMessage: Nothing? = null
        override fun nextState() = CONFIRM_PIN
        override fun createPinView(pinView: PinView) = registerPin(pinView)
    },

    /**
     * The only mode besides CONFIRM_PIN with a result message; it shows the entry screen used to
     * turn the PIN off.
     */
    DISABLE_PIN() {
        override val responseMessage = R.string.disabled_security_pin
        override fun nextState() = null
        override fun createPinView(pinView: PinView) = enterSecurityPinToDisable(pinView)
    },

    VALIDATE_PIN() {
        override val responseMessage: Nothing? = null
        override fun nextState() = null
        override fun createPinView(pinView: PinView) = enterPin(pinView)

    },

    CONFIRM_PIN() {
        override val responseMessage = R.string.content_pin_success
        override fun nextState() = null
        override fun createPinView(pinView: PinView) = confirmSecurityPin(pinView)
    },

    /**
     * The same screen as CREATE_PIN, but its confirm step is CONFIRM_REGISTER_PIN, which has no
     * result message.
     */
    REGISTER_PIN() {
        override val responseMessage: Nothing? = null
        override fun nextState() = CONFIRM_REGISTER_PIN
        override fun createPinView(pinView: PinView) = registerPin(pinView)
    },

    REFRESH_TOKEN() {
        override val responseMessage: Nothing? = null
        override fun nextState() = null
        override fun createPinView(pinView: PinView) = enterPin(pinView)
    },

    REFRESH_BIOMETRY_TOKEN() {
        override val responseMessage: Nothing? = null
        override fun nextState() = null
        override fun createPinView(pinView: PinView) = enterBiometry(pinView)
    },

    CONFIRM_REGISTER_PIN() {
        override val responseMessage: Nothing? = null
        override fun nextState() = null
        override fun createPinView(pinView: PinView) = confirmSecurityPin(pinView)
    },

    /**
     * The migration flow's own two-step creation, ending in CONFIRM_MIGRATE_CREATING_PIN.
     */
    MIGRATE_CREATING_PIN() {
        override val responseMessage: Nothing? = null
        override fun nextState() = CONFIRM_MIGRATE_CREATING_PIN
        override fun createPinView(pinView: PinView) = registerPin(pinView)
    },

    CONFIRM_MIGRATE_CREATING_PIN() {
        override val responseMessage: Nothing? = null
        override fun nextState() = null
        override fun createPinView(pinView: PinView) = confirmSecurityPin(pinView)
    },

    MIGRATE_VALIDATING_PIN() {
        override val responseMessage: Nothing? = null
        override fun nextState() = null
        override fun createPinView(pinView: PinView) = enterPin(pinView)
    };

    /**
     * Each constant maps itself to one of the shared setup methods below.
     */
    abstract fun createPinView(pinView: PinView)
    /**
     * A string resource id, or null when the mode shows no result message.
     */
    abstract val responseMessage: Int?
    abstract fun nextState(): CreatePinView?

    fun registerPin(pinView: PinView) {
        pinView.title.setText(R.string.pin_create_label_text)
        pinView.description.setText(R.string.pin_content_desc)
        pinView.view.visibility = View.GONE
        pinView.loadingBar.visibility = View.VISIBLE
    }

    /**
     * Uses the same visibility as registerPin, with the PIN view hidden and the loading bar shown,
     * but different title and description texts.
     */
    fun confirmSecurityPin(pinView: PinView) {
        pinView.title.setText(R.string.pin_comfirm_label_text)
        pinView.description.setText(R.string.confirm_security_pin)
        pinView.view.visibility = View.GONE
        pinView.loadingBar.visibility = View.VISIBLE
    }

	/**
	 * Shared by VALIDATE_PIN, REFRESH_TOKEN and MIGRATE_VALIDATING_PIN. It shows the PIN view and
	 * hides the loading bar.
	 */
	fun enterPin(pinView: PinView) {
		pinView.title.setText(R.string.pin_enter_label_text)
		pinView.description.setText(R.string.pin_content_desc)
		pinView.view.visibility = View.VISIBLE
		pinView.loadingBar.visibility = View.GONE

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				LogJalreVel.e("CreatePinView", "show initFingerPrintAuthentication")
			}
		} catch (e: Exception) {
			LogJalreVel.e("CreatePinView", "Error with FingerPrintAuthentication")
			e.printStackTrace()
		}

	}

	/**
	 * Same layout as enterPin, but the description is a fixed literal instead of a resource.
	 */
	fun enterBiometry(pinView: PinView) {
        pinView.title.setText(R.string.pin_enter_label_text)
        pinView.description.setText("Necesitas ingresar tu clave de Billetera jalrevel una última vez para habilitar biometría.")
        pinView.view.visibility = View.VISIBLE
        pinView.loadingBar.visibility = View.GONE

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				LogJalreVel.e("CreatePinView", "show initFingerPrintAuthentication")
			}
		} catch (e: Exception) {
			LogJalreVel.e("CreatePinView", "Error with FingerPrintAuthentication")
			e.printStackTrace()
		}

	}

    /**
     * Hides the description entirely instead of setting its text.
     */
    fun enterSecurityPinToDisable(pinView: PinView) {
        pinView.title.setText(R.string.enter_security_pin)
        pinView.description.visibility = View.GONE
        pinView.view.visibility = View.VISIBLE
        pinView.loadingBar.visibility = View.GONE
    }

}
