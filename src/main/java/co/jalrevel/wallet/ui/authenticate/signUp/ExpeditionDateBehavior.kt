/*
 * A closed set of two singleton cases that callers can match exhaustively.
 */
package co.jalrevel.wallet.ui.authenticate.signUp

sealed class ExpeditionDateBehavior {
  data object DIMISS_ALERT: ExpeditionDateBehavior()
  data object PAYMENT_METHODS: ExpeditionDateBehavior()
}
