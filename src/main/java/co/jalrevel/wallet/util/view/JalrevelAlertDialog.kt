/*
 * Holds a single top-level Long constant shared across this package.
 */
package co.jalrevel.wallet.util.view

const val DELAY_MILIS = 255L
