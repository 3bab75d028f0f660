/*
 * Holds a successful value of any type as a Results outcome.
 */
package co.jalrevel.wallet.util

data class Success<out Success>(val value: Success) : Results<Success, Nothing>()
