/*
 * Holds a Throwable as the failing outcome of a Results value.
 */
package co.jalrevel.wallet.util

data class Failure<out Failure : Throwable>(val reason: Failure) : Results<Nothing, Failure>()
