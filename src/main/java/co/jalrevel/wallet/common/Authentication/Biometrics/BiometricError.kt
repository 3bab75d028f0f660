/*
 * Models biometric prompt failures as a sealed Throwable hierarchy and converts between them and
 * integer codes. Each error class carries the platform message, while UNKNOWN and REQUIRES_API are
 * singletons with an empty message. toError builds errors from prompt callback codes, and
 * toConstant is its inverse, so both tables must change together to keep the round trip intact.
 */
package co.jalrevel.wallet.common.Authentication.Biometrics

sealed class BiometricError private constructor(val error: CharSequence) : Throwable() {

    /**
     * Used for unmatched codes, unrecognized biometrics and failed signing.
     */
    object UNKNOWN : BiometricError("")
    /**
     * Maps to 2001 in both directions.
     */
    object REQUIRES_API : BiometricError("")
    // Errors
    /**
     * The hardware is unavailable. Try again later.
     */
    class ERROR_HW_UNAVAILABLE(error: CharSequence) : BiometricError(error)
    /**
     * Error state returned when the sensor was unable to process the current image.
     */
    class ERROR_UNABLE_TO_PROCESS(error: CharSequence) : BiometricError(error)
    /**
     * Error state returned when the current request has been running too long.
     */
    class ERROR_TIMEOUT(error: CharSequence) : BiometricError(error)
    /**
     * Error state returned for operations like enrollment; the operation cannot be completed
     * because there's not enough storage remaining to complete the operation.
     */
    class ERROR_NO_SPACE(error: CharSequence) : BiometricError(error)
    class ERROR_CANCELED(error: CharSequence) : BiometricError(error)
    /**
     * The operation was canceled because the API is locked out due to too many attempts.
     */
    class ERROR_LOCKOUT(error: CharSequence) : BiometricError(error)
    class ERROR_VENDOR(error: CharSequence) : BiometricError(error)
    class ERROR_LOCKOUT_PERMANENT(error: CharSequence) : BiometricError(error)
    class ERROR_USER_CANCELED(error: CharSequence) : BiometricError(error)
    class ERROR_NO_BIOMETRICS(error: CharSequence) : BiometricError(error)
    class ERROR_HW_NOT_PRESENT(error: CharSequence) : BiometricError(error)
    class ERROR_NEGATIVE_BUTTON(error: CharSequence) : BiometricError(error)
    class ERROR_NO_DEVICE_CREDENTIAL(error: CharSequence) : BiometricError(error)

    companion object {
        /**
         * Sits above the 1–14 range used by the error classes, so it cannot collide with them.
         */
        private const val RequiresApi = 2001
        /**
         * toError(0, ...) gives UNKNOWN again, so UNKNOWN round-trips.
         */
        private const val UnknownVal = 0

        // The numbers are the BiometricPrompt error codes
        fun toConstant(state: BiometricError): Int {
            // Matches with `is`, because toError creates a new instance each time; instances of
            // the same class are not equal. For example, ERROR_LOCKOUT("x") gives 7, and
            // toError(7, "x") gives a fresh ERROR_LOCKOUT.
            return when (state) {
                is ERROR_HW_UNAVAILABLE -> 1
                is ERROR_UNABLE_TO_PROCESS -> 2
                is ERROR_TIMEOUT -> 3
                is ERROR_NO_SPACE -> 4
                is ERROR_CANCELED -> 5
                is ERROR_LOCKOUT -> 7
                is ERROR_VENDOR -> 8
                is ERROR_LOCKOUT_PERMANENT -> 9
                is ERROR_USER_CANCELED -> 10
                is ERROR_NO_BIOMETRICS -> 11
                is ERROR_HW_NOT_PRESENT -> 12
                is ERROR_NEGATIVE_BUTTON -> 13
                is ERROR_NO_DEVICE_CREDENTIAL -> 14
                is REQUIRES_API -> RequiresApi
                else -> UnknownVal
            }
        }
        /**
         * No class takes 6, so toError(6, msg) returns UNKNOWN and the message is dropped. The
         * same happens for any unlisted code, since the singletons ignore error.
         */
        fun toError(constant: Int, error: CharSequence): BiometricError {
            return when (constant) {
                1 -> ERROR_HW_UNAVAILABLE(error)
                2 -> ERROR_UNABLE_TO_PROCESS(error)
                3 -> ERROR_TIMEOUT(error)
                4 -> ERROR_NO_SPACE(error)
                5 -> ERROR_CANCELED(error)
                7 -> ERROR_LOCKOUT(error)
                8 -> ERROR_VENDOR(error)
                9 -> ERROR_LOCKOUT_PERMANENT(error)
                10 -> ERROR_USER_CANCELED(error)
                11 -> ERROR_NO_BIOMETRICS(error)
                12 -> ERROR_HW_NOT_PRESENT(error)
                13 -> ERROR_NEGATIVE_BUTTON(error)
                14 -> ERROR_NO_DEVICE_CREDENTIAL(error)
                RequiresApi -> REQUIRES_API
                else -> UNKNOWN
            }
        }
    }
}
