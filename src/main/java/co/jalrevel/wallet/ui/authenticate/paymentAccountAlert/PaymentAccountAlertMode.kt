/*
 * Describes each alert mode shown for payment-account creation and identity validation, and maps
 * it to the title, button, image, color and message resources that screen displays. Callers pick a
 * mode object and read everything from it; messageText builds on messageTextFormat to fill in a
 * question count. Two methods return resource ids rather than resolved text, so the caller
 * resolves those with its own Context.
 */
package co.jalrevel.wallet.ui.authenticate.paymentAccountAlert

import android.content.Context
import co.jalrevel.wallet.R
import java.io.Serializable

/**
 * Every when here uses `is` checks, so a deserialized copy of a plain `object` still matches its
 * branch even though it is a new instance.
 */
sealed class PaymentAccountAlertMode : Serializable {

    object CatsCreatedSuccess : PaymentAccountAlertMode()
    object FicIdentityValidation: PaymentAccountAlertMode()
    /**
     * The three failure variants carry a questionQuantity that messageText substitutes into the
     * message, so two instances with different counts show different text.
     */
    data class FicIdentityValidationFailed(val message: String, val questionQuantity: Int) : PaymentAccountAlertMode()
    data class FicIdentityValidationError(val message: String, val questionQuantity: Int) : PaymentAccountAlertMode()
    data class FicIdentityValidationEnrollError(val message: String, val questionQuantity: Int) : PaymentAccountAlertMode()
    object FicCreatedSuccess: PaymentAccountAlertMode()

    /**
     * Returns an empty title for both success modes and the shared validation title for all four
     * validation modes.
     */
    fun titleActivity(context: Context): String {
        return when (this) {
            is CatsCreatedSuccess -> ""
            is FicIdentityValidation -> context.resources.getString(R.string.validation)
            is FicIdentityValidationFailed -> context.resources.getString(R.string.validation)
            is FicIdentityValidationError -> context.resources.getString(R.string.validation)
            is FicIdentityValidationEnrollError -> context.resources.getString(R.string.validation)
            is FicCreatedSuccess -> ""
        }
    }

    /**
     * Success modes get the accept label and validation modes get the agree label.
     */
    fun buttonText(context: Context): String {
        return context.resources.getString(
            when (this) {
                is CatsCreatedSuccess -> R.string.accept
                is FicIdentityValidation -> R.string.agree
                is FicIdentityValidationFailed -> R.string.agree
                is FicIdentityValidationError -> R.string.agree
                is FicIdentityValidationEnrollError -> R.string.agree
                is FicCreatedSuccess -> R.string.accept
            }
        )
    }

    fun imageResource(): Int {
        return when (this) {
            is CatsCreatedSuccess -> R.drawable.oval_cats
            is FicIdentityValidation -> R.drawable.oval_validation
            is FicIdentityValidationFailed -> R.drawable.oval_validation
            is FicIdentityValidationError -> R.drawable.oval_validation
            is FicIdentityValidationEnrollError -> R.drawable.oval_validation
            is FicCreatedSuccess -> R.drawable.oval_fic
        }
    }

    fun titleText(context: Context): String {
        return context.resources.getString(
            when (this) {
                is CatsCreatedSuccess -> R.string.finandina_successfully
                is FicIdentityValidation -> R.string.fic_validate_title
                is FicIdentityValidationFailed -> R.string.fic_validate_title
                is FicIdentityValidationError -> R.string.fic_validate_title
                is FicIdentityValidationEnrollError -> R.string.fic_validate_title
                is FicCreatedSuccess -> R.string.fic_successfully_created_title
            }
        )
    }

    /**
     * Only the plain FicIdentityValidation mode uses the lighter blue; its failure variants fall
     * back to the same dark blue as the success modes.
     */
    fun titleColor(context: Context): Int {
        return context.resources.getColor(
            when (this) {
                is CatsCreatedSuccess -> R.color.darkblue
                is FicIdentityValidation -> R.color.blue
                is FicIdentityValidationFailed -> R.color.darkblue
                is FicIdentityValidationError -> R.color.darkblue
                is FicIdentityValidationEnrollError -> R.color.darkblue
                is FicCreatedSuccess -> R.color.darkblue
            }
        )
    }

    /**
     * The count comes from different places by mode: FicIdentityValidation formats with the
     * numberQuestions argument (0 when omitted), while the three failure variants ignore the
     * argument and use their own questionQuantity. For example, FicIdentityValidationFailed("x",
     * 3).messageText(ctx, 5) formats with 3. Success modes return the unformatted text.
     */
    fun messageText(context: Context, numberQuestions: Int = 0): String {
        return when (this) {
            is FicIdentityValidation -> String.format(this.messageTextFormat(context), numberQuestions)
            is FicIdentityValidationFailed -> String.format(this.messageTextFormat(context), questionQuantity)
            is FicIdentityValidationError -> String.format(this.messageTextFormat(context), questionQuantity)
            is FicIdentityValidationEnrollError -> String.format(this.messageTextFormat(context), questionQuantity)
            else -> this.messageTextFormat(context)
        }
    }

    /**
     * Returns an id, not text. FicCreatedSuccess maps to the same error alert id as the other
     * non-failure modes.
     */
    fun validationErrorTitle(): Int {
        return when (this) {
            is CatsCreatedSuccess -> R.string.error_alert
            is FicIdentityValidation -> R.string.error_alert
            is FicIdentityValidationFailed -> R.string.fic_validation_error
            is FicIdentityValidationError -> R.string.fic_validation_error
            is FicIdentityValidationEnrollError -> R.string.fic_validation_error
            is FicCreatedSuccess -> R.string.error_alert
        }
    }

    /**
     * Supplies the raw message that messageText formats; all four validation modes share one
     * format string.
     */
    fun messageTextFormat(context: Context): String {
        return context.resources.getString(
            when (this) {
                is CatsCreatedSuccess -> R.string.enjoy_all_jalrevel_wallet
                is FicIdentityValidation -> R.string.fic_validate_message
                is FicIdentityValidationFailed -> R.string.fic_validate_message
                is FicIdentityValidationError -> R.string.fic_validate_message
                is FicIdentityValidationEnrollError -> R.string.fic_validate_message
                is FicCreatedSuccess -> R.string.fic_successfully_created_message
            }
        )
    }

    /**
     * Gives the same id for every mode.
     */
    fun comunicationErrorTitleResource(): Int {
        return R.string.error_alert
    }

}
