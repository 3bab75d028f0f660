/*
 * Builds RegexpValidator instances for common form fields, each pairing the caller's error message
 * with a fixed pattern.
 */
package co.jalrevel.wallet.util.form

class ToolsValidation {
    companion object {

        /**
         * Matches one or more characters, none of which is a digit or one of the listed symbols.
         */
        private const val PERSON_NAME_REGEXP = "[^0-9()*^|\\.,:;\"&@\$~+_-]+"

        // description Min-max 6-11, Only numbers
        private const val DOC_ID_PATTERN = "^[0-9]{6,11}\$"

        // description Min-max 1-25, Number or letters
        private const val DOC_PASSPORT_PATTERN = "[0-9a-zA-Z]{1,25}\$"


        /**
         * Requires five or more digits, with no upper bound.
         */
        fun getPhoneNumberValidate(errorMessage: String): RegexpValidator {
            return RegexpValidator(
                errorMessage,
                "\\d{5,}"
            )
        }

        fun getNotEmptyValidate(errorMessage: String): RegexpValidator {
            return RegexpValidator(
                errorMessage,
                ".+"
            )
        }

        fun getNameValidate(errorMessage: String): RegexpValidator {
            return RegexpValidator(
                errorMessage,
                PERSON_NAME_REGEXP
            )
        }
        /**
         * In DOC_PASSPORT_PATTERN the \$ is escaped so Kotlin keeps a literal regex end anchor
         * instead of starting a string template.
         */
        fun getIdNumberPassportValidate(errorMessage: String): RegexpValidator {
            return RegexpValidator(
                errorMessage,
                DOC_PASSPORT_PATTERN
            )
        }

        /**
         * Anchored at both ends, so 12345 (five digits) and 123456789012 (twelve digits) both
         * fail.
         */
        fun getIdNumberValidateDefault(errorMessage: String): RegexpValidator {
            return RegexpValidator(
                errorMessage,
                DOC_ID_PATTERN
            )
        }

    }
}
