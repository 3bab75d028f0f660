/*
 * A rule a form field's value must follow, with the message BaseInput shows when it is broken.
 */
package co.jalrevel.wallet.util.form

abstract class Validator(private val errorText: String) {

    fun getErrorMessage(): String = errorText

    abstract fun isValid(text: String, isNullOrEmpty: Boolean): Boolean
}
