/*
 * The outcome of an operation: a Success holding its value or a Failure holding the Throwable
 * that stopped it.
 */
package co.jalrevel.wallet.util

sealed class Results<out S, out F : Throwable>
